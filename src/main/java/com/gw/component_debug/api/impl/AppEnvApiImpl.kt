/*
 * Exposes the log level, the log retention count and the test-environment flag from
 * DebugDataStoreImpl, reading the stored value on every call instead of caching it.
 */
package com.gw.component_debug.api.impl

import com.gw.component_debug.api.interfaces.IAppEvnApi
import com.gw.component_debug.datastore.DebugDataStoreImpl
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppEnvApiImpl @Inject constructor(
    private val dataStoreImpl: DebugDataStoreImpl
) : IAppEvnApi {
    override fun getLogLevelValue(): Int {
        return dataStoreImpl.logLevelType
    }

    override fun getLogsMaxNumber(): Int {
        return dataStoreImpl.logsMaxNumber
    }

    /**
     * Returns the stored hostTestEnv flag, where true means the test environment.
     */
    override fun isDebugEnvMode(): Boolean {
        return dataStoreImpl.hostTestEnv
    }
}
