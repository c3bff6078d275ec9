/*
 * Shows a dialog explaining the device LED, closed by its tx_know button or by a touch reported as
 * outside the window. Construction inflates xt_plugin_dialog_led, wires the button, makes the
 * window not touch-modal and, for 4G devices or product 2M6T, replaces the orange-light flicker
 * text.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BaseDialog

class LedDialog : BaseDialog {

    companion object {
        private const val TAG = "LedDialog"
    }

    /**
     * Falls back to the base_dialog style.
     */
    constructor(context: Context) : this(context, ResourceIds.style.base_dialog) {
    }

    constructor(context: Context, theme: Int) : super(context, theme) {
        init()
    }

    private fun init() {
        val view = LayoutInflater.from(context).inflate(ResourceIds.layout.xt_plugin_dialog_led, null)
        setContentView(view)
        val know_tv: TextView = findViewById(ResourceIds.id.tx_know)
        val flicker_tv: TextView = findViewById(ResourceIds.id.id_orange_light_flicker)
        know_tv.setOnClickListener(View.OnClickListener {
            dismiss()
        })
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window go to the windows behind it instead
        // of being blocked.
        window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        //4G设备或2M6T产品需要更换闪烁说明文案
        if (BasicCls.is4GDevice() || BasicCls.getCurrentProductID(TAG) == "2M6T") {
            // The 2M6T check runs first, so a 2M6T that is also 4G gets string_AA0214, while any
            // other 4G device gets a plain slash.
            if (BasicCls.getCurrentProductID(TAG) == "2M6T") {
                flicker_tv.text = context.getString(ResourceIds.string.string_AA0214)
            } else {
                flicker_tv.text = "/"
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (event.action == MotionEvent.ACTION_OUTSIDE) {//点击外部dialog消失
            dismiss()
        }
        // Returns false, so the event is reported as unhandled even when the dialog has just been
        // dismissed.
        return false
    }

    fun showDialog() {
        super.show()
    }

    override fun isPadShowCenter(): Boolean {
        return true
    }
}
