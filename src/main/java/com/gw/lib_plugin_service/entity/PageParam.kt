/*
 * Page path and device id, plus optional extra info defaulting to null.
 */
package com.gw.lib_plugin_service.entity

data class PageParam(
    var pagePath: String,
    var deviceId: String,
    var extraInfo: PageExtraInfo? = null
)
