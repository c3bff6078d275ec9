package com.landalia.smart_guard.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prinodex.impl_main.R

/**
 * The slide menus of the event list: a row's content (item_content_root) slides aside to uncover
 * its buttons. The listener hears when a row's menu opens or closes.
 */
fun RecyclerView.setOnItemSlideListener(listener: (isOpen: Boolean) -> Unit) {
    setTag(R.id.list_allarm, listener)
}

/**
 * Slides every open row back over its buttons; the listener hears the close once.
 */
fun RecyclerView.closeMenu() {
    var closed = false
    for (index in 0 until childCount) {
        val content = getChildAt(index).findViewById<View>(R.id.item_content_root) ?: continue
        if (content.translationX != 0f) {
            content.translationX = 0f
            closed = true
        }
    }
    if (closed) {
        @Suppress("UNCHECKED_CAST")
        (getTag(R.id.list_allarm) as? (Boolean) -> Unit)?.invoke(false)
    }
}
