/*
 * Holds tracking fields for a network-setup session as strings: permission and Bluetooth switch
 * states, failure reasons, the failed step and the app version.
 */
package com.landalia.compo_impl_confignet.entity

import com.landalia.lib_json_kit.IJsonEntity

/**
 * No field has a default, so all eight must be given.
 */
data class GwConfigSAEntity(
    //定位权限开关状态
    val Location_Per: String,
    //蓝牙权限开关状态
    val Bluetooth_Per: String,
    //相机权限开关状态
    val Camera_Per: String,
    //WiFi / Bluetooth免登失败原因
    val Wifi_Fb: String,
    //登录失败退出配网原因
    val Wifi_Et: String,
    //APP配网失败的步骤
    val fail_step: String,
    //Bluetooth（BLE）蓝牙开关状态
    val Bluetooth_Sw: String,
    //APP版本非对象上的固件版本 APP的app_version信息，非对象上的FW_version（固件版本号）
    val firm_version: String
) : IJsonEntity
