/*
 * Pairs two model name strings with their numeric CID constants.
 */
package com.gw.cp_config_net.entity

object DeviceConfigCons {

    const val MODEL_JALVOVEL = "JALVOVEL"
    const val MODEL_PRINODEX = "PRINODEX"

    const val CID_JALVOVEL = 3284
    const val CID_PRINODEX = 3190
}
