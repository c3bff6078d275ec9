/*
 * A clickable badge view that inflates its own layout into itself and finds the inner root, the
 * image and the label once at construction. Clicks on the inner root are logged and forwarded to
 * the single stored listener, because the overridden setOnClickListener only records the listener
 * and never attaches it to this view. The other methods restyle the inner views afterwards. They
 * can be called in any order once the view exists, and each later call overwrites the background,
 * size or margins set by an earlier one.
 */
package com.landalia.widget_ad_free_button

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.ui.DensityUtil
import com.fenrano.widget_gw_business.R_2

/**
 * 云存储优惠领取按钮
 */
class FreeAdButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Holds the most recent listener from setOnClickListener. It is null until one is set, and
     * clicks are then logged and dropped.
     */
    private var listener: OnClickListener? = null

    private lateinit var rootView: LinearLayout

    private lateinit var imageFree: ImageView

    private lateinit var textView: TextView

    init {
        initView(context)
    }

    private fun initView(context: Context) {
       // With attachToRoot true, inflate returns this view itself, so clView is this button and
       // not the inflated child.
       val clView = LayoutInflater.from(context).inflate(R_2.layout.layout_free_cloud, this, true)
        rootView = clView.findViewById(R_2.id.layout_root_free)
        rootView.setOnClickListener {
            RaltaraLogUtils.i(TAG, "FreeAdButton is Clicked")
            // The listener receives this button as the clicked view, not the inner root that
            // caught the touch.
            listener?.onClick(clView)
        }
        imageFree = clView.findViewById(R_2.id.image_free)
        textView = clView.findViewById(R_2.id.tv_name)
    }

    /**
     * Width and height are in dp and converted to pixels. For example, 80 becomes 80 × density px.
     */
    fun setDisplaySize(width: Int, height: Int) {
        val layoutParams = rootView.layoutParams
        layoutParams.width = DensityUtil.dip2px(context, width)
        layoutParams.height = DensityUtil.dip2px(context, height)
        rootView.layoutParams = layoutParams
    }

    /**
     * 方法废弃了，UI变动按钮居右显示
     */
    @Deprecated("方法废弃了，UI变动按钮居右显示")
    fun setGravity(center: Boolean) {
        // Only the background changes here. Size, margins and the icon are left as they are.
        if (center){
            rootView.setBackgroundResource(R_2.drawable.layout_free_ad_text_bg)
        }else {
            rootView.setBackgroundResource(R_2.drawable.layout_free_ad_text_right_bg)
        }
    }

    /**
     * Clicks reach the listener only through the inner root's handler. The listener is never
     * registered on this view itself.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        this.listener = l
    }

    /**
     * The size is applied in sp. Exactly 12 selects the small background and icon with a 7dp left
     * margin. Any other value, such as 14, selects the normal set with 10dp left and 2dp right
     * margins.
     */
    fun setTextSize(size: Int) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        if (size == 12) {
            rootView.setBackgroundResource(R_2.drawable.layout_free_ad_text_padding_bg)
            imageFree.setBackgroundResource(com.landalia.res_shared.R_2.drawable.icon_free_cloud_small)
            // This cast throws if the image's layout params are not LinearLayout params.
            val layoutParams = imageFree.layoutParams as LayoutParams
            layoutParams.leftMargin = DensityUtil.dip2px(context, 7)
            imageFree.layoutParams = layoutParams
        } else {
            rootView.setBackgroundResource(R_2.drawable.layout_free_ad_text_bg)
            imageFree.setBackgroundResource(com.landalia.res_shared.R_2.drawable.icon_free_cloud)
            val layoutParams = imageFree.layoutParams as LayoutParams
            layoutParams.leftMargin = DensityUtil.dip2px(context, 10)
            layoutParams.rightMargin = DensityUtil.dip2px(context, 2)
            imageFree.layoutParams = layoutParams
        }
    }

    companion object {
        private const val TAG = "FreeAdButton"
    }


}
