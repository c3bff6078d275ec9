/*
 * Shows a small popup with a change-name option and a delete option, and forwards each tap to an
 * OnViewClickListener. Every constructor leads to the three-argument one, which stores the context
 * and builds the content view. showUp places the popup using the anchor view's screen position.
 */
package com.landalia.compo_impl_dev_setting.audio.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_impl_dev_setting.databinding.PopupWindowVoiceOperateBinding

class VoiceOperatePopWindow : PopupWindow {

    /**
     * Saved so initView and showUp can inflate views and work out the offsets.
     */
    private lateinit var context: Context
    private var listener: OnViewClickListener? = null
    private var mBinding: PopupWindowVoiceOperateBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        this.context = context
        initView()
    }

    private fun initView() {
        mBinding = PopupWindowVoiceOperateBinding.inflate(LayoutInflater.from(context))
        // Touches outside the popup are delivered to it, which lets the window close when the user
        // taps elsewhere.
        this.isOutsideTouchable = true
        contentView = mBinding?.root
        mBinding?.tvChangeName?.setOnClickListener {
            // Until setOnViewClickListener is called, both options do nothing when tapped.
            listener?.onChangeNameClick()
        }
        mBinding?.tvDelete?.setOnClickListener {
            listener?.onDeleteClick()
        }
    }

    fun setOnViewClickListener(listener: OnViewClickListener) {
        this.listener = listener
    }

    fun showUp(view: View) {
        // getLocationOnScreen fills this array with the anchor's x and y.
        val loc = intArrayOf(0, 0)
        view.getLocationOnScreen(loc)
        // With RIGHT gravity, the x offset is counted from the right edge of the window. The
        // offsets are the anchor's screen coordinates plus DensityUtil.dip2px of 18 and 8.
        this.showAtLocation(
            view,
            Gravity.RIGHT or Gravity.TOP,
            loc[0] + DensityUtil.dip2px(context, 18),
            loc[1] + DensityUtil.dip2px(context, 8)
        )
    }


    interface OnViewClickListener {
        fun onChangeNameClick()
        fun onDeleteClick()
    }

    companion object {
        private const val TAG = "VoiceOperatePopWindow"
    }

}
