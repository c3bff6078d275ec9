/*
 * Hosts an inflated data-binding layout inside a ConstraintLayout and switches it among three
 * selection looks. init adds the binding root once, animalPathView reads the path view from the
 * binding, and setSelectType sets icon visibility and frame background while telling an optional
 * callback whether PTZ was chosen.
 */
package com.landalia.widget_cloud_player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.landalia.widget_common.widget.AnimalPathView
import com.fenrano.widget_gw_business.R_2
import com.fenrano.widget_gw_business.databinding.MonitorSelectViewBinding

class MonitorSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent false, so the init block must add the root or nothing appears
     * on screen.
     */
    private val mViewBinding = DataBindingUtil.inflate<MonitorSelectViewBinding>(LayoutInflater.from(context), R_2.layout.monitor_select_view, this, false)

    init {
        addView(mViewBinding.root)

    }

    val animalPathView: AnimalPathView
        get() = mViewBinding.vAnimalPath

    /**
     * Only SELECT_TYPE_PTZ passes true to the listener, and a null listener just skips the
     * callback. UNSELECT differs from SMALL_VIDEO only in clearing the background instead of
     * drawing a white stroke.
     */
    fun setSelectType(type: SelectType, listener: ((isPTZVisible: Boolean) -> Unit)? = null) {
        when (type) {
            SelectType.SELECT_TYPE_PTZ -> {
                mViewBinding.ivPtzSelect.visibility = View.VISIBLE
                listener?.invoke(true)
                mViewBinding.viewSelectBg.setBackgroundResource(R_2.drawable.shape_stroke_4_2976ff)
            }
            SelectType.SELECT_TYPE_SMALL_VIDEO -> {
                listener?.invoke(false)
                mViewBinding.ivPtzSelect.visibility = View.GONE
                mViewBinding.viewSelectBg.setBackgroundResource(R_2.drawable.shape_stroke_1_white)
            }
            SelectType.UNSELECT -> {
                listener?.invoke(false)
                mViewBinding.ivPtzSelect.visibility = View.GONE
                mViewBinding.viewSelectBg.background = null
            }
        }
    }

    enum class SelectType {
        SELECT_TYPE_PTZ,     //选中可操作画面
        SELECT_TYPE_SMALL_VIDEO,     //选中从属画面
        UNSELECT           //未选中
    }
}
