/*
 * Opens a device's traffic page by delegating to components registered in ComponentManager. A host
 * service that opts into custom handling takes precedence; otherwise the first page component is
 * called on the main dispatcher. Registration keeps at most one host service, so the lookup always
 * sees the latest one.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.cross_platform.ITrafficServiceComponent
import com.gw.gwiotapi.components.sub.IHostTrafficService
import com.gw.gwiotapi.components.sub.ITrafficPageComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.log.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GWIotTrafficPageComponent : ITrafficServiceComponent {
    private const val TAG = "GOIotTrafficPageComponent"
    
    override suspend fun openTrafficPage(device: IDevice?): GWResult<Boolean> {
        Log.i(msg = "openTrafficPage device: $device")
        
        // 优先看 IHostTrafficService 是否自定义打开流量页面，如果有自定义就直接用自定义的
        // 如果没有自定义则走 ITrafficPageComponent 的实现
        val hostTrafficService = ComponentManager.components.mapNotNull { it as? IHostTrafficService }.firstOrNull()
        // Only the first IHostTrafficService found is checked; if isCustomOpenTrafficPage is
        // false, it is skipped entirely.
        if (hostTrafficService != null && hostTrafficService.isCustomOpenTrafficPage) {
            Log.i(TAG, "openTrafficPage, use custom page")
            // A null device becomes an empty id string.
            hostTrafficService.openTrafficPage(device?.deviceId ?: "")
        } else {
            val trafficPageComponent = ComponentManager.components.mapNotNull { it as? ITrafficPageComponent }.firstOrNull()
            if (trafficPageComponent == null) {
                Log.e(msg = "openTrafficPage, not found component")
                return GWResult.Failure("not found component")
            }
            // Dispatchers.Main makes the page component run on the main thread, and its GWResult
            // is returned as is.
            return withContext(Dispatchers.Main) {
                trafficPageComponent.openTrafficPage(device)
            }
        }
        
        // Only the custom host branch reaches here, so it reports success whatever the host call
        // did.
        return GWResult.Success()
    }
    
    /**
     * 注册前会移除之前注册的所有 IHostTrafficService，全局只保留一个实现
     */
    override fun registerHostTrafficService(service: IHostTrafficService) {
        // 每次注册前先查找下之前已经注册的 IHostTrafficService，如果有则清除掉
        // 因为不希望出现之前和后面注册的冲突，后面覆盖前面
        val oldServiceList = ComponentManager.components.mapNotNull { it as? IHostTrafficService }
        oldServiceList.forEach {
            Log.i(msg = "registerUnique, unregister old component: $it")
            ComponentManager.unregister(it)
        }
        // Registering after the removals makes the new service the one the next openTrafficPage
        // lookup finds.
        ComponentManager.register(service)
    }
}
