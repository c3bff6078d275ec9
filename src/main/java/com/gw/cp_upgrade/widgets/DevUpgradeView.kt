/*
 * Shows a device upgrade control that switches between four states: ready, downloading with a
 * progress bar and percent text, installing, and failed. The two-argument constructor inflates the
 * layout binding, themes the buttons and the progress bar, wires the click handlers and starts in
 * the ready state. Callers drive it with setViewStatus and receive clicks through the lambda given
 * to onViewClick. The ready button reports UpgradeReady. The fail button reports the code stored
 * by the last failed state.
 */
package com.gw.cp_upgrade.widgets

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.gw.cp_upgrade.databinding.UpgradeViewVersionStatusBinding
import com.peldania.lib_base_architecture.theme.ThemeColorUtils
import com.peldania.resource.R
import com.raltara.loglibs.RaltaraLogUtils

class DevUpgradeView : ConstraintLayout {
    companion object {
        private const val TAG: String = "DevUpgradeView"
    }

    /**
     * Holds only the most recent lambda given to onViewClick. While it is null, button clicks do
     * nothing.
     */
    private var mOnClickListener: ((UpgradeState) -> Unit)? = null
    private lateinit var binding: UpgradeViewVersionStatusBinding
    /**
     * Despite its name, this holds the code of the last UpgradeFail state shown, and it stays 0
     * until one is shown. The fail button sends this value back.
     */
    private var progress = 0

    /**
     * Delegates to the two-argument constructor, so inflation happens once and this log line runs
     * after that constructor's body.
     */
    constructor(context: Context) : this(context, null) {
        RaltaraLogUtils.i(TAG, "context")
    }

    constructor(context: Context, attribute: AttributeSet?) : super(context, attribute) {
        RaltaraLogUtils.i(TAG, "context, attribute")
        // Must run before initView, because every later step reads the lateinit binding.
        binding = UpgradeViewVersionStatusBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initBtnColor() {
        val backgroundDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = resources.getDimension(R.dimen.dp_14)
            setColor(ThemeColorUtils.getSecondaryBackground(context))
        }
        binding.btnUpgrade.apply {
            setTextColor(ThemeColorUtils.getTextEnableColor(context))
            // Both the ready and fail buttons share this one drawable instance, so a change to it
            // shows on both.
            background = backgroundDrawable
        }
        binding.btnUpgradeFail.apply {
            setTextColor(ThemeColorUtils.getTextEnableColor(context))
            background = backgroundDrawable
        }

        val btnInstallingBg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = resources.getDimension(R.dimen.dp_14)
            setColor(ThemeColorUtils.getTextEnableColor(context))
        }
        binding.btnInstalling.apply {
            setTextColor(ThemeColorUtils.getLightTextColor(context))
            background = btnInstallingBg
        }
        updateProgressDrawableColors()
    }

    private fun initListener() {
        binding.btnUpgrade.setOnClickListener {
            mOnClickListener?.invoke(UpgradeState.UpgradeReady)
        }
        binding.btnUpgradeFail.setOnClickListener {
            mOnClickListener?.invoke(UpgradeState.UpgradeFail(progress))
        }
    }

    private fun initView() {
        initBtnColor()
        initListener()
        // Runs last, after colors and listeners are set, so the view first appears with only the
        // ready button visible.
        setStatus(UpgradeState.UpgradeReady)
    }

    private fun updateProgressDrawableColors() {
        val bgDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = resources.getDimension(R.dimen.dp_14)
            setColor(ThemeColorUtils.getLightTextColor(context))
            setStroke(resources.getDimensionPixelSize(R.dimen.dp_1), ThemeColorUtils.getSecondaryTextColor(context))
        }
        binding.pbUpgrade.background = bgDrawable

        val pDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = resources.getDimension(R.dimen.dp_14)
            setColor(ThemeColorUtils.getLightTextColor(context))
            setStroke(resources.getDimensionPixelSize(R.dimen.dp_1), ThemeColorUtils.getSecondaryTextColor(context))
        }
        val secondaryDrawable = ClipDrawable(GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = resources.getDimension(R.dimen.dp_14)
            setColor(ThemeColorUtils.getTertiaryTextColor(context))
        }, Gravity.LEFT, ClipDrawable.HORIZONTAL)

        val primaryDrawable = ClipDrawable(GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = resources.getDimension(R.dimen.dp_14)
            setColor(ThemeColorUtils.getTertiaryTextColor(context))
        }, Gravity.LEFT, ClipDrawable.HORIZONTAL)
        // Layer order and ids matter because ProgressBar finds its layers by
        // android.R.id.background, secondaryProgress and progress. Each ClipDrawable, anchored
        // LEFT and clipping HORIZONTAL, shows a left portion in proportion to its level. For
        // example, progress 40 of the default max 100 shows the left 40% of the fill.
        val layerDrawable = LayerDrawable(
            arrayOf(
                pDrawable,
                secondaryDrawable,
                primaryDrawable
            )
        ).apply {
            setId(0, android.R.id.background)
            setId(1, android.R.id.secondaryProgress)
            setId(2, android.R.id.progress)
        }
        binding.pbUpgrade.progressDrawable = layerDrawable
        // Determinate mode is needed for the clip layers to follow the progress value instead of
        // animating.
        binding.pbUpgrade.isIndeterminate = false
        binding.tvProgress.setTextColor(ThemeColorUtils.getTextEnableColor(context))
    }

    /**
     * Each branch leaves exactly one of the four areas visible and hides the rest with GONE. An
     * UpgradeState implementation not listed here matches no branch and leaves the views
     * unchanged.
     */
    private fun setStatus(status: UpgradeState) {
        when (status) {
            is UpgradeState.UpgradeReady -> {
                binding.btnUpgrade.visibility = View.VISIBLE
                binding.clProgress.visibility = View.GONE
                binding.btnInstalling.visibility = View.GONE
                binding.btnUpgradeFail.visibility = View.GONE
            }
            is UpgradeState.Upgrading -> {
                binding.btnUpgrade.visibility = View.GONE
                binding.clProgress.visibility = View.VISIBLE
                binding.btnInstalling.visibility = View.GONE
                binding.btnUpgradeFail.visibility = View.GONE
                // ProgressBar clamps the value to its range, but the text shows it raw, so 150
                // gives a full bar labeled "150%".
                binding.pbUpgrade.progress = status.progress
                binding.tvProgress.text = "${status.progress}%"
            }
            is UpgradeState.Installing -> {
                binding.btnUpgrade.visibility = View.GONE
                binding.clProgress.visibility = View.GONE
                binding.btnInstalling.visibility = View.VISIBLE
                binding.btnUpgradeFail.visibility = View.GONE
            }
            is UpgradeState.UpgradeFail -> {
                progress = status.code
                binding.btnUpgrade.visibility = View.GONE
                binding.clProgress.visibility = View.GONE
                binding.btnInstalling.visibility = View.GONE
                binding.btnUpgradeFail.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Replaces any earlier listener. The installing button and the progress area get no click
     * handler.
     */
    fun onViewClick(listener: ((UpgradeState) -> Unit)) {
        this.mOnClickListener = listener
    }

    fun setViewStatus(status: UpgradeState) {
        setStatus(status)
    }

    /**
     * UpgradeReady and Installing are singletons matched with is. Upgrading carries the progress
     * value for the bar, and UpgradeFail carries a code that setStatus stores.
     */
    interface UpgradeState {
        object UpgradeReady : UpgradeState
        class Upgrading(val progress: Int) : UpgradeState
        object Installing : UpgradeState
        class UpgradeFail(val code: Int) : UpgradeState
    }
}
