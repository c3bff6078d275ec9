/*
 * Adapts a per-item contentType function into an index-based one by reading items[index], so an
 * out-of-range index throws.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.screen

import com.prinodex.drarilia.features.debugtools.impl.model.ConfigViewItem

class EnvVarsItemsContentTypeAt(
    val contentType: Function1<Any?, Any?>,
    val items: List<ConfigViewItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
