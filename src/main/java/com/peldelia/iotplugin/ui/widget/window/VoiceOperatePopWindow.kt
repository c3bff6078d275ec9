/*
 * Shows a rename and a delete action in a PopupWindow subclass and forwards each tap to one
 * listener. showUp places the window from the anchor's screen coordinates and several dimension
 * resources.
 */
package com.peldelia.iotplugin.ui.widget.window

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.databinding.XtPluginPopupWindowVoiceOperateBinding
import com.peldelia.iotplugin.tools.DimensTools

class VoiceOperatePopWindow @JvmOverloads constructor(private val context:Context, attributeSet: AttributeSet? = null, defStyleAttr:Int = 0)
    :PopupWindow(context, attributeSet, defStyleAttr){

    /**
     * Set once in initView and never cleared.
     */
    private var mBinding: XtPluginPopupWindowVoiceOperateBinding? = null

    init {
        initView()
    }

    private fun initView(){
        mBinding = XtPluginPopupWindowVoiceOperateBinding.inflate(LayoutInflater.from(context))
        isOutsideTouchable = true
        contentView = mBinding?.root
        // The listener is read at tap time, so one set after construction still receives clicks;
        // while it is null, taps do nothing.
        mBinding?.tvChangeName?.setOnClickListener {
            listener?.onChangeNameClick()
        }
        mBinding?.tvDelete?.setOnClickListener {
            listener?.onDeleteClick()
        }
    }

    /**
     * This initializer runs after the init block, so any value assigned during initView would be
     * reset to null.
     */
    private var listener: OnViewClickListener? = null
    /**
     * Replaces any previous listener; only one is kept.
     */
    fun setOnViewClickListener(listener: OnViewClickListener){
        this.listener = listener
    }

    interface OnViewClickListener{
        fun onChangeNameClick()
        fun onDeleteClick()
    }

    fun showUp(view: View){
        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)
        RaltaraLogUtils.d(TAG, " x : ${location[0]} y : ${location[1]} width : ${width} height : ${height}")

        val margin16 = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_16)
        val margin5 = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_5)
        // Aligns the window's right edge with the anchor's right edge, minus 16 dp.
        val xPopWindow = location[0] + view.width - width - DimensTools.dip2px(16F)
        val yPopWindow = location[1] - view.height
        // Gravity 0 makes x and y screen coordinates from the top-left. With the anchor at x 500,
        // width 100, a window width of 300, dip2px(16F) at 48, dp_16 at 32 and dp_5 at 10, x is
        // 252 + 74 = 326.
        showAtLocation(view, 0, xPopWindow + margin16 * 2 + margin5, yPopWindow - margin16 * 2)
    }

    companion object {
        private const val TAG:String = "VoiceOperatePopWindow"
    }
}
