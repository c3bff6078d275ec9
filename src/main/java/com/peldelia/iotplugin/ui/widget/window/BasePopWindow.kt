/*
 * A PopupWindow base where every constructor runs the same setup. That setup gives a transparent
 * background, focus, dismissal on outside touch and keyboard-aware resizing. If the context is an
 * Activity, it also resets that Activity's window alpha to fully opaque. An enter/exit animation
 * is applied unless a subclass overrides useInitAnim to return false.
 */
package com.peldelia.iotplugin.ui.widget.window

import android.app.Activity
import android.content.Context
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow

import com.peldelia.iotplugin.R

open class BasePopWindow : PopupWindow {

    /**
     * Kept only so initPop can reach the host Activity's window.
     */
    private var context: Context? = null
    constructor(context: Context) : super(context) {
        this.context = context
        initPop()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        this.context = context
        initPop()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        this.context = context
        initPop()
    }

    /**
     * <p>
     * 初始化弹出框
     * <p>
     */
    private fun initPop() {
        //设置背景
        this.setBackgroundDrawable(PaintDrawable(0))

        //是否可获得焦点
        isFocusable = true
        //点击外部是否可以关闭
        isOutsideTouchable = true
        inputMethodMode = INPUT_METHOD_NEEDED
        // With ADJUST_RESIZE, the popup is resized rather than covered when the soft keyboard
        // appears.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        //设置背景透明度
        val window: Window? = (context as? Activity)?.window
        // For a non-Activity context, the window and lp stay null and the host window is left
        // untouched.
        var lp: WindowManager.LayoutParams? = null
        if (window != null) {
            lp = window.attributes
        }
        lp?.apply {
            alpha = 1f
        }
        window?.attributes = lp

        //添加弹出、弹入的动画
        if (useInitAnim()) {
            animationStyle = R.style.BasicPopupWindowAnim
        }
    }

    /**
     * Called from the superclass constructor, so an override runs before the subclass's own fields
     * are initialised and must not read them.
     */
    open fun useInitAnim() : Boolean {
        return true
    }
}
