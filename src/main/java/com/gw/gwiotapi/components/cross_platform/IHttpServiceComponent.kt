/*
 * Declares one suspend HTTP query that returns the default avatar list as strings inside a
 * GWResult.
 */
package com.gw.gwiotapi.components.cross_platform

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.GWResult

interface IHttpServiceComponent : IComponent {
    /**
     * 查询默认头像列表
     */
    suspend fun queryDefaultAvatarList(): GWResult<List<String>>

}
