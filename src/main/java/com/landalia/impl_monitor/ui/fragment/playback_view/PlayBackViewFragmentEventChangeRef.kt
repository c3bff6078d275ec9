package com.landalia.impl_monitor.ui.fragment.playback_view

import com.landalia.impl_monitor.entity.PlayBackViewBean

/**
 * 通知变化
 */
private fun PlayBackViewFragment.eventChangeRef(): (PlayBackViewBean) -> Unit = this::onEventChange
