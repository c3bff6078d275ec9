/*
 * Integer codes 0 through 4 for the kinds of system setting entries.
 */
package com.landalia.user_center.entity

enum class SystemSettingItemType(val type: Int) {
    SYSTEM_PERMISSION(0),
    PERSON_INFO(1),
    THIRD_SDK_INFO(2),
    PRODUCT_IMPROVE_PLAN(3),
    GOOGLE_TEST_INSPECTOR(4)
}
