package com.prinodex.drarilia.features.device.api

/**
 * device 域 feature API 模块。
 *
 * 当前仅作为模块对外声明占位，不导出任何契约类型。
 */
object DeviceFeatureApi
