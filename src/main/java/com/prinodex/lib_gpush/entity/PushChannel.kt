/*
 * Lists the push channels, each with a fixed channel string. The string can differ from the
 * constant's name: for example, BRAND_FCM holds GOOGLE_FCM, not FCM.
 */
package com.prinodex.lib_gpush.entity

enum class PushChannel constructor(channel:String) {
    BRAND_ALL("ALL_CHANNEL"),
    BRAND_VIVO("VIVO"),
    BRAND_OPPO("OPPO"),
    BRAND_XIAOMI("XIAOMI"),
    BRAND_REDMI("REDMI"),
    BRAND_HONOR("HONOR"),
    BRAND_HUAWEI("HUAWEI"),
    BRAND_ONEPLUS("ONEPLUS"),
    BRAND_MEIZU("MEIZU"),
    BRAND_REALME("REALME"),
    BRAND_ASUS("ASUS"),
    BRAND_FCM("GOOGLE_FCM"),
    BRAND_JPUSH("JPUSH");

    val channel: String = channel
}
