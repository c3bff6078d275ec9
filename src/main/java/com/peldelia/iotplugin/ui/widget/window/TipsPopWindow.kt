/*
 * Shows a tip text in an inflated layout with up to four optional corner arrows, in a platform
 * PopupWindow placed relative to an anchor view. Construction inflates the binding and sets up the
 * window through initView. Callers then chain builderHintStr and builderShowArrow, then call one
 * of the show methods, which return the underlying PopupWindow so it can be dismissed. The show
 * methods differ in how they combine the anchor height, the measured tip height and fixed
 * dimension resources into offsets.
 */
package com.peldelia.iotplugin.ui.widget.window

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.core.widget.PopupWindowCompat

import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.databinding.XtPluginPopupWindowTipsBinding

/**
 * @Description  Tips 的 PopWindow
 */

class TipsPopWindow(context: Context) {
    /**
     * Created on first access, which happens inside initView during construction.
     */
    private val popupWindow: PopupWindow by lazy { PopupWindow() }
    /**
     * Inflation reads the context property, so it must not run before that property is assigned;
     * the init block is declared after it, which keeps that order.
     */
    private val viewBinding: XtPluginPopupWindowTipsBinding by lazy {
        XtPluginPopupWindowTipsBinding.inflate(
            LayoutInflater.from(this.context)
        )
    }
    /**
     * The binding is inflated once during construction, so replacing this later only changes which
     * resources the show methods read dimensions from.
     */
    var context: Context = context

    init {
        initView()
    }

    /**
     * Returns this so calls can be chained; the text can also be changed after the window is
     * shown.
     */
    fun builderHintStr(hintStr: String): TipsPopWindow {
        viewBinding.idHintTv.text = hintStr
        return this
    }

    /**
     * 是否展示箭头
     * @param leftTopShow 是否展示箭头 如果需要展示，左上角的箭头
     * @param rightTopShow 是否展示箭头 如果需要展示，右上角的箭头
     * @param leftBottomShow 是否展示箭头 如果需要展示，左下角的箭头
     * @param rightBottomShow 是否展示箭头 如果需要展示，右下角的箭头
     */
    fun builderShowArrow(leftTopShow:Boolean,rightTopShow:Boolean,leftBottomShow:Boolean,rightBottomShow:Boolean): TipsPopWindow {
        // GONE rather than INVISIBLE, so a hidden arrow takes no space in the layout.
        viewBinding.idTopLeftIv.visibility = if (leftTopShow) View.VISIBLE else View.GONE
        viewBinding.idTopRightIv.visibility = if (rightTopShow) View.VISIBLE else View.GONE
        viewBinding.idBottomLeftIv.visibility = if (leftBottomShow) View.VISIBLE else View.GONE
        viewBinding.idBottomRightIv.visibility = if (rightBottomShow) View.VISIBLE else View.GONE
        return this
    }

    fun initView() {
        val contentView = viewBinding.root
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The background drawable is set together with isOutsideTouchable so a touch outside the
        // window can close it.
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isOutsideTouchable = true
        // Measured with no constraints so the content has a measured size before it is first
        // shown.
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
        )
        popupWindow.contentView = contentView
    }



    fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int): PopupWindow {
        //方便view显示完整，自动获取锚点高度表示偏移位置
        var height = anchor.height
        // An anchor that has not been laid out yet reports 0, so it is measured unconstrained to
        // estimate its height.
        if (height <= 0) {
            anchor.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            height = anchor.measuredHeight
        }
        val dp5Px:Int = context.getResources().getDimensionPixelSize(ResourceIds.dimen.dp_5)
        // Shifts the window up by the anchor height and down by yoff plus dp_5, so it overlaps the
        // anchor instead of dropping below it; with an anchor 100 px tall, yoff 0 and dp_5 at 10
        // px, the y offset is -90.
        PopupWindowCompat.showAsDropDown(popupWindow, anchor, xoff, -height + yoff + dp5Px, gravity)
        return popupWindow
    }

    /**
     * 视频界面，GoUp 按钮的 popupWindow
     * @param anchor 锚点
     */
    fun showAsGoUpTop(
        anchor: View?
    ): PopupWindow {
        // Uses zero offsets and the default pointLeft of true.
        return showAsGoUpTopNormalSoft(anchor,0,0)
    }

    /**
     * 视频界面，GoUp 按钮的 popupWindow
     * @param anchor 锚点
     * @param rootViewOffset PopupWindow 根布局的Margin,高度，比如 OrientationPopWindow 布局跟root布局有margin 有高度
     */
    fun showAsGoUpTopNormalForce(
        anchor: View?,xOffset: Int,yOffset: Int,rootViewOffset:Int,rootViewDirection: Int
    ): PopupWindow {
        val rootView = viewBinding.idRootLayout
        rootView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED)
        var height = anchor?.height ?: 0
        if (height <= 0) {
            anchor?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            height = anchor?.measuredHeight ?: 0
        }
        // Anchor height plus tip height plus yOffset; larger values move the window higher.
        val popHeight = height + rootView.measuredHeight + yOffset
        val dp16Px:Int = context.getResources().getDimensionPixelSize(ResourceIds.dimen.dp_16)
        val dp5Px:Int = context.getResources().getDimensionPixelSize(ResourceIds.dimen.dp_5)
        val dp10Px:Int = context.getResources().getDimensionPixelSize(ResourceIds.dimen.dp_10)

        val rootViewParams = viewBinding.idRootLayout.layoutParams
        (rootViewParams as FrameLayout.LayoutParams).run {
            // Values 0 to 3 select the left, top, right or bottom margin, and any other value
            // changes nothing. A margin set here stays on the layout params for later shows of
            // this instance.
            if (rootViewDirection == 0) {
                leftMargin = rootViewOffset
            }else if (rootViewDirection == 1){
                topMargin = rootViewOffset
            }else if (rootViewDirection == 2){
                rightMargin = rootViewOffset
            }else if (rootViewDirection == 3){
                bottomMargin = rootViewOffset
            }
        }
        // With an anchor of 100 px, a tip of 80 px, yOffset 0 and dp_16, dp_5 and dp_10 at 32, 10
        // and 20 px, popHeight is 180 and the y offset is -(180 - 62) = -118.
        popupWindow.showAsDropDown(anchor, -(xOffset + dp16Px),
            -(popHeight - dp16Px - dp5Px - dp10Px),0)
        return popupWindow
    }

    /**
     * 视频界面，GoUp 按钮的 popupWindow
     * @param anchor 锚点
     */
    fun showAsGoUpTopNormalSoft(
        anchor: View?, xOffset: Int, yOffset: Int,pointLeft:Boolean = true
    ): PopupWindow {
        val rootView = viewBinding.idRootLayout
        rootView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED)
        var height = anchor?.height ?: 0
        val softWidth:Int = context.getResources().getDimensionPixelSize(ResourceIds.dimen.dp_200)
        if (height <= 0) {
            anchor?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            height = anchor?.measuredHeight ?: 0
        }
        val popHeight = height + rootView.measuredHeight + yOffset
        val dp16Px:Int = context.getResources().getDimensionPixelSize(ResourceIds.dimen.dp_16)
        val dp5Px:Int = context.getResources().getDimensionPixelSize(ResourceIds.dimen.dp_5)
        val dp10Px:Int = context.getResources().getDimensionPixelSize(ResourceIds.dimen.dp_10)
        // When pointLeft is false the window shifts left by the full dp_200 width, and xOffset is
        // ignored.
        popupWindow.showAsDropDown(anchor, if(pointLeft) (-(xOffset + dp16Px)) else -softWidth,
            -(popHeight - dp16Px - dp5Px - dp10Px),0)
        return popupWindow
    }

    /**
     * 视频界面，改变声音 按钮的 popupWindow
     * @param anchor 锚点
     */
    fun showChangeSound(
        anchor: View?
    ): PopupWindow {
        val rootView = viewBinding.idRootLayout
        rootView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED)
        // Unlike the other show methods, this one always measures the anchor unconstrained, even
        // when it has already been laid out.
        anchor?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val height = anchor?.measuredHeight
        val popHeight = (height?:0) + rootView.measuredHeight
        val dp16Px:Int = context.getResources().getDimensionPixelSize(ResourceIds.dimen.dp_16)
        val dp5Px:Int = context.getResources().getDimensionPixelSize(ResourceIds.dimen.dp_5)
        val dp10Px:Int = context.getResources().getDimensionPixelSize(ResourceIds.dimen.dp_10)

        val rootViewParams = viewBinding.idRootLayout.layoutParams
        (rootViewParams as FrameLayout.LayoutParams).run {
            // This negative top margin persists on the shared layout params and is applied again
            // on later shows through any method.
            topMargin = -dp16Px
        }
        // A y offset of -popHeight lifts the window by the anchor height plus the tip height,
        // placing it above the anchor.
        popupWindow.showAsDropDown(anchor, -(dp16Px + dp5Px * 2),
            -popHeight,0)
        return popupWindow
    }
}
