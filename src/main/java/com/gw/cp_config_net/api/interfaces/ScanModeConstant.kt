/*
 * Key for how the flow was entered, with scan and add-device values.
 */
package com.gw.cp_config_net.api.interfaces

interface ScanModeConstant {
    companion object{
        const val KEY_ENTER_METHOD = "key_enter_method"
        const val METHOD_SCAN = "method_scan"
        const val METHOD_ADD_DEVICE = "method_add_device"
    }
}
