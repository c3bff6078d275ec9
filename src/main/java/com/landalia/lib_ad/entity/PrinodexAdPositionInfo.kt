package com.landalia.lib_ad.entity

import com.landalia.lib_json_kit.IJsonEntity

/**
 * adType, gwAdId and adSourceId default to 0; prinodexAdType may be null.
 */
data class PrinodexAdPositionInfo(
    val thirdPlatForm: Int, // 广告平台
    val advSourceNick: String, // 广告源平台名称
    val positionId: String, // 广告位id
    val appId: String, // 应用id
    val adType: Int = 0, // 广告类型
    val prinodexAdType: PrinodexAdType?, // 广告位
    val gwAdId: Int = 0, // 聚合id
    val adSourceId: Int = 0, //广告源id
) : IJsonEntity
