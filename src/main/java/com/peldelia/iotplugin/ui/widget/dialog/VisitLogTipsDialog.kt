/*
 * Shows a tips layout inflated by resource id, with a single tx_know control that closes the
 * dialog. init() sets the content first, then wires the button, then changes the window flags. A
 * touch outside the window also dismisses the dialog through onTouchEvent.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BaseDialog

class VisitLogTipsDialog : BaseDialog {

    companion object {
        private const val TAG = "VisitLogTipsDialog"
    }

    constructor(context: Context) : this(context, ResourceIds.style.base_dialog)
    constructor(context: Context, theme: Int) : super(context, theme) {
        init()
    }

    private fun init() {
        val view =
            LayoutInflater.from(context).inflate(ResourceIds.layout.xt_plugin_dialog_visit_log_tips, null)
        setContentView(view)
        (findViewById<View>(ResourceIds.id.tx_know) as TextView).setOnClickListener {
            dismiss()
        }
        //FLAG_NOT_TOUCH_MODAL：窗口外的触摸事件传给后面的窗口
        this@VisitLogTipsDialog.window?.setFlags(32, 32)
    }

    /**
     * ACTION_OUTSIDE triggers dismissal. Returning false leaves the event unconsumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            dismiss()
        }
        return false
    }

    //展示当前的Dialog
    fun showDialog() {
        super.show()
    }

    //在pad上居中显示
    override fun isPadShowCenter(): Boolean {
        return true
    }

}
