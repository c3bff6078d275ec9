/*
 * Records one ad source's name, SDK, per-ad revenue and its load, render and SDK-init durations,
 * all mutable with empty or zero defaults.
 */
package com.landalia.lib_ad.entity

import com.landalia.lib_json_kit.IJsonEntity

data class PrinodexAdSourceInfo(
    var adSourceName: String="", // 广告变现平台名称
    var ecpm: Long=0, // 广告单次收益
    var loadDuration: Long=0,   // 广告加载时长
    var renderDuration: Long=0,  //广告渲染时长
    var adSourceSdk: String="", //广告源SDK
    var sdkInitDuration: Long=0,   // sdk初始化时间
) : IJsonEntity
