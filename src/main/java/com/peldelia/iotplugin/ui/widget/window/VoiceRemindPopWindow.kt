/*
 * Shows a fixed-size reminder PopupWindow above an anchor view. showUp places it horizontally by
 * the measured width of the custom_voice string and vertically just above the anchor.
 */
package com.peldelia.iotplugin.ui.widget.window

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.databinding.XtPluginPopupVoiceLongClickRemindBinding
import com.peldelia.iotplugin.tools.DimensTools

class VoiceRemindPopWindow @JvmOverloads constructor(private val context:Context,attributeSet: AttributeSet? = null,defStyleAttr:Int = 0)
    :PopupWindow(context,attributeSet,defStyleAttr){

    private var mBinding: XtPluginPopupVoiceLongClickRemindBinding? = null

    /**
     * Measures the custom_voice string at 14 sp with a new Paint on each call, giving the
     * horizontal shift in pixels.
     */
    private fun getMarginStart():Float{
        val paint = Paint()
        paint.textSize = DimensTools.sp2px(14F).toFloat()
        return paint.measureText(context.getString(ResourceIds.string.custom_voice))
    }

    init {
        initView()
    }

    private fun initView(){
        mBinding = XtPluginPopupVoiceLongClickRemindBinding.inflate(LayoutInflater.from(context))
        isOutsideTouchable = true
        contentView = mBinding?.root
        // The fixed size lets showUp use height before the window has ever been shown.
        height = DimensTools.dip2px(52)
        width = DimensTools.dip2px(200)
        RaltaraLogUtils.i(TAG, "width:${width} height:${height}")
    }

    fun showUp(view: View){
        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)

        val marginStart = getMarginStart().toInt()
        val xPopWindow = location[0] + marginStart
        // Puts the window's bottom edge 8 dp above the anchor's top; with the anchor at y 600, a
        // height of 156 and 8 dp at 24 px, y is 420.
        val yPopWindow = location[1] - height - DimensTools.dip2px(8F)
        RaltaraLogUtils.d(TAG, " x : $xPopWindow y : $yPopWindow width : $width height : $height ")
        // Gravity 0 makes the x and y values screen coordinates from the top-left.
        showAtLocation(view, 0, xPopWindow, yPopWindow)
    }

    companion object{
        private const val TAG:String = "VoiceRemindPopWindow"
    }
}
