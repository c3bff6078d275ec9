/*
 * Response model whose data field holds the PushStatus bit flags.
 */
package com.landalia.user_center.entity

import com.landalia.lib_json_kit.IJsonEntity

data class DevOfflinePushStatus(var data: PushStatus) : IJsonEntity
