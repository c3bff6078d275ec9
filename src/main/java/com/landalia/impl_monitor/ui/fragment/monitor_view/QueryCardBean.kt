package com.landalia.impl_monitor.ui.fragment.monitor_view

import com.landalia.lib_json_kit.IJsonEntity

/**
 * One 4G card of a device, as the card query lists it.
 */
data class QueryCardBean(val cardId: String?) : IJsonEntity
