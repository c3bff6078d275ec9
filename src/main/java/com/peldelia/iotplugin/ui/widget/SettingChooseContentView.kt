/*
 * Shows one selectable settings row with an entity's title, optional tip, check button and
 * divider, and passes a tap on an unchecked row to its listener. setData fills the views and wires
 * the click. The row never checks itself, so its owner calls setChecked after handling the click,
 * which updates both the button and the entity's checked flag.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.peldelia.iotplugin.databinding.XtPluginViewSettingChooseContentBinding
import com.peldelia.iotplugin.entity.SettingItemEntity

class SettingChooseContentView : ConstraintLayout, View.OnClickListener {

    private lateinit var binding: XtPluginViewSettingChooseContentBinding
    private var listener: OnChooseContentClickListener? = null
    var data: SettingItemEntity? = null
        private set

    interface OnChooseContentClickListener {
        fun click(item: SettingItemEntity)
    }

    init {
        binding = XtPluginViewSettingChooseContentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun changeHeight(height: Int) {
        // Adds to the container's current laid-out height, which is 0 before the first layout
        // pass.
        val originHeight = binding.clContainer.height
        binding.clContainer.layoutParams.height = originHeight + height
    }

    override fun onClick(v: View?) {
        // Taps before setData, or on a row that is already checked, are ignored.
        val data = this.data ?: return
        if (data.checked) {
            return
        }
        listener?.let {
            it.click(data)
        }
    }

    fun setChecked(isChecked: Boolean) {
        binding.rbCheck.isChecked = isChecked
        // The button changes even when no data is set; only the entity update is skipped.
        val data = this.data ?: return
        data.checked = isChecked
    }

    fun setData(data: SettingItemEntity) {
        this.data = data
        // 标题
        binding.tvTitle.text = data.title
        // tip
        binding.groupTip.visibility = if (TextUtils.isEmpty(data.tip)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.tvTip.text = data.tip
        // checkBox
        binding.rbCheck.visibility = View.VISIBLE
        binding.rbCheck.isChecked = data.checked
        // 分割线
        binding.divider025.root.visibility = if (data.dividerVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // 整个item的点击事件
        binding.clContainer.setOnClickListener(this)
    }

    fun setOnChooseContentClickListener(listener: OnChooseContentClickListener) {
        this.listener = listener
    }
}
