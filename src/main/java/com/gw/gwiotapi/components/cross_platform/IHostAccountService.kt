package com.gw.gwiotapi.components.cross_platform

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HostAccountInfo
import com.gw.gwiotapi.entities.UserC2CInfo

/**
 * 宿主账号服务
 */
interface IHostAccountService : IComponent {
    /**
     * 根据AccessId获取用户信息
     */
    suspend fun onRequestAccountInfoByAccessId(accessIds: List<String>): GWResult<List<HostAccountInfo>>

    /**
     * 根据账号获取用户信息
     */
    suspend fun onRequestAccountInfoByAccount(account: String): GWResult<HostAccountInfo>

    /**
     * 获取用户C2C信息
     */
    suspend fun onRequestUserC2CInfo(): GWResult<UserC2CInfo>

}
