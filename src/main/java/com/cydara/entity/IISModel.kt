/*
 * Support, status and end time; defaults 0, 0, and -1.
 */
package com.cydara.entity

import com.landalia.lib_json_kit.IJsonEntity

data class IISModel(
    var support: Int = 0,
    var status: Int = 0,
    var endTime: Int = -1
) : IJsonEntity
