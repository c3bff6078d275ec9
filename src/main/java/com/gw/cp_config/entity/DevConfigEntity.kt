/*
 * Holds one product's device configuration as read from JSON. Several properties take their values
 * from differently named keys through SerializedName; for example, supportNetworkMode comes from
 * supportLinkTypes. Every property is nullable and defaults to null, so an absent key leaves null
 * instead of failing. Serializable permits Java serialization of the whole object.
 */
package com.gw.cp_config.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import java.io.Serializable

/**
 * pid is the only var, so it can be assigned after parsing. Unannotated properties such as
 * productImageURL_A must match their JSON keys exactly.
 */
data class DevConfigEntity(
    val productModule: String? = null,
    val iOSMinVersion: String? = null,
    val androidMinVersion: String? = null,
    val productName: String? = null,
    val isSupport5Gwifi: Boolean? = null,
    @SerializedName("supportLinkTypes")
    val supportNetworkMode: String? = null,
    @SerializedName("linkGuideURL")
    val introductionPage: String? = null, // 介绍页面简单路径
    @SerializedName("linkGuideURLPath")
    val introductionPagePath: String? = null, // 介绍页面完整路径
    @SerializedName("firstPriorityLinkType")
    val priorityNetworkMode: String? = null,
    @SerializedName("multiFunctionkeyImage_power_lightURL")
    val powerLightUrl: String? = null,
    @SerializedName("multiFunctionkeyImage_call_lightURL")
    val callLightUrl: String? = null,
    val productImageURL: String? = null,
    val productImageURL_A: String? = null,
    val productImageURL_C: String? = null,
    val productImageURL_D: String? = null,
    val deviceType: Int? = null,
    val factoryName: String? = null,
    val solution: String? = null,
    val bindSolution: String? = null,
    var pid: String? = null // 设备的PID
) : Serializable, IJsonEntity
