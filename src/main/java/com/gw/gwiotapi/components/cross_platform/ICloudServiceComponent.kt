/*
 * Declares the cloud service contract. It registers a host cloud service, queries or observes
 * membership info, and opens the membership center or cloud pages. Each suspend call returns a
 * GWResult.
 */
package com.gw.gwiotapi.components.cross_platform

import androidx.lifecycle.LiveData
import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.components.sub.IHostCloudService
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.MembershipInfo

/**
 * queryMembershipInfo defaults cacheFirst to true, so calling it with no argument prefers cached
 * data; openCloudPage takes a nullable device.
 */
interface ICloudServiceComponent : IComponent {
    /**
     * 注册宿主云服务
     */
    fun registerHostCloudService(service: IHostCloudService)

    /**
     * 查询云服务信息
     *
     * @param cacheFirst 是否优先使用缓存数据
     * @return 云服务信息
     */
    suspend fun queryMembershipInfo(cacheFirst: Boolean = true): GWResult<MembershipInfo>

    /**
     * 获取云服务信息(通过LiveData实时接收回调)
     */
    val membershipInfo: LiveData<MembershipInfo>

    /**
     * 打开会员中心页面
     */
    suspend fun openMembershipCenterPage(): GWResult<Unit>

    /**
     * 打开云页面
     */
    suspend fun openCloudPage(device: IDevice?): GWResult<Boolean>
}
