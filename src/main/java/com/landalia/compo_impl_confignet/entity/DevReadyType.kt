/*
 * Names two device power states, battery and plugged, coded 0 and 1.
 */
package com.landalia.compo_impl_confignet.entity

enum class DevReadyType(val type: Int) {
    BATTERY(0),
    PLUGGED(1)
}
