/*
 * A wrap-content bubble that shows a list of item bindings directly above an anchor view.
 * Construction calls initView, which creates the lazy binding and a plain PopupWindow and sets the
 * binding's root as content. showAsGoUpTop fills WidgetContainerLayout with the items, measures
 * the container and the anchor, and offsets the popup upward. hideListPopupWindow dismisses it.
 */
package com.peldelia.iotplugin.ui.widget.window

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.databinding.ViewDataBinding

import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.databinding.XtPluginPopupWindowFaceFloatBinding
import com.peldelia.iotplugin.ui.widget.newwidget.WidgetContainerLayout

/**
 * 人脸功能选项气泡
 */
class FaceFloatWindow(var context : Context) {

    private val viewBinding: XtPluginPopupWindowFaceFloatBinding by lazy {
        XtPluginPopupWindowFaceFloatBinding.inflate(LayoutInflater.from(context))
    }

    private val popupWindow: PopupWindow by lazy {
        PopupWindow()
    }

    /**
     * The lazy properties are declared above this block, so they exist when initView touches them
     * here.
     */
    init {
        initView()
    }

    fun hideListPopupWindow(){
        popupWindow.dismiss()
    }

    fun initView() {
        val root = viewBinding.root
        popupWindow.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // A non-null background is set with outside touch enabled, which PopupWindow needs on
            // older API levels to dismiss on outside taps.
            setBackgroundDrawable(BitmapDrawable())
            isOutsideTouchable = true
        }
        //这里还要测量啊
        root.measure(0, 0)
        popupWindow.contentView = root
    }

    fun popupWindowIsShow() = popupWindow.isShowing

    /**
     * 显示在view的正上方
     */
    fun showAsGoUpTop(view: View?, list: List<ViewDataBinding>): PopupWindow {
        // On an empty list the popup is returned without being shown.
        if (list.size <= 0){
            return popupWindow
        }
        val location = IntArray(2)
        view?.getLocationInWindow(location)  //获取控件在窗口中的位置

        viewBinding.idWidgetContainerLayout.apply {
            builderViewArrays(list).buildItemRight(0).builder()
        }
        viewBinding.idWidgetContainerLayout.measure(0, 0)
        view?.measure(0, 0)
        val dp_10 = context.resources.getDimensionPixelSize(R.dimen.dp_10)
        // showAsDropDown puts the popup's top at the anchor's bottom. Shifting it up by the anchor
        // height, the container height and dp_10 leaves a gap above the anchor. For example, with
        // a 48px anchor, a 120px container and dp_10 = 30px, the offset is 198 and the popup's
        // bottom ends 30px above the anchor's top.
        val offsetY = viewBinding.idWidgetContainerLayout.measuredHeight + (view?.measuredHeight ?: 0) + dp_10
        popupWindow.showAsDropDown(view, 0, -offsetY, Gravity.NO_GRAVITY)
        return popupWindow
    }
}
