package com.gw.gwiotapi.components.cross_platform.impl

import androidx.lifecycle.MutableLiveData

import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.cross_platform.ICloudServiceComponent
import com.gw.gwiotapi.components.sub.ICloudPageComponent
import com.gw.gwiotapi.components.sub.IHostCloudService
import com.gw.gwiotapi.components.sub.IWebViewComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.MembershipInfo
import com.gw.gwiotapi.log.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GWIotCloudServiceComponent : ICloudServiceComponent {

    internal val TAG = "GWIoT.CS"

    private val httpService = GWIotHttpServiceComponent

    override val membershipInfo: MutableLiveData<MembershipInfo> = MutableLiveData()

    override suspend fun openCloudPage(device: IDevice?): GWResult<Boolean> {
        Log.i(TAG, "openCloudPage ${if (device == null) "" else " device: $device"}")
        // Takes the first registered host cloud service; registerHostCloudService keeps at most
        // one, so this is the latest one registered.
        val hostCloudService = ComponentManager.components.filterIsInstance<IHostCloudService>().firstOrNull()
        // A host service with isCustomOpenCloudPage false is ignored, and the built-in cloud page
        // component is used as if no host service were registered.
        if (hostCloudService != null && hostCloudService.isCustomOpenCloudPage) {
            Log.i(TAG, "openCloudPage, use custom page")
            // A null device is passed to the host as an empty device id. Success is returned right
            // away without any result from the host.
            hostCloudService.openCloudPage(device?.deviceId ?: "")
            return GWResult.Success()
        } else {
            val component = ComponentManager.components.filterIsInstance<ICloudPageComponent>().firstOrNull()
            if (component == null) {
                Log.e(TAG, "openCloudPage, not found component")
                return GWResult.Failure("not found component")
            }
            // The page component is called on the main dispatcher. The caller suspends until it
            // returns, and its result is passed back unchanged.
            return withContext(Dispatchers.Main) {
                component.openCloudPage(device)
            }
        }
    }


    override suspend fun openMembershipCenterPage(): GWResult<Unit> {
        Log.i(TAG, "openMembershipCenterPage")
        // With cacheFirst true, a cached membership info skips the network. A failed query is
        // reported below only as "url is null", so its original error is lost.
        val url = when (val infoResult = queryMembershipInfo(true)) {
            is GWResult.Success -> {
                infoResult.data?.url
            }

            is GWResult.Failure -> {
                null
            }
        }
        if (url == null) {
            Log.e(TAG, "openMembershipCenterPage, url is null")
            return GWResult.Failure("url is null")
        }
        val component = ComponentManager.components.filterIsInstance<IWebViewComponent>().firstOrNull()
        if (component == null) {
            Log.e(TAG, "openMembershipCenterPage, not found component")
            return GWResult.Failure("not found component")
        }

        // The web view page is opened on the main dispatcher, and its result becomes this method's
        // result.
        return withContext(Dispatchers.Main) {
            Log.i(TAG, "openMembershipCenterPage, url: $url")
            component.openVasWebViewPage(url, null)
        }
    }


    override suspend fun queryMembershipInfo(cacheFirst: Boolean): GWResult<MembershipInfo> {
        Log.i(TAG, "queryMembershipInfo, cacheFirst: $cacheFirst")
        // The cache counts only once membershipInfo holds a value. postValue sets it later on the
        // main thread, so a call made right after a fetch may still go to the network.
        if (cacheFirst && membershipInfo.value != null) {
            Log.i(TAG, "queryMembershipInfo, cacheFirst, return cached data ${membershipInfo.value}")
            return GWResult.Success(membershipInfo.value!!)
        }
        return when (val result = httpService.queryPromotionEntranceList()) {
            is GWResult.Success -> {
                // A success with no membership data leaves the cached value as it was. It still
                // returns Success with null data, which openMembershipCenterPage treats as a
                // missing url.
                if (result.data?.mgs != null) {
                    membershipInfo.postValue(result.data?.mgs)
                }
                Log.i(TAG, "queryMembershipInfo success, ${result.data?.mgs}")
                GWResult.Success(result.data?.mgs)
            }

            is GWResult.Failure -> {
                Log.e(TAG, "queryMembershipInfo, failure, ${result.err}")
                GWResult.Failure(result.err)
            }
        }
    }

    override fun registerHostCloudService(service: IHostCloudService) {
        // 注册自定义的云服务组件，由应用自己实现打开云服务页面的能力
        // Only one host cloud service may be registered: drop any previous ones first
        ComponentManager.components.filterIsInstance<IHostCloudService>().forEach { component ->
            Log.i(msg = "registerUnique, unregister old component: $component")
            // Earlier host services are removed before the new one is registered. Registering A
            // and then B leaves only B for openCloudPage to find.
            ComponentManager.unregister(component)
        }
        ComponentManager.register(service)
    }
}
