/*
 * Handles one view type: the adapter selects it by viewType, inflates its layoutId, and calls its
 * empty hooks on create, attach, detach, full bind and payload bind.
 */
package com.landalia.base_gw_utils.adapter

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

abstract class ItemBinding<Binding : ViewDataBinding, DataType> {

    /**
     * The adapter uses the first handler whose value matches.
     */
    abstract val viewType: Int

    @get:LayoutRes
    abstract val layoutId: Int

    open fun onCreateViewHolder(
        binding: Binding
    ) {

    }

    open fun onAttachedToWindow(binding: Binding) {

    }

    open fun onDetachedFromWindow(binding: Binding) {

    }

    open fun onBindViewHolder(binding: Binding, position: Int, data: DataType) {

    }

    open fun onPayload(binding: Binding, position: Int, data: DataType, payloads: Bundle) {

    }
}
