/*
 * Numbers six permission kinds from 0 to 5 as Int type codes.
 */
package com.landalia.user_center.entity

enum class PermissionType(val type: Int) {
    Location(0),
    Bluetooth(1),
    Storage(2),
    Camera(3),
    Album(4),
    Microphone(5)

}
