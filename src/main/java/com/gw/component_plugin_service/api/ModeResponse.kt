/*
 * Wraps one integer setting value, carried in setVal.
 */
package com.gw.component_plugin_service.api

data class ModeResponse(val setVal: Int)
