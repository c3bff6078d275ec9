/*
 * Holds V2 control settings; each field is -1 when not supplied.
 */
package com.peldelia.iotplugin.aidlservice.entity

data class AIDLDeviceControlV2Data (
    var restart: Int = -1,
    var resolution: Int = -1,
    var ismute: Int = -1
)
