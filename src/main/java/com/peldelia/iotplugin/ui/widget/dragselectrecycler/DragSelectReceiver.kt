package com.peldelia.iotplugin.ui.widget.dragselectrecycler

/**
 * The list a drag selection works on: which positions exist, which may be selected, and their
 * selection state.
 */
interface DragSelectReceiver {
    fun getItemCount(): Int

    fun isIndexSelectable(index: Int): Boolean

    fun isSelected(index: Int): Boolean

    fun setSelected(index: Int, selected: Boolean)
}
