/*
 * Defines the device_info table: column-name constants and the entity mapped onto them, keyed by
 * device ID. The database migrations use the same constants, so the names stay consistent there.
 * The DAO queries spell the names out literally and would need editing if a constant changed.
 */
package com.peldania.lib_room.device

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

const val TABLE_NAME_DEVICE = "device_info"

const val COLUMN_DEVICE_ID = "dev_id"

/**
 * Per-user ordering position: getAllDeviceBy sorts on it, and getNextIndex derives the next free
 * value from its maximum.
 */
const val COLUMN_ORDER = "_index"

const val COLUMN_USER_ID = "user_id"

const val COLUMN_REMARK_NAME = "remark_name"

const val COLUMN_RELATION = "relation"

const val COLUMN_STATUS = "status"

const val COLUMN_PERMISSION = "permission"

const val COLUMN_MODIFY_TIME = "modify_time"

const val COLUMN_ONLINE_STATUS = "status_online"

const val COLUMN_POWER_ON = "power_on"

const val COLUMN_SN = "sn"

const val COLUMN_PRODUCT_ID = "product_id"

const val COLUMN_ORIGIN_JSON = "origin_json"

const val COLUMN_PRODUCT_MODULE = "product_module"

/**
 * Migrations add originJson and productModule as nullable TEXT columns, so these fields must stay
 * nullable String for Room's schema check to accept upgraded files.
 */
@Entity(tableName = TABLE_NAME_DEVICE)
data class DeviceInfo(
    // 设备ID
    @PrimaryKey
    @ColumnInfo(name = COLUMN_DEVICE_ID)
    val deviceId: String,

    @ColumnInfo(name = COLUMN_ORDER)
    var index: Long? = null,

    // 用户ID
    @ColumnInfo(name = COLUMN_USER_ID)
    val userId: String,

    // 备注
    @ColumnInfo(name = COLUMN_REMARK_NAME)
    val remarkName:String?,

    //设备和用户关系
    @ColumnInfo(name = COLUMN_RELATION)
    val relation: Int,

    //用户的设备状态
    @ColumnInfo(name = COLUMN_STATUS)
    val status:Int? = null,

    // 设备权限
    @ColumnInfo(name = COLUMN_PERMISSION)
    val permission: Int,

    //最后一次修改设备信息的时间
    @ColumnInfo(name = COLUMN_MODIFY_TIME)
    val modifyTime: String,

    //用户的设备在线状态
    @ColumnInfo(name = COLUMN_ONLINE_STATUS)
    var online: Int? = null ,

    //设备开关
    @ColumnInfo(name = COLUMN_POWER_ON)
    var powerOn: Boolean? = null,

    @ColumnInfo(name = COLUMN_PRODUCT_ID)
    val productId: String? = null,

    @ColumnInfo(name = COLUMN_SN)
    val sn: String? = null,

    @ColumnInfo(name = COLUMN_ORIGIN_JSON)
    val originJson: String? = null,

    @ColumnInfo(name = COLUMN_PRODUCT_MODULE)
    val productModule: String? = null,
)
