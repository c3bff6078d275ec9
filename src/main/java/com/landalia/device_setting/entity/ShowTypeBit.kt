/*
 * Assigns bit index 0 to the 4G option and 1 to cloud service.
 */
package com.landalia.device_setting.entity

enum class ShowTypeBit(val bit: Int) {
    FOUR_G(0),
    CLOUD_SERVICE(1),
}
