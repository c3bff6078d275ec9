/*
 * Preset add and delete callbacks, kept in NotifyMonitorManager's single shared list.
 */
package com.landalia.impl_monitor.manger

interface OnDevPresetListener {
    fun onAddPreset(camId: Int, positionId: Int, addSuccessCallback: (Boolean) -> Unit)
    fun onDeletePreset(camId: Int, positionIds: IntArray)
}
