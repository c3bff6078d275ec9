/*
 * Maps ad space codes to PrinodexAdType entries and to display labels: toPrinodexAdType turns an
 * Int into an entry, and getSpaceNameByType turns an entry, or null, into a label.
 */
package com.landalia.lib_ad.entity

/**
 * Each entry carries the ad space's Int code (1, 6, 35, 14, 45, 47, 65); TYPE_SPLASH and
 * HOT_REBOOT_SPLASH are both splash slots.
 */
enum class PrinodexAdType(val value: Int) {
    /**
     * 开屏广告
     */
    TYPE_SPLASH(1),

    /**
     * 设备列表banner广告
     */
    TYPE_DEVICES_LIST_BANNER(6),

    /**
     * 个人中心 banner
     */
    TYPE_PERSON_CENTER_BANNER(35),

    /**
     * 浮动广告
     */
    TYPE_FLOATING_BANNER(14),

    /**
     * 积分banner广告
     */
    TYPE_INTEGRAL_BANNER(45),

    /**
     * 激励广告
     */
    INTEGRAL_INCENTIVE_AD_TYPE(47),

    /**
     * 热启动开屏广告
     */
    HOT_REBOOT_SPLASH(65),


}

/**
 * Searches the entries one by one and returns null for an unknown code, e.g. 2.toPrinodexAdType()
 * is null while 65 gives HOT_REBOOT_SPLASH.
 */
fun Int.toPrinodexAdType(): PrinodexAdType? {
    return PrinodexAdType.entries.find { prinodexAdType ->
        prinodexAdType.value == this
    }
}

fun PrinodexAdType?.getSpaceNameByType(): String {
    // Matching on value lets a null receiver fall through to else, so null gives 不明 and each of
    // the seven entries gives its own label, e.g. HOT_REBOOT_SPLASH gives 热启动开屏.
    return when (this?.value) {
        PrinodexAdType.TYPE_SPLASH.value -> {
            "冷启动开屏"
        }

        PrinodexAdType.TYPE_DEVICES_LIST_BANNER.value -> {
            "设备列表banner"
        }

        PrinodexAdType.TYPE_PERSON_CENTER_BANNER.value -> {
            "个人中心banner"
        }

        PrinodexAdType.TYPE_FLOATING_BANNER.value -> {
            "Float"
        }

        PrinodexAdType.TYPE_INTEGRAL_BANNER.value -> {
            "积分"
        }

        PrinodexAdType.INTEGRAL_INCENTIVE_AD_TYPE.value -> {
            "激励"
        }

        PrinodexAdType.HOT_REBOOT_SPLASH.value -> {
            "热启动开屏"
        }

        else -> {
            "不明"
        }
    }
}
