/*
 * Record pairing a DisableFunctionType with a device id; only openStatus is read-only.
 */
package com.landalia.impl_monitor.ui.fragment.functionbar

import com.landalia.lib_json_kit.IJsonEntity

data class DisableFunctionEntity(var type: DisableFunctionType, var deviceId: String, val openStatus: Boolean) :
    IJsonEntity
