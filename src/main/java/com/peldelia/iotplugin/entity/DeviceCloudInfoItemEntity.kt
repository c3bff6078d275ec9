/*
 * Describes one device's cloud-side record: its ID and local remark name, its online and
 * do-not-disturb flags, its property code and a set of optional service blocks. Each service block
 * is nullable and stays null when absent, so callers must check it before reading. This class
 * declares no serialVersionUID, unlike most of its sibling entities, so the JVM derives one from
 * the class shape.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class DeviceCloudInfoItemEntity:Serializable{


    /**
     * 设备ID
     */
    var devId: Long = 0

    /**
     * 设备备注名（App端本地保存的）
     */
    var remarkName: String? = null

    /**
     * 设备同步关系
     */
    var relation: Int = 0

    /**
     * 免打扰：0-没有开启，1-开启
     */
    var noDisturb: Int = 0

    /**
     * 设备状态：0-离线，1-在线
     */
    var status: Int = 0

    var picDays: Int = 0

    /**
     * 设备属性码值
     */
    var properties: Long = 0

    /**
     * 付费SaaS信息
     */
    var saas: DeviceSaaSEntity? = null

    /**
     * 佳云信息
     */
    var raltara: DeviceRaltaraEntity? = null

    /**
     * dophigo信息
     */
    var dophigo: DeviceDophigoEntity? = null

    /**
     * vss
     */
    var vss: DeviceVssEntity? = null
    
    /**
     * 四张卡套餐
     */
    var fourCard: DeviceFourCardEntity? = null
    
    var ai: DeviceAiEntity? = null

    /**
     * 客户关怀
     */
    var custcare:DeviceCustcareEntity? = null

    /**
     * 免费云视频 freeEvs
     */
    var freeEvs: DeviceFreeEvsEntity? = null


    /**
     * Lists every field, and nested blocks print through their own toString or as null.
     */
    override fun toString(): String {
        return "DeviceCloudInfoItemEntity(devId=$devId, remarkName=$remarkName, relation=$relation, noDisturb=$noDisturb, status=$status, picDays=$picDays, properties=$properties, saas=$saas, raltara=$raltara, dophigo=$dophigo, vss=$vss, fourCard=$fourCard, ai=$ai, custcare=$custcare, freeEvs=$freeEvs)"
    }


}
