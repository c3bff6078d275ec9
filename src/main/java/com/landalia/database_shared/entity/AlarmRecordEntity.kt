/*
 * Room entity for the alarm_record table, holding one alarm per row; every column is nullable.
 */
package com.landalia.database_shared.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "alarm_record")
data class AlarmRecordEntity (
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    val deviceId: String?,
    val activeUser: String?,
    val alarmType: Int?,
    val alarmTime: String?,
    val alarmGroup: Int?,
    val alarmItem: Int?,
    val alarmPictruePath: String?,
    val sensorName: String?,
    val isCheck: Int?,
    val loadPicPath: String?
)
