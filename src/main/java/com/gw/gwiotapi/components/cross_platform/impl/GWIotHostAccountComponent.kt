/*
 * Bridges host account lookups to one IHostAccountService held in ComponentManager.
 * registerHostAccountService removes every IHostAccountService already registered and then adds
 * the new one, so later lookups through firstOrNull reach the most recent service. Both request
 * methods forward to that service, log whether it succeeded or failed, and return its response
 * unchanged. When no service is registered they return a Failure tagged Reason.NotFoundComponent.
 * A service must therefore be registered before any request is made.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.cross_platform.IHostAccountInfoComponent
import com.gw.gwiotapi.components.cross_platform.IHostAccountService
import com.gw.gwiotapi.components.cross_platform.IHostAccountServiceComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HostAccountInfo
import com.gw.gwiotapi.entities.Reason
import com.gw.gwiotapi.log.Log

internal object GWIotHostAccountComponent : IHostAccountInfoComponent, IHostAccountServiceComponent {
    private const val TAG = "GWIoT.HA"

    override fun registerHostAccountService(service: IHostAccountService) {
        Log.i(TAG, "registerAccountClientService: $service")
        // Only one host account service may be registered; drop any earlier ones first
        ComponentManager.components.filterIsInstance<IHostAccountService>().also {
            it.forEach { component ->
                Log.i(msg = "registerUnique, unregister old component: $component")
                ComponentManager.unregister(component)
            }
        }
        ComponentManager.register(service)
    }

    override suspend fun requestHostAccountInfoByAccessId(accessIds: List<String>): GWResult<List<HostAccountInfo>> {
        Log.i(TAG, "requestThirdAccountInfoByAccessId: $accessIds")
        ComponentManager.components.filterIsInstance<IHostAccountService>().firstOrNull()?.also {
            // Any response is returned as is; the branches only choose which log level to use.
            it.onRequestAccountInfoByAccessId(accessIds).also { rsp ->
                if (rsp is GWResult.Success) {
                    Log.i(TAG, "requestHostAccountInfoByAccessId, success: ${rsp.data}")
                } else if (rsp is GWResult.Failure) {
                    Log.e(TAG, "requestHostAccountInfoByAccessId, failed: ${rsp.err}")
                }
                return rsp
            }
        } ?: run {
            Log.e(TAG, "requestThirdAccountInfoByAccessId, not found IHostAccountService")
            // The Reason lets callers tell a missing service apart from a failure reported by the
            // service itself.
            return GWResult.Failure("IHostAccountService not found", Reason.NotFoundComponent)
        }
    }

    override suspend fun requestHostAccountInfoByAccount(account: String): GWResult<HostAccountInfo> {
        Log.i(TAG, "requestHostAccountInfoByAccount: $account")
        ComponentManager.components.filterIsInstance<IHostAccountService>().firstOrNull()?.also {
            // The account string is passed through without checks, so validating an empty or blank
            // value is up to the service.
            it.onRequestAccountInfoByAccount(account).also { rsp ->
                if (rsp is GWResult.Success) {
                    Log.i(TAG, "requestHostAccountInfoByAccount, success: ${rsp.data}")
                } else if (rsp is GWResult.Failure) {
                    Log.e(TAG, "requestHostAccountInfoByAccount, failed: ${rsp.err}")
                }
                return rsp
            }
        } ?: run {
            Log.e(TAG, "requestHostAccountInfoByAccount, not found IHostAccountService")
            return GWResult.Failure("IHostAccountService not found", Reason.NotFoundComponent)
        }
    }
}
