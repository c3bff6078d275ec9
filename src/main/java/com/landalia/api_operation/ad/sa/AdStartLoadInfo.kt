/*
 * Load-start report data: only AdInfo's three position fields, with no JSON keys of its own.
 */
package com.landalia.api_operation.ad.sa

import com.landalia.lib_json_kit.IJsonEntity

data class AdStartLoadInfo(
    override var gwPositionId: String,
    override var adSpaceType: String,
    override var adPlatform: String,
) : AdInfo(gwPositionId, adSpaceType, adPlatform),IJsonEntity
