/*
 * A custom ConstraintLayout that inflates the event-type item layout into itself and offers
 * setters for its icon background, lock icon and "new" badge. The binding is created during init,
 * so every public method can use it right after construction. A non-null mResId sets the first
 * icon background; null leaves the layout's own.
 */
package com.landalia.widget_event_type_view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.landalia.lib_skin.SkinManager
import com.landalia.lib_skin.SkinViewHelper
import com.fenrano.widget_gw_business.R_2
import com.fenrano.widget_gw_business.databinding.ItemViewEventTypeBinding

class EventTypeItemView(context: Context, private val mResId: Int?) :
    ConstraintLayout(context, null) {
    private lateinit var binding: ItemViewEventTypeBinding

    init {
        initView()
    }

    private fun initView() {
        // Inflated with attachToRoot false and then added by addView below, so the layout's root
        // becomes a child of this view.
        var dataBinding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R_2.layout.item_view_event_type,
            this,
            false
        )
        binding = (dataBinding as ItemViewEventTypeBinding)!!
        addView(binding.root)
        mResId?.let { binding.ivEventType.setBackgroundResource(it) }
    }

    /**
     * 应用主题色
     */
    fun applyThemeTint() {
        // When skins are disabled this does nothing.
        if (SkinManager.isSkinEnabled()) {
            SkinViewHelper.applySkinToImageView(binding.ivEventType)
        }
    }
    /**
     * 设置锁图标是否显示
     */
    fun setLockVisibleState(isShow: Boolean) {
        // INVISIBLE keeps the lock's space in the layout, and getLockVisibleState reports true
        // only for VISIBLE.
        binding.ivEventTypeLock.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    fun getLockVisibleState():Boolean{
        return  binding.ivEventTypeLock.visibility == View.VISIBLE
    }

    fun setBackGroundRes(res: Int) {
        binding.ivEventType.setBackgroundResource(res)
    }

    fun showNewICon(isShow: Boolean) {
        // Unlike the lock, GONE also removes the badge's space from the layout.
        binding.ivSearchNew.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
