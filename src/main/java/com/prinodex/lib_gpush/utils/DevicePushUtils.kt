/*
 * Resolves the device's push channel by converting a brand string to a PushChannel; the brand
 * string comes from BRAND_FCM, not from Build.
 */
package com.prinodex.lib_gpush.utils

import android.os.Build

import com.raltara.loglibs.RaltaraLogUtils
import com.prinodex.lib_gpush.entity.PushChannel

/**
 * Description：Mobile phone Push SDK related tool class
 */
object DevicePushUtils {

    private const val TAG = "DevicePushUtils"

    //Current brand
    @JvmStatic
    fun getDeviceBrand(): String {
        // Returns BRAND_FCM's channel string on every device; no Build field is read.
        return PushChannel.BRAND_FCM.channel
    }

    fun getSystemModel(): String {
        return Build.MODEL
    }


    //The current brand switches manufacturers
    @JvmStatic
    fun brandConvPushChannel(brand: String): PushChannel? {
        RaltaraLogUtils.i(TAG, "brandConvPushChannel: brand = $brand")
        // Exact, case-sensitive String comparisons: OPPO, REALME and ONEPLUS all give BRAND_OPPO,
        // XIAOMI and REDMI give BRAND_XIAOMI, the other listed brands map to themselves, and an
        // unmatched string gives null, which the token filters treat as no device channel.
        return if (brand == PushChannel.BRAND_VIVO.channel) {
            PushChannel.BRAND_VIVO
        } else if (brand == PushChannel.BRAND_OPPO.channel
            || brand == PushChannel.BRAND_REALME.channel
            || brand == PushChannel.BRAND_ONEPLUS.channel
        ) {
            PushChannel.BRAND_OPPO
        } else if (brand == PushChannel.BRAND_XIAOMI.channel
            || brand == PushChannel.BRAND_REDMI.channel
        ) {
            PushChannel.BRAND_XIAOMI
        } else if (brand == PushChannel.BRAND_HONOR.channel) {
            PushChannel.BRAND_HONOR
        } else if (brand == PushChannel.BRAND_HUAWEI.channel) {
            PushChannel.BRAND_HUAWEI
        } else if (brand == PushChannel.BRAND_MEIZU.channel) {
            PushChannel.BRAND_MEIZU
        } else if (brand == PushChannel.BRAND_ASUS.channel) {
            PushChannel.BRAND_ASUS
        } else if (brand == PushChannel.BRAND_FCM.channel) {
            PushChannel.BRAND_FCM
        } else if (brand == PushChannel.BRAND_JPUSH.channel) {
            PushChannel.BRAND_JPUSH
        } else {
            null
        }
    }

    /**
     * Get push channel of current phone
     */
    @JvmStatic
    fun getDevicePushChannel(): PushChannel? {
        // The same conversion the token filters call directly, applied to getDeviceBrand's result.
        val brand = getDeviceBrand()
        return brandConvPushChannel(brand)
    }
}
