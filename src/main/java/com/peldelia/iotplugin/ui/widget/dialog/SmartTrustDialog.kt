/*
 * Shows a two-button prompt inflated through view binding. Each button first passes the tapped
 * view to the optional listener, then closes the dialog. If no listener is set, both buttons only
 * dismiss. The layout is attached during construction, so the dialog is ready as soon as
 * showDialog() is called.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BaseDialog
import com.peldelia.iotplugin.databinding.XtPluginDialogSmartTrustBinding

class SmartTrustDialog : BaseDialog {

    /**
     * Nullable callback. It is read when a tap happens rather than when the dialog is built, so it
     * can be assigned after construction but before the user taps.
     */
    var listener: OnClickComeBackDataListener? = null
    /**
     * Lazily inflated on its first access inside init(), which runs after the superclass
     * constructor has supplied the context.
     */
    private val viewBinding by lazy {
        XtPluginDialogSmartTrustBinding.inflate(LayoutInflater.from(context))
    }

    companion object {
        private const val TAG = "SmartTrustDialog"
    }

    /**
     * Uses the base_dialog style so that both constructors end up in the one that calls init().
     */
    constructor(context: Context) : this(context, ResourceIds.style.base_dialog)
    constructor(context: Context, theme: Int) : super(context, theme) {
        init()
    }

    private fun init() {
        val view = viewBinding.root
        setContentView(view)
        viewBinding.apply {
            // goOpen maps to onLeftClick and notOpen to onRightClick. The listener runs before
            // dismiss(), while the dialog is still showing.
            goOpen.setOnClickListener {
                listener?.onLeftClick(it)
                dismiss()
            }
            notOpen.setOnClickListener {
                listener?.onRightClick(it)
                dismiss()
            }
        }
    }

    /**
     * An ACTION_OUTSIDE event closes the dialog. The method always returns false, so the event is
     * never reported as consumed.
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

    interface OnClickComeBackDataListener {
        fun onLeftClick(view: View?)
        fun onRightClick(view: View?)
    }

}
