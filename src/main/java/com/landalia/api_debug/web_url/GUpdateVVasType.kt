/*
 * Three update cases with integer codes 1 to 3, passed to getGDevUpdateVasUrl.
 */
package com.landalia.api_debug.web_url

/**
 * 更新g开头的设备和v开头的设备的vas关系
 */
enum class GUpdateVVasType(val type: Int) {
    DEV_USE_VAS_NOW(1),
    DEV_NOT_USE_VAS_NOW(2),
    LOCATION_NOT_SUPPORT(3)
}
