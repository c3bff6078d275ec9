/*
 * Builds the dialog's views in code: a white vertical panel with an optional top image, a centred
 * title, the content text and a row of two equal-width text buttons. The setters change the texts,
 * colours, backgrounds and visibility of these views after construction. Each button click goes to
 * the listener set last, and a click does nothing while no listener is set.
 */
package com.landalia.double_choose_dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.peldania.lib_widget.dialog.base_dialog.BaseDialog

/**
 * 标题、内容和左右两个按钮的选择对话框；点击按钮只回调 OnButtonClickListener，由调用方决定是否关闭。
 */
class DoubleChooseDialog(context: Context) : BaseDialog(context) {

    interface OnButtonClickListener {
        fun onFirstClick()
        fun onSecondClick()
    }

    private val topImage = ImageView(context).apply { visibility = View.GONE }
    private val titleTv = TextView(context)
    private val contentTv = TextView(context)
    private val firstTv = TextView(context)
    private val secondTv = TextView(context)
    /**
     * This stays null until setOnButtonClickListener is called. The click handlers read it at
     * click time, so the listener can be set or replaced after the dialog is shown.
     */
    private var listener: OnButtonClickListener? = null

    init {
        // This is 16dp in pixels, for example 48 px at density 3. It pads the panel, spaces the
        // content, and pads the buttons, using half of it vertically.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.WHITE)
        }
        titleTv.gravity = Gravity.CENTER
        titleTv.textSize = 17f
        contentTv.setPadding(0, pad, 0, pad)
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // Width 0 with weight 1 gives each button half of the row. A button set to GONE is skipped
        // by the row, so the other button takes the full width.
        for (tv in arrayOf(firstTv, secondTv)) {
            tv.gravity = Gravity.CENTER
            tv.setPadding(pad, pad / 2, pad, pad / 2)
            buttons.addView(tv, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        firstTv.setOnClickListener { listener?.onFirstClick() }
        secondTv.setOnClickListener { listener?.onSecondClick() }
        // The image wraps its content and is centred horizontally. It stays hidden until
        // showTitleImage(true) is called.
        root.addView(topImage, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER_HORIZONTAL })
        root.addView(titleTv)
        root.addView(contentTv)
        root.addView(buttons)
        setContentView(root)
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener?) {
        this.listener = listener
    }

    fun setTitleTv(text: CharSequence?) {
        titleTv.text = text
    }

    fun showTitle(show: Boolean) {
        titleTv.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showTitleImage(show: Boolean) {
        topImage.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setTopImageRes(resId: Int) {
        topImage.setImageResource(resId)
    }

    fun setContentTv(text: CharSequence?) {
        contentTv.text = text
    }

    fun setContentTvGravity(gravity: Int) {
        contentTv.gravity = gravity
    }

    fun setFirstTv(text: CharSequence?) {
        firstTv.text = text
    }

    fun setSecondTv(text: CharSequence?) {
        secondTv.text = text
    }

    fun setFirstBtnGone() {
        firstTv.visibility = View.GONE
    }

    /**
     * This takes a raw View visibility constant. With INVISIBLE, the first button keeps its half
     * of the row as empty space, while with GONE the second button takes the whole row.
     */
    fun setFirstViewVis(visibility: Int) {
        firstTv.visibility = visibility
    }

    fun setFirstViewVis(visible: Boolean) {
        firstTv.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setFirstTvColor(color: Int) {
        firstTv.setTextColor(color)
    }

    fun setSecondTvColor(color: Int) {
        secondTv.setTextColor(color)
    }

    fun setFirstTvBg(resId: Int) {
        firstTv.setBackgroundResource(resId)
    }

    /**
     * This has the same effect as setFirstTvBg.
     */
    fun setFirstViewBg(resId: Int) {
        firstTv.setBackgroundResource(resId)
    }

    fun setSecondViewBg(resId: Int) {
        secondTv.setBackgroundResource(resId)
    }
}
