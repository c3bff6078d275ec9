/*
 * Models a pet query outcome as either a found Pet or a server failure stamped with a Date.
 */
package com.landalia.impl_monitor.entity

import com.landalia.api_cloud_smartguard.entity.Pet
import java.util.Date

/**
 * Des:  宠物查询结果
 */
sealed interface BirdQueryImageResult {
    data class Success(val pet: Pet) : BirdQueryImageResult // 查询成功

    data class ServerQueryFail(val timeInfo: Date) : BirdQueryImageResult // 服务器返回查询失败
}
