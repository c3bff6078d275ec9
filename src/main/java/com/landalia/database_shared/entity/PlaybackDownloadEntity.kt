/*
 * Room row for download_list: one download's device, user, progress, state, URL and file details.
 */
package com.landalia.database_shared.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Inserting with a null id makes Room generate the key.
 */
@Entity(tableName = "download_list")
data class PlaybackDownloadEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    val deviceId: String?,
    val activeUser: String?,
    val downloadTime: String?,
    val total: Int?,
    val progress: Int?,
    val state: Int?,
    val url: String?,
    val filesize: Int?,
    val fileName: String?,
    val netSpeed: String?,
    val pathListJson: String?,
    val camId: Int?
)
