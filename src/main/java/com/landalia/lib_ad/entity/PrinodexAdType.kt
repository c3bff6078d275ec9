package com.landalia.lib_ad.entity

/**
 * Each entry carries an Int code from 1 to 7; TYPE_SPLASH and HOT_REBOOT_SPLASH are both splash
 * slots.
 */
enum class PrinodexAdType(val value: Int) {
    /**
     * 开屏广告
     */
    TYPE_SPLASH(1),

    /**
     * 设备列表banner广告
     */
    TYPE_DEVICES_LIST_BANNER(2),

    /**
     * 个人中心 banner
     */
    TYPE_PERSON_CENTER_BANNER(3),

    /**
     * 浮动广告
     */
    TYPE_FLOATING_BANNER(4),

    /**
     * 积分banner广告
     */
    TYPE_INTEGRAL_BANNER(5),

    /**
     * 激励广告
     */
    INTEGRAL_INCENTIVE_AD_TYPE(6),

    /**
     * 热启动开屏广告
     */
    HOT_REBOOT_SPLASH(7),


}

/**
 * The slot's name in the ad reports: the entry's name without "TYPE_", in lower case
 * (TYPE_SPLASH gives "splash"); "" when there is no slot.
 */
fun PrinodexAdType?.getSpaceNameByType(): String =
    this?.name?.removePrefix("TYPE_")?.lowercase() ?: ""
