/*
 * Shows a bottom-sheet style confirmation dialog with a left and a right text button, and hands
 * each tap to a caller-supplied OnClickComeBackDataListener. All layout work happens in show(): it
 * sizes the window to 335dp wide, picks a gravity from the device type and orientation, and
 * adjusts the window attributes. It then inflates the content view and attaches the button
 * handlers. The listener may be set before or after construction, but taps are silently ignored
 * while it is null.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BaseDialog
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DimensTools
import com.zhpan.indicator.utils.IndicatorUtils

class AccompanyCloseDialog(context: Context) : BaseDialog(context) {

    private var dialogView: View? = null
    private var mListener: OnClickComeBackDataListener? = null

    /**
     * Replaces any earlier listener; the button handlers read mListener at tap time, so setting it
     * after show() still takes effect.
     */
    fun setOnClickComeBackDataListener(listener: OnClickComeBackDataListener) {
        this.mListener = listener
    }

    /**
     * super.show() runs first so the window exists when window?.apply configures it; without a
     * window the whole block is skipped.
     */
    override fun show() {
        super.show()
        window?.apply {
            setLayout(
                DimensTools.dip2px(335f),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawableResource(ResourceIds.color.transparent)
            // Pads always centre the dialog; phones centre it only in landscape and otherwise pin
            // it to the bottom edge.
            if (BasicCls.isPad()) {
                setGravity(Gravity.CENTER)
            } else {
                if (BasicTools.getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                    setGravity(Gravity.CENTER)
                } else {
                    setGravity(Gravity.BOTTOM)
                }
            }
            val lp = attributes
            lp?.alpha = 1f
            // When the base class does not ask for a centred pad layout, portrait mode sets y to
            // 16dp; with the bottom gravity chosen above on phones, this lifts the dialog off the
            // screen edge.
            if (!isPadShowCenter()) {
                if (BasicTools.getScreenOrientation() != Configuration.ORIENTATION_LANDSCAPE) {
                    val bottomMargin = 16f
                    lp.y = IndicatorUtils.dp2px(bottomMargin)
                } else {
                    // Only on pad or isZd devices does the window extend into the short-edge
                    // display cutout (API 28+) and draw under the system bars. The same setup
                    // repeats in the centred branch below.
                    if (BasicCls.isPad() || BasicCls.isZd()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            lp.layoutInDisplayCutoutMode =
                                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                        }
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    }
                }
            } else {
                if (BasicCls.isPad() || BasicCls.isZd()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        lp.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    }
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            }

            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
            // A new view is inflated and the click handlers are re-bound on every show(), so each
            // showing replaces the previous content.
            val view = LayoutInflater.from(this.context)
                .inflate(ResourceIds.layout.xt_plugin_dialog_accompany_close, null)

            view.findViewById<TextView>(ResourceIds.id.tx_left).setOnClickListener {
                mListener?.onLeftClick(it)
            }

            view.findViewById<TextView>(ResourceIds.id.tx_right).setOnClickListener {
                mListener?.onRightClick(it)
            }

            // The window attributes are passed as the content's layout params, so the content
            // keeps the WRAP_CONTENT height set above.
            this.setContentView(view, attributes)
            dialogView = view
        }
    }
}
