/*
 * Describes a device stored as a Room row in the Device table and also read from and written to
 * JSON. The table key is the pair user_id and dev_id. The status and properties numbers are bit
 * masks that the nested enums turn into option sets each time they are read. Each embedded group
 * is stored as flat columns named with its own prefix, and jsonString writes the device back out
 * with the shared json instance.
 */
package com.gw.gwiotapi.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.TypeConverters
import com.gw.gwiotapi.database.Converters
import com.gw.gwiotapi.utils.json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.encodeToString

@Serializable
@Entity(primaryKeys = ["user_id", "dev_id"], tableName = "Device")
@TypeConverters(Converters::class)
data class Device(
    @ColumnInfo(name = "dev_id")
    @SerialName("devId")
    override var deviceId: String,
    @ColumnInfo(name = "remark_name")
    var remarkName: String,
    @ColumnInfo(name = "pic_days")
    internal var picDays: Int,
    @ColumnInfo(name = "cloud_status")
    @SerialName("status")
    internal var cloudStatusInt: Int,
    @ColumnInfo(name = "properties")
    @SerialName("properties")
    internal var propertiesLong: Long

    ) : IDevice {

    /**
     * Left out of JSON, so a decoded device has "" here until code sets it. Because it is part of
     * the primary key, it must be set before the row is stored to keep one user's devices apart
     * from another's.
     */
    @ColumnInfo(name = "user_id")
    @Transient
    internal var userId = ""

    /**
     * Also left out of JSON. Rows that existed before this column was added read 0 through the
     * column default.
     */
    @ColumnInfo(name = "sort", defaultValue = "0")
    @Transient
    internal var sort = 0

    /**
     * Worked out again on every read. For example, cloudStatusInt 3 sets bits 1 and 2, which gives
     * CloudService and SharedOthers.
     */
    val cloudStatus: Set<CloudStatusOption>
        get() = CloudStatusOption.parse(cloudStatusInt)

    /**
     * For example, propertiesLong 9 has bits 0 and 3 set, which gives Saas and Vss.
     */
    val properties: Set<PropertiesOption>
        get() = PropertiesOption.parse(propertiesLong)

    /**
     * Not part of JSON, so every decoded device gets JALVOVEL.
     */
    @Transient
    override var solution: Solution = Solution.JALVOVEL

    /**
     * Is written to JSON and falls back to Master when the field is missing from the input.
     */
    var relation: Relation = Relation.Master

    /**
     * The prefix makes this group's columns vss_expire_time, vss_support and so on. This keeps
     * them apart from the fc_ columns that use the same inner names.
     */
    @Embedded(prefix = "vss_")
    var vss: Vss = Vss()

    @Embedded(prefix = "fc_")
    var fourCard: FourCard = FourCard()

    @Embedded(prefix = "saas_")
    var saas: Saas = Saas()

    @Embedded(prefix = "gw_")
    internal var raltara: Raltara = Raltara()

    @Embedded(prefix = "dp_")
    internal var dophigo: Dophigo = Dophigo()

    @Embedded(prefix = "ai_")
    internal var ai: Ai = Ai()

    @Embedded(prefix = "cc_")
    internal var custCare: CustCare = CustCare()
    @Embedded(prefix = "fe_")
    internal var freeEvs: FreeEvents = FreeEvents()

    enum class CloudStatusOption(val rawValue: Int) {

        CloudService(1),
        SharedOthers(1 shl 1);

        companion object {
            /**
             * Keeps each option whose bit is set in value. Bits with no matching option are
             * dropped, and 0 gives an empty set.
             */
            fun parse(value: Int): Set<CloudStatusOption> {
                return CloudStatusOption.values().filter {
                    (it.rawValue and value) != 0
                }.toSet()
            }
        }
    }

    /**
     * Each option is one bit of the 64-bit properties mask, from bit 0 up to bit 10.
     */
    enum class PropertiesOption(val rawValue: Long) {
        Saas(1),//1 << 0
        Raltara(1L shl 1),
        Dophigo(1L shl 2),
        Vss(1L shl 3),
        FourCard(1L shl 4),
        AI(1L shl 5),
        CustCare(1L shl 6),
        FreeEvs(1L shl 7),
        AIBox(1L shl 8),
        IIS(1L shl 9),
        FourGDev(1L shl 10);

        companion object {
            /**
             * Works like CloudStatusOption.parse but on a Long. For example, 0x600 gives IIS and
             * FourGDev.
             */
            fun parse(value: Long): Set<PropertiesOption> {
                return PropertiesOption.values().filter {
                    (it.rawValue and value) != 0L
                }.toSet()
            }
        }
    }

    @Serializable
    enum class Relation {
        Master, Shared
    }

    @Serializable
    data class Vss(

        @ColumnInfo(name = "expire_time")
        var vssExpireTime: Long = -1,
        @ColumnInfo(name = "renew")
        var vssRenew: Int = -1,
        @ColumnInfo(name = "support")
        var support: Int = -1,
        @ColumnInfo(name = "storage_duration")
        var storageDuration: Int = -1,
        @ColumnInfo(name = "type")
        var type: Int = -1,
        @ColumnInfo(name = "corner_url")
        var cornerUrl: String = "",
        @ColumnInfo(name = "access_way")
        var accessWay: Int = -1,

        )

    /**
     * status has no ColumnInfo, so its column takes the property name with the prefix, fc_status.
     */
    @Serializable
    data class FourCard(
        /**
         * Card status code, -1 by default.
         */
        internal var status: Int = -1,
        @ColumnInfo(name = "renew")
        var fgRenew: Int = -1,
        @ColumnInfo(name = "support")
        var support: Int = -1,
        @ColumnInfo(name = "expire_time")
        var fgExpireTime: Long = -1,
        @ColumnInfo(name = "total_flow")
        var totalFlow: Long = -1,
        @ColumnInfo(name = "surplus_flow")
        var surplusFlow: Long = -1,
        @ColumnInfo(name = "use_flow")
        var useFlow: Long = -1,
        @ColumnInfo(name = "card_region", defaultValue = "")
        var cardRegion: String = "",
        @ColumnInfo(name = "purchase_url")
        var purchaseUrl: String = "",
        @ColumnInfo(name = "factory_id")
        var factoryId: Int = -1,
        @ColumnInfo(name = "corner_url")
        var cornerUrl: String = "",

        )

    @Serializable
    data class Ai(
        @ColumnInfo(name = "info")
        var aiInfo: Int = -1,
        @ColumnInfo(name = "support")
        var aiSupport: Int = -1,
    )

    /**
     * permission has no ColumnInfo, so it is stored as gw_permission.
     */
    @Serializable
    data class Raltara(
        @ColumnInfo(name = "secret_key")
        var secretKey: String = "",
        @ColumnInfo(name = "modify_time")
        var modifyTime: Long = -1,
        @ColumnInfo(name = "dev_config")
        var devConfig: Long = -1,
        var permission: String = "",
    )

    /**
     * This group's sort column becomes dp_sort, which is separate from the device's own sort
     * column.
     */
    @Serializable
    data class Dophigo(
        var pid: String = "",
        var sort: String = "",
        @ColumnInfo(name = "sub_type")
        var subType: String = "",
        @ColumnInfo(name = "owner_id")
        var ownerId: String = "",
        var model: String = "",
        @ColumnInfo(name = "function_mask")
        var functionmask: String = "",
        @ColumnInfo(name = "standby_mode")
        var standbymode: String = ""
    )

    @Serializable
    data class CustCare(
        @ColumnInfo(name = "ent_id")
        var entId: String = ""
    )

    /**
     * revProIds is null when the JSON leaves it out, which is different from an empty list.
     */
    @Serializable
    data class FreeEvents(
        var status: String = "",
        @ColumnInfo(name = "rev_pro_ids")
        var revProIds: List<String>? = null
    )

    /**
     * Unlike the other groups, these fields are read-only, and lastBindTime defaults to 0 rather
     * than -1.
     */
    @Serializable
    data class Saas(
        @ColumnInfo(name = "product_id")
        val productId: String = "",
        @ColumnInfo(name = "product_model", defaultValue = "")
        val productModel: String = "",
        val sn: String = "",
        val permission: String = "",
        @ColumnInfo(name = "last_bind_time", defaultValue = "0")
        val lastBindTime: Long = 0,
    )

    val jsonString: String
        get() = json.encodeToString(this)
}
