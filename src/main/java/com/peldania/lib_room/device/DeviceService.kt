/*
 * Room table row per device, keyed by dev_id, holding VAS state and 4G plan state: purchase
 * support flags, auto-renew flags, expiry dates, corner image URLs, a 4G purchase web URL and
 * remaining data. Room needs a registered TypeConverter to store the two Date columns.
 */
package com.peldania.lib_room.device

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

/**
 * The SQL defaultValue entries only fill rows written without that column, such as rows added by a
 * migration. The Kotlin defaults only apply when an instance is built in code.
 */
@Entity(tableName = "device_service")
data class DeviceService(
	@PrimaryKey
	@ColumnInfo(name = "dev_id")
	val deviceId: String,
	// 设备是否可以购买vas
	@ColumnInfo(name = "vas_area_support", defaultValue = "1")
	val isAreaSupportVas: Boolean,
	@ColumnInfo(name = "vas_type")
	var vasType: Int = 0,
	// 设备上的vas到过期时间
	@ColumnInfo(name = "vas_expire_time")
	val vasExpireTime: Date?,
	// 是否已经持续订阅
	@ColumnInfo(name = "vas_auto_renew", defaultValue = "0")
	var isVasReNew: Boolean? = false,
	// 角标url
	@ColumnInfo(name = "vas_corner_url")
	var vasCornerUrl: String?,
	// 是否是4g设备
	@ColumnInfo(name = "owner_4g_device", defaultValue = "0")
	var isRaltara4g: Boolean? = false,
	// 4g是否支持购买
	@ColumnInfo(name = "owner_4g_area_support", defaultValue = "0")
	var isSupport4g: Boolean? = false,
	// 4g角标url
	@ColumnInfo(name = "owner_4g_corner_url")
	var fourGCornerUrl: String? = null,
	// 4g是否续费
	@ColumnInfo(name = "owner_4g_auto_renew", defaultValue = "0")
	var is4gReNew: Boolean?,
	// 4g过期时间
	@ColumnInfo(name = "owner_4g_expire_time")
	var fourGExpireTime: Date?,
	// 4g 购买url
	@ColumnInfo(name = "owner_4g_web_url")
	var fourGWebUrl: String? = null,
	// 4g 剩余流量
	@ColumnInfo(name = "owner_4g_surplus_flow")
	var surplusFlow: Long?,
)
