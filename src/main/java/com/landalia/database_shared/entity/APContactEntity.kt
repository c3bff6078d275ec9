package com.landalia.database_shared.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null id on insert lets Room generate one. The password is kept as raw bytes in a BLOB column.
 */
@Entity(tableName = "apcontact")
data class APContactEntity(
        @PrimaryKey(autoGenerate = true) val id: Int?,
        val APnickName: String?,
        val APcontactName: String?,
        @ColumnInfo(typeAffinity = ColumnInfo.BLOB) val APcontactPwd: ByteArray?,
        val activeUser: String?,
        val deviceEncryptType: Int?
)
