/*
 * Presents a two-button dialog in which each button closes the dialog and then reports the tap to
 * an optional listener. Construction builds the content and window in initView, then wires the
 * buttons in initEvent. Callers assign mComebackDataListener after construction; with none set,
 * either button just dismisses.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BaseDialog
import com.peldelia.iotplugin.databinding.XtPluginDialogPtzCheckBinding
import com.peldelia.iotplugin.tools.DimensTools

class PtzCheckDialog(context: Context) : BaseDialog(context) {

    private val viewBinding by lazy {
        XtPluginDialogPtzCheckBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * Read when a button is clicked, so it can be assigned or replaced at any time before the user
     * taps.
     */
    var mComebackDataListener: OnClickComeBackDataListener? = null
    init {
        initView()
        initEvent()
    }

    fun initEvent() {
        viewBinding.leftTv.setOnClickListener {
            // The dialog is dismissed before the listener runs, and the listener receives the
            // tapped view.
            dismiss()
            mComebackDataListener?.onLeftClick(it)
        }

        viewBinding.rightTv.setOnClickListener {
            dismiss()
            mComebackDataListener?.onRightClick(it)
        }
    }

    fun initView() {
        val rootView = viewBinding.root
        val widthPx = DimensTools.getWindowSize(context).x
        val paddingHorizontal = DimensTools.dip2px(context, 12f)
        val leftPaddingSize = DimensTools.dip2px(context, 16f)
        setContentView(rootView, paddingHorizontal, paddingHorizontal, leftPaddingSize, paddingHorizontal)
        // The window is set up the same way as in the progress dialog: the translucent-status flag
        // is cleared, dp_5 bottom padding goes on the decor view, and the dim is 10%.
        window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val paddingBottom = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_5)
            val params = LinearLayout.LayoutParams(widthPx - paddingBottom * 2, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            decorView.setPadding(0, 0, 0, paddingBottom)
            setDimAmount(0.1f)
        }
    }

    override fun isPadShowCenter(): Boolean {
        return true
    }

    /**
     * Callbacks for the two buttons; view is the tapped TextView as passed in by its click
     * listener.
     */
    interface OnClickComeBackDataListener{
        fun onLeftClick(view: View?)
        fun onRightClick(view: View?)
    }
}
