/*
 * Shows a screenshot thumbnail with a two-coloured tip text and a close button, inflated from a
 * data-binding layout and added as this layout's only child. The image can be loaded from a path,
 * a resource or a bitmap, but only a path load is remembered. Tapping the tip text passes that
 * remembered path to the registered OnShotClickListener. The close button only hides the whole
 * view.
 */
package com.landalia.bottom_snap

import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.landalia.base_appenv.AppEnv
import com.landalia.res_shared.R
import com.fenrano.widget_gw_business.databinding.ViewLayoutScreenShotBinding

/**
 * 底部预览截图view
 *
 */
class BottomScreenShotView : ConstraintLayout, View.OnClickListener {
    /**
     * Callback for taps on the tip text; it receives the last path given to setImagePath, or null
     * if none was set.
     */
    interface OnShotClickListener {
        /**
         * 跳转到查看截图界面
         *
         * @param snapPath 截图文件路径
         */
        fun go2SeeImg(snapPath: String?)
    }

    private val binding: ViewLayoutScreenShotBinding
    private var onShotClickListener: OnShotClickListener? = null

    /**
     * Set only by setImagePath, so after setImageBitmap or setImageResource a tap still reports
     * the earlier path.
     */
    private var screenShotPath: String? = null

    constructor(context: Context) : this(context, null)

    /**
     * The layout is inflated with attachToRoot false and then added explicitly, so the binding
     * root exists as a child before initView wires its listeners.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            com.fenrano.widget_gw_business.R.layout.view_layout_screen_shot,
            this,
            false
        )
        addView(binding.root)
        initView()
    }

    private fun initView() {
        // The first string's length is the split point. If the first string has 4 characters and
        // the second 6, characters 0 to 4 are black and 4 to 10 use the guide_end colour.
        val screenTipTxt = SpannableString(
            context.getString(R.string.AA2290)
                    + context.getString(R.string.AA2291)
        )
        screenTipTxt.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.black)), 0,
            context.getString(R.string.AA2290).length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        screenTipTxt.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.guide_end)),
            context.getString(R.string.AA2290).length,
            screenTipTxt.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvScreenShot.text = screenTipTxt
        // Sets visibility to GONE without removing the view, so setting visibility again shows it.
        binding.ivScreenClose.setOnClickListener { this@BottomScreenShotView.visibility = GONE }
        binding.tvScreenShot.setOnClickListener { v: View? ->
            if (onShotClickListener != null) {
                onShotClickListener!!.go2SeeImg(screenShotPath)
            }
        }
        // Registering a click listener makes the container clickable, so taps on empty areas are
        // consumed here with no action.
        setOnClickListener(this)
    }

    val imageView: ImageView
        get() = binding.rivScreenShot

    fun setImageBitmap(bitmap: Bitmap) {
        binding.rivScreenShot.setImageBitmap(bitmap)
    }

    fun setImagePath(path: String) {
        screenShotPath = path
        Glide.with(AppEnv.APP).load(path).into(binding.rivScreenShot)
    }

    fun setImageResource(resId: Int) {
        Glide.with(AppEnv.APP).load(resId).into(binding.rivScreenShot)
    }

    fun setOnShotClickListener(onShotClickListener: OnShotClickListener) {
        this.onShotClickListener = onShotClickListener
    }

    override fun onClick(v: View?) {}
}
