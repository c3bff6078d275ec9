/*
 * Holds one alarm's result in a batch: its id, status code and message.
 */
package com.peldelia.iotplugin.entity

data class AlAlbumBatchDataItem(/** 操作的唯一id */
                                var alarmId: String,
                                /** 状态 */
                                var status: Int,
                                /** 操作信息 */
                                var msg: String)
