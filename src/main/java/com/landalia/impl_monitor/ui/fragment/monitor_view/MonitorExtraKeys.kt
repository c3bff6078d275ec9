package com.landalia.impl_monitor.ui.fragment.monitor_view

/**
 * Hash (as text) of a device whose live view takes the 4G definition; empty singles out no device.
 */
const val GW_EXTRA_HASH_MONITOR_PROHIBIT_DEVICE_ID = ""

/**
 * Key of the stream (flow) the live view plays.
 */
const val GW_EXTRA_KEY_MONITOR_IS_WHICH_FLOW = "monitor_is_which_flow"
