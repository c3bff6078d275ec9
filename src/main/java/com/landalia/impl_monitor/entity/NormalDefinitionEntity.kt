/*
 * Text-labelled switch definition entry with checked and enable flags and an optional ClarityItem.
 */
package com.landalia.impl_monitor.entity

import com.landalia.impl_monitor.ui.widget.string_window.ClarityItem

data class NormalDefinitionEntity(
    val text: String,
    override val checked: Boolean = false,
    override val enable: Boolean = true,
    val clarityItem: ClarityItem? = null
) : SwitchDefinitionEntity {
    override fun clone(checked: Boolean?): SwitchDefinitionEntity {
        // A null argument keeps this instance; otherwise returns a copy that differs only in
        // checked.
        return checked?.let { copy(checked = it) } ?: this
    }
}
