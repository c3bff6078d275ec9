/*
 * Base for ability parsers: subclasses read modelInfo in disposeCurrentTypeAbility and record
 * abilities in map.
 */
package com.peldelia.iotplugin.devicemanager.ability

import com.iot.saaslibs.message.bean.ModelInfo

/**
 * 能力抽取
 */
abstract class AbstractDeviceAbility {

    // 基础的能力任何Entity都有
    // modelInfo
    var modelInfo: ModelInfo? = null

    // 每个能力实现的是由差别的,差别用true与false表示
    var map: MutableMap<DeviceAbilityConstant, Boolean> = mutableMapOf()

    /**
     * 返回已经划分好的能力map
     */
    fun getAbilityMap(): MutableMap<DeviceAbilityConstant, Boolean> {
        // Returns the live map, not a copy, so callers clear or merge it directly.
        return map
    }

    /**
     * abstract func 处理当前类型的能力
     */
    abstract fun disposeCurrentTypeAbility()
}
