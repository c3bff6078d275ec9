package com.landalia.database_shared.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null id on insert makes SQLite generate the key.
 */
@Entity(tableName = "is_login")
data class IsLoginEntity (@PrimaryKey(autoGenerate = true) val id: Int?,
                          val activeUser: String?)
