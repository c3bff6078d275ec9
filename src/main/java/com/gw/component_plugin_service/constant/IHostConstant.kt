/*
 * Constants for the host: result codes (0 success, -1 failure) and a command name.
 */
package com.gw.component_plugin_service.constant

object IHostConstant {
    object IHostResult {
        const val SUCCESS = 0
        const val FAIL = -1
    }

    object IHostCommand {
        const val COMMAND_GET_FACTORY_NAME = "command_factory_name"
    }
}
