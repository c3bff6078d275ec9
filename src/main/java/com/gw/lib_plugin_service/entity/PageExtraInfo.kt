/*
 * Immutable pairing of a pid with an integer skip type.
 */
package com.gw.lib_plugin_service.entity

data class PageExtraInfo(val pid: String, val skipType: Int)
