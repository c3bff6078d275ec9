/*
 * Models a device record decoded with kotlinx.serialization: plain fields carry raw codes and bit
 * masks, and nested data classes group per-service settings that default to -1, empty or false
 * when absent. Getters on Device turn the raw integers into enum sets or a relation through each
 * enum's parse function. Top-level extensions on a nullable Device compare the cloud storage
 * expiry, in seconds, with the current clock to give a boolean or a 0/1 state.
 */
package com.prinodex.drarilia.core.data.device.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Device(
    /** 设备所属账号，不参与序列化 */
    @Transient val userId: String = "",
    /** 设备ID */
    val deviceId: String,
    /**
     * 角色/关系码（Int），对应 [Relation.rawValue]。
     */
    val relationInt: Int = Relation.MASTER.rawValue,
    /** 设备名称（备注名） */
    val remarkName: String,
    val picDays: Int = -1,
    /**
     * 云状态位掩码（多个状态可组合）。
     * 请结合 [CloudStatusOption] 与 [cloudStatus] 进行操作。
     */
    val cloudStatusInt: Int = 0,
    /** 设备连接类型 */
    val linkType: Int? = null,
    /** 设备功能代码 */
    val devFunCode: Int? = null,
    /**
     * 功能属性位掩码，按 [PropertiesOption] 解析，见 [properties]。
     */
    val propertiesLong: Long,
    val saas: Saas = Saas(),
    val raltara: Raltara = Raltara(),
    val vss: Vss = Vss(),
    val fourCard: FourCard = FourCard(),
    val ai: Ai = Ai(),
    val custCare: CustCare = CustCare(),
    val freeEvs: FreeEvs = FreeEvs(),
    val aiBox: AiBox = AiBox(),
    val iis: Iis = Iis(),
    val fourGDev: FourGDev = FourGDev(),
    val ics: Ics = Ics(),
    val ies: Ies = Ies(),
    val bis: Bis = Bis(),
    /** Empty where the device was made without one (a stored row, a sample). */
    @SerialName("serial_num")
    val serialNum: String = "",
    /****************************************device info**************************************/
    /** A missing last_heartbeat_at leaves the value null. */
    @SerialName("last_heartbeat_at")
    private val lastHeartbeatAt: Long? = null,
    /** 排序权重，不参与序列化 */
    @Transient
    val sort: Int = 0
) {

    /**
     * Computed on each read from cloudStatusInt and, having no backing field, never serialized;
     * for example, 3 gives both options.
     */
    val cloudStatus: Set<CloudStatusOption> get() = CloudStatusOption.parse(cloudStatusInt)

    /**
     * Recomputed from propertiesLong on every read, so it always follows the stored mask.
     */
    val properties: Set<PropertiesOption> get() = PropertiesOption.parse(propertiesLong)

    /**
     * Reads relationInt through Relation.parse, so any code other than 1 or 2 reads as MASTER.
     */
    val relation: Relation get() = Relation.parse(relationInt)

    /**
     * saas 平台特有信息
     *
     * @param useTo 设备使用到哪个操作
     * @param permission 设备权限, -1: 默认值
     * @param productId 产品 id
     * @param productModel 产品型号
     * @param sn 设备 sn
     * @param lastBindTime 最后绑定时间
     */
    @Serializable
    data class Saas(
        val useTo: String = "",
        val permission: Int = -1,
        val productId: String = "",
        val productModel: String = "",
        val sn: String = "",
        val lastBindTime: Long = -1,
    )

    @Serializable
    data class Raltara(
        val secretKey: String = "",
        val modifyTime: Long = -1L,
        val devConfig: Long = -1L,
        val permission: Long = -1L,
    ) {

        companion object {

        }
    }

    @Serializable
    data class Ics(
        val support: Int = -1,
        val status: Int = -1,
        val endTime: Long = -1L,
    ) {

        companion object {

        }
    }

    /**
     * type and vssExpireTime drive isVssOpen and cloudState below, oldVss forces cloudState to 1,
     * and accessWay is what detourState returns.
     */
    @Serializable
    data class Vss(
        val support: Int = -1,
        val oldVss: Boolean = false,
        val vssExpireTime: Long = -1,
        val vssRenew: Int = -1,
        val mgsEnable: Boolean = false,
        val permanent: Boolean = false,
        val storageDuration:Int = -1,
        val type: Int = -1,
        val cornerUrl: String = "",
        val accessWay: Int = -1,
    )

    @Serializable
    data class FourCard(
        val status: Int = -1,
        val fgRenew: Int = -1,
        val support: Int = -1,
        val fgExpireTime: Long = -1,
        val totalFlow: Long = -1,
        val surplusFlow: Long = -1,
        val useFlow: Long = -1,
        val cardRegion: String = "",
        val purchaseUrl: String = "",
        val factoryId: Int = -1,
        val cornerUrl: String = "",
    )

    @Serializable
    data class Ai(
        val aiInfo: Int = -1,
        val aiSupport: Int = -1,
    )

    @Serializable
    data class AiBox(
        val support: Int = -1,
        val supportFunc: Int = -1,
        val unlockFunc: Int = -1,
        val enableFunc: Int = -1,
        val chargedRegion: Int = -1,
    )

    /**
     * 设备云运营信息
     * @param entId 渠道id
     * @param switch 渠道开关 0: 未开启 1:开启
     * @param url 渠道点击跳转地址
     */
    @Serializable
    data class CustCare(
        val entId: String = "",
        val switch: Int = -1,
        val url: String = ""
    )


    /**
     * 设备付费云存储信息数据类型
     *
     * @param support 设备是否支持云服务，-1-不支持 0-支持
     * @param status 设备云服务状态， 1-正常 0-异常
     * @param endTime 设备付费云服务结束时间。当此值与当前时间比较，结果小于或等于0时，即为到期
     */
    @Serializable
    data class Bis(
        val support: Int = -1,
        val status: Int = -1,
        val endTime: Long = -1
    )

    /**
     * Both values are read from cloudStatusInt as single bits, so a device can have both at once.
     */
    enum class CloudStatusOption(val rawValue: Int) {
        CLOUD_SERVICE(0x1),
        SHARED_OTHERS(0x2);

        companion object {
            fun parse(value: Int): Set<CloudStatusOption> {
                // Each option whose bit is set in value is kept, bits outside 0x3 are ignored, and
                // 0 yields an empty set.
                return entries.filter { it.rawValue and value != 0 }.toSet()
            }
        }
    }

    companion object

    @Serializable
    data class Iis(
        val support: Int = -1,
        val status: Int = -1,
        val endTime: Long = -1L,
    )

    @Serializable
    data class Ies(
        val support: Int = -1,
        val status: Int = -1,
        val endTime: Long = -1L,
        val trial: Int = -1,
        val totalTimes: Long = -1L,
        val leftTimes: Long = -1L,
    )

    // Bit flags; a device's property mask may combine several of them.
    enum class PropertiesOption(
        val rawValue: Long,
    ) {
        /**
         * Each entry is one distinct bit, from 1 up to 1 shl 11, so entries can be ORed into one
         * mask without overlap.
         */
        SAAS(1),
        RALTARA(1L shl 1),
        DOPHIGO(1L shl 2),
        VSS(1L shl 3),
        FOUR_CARD(1L shl 4),
        AI(1L shl 5),
        CUST_CARE(1L shl 6),
        FREE_EVENTS(1L shl 7),
        AI_BOX(1L shl 8),
        IIS(1L shl 9),
        FOUR_G_DEV((1L shl 10)),
        ICS(1L shl 11),
        ;

        companion object {
            /**
             * For example, 0x9 (1 or 8) parses to SAAS and VSS; only membership is kept, so the
             * result carries no count or order of bits.
             */
            fun parse(value: Long): Set<PropertiesOption> =
                entries.filter { (it.rawValue and value) != 0L }.toSet()
        }
    }

    enum class Relation(
        val rawValue: Int,
    ) {
        MASTER(1),
        SHARED(2),
        ;

        /**
         * Matching is by exact equality, so 2 gives SHARED while 0 or 3 give MASTER.
         */
        companion object {
            // Unknown values fall back to MASTER.
            fun parse(value: Int) = entries.find { value == it.rawValue } ?: MASTER
        }
    }

    /**
     * revProIds is nullable, so a missing list and an empty list stay distinct after decoding.
     */
    @Serializable
    data class FreeEvs(
        val status: String = "",
        val revProIds: List<String>? = null,
    )

    @Serializable
    data class FourGDev(
        val switchMinSignal: Int = -1,
        val networkAdvice: Int = -1,
        val triggerCaptchaSec: Int = -1,
    )
}

// 云存储是否仍在有效期内（vssExpireTime 以秒为单位）
fun Device?.isVssOpen(): Boolean {
    if (this == null || this.vss == null) return false
    // A non-positive expiry, including the -1 default, means no cloud storage.
    if (this.vss.vssExpireTime <= 0L) return false
    // Whole seconds since the epoch, in the same unit as vssExpireTime.
    val now = System.currentTimeMillis() / 1000
    return if (this.vss.type == 0) {
        // Open only while now lies between 30 days before and 3 days after expiry; with expiry
        // 10,000,000 that is 7,408,000 to 10,259,200, so now 10,300,000 gives false.
        !(now > this.vss.vssExpireTime + 3 * (24 * 60 * 60) || now + 30 * (24 * 60 * 60) <this.vss.vssExpireTime)
    } else {
        // Any other type has no lower bound and a 7-day grace, so expiry 10,000,000 stays open up
        // to now 10,604,800.
        !(now > this.vss.vssExpireTime + 7 * (24 * 60 * 60))
    }
}
//绕行
fun Device?.detourState(): Int? {
    // Gives null only when the device itself is null.
    return this?.vss?.accessWay
}

fun Device?.cloudState(): Int? {
    // Old cloud wins before any expiry check. A null device compares false here and falls through
    // to the next line.
    if(this?.vss?.oldVss == true)//当为老云时 返回 1
        return 1
    if (this == null) return 0
    // Same rule as in isVssOpen: without a positive expiry the state is 0.
    if (this.vss.vssExpireTime <= 0L) return 0
    val now = System.currentTimeMillis() / 1000
    if (this.vss.type == 0) {
        // Type 0 has only an upper bound here, a 30-day grace of 2,592,000 seconds, so expiry
        // 10,000,000 reads 1 until now passes 12,592,000.
        return if (now > this.vss.vssExpireTime + 30 * 24 * 60 * 60) {
            0
        } else {
            1
        }
    } else if (this.vss.type == 1) {
        // Type 1 uses the window from 30 days before to 3 days after expiry, so now 6,000,000
        // against expiry 10,000,000 reads 0.
        return if (
            now > this.vss.vssExpireTime + 3 * 24 * 60 * 60 || now + 30 * 24 * 60 * 60 < this.vss.vssExpireTime
        ) {
            0
        } else {
            1
        }
    } else {
        // Any type other than 0 or 1 reads as off.
        return 0
    }
}
// 云存储状态说明 ：
// 0-OFF未开通 1-ON开通
