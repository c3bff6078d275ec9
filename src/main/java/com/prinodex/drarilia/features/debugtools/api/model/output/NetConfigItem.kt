/*
 * Three server strings plus a list of extra keyed service entries.
 */
package com.prinodex.drarilia.features.debugtools.api.model.output

data class NetConfigItem(
    val p2pServer: String,
    val saasServer:String,
    val vasServer:String,
    val customServices:List<CommonConfigItem>,
)
