/*
 * Enumerates six device status categories for the device list, from online to top-up.
 */
package com.landalia.impl_dev_list.kits

enum class DevListCenterShowType {

    ONLINE,
    OFFLINE,
    UPGRADING,
    POWER_OFF,
    BATTERY_DRAIN,
    TOP_UP,

}
