/*
 * Defines the Room table jacontact, holding nullable text fields plus integer port and channl
 * columns under their property names.
 */
package com.landalia.database_shared.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Passing id = null lets Room generate the key, and with no unique constraint, rows repeating the
 * same gwid or jaid can be stored.
 */
@Entity(tableName = "jacontact")
data class JAContactEntity (@PrimaryKey(autoGenerate = true) val id:Int?,
                                 val gwid: String?,
                                 val jaid: String?,
                                 val pwd: String?,
                                 val username: String?,
                                 val port: Int?,
                                 val activeUser: String?,
                                 val reserve: String?,
                                 val channl:Int?)
