/*
 * Declares lookups of host account info, either in batch from a list of access IDs or singly from
 * an account string, with results wrapped in GWResult.
 */
package com.gw.gwiotapi.components.cross_platform

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HostAccountInfo

interface IHostAccountInfoComponent : IComponent {
    /**
     * 根据AccessId获取用户信息
     */
    suspend fun requestHostAccountInfoByAccessId(accessIds: List<String>): GWResult<List<HostAccountInfo>>

    /**
     * 根据账号获取用户信息
     */
    suspend fun requestHostAccountInfoByAccount(account: String): GWResult<HostAccountInfo>

}
