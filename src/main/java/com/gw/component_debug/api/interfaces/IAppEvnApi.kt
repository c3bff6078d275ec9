/*
 * Read-only view of logging and host-environment settings for other components.
 */
package com.gw.component_debug.api.interfaces

interface IAppEvnApi {
    fun getLogLevelValue(): Int

    fun getLogsMaxNumber(): Int

    fun isDebugEnvMode(): Boolean
}
