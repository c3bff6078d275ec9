/*
 * Fills a container in the inflated search layout with one tappable item per hot-key string. Each
 * tap passes that item's string to onHotKeyClickListener.
 */
package com.landalia.impl_cloud_smartguard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.landalia.compo_impl_cloud.R
import com.landalia.compo_impl_cloud.databinding.LayoutSmartGuardSearchBinding
import com.landalia.widget_common.ktx.setSingleClickListener

class IISSearchLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val binding: LayoutSmartGuardSearchBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_smart_guard_search, this, false)

    init {
        addView(binding.root)
    }

    /**
     * Read only when an item is tapped, so it can be set before or after the items are added;
     * while it is null, taps do nothing.
     */
    var onHotKeyClickListener: ((hotKey: String) -> Unit)? = null
    fun addSearchHotKey(hotKeyList: List<String>) {
        // Clearing first makes each call replace the previous items; an empty list leaves the
        // container empty, and duplicate strings give duplicate items.
        binding.flHotKey.removeAllViews()
        hotKeyList.forEach { s ->
            LayoutInflater.from(context)
                .inflate(R.layout.item_hot_key, binding.flHotKey, false).apply {
                    findViewById<TextView>(R.id.tv_hot_key).text = s
                    setSingleClickListener {
                        onHotKeyClickListener?.invoke(s)
                    }
                }.let {
                    binding.flHotKey.addView(it)
                }
        }
    }
}
