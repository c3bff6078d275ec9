package com.landalia.impl_monitor.ui.fragment.main_monitor

// 预置点
suspend fun MainMonitorFragment.updatePresetDialogHeightDeferred() = updatePresetDialogHeight()
