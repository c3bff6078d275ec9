package com.peldelia.iotplugin.ui.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BaseDialog

open class BetaHintDialog : BaseDialog {
    var view: View? = null

    constructor(context: Context) : this(context, ResourceIds.style.base_dialog)
    constructor(context: Context, theme: Int) : super(context, theme) {
        init()
    }

    private fun init() {
        view = LayoutInflater.from(context).inflate(getLayoutId(), null)
        view?.run {
            setContentView(this)
            // Default buttons; a subclass's layoutView may set its own listeners over these.
            findViewById<View>(ResourceIds.id.tx_right)?.setOnClickListener {
                onConfirm()
                onClickOK()
            }
            findViewById<View>(ResourceIds.id.tx_know)?.setOnClickListener {
                onClickOK()
                dismiss()
            }
            findViewById<View>(ResourceIds.id.tx_left)?.setOnClickListener {
                onClickCancel()
                dismiss()
            }
            layoutView(this)
        }
        // Touches outside the dialog are passed to the windows behind instead of being held by the
        // dialog.
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
    }

    /**
     * This and getLayoutId run from the base constructor, so overrides run before the subclass's
     * own properties are initialised.
     */
    open fun layoutView(view: View) {}

    /**
     * Confirm button (tx_right) of the default layout.
     */
    open fun onConfirm() {}

    /**
     * Confirm (tx_right) or acknowledge (tx_know) button of the default layout.
     */
    open fun onClickOK() {}

    /**
     * Cancel button (tx_left) of the default layout; the dialog closes afterwards.
     */
    open fun onClickCancel() {}

    /**
     * Called when the dialog has closed.
     */
    open fun onDismiss() {}

    override fun onStop() {
        super.onStop()
        onDismiss()
    }

    open fun getLayoutId(): Int {
        return ResourceIds.layout.xt_plugin_dialog_led
    }

    //点击Dialog外部时关闭
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            this.dismiss()
        }
        // Returning false leaves the event unconsumed, even after dismissing.
        return false
    }


    fun showDialog() {
        super.show()
    }

    override fun isPadShowCenter(): Boolean = true

}
