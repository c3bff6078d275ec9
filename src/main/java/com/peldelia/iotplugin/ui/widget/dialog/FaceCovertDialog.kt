/*
 * Displays a centered dialog whose body is a WidgetContainerLayout filled with the caller's view
 * bindings, plus Cancel and Confirm buttons. Cancel dismisses and then reports onLeftClick, while
 * Confirm only reports onRightClick and leaves closing to the listener. Confirm starts disabled at
 * half opacity until the caller enables it with setRequire(true). The window is non-modal for
 * touches, and an ACTION_OUTSIDE touch event dismisses it.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BaseDialog
import com.peldelia.iotplugin.ui.widget.newwidget.WidgetContainerLayout

class FaceCovertDialog : BaseDialog {
    private var txConfirm: TextView? = null
    private var listener: OnClickComeBackDataListener? = null

    constructor(context: Context, list: List<ViewDataBinding>) : this(
        context,
        ResourceIds.style.base_dialog,
        list
    )

    constructor(context: Context, theme: Int, list: List<ViewDataBinding>) : super(
        context,
        theme
    ) {
        init(list)
    }

    private fun init(list: List<ViewDataBinding>) {
        val view = LayoutInflater.from(context).inflate(ResourceIds.layout.xt_plugin_dialog_face_conver, null)
        setContentView(view)

        val txCancel: TextView = findViewById(ResourceIds.id.tx_cancel)
        val widgetContainerLayout =
            findViewById<WidgetContainerLayout<ViewDataBinding>>(ResourceIds.id.id_widget_container_layout)

        txConfirm = findViewById(ResourceIds.id.tx_confirm)
        txCancel.setOnClickListener {
            // The dialog closes before the listener runs; the listener receives the inflated root
            // view.
            this.dismiss()
            listener?.onLeftClick(view)
        }
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)

        // Lays out the bindings with a 12dp right margin and zero on the other sides.
        widgetContainerLayout.builderViewArrays(list).buildItemLeft(0)
            .buildItemRight(context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_12)).buildItemTop(0)
                .buildItemBottom(0).builder()
        txConfirm?.setOnClickListener {
            listener?.onRightClick(view)
        }
        // Confirm is inactive from the start; the caller must call setRequire(true) to allow it.
        setRequire(false)
    }

    fun showDialog() {
        super.show()
    }

    override fun isPadShowCenter(): Boolean = true

    //点击Dialog外部时关闭
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            this.dismiss()
        }
        // Returning false leaves the event unconsumed, including after an outside dismiss.
        return false
    }

    fun setListener(listener: OnClickComeBackDataListener?) {
        this.listener = listener
    }

    fun getListener(): OnClickComeBackDataListener? = listener

    /**
     * true gives an enabled, fully opaque button; false gives a disabled one at 0.5 alpha.
     */
    fun setRequire(status: Boolean) {
        txConfirm?.run {
            isEnabled = status
        }
        txConfirm?.alpha = if (status) 1f else 0.5f
    }

    interface OnClickComeBackDataListener {
        fun onLeftClick(view: View?)
        fun onRightClick(view: View?)
    }

    companion object {
        private const val TAG = "FaceCovertDialog"
    }
}
