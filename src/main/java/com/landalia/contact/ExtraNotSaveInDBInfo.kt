package com.landalia.contact

import java.io.Serializable

/**
 * 不保存在数据库中 的一些冗余字段
 */
data class ExtraNotSaveInDBInfo(
        var mShowThumbnailFileTime: Long = 0
) : Serializable
