/*
 * Nested objects name the string commands for the host, the integer results (0 success, -1 fail)
 * and two map keys whose values end in Url.
 */
package com.peldelia.iotplugin.constants

object IHostConstant {
    object IHostCommand {
        const val COMMAND_GET_FACTORY_NAME = "command_factory_name"
        const val COMMAND_GET_FUNC_PICTURE = "command_func_picture"
        const val COMMAND_GET_SDK_VERSION = "command_sdk_version"
    }


    object IHostResult {
        const val SUCCESS = 0
        const val FAIL = -1
    }

    object IHostMultiKey {
        const val MULTI_POWER_LIGHT_KEY = "powerLightUrl"
        const val MULTI_CALL_LIGHT_KEY = "callLightUrl"
    }
}
