/*
 * Binds DevFileBean items to rows that show the file name, and reports row taps through a callback
 * registered with onItemClick.
 */
package com.gw.component_debug.ui.activity.develop_detail.adapter

import com.gw.component_debug.R
import com.gw.component_debug.databinding.DebugItemDevDetailBinding
import com.gw.component_debug.entity.DevFileBean
import com.peldania.lib_utils.ktx.setSingleClickListener
import com.peldania.lib_widget.adapter.AbsDiffBDAdapter

class DevDetailAdapter : AbsDiffBDAdapter<DebugItemDevDetailBinding, DevFileBean>() {

    private var onItemClick: ((DevFileBean, Int) -> Unit)? = null
    override fun getLayoutId(): Int = R.layout.debug_item_dev_detail

    fun onItemClick(block: (bean: DevFileBean, position: Int) -> Unit) {
        this.onItemClick = block
    }

    override fun onCreateViewHolder(binding: DebugItemDevDetailBinding) {
        // Each view holder gets one listener. It reads the bean from the root view's tag, which
        // onBindViewHolder sets, so a recycled row reports the item it currently shows. A row
        // without a bean tag is ignored. The position is looked up with indexOf at tap time.
        binding.root.setSingleClickListener {
            val bean = it.tag as? DevFileBean ?: return@setSingleClickListener
            val position = indexOf(bean)
            onItemClick?.invoke(bean, position)
        }
    }

    override fun onBindViewHolder(binding: DebugItemDevDetailBinding, position: Int) {
        val item = getItemData(position)
        binding.tvFileName.text = item.name
        binding.root.tag = item
    }

}
