/*
 * Holds a single status value, which is 0 when built without arguments.
 */
package com.landalia.t_saas.bean.http

import com.landalia.lib_json_kit.IJsonEntity

data class ImproveData(
    var status: Int = 0
) : IJsonEntity
