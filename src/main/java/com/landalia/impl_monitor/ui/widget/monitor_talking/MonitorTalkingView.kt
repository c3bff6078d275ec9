/*
 * Shows a compact talking indicator from an inflated data-binding layout, whose icons, margin,
 * buttons and Lottie animation are set by setTalkingType. Each setter, and any visibility change,
 * builds a MonitorTakingViewInfo snapshot through getInfo and passes it to the block registered
 * with onInfoChange. Clicks on the mode text or the down arrow pass this view to the show-window
 * listener only while the arrow is not GONE. Changes made before onInfoChange is called are not
 * replayed.
 */
package com.landalia.impl_monitor.ui.widget.monitor_talking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.ViewMonitorTalkingBinding

class MonitorTalkingView : ConstraintLayout {

    companion object {
        private const val TAG = "MonitorTalkingView"
    }

    /**
     * Inflated with attachToRoot false so the constructor can add the root itself. It is
     * initialized after the super call and before the constructor body, which uses it.
     */
    private val binding: ViewMonitorTalkingBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context), R_2.layout.view_monitor_talking, this, false
        )
    /**
     * Only one observer is held, so a later onInfoChange call replaces the earlier block.
     */
    private var onInfoChangeBlock: ((info: MonitorTakingViewInfo) -> Unit)? = null
    private var onShowWindowListener: ((View) -> Unit)? = null
    /**
     * Stays null until setTalkingType is first called, so earlier snapshots carry a null type.
     */
    private var talkingType: TalkingType? = null
    private var downImgResId: Int? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)

        // Hiding goes through the overridden setVisibility, so the observer also receives the GONE
        // snapshot.
        binding.ivClose.setOnClickListener {
            visibility = GONE
        }
        // The listener receives this whole view, not the clicked child
        binding.tvVoiceMode.setOnClickListener {
            // In TALKING_NOW the arrow is GONE, so this click does nothing. CALLING and STOP_TALK
            // make the arrow visible.
            if (View.GONE != binding.ivDown.visibility) {
                onShowWindowListener?.invoke(this@MonitorTalkingView)
            }
        }
        binding.ivDown.setOnClickListener {
            if (View.GONE != binding.ivDown.visibility) {
                onShowWindowListener?.invoke(this@MonitorTalkingView)
            }
        }
    }

    /**
     * Loads "<interactCode>.json" from assets synchronously. On success it cancels the current
     * animation and resets progress to 0, so the new composition plays from the start. A null
     * composition and any thrown exception are only logged, and the view keeps its previous
     * animation.
     */
    private fun showLocalLottieEffects(interactCode: String, view: LottieAnimationView) {
        try {
            val composition = LottieCompositionFactory.fromAssetSync(context, "$interactCode.json").value
            if (composition != null) {
                view.cancelAnimation()
                view.progress = 0f
                view.setComposition(composition)
                view.playAnimation()
            } else {
                RaltaraLogUtils.i(TAG, "showLocalLottieEffects: Lottie json not found")
            }
        } catch (e: Exception) {
            RaltaraLogUtils.i(TAG, "启动本地动画   interactCode:${interactCode}出错", e)
        }
    }

    //========================get/set============================

    fun getInfo(): MonitorTakingViewInfo {
        // The last two arguments are positional, so their order must match the
        // MonitorTakingViewInfo constructor. The text is copied to a String at this moment.
        return MonitorTakingViewInfo(
            visibility = this.visibility,
            soundTxt = binding.tvVoiceMode.text.toString(),
            talkingType = talkingType,
            downImgResId,
            onShowWindowListener
        )
    }

    fun onInfoChange(onInfoChange: (info: MonitorTakingViewInfo) -> Unit) {
        onInfoChangeBlock = onInfoChange
    }

    fun setDownImgResId(@DrawableRes resId: Int) {
        this.downImgResId = resId
        binding.ivDown.setImageResource(resId)
        onInfoChangeBlock?.invoke(getInfo())
    }

    fun setOnShowWindowListener(listener: ((View) -> Unit)?) {
        this.onShowWindowListener = listener
        onInfoChangeBlock?.invoke(getInfo())
    }

    fun setSoundTxt(soundMode: CharSequence) {
        binding.tvVoiceMode.text = soundMode
        onInfoChangeBlock?.invoke(getInfo())
    }

    fun setTalkingType(type: TalkingType) {
        this.talkingType = type
        // This params object is changed in each branch, then assigned back below so the new margin
        // takes effect.
        val params =
            (binding.tvVoiceMode.layoutParams as LayoutParams)
        when (type) {
            TalkingType.CALLING -> {
                binding.ivClose.visibility = GONE
                binding.ivDown.visibility = VISIBLE
                binding.ivMode.setImageResource(R_2.drawable.ic_monitor_call_small)
                // CALLING and STOP_TALK use a 24dp end margin with the arrow shown. TALKING_NOW
                // uses 9dp with the arrow GONE.
                params.marginEnd = DensityUtil.dip2px(AppEnv.APP, 24)
                binding.viewAnim.visibility = VISIBLE
                showLocalLottieEffects(interactCode = "monitor_talking", view = binding.viewAnim)
            }
            TalkingType.TALKING_NOW -> {
                binding.ivClose.visibility = GONE
                binding.ivDown.visibility = GONE
                binding.ivMode.setImageResource(R_2.drawable.ic_monitor_talk_small)
                params.marginEnd = DensityUtil.dip2px(AppEnv.APP, 9)
                binding.viewAnim.visibility = VISIBLE
                showLocalLottieEffects(interactCode = "monitor_talking", view = binding.viewAnim)
            }
            TalkingType.STOP_TALK -> {
                binding.ivClose.visibility = VISIBLE
                binding.ivDown.visibility = VISIBLE
                binding.ivMode.setImageResource(R_2.drawable.ic_monitor_talk_small)
                params.marginEnd = DensityUtil.dip2px(AppEnv.APP, 24)
                binding.viewAnim.visibility = GONE
                showLocalLottieEffects(interactCode = "monitor_talking", view = binding.viewAnim)
            }
        }
        binding.tvVoiceMode.layoutParams = params
        // The observer is notified once, after all view changes, so the snapshot holds the new
        // type.
        onInfoChangeBlock?.invoke(getInfo())
    }

    /**
     * Covers every visibility change, including the close click. The snapshot is built after super
     * has applied the new value.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        onInfoChangeBlock?.invoke(getInfo())
    }

    enum class TalkingType{
       CALLING,TALKING_NOW,STOP_TALK
    }
}
