package com.gw.gwiotapi.components.cross_platform

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.GWResult

interface IHttpServiceComponent : IComponent {
    /**
     * Both the returned list and each avatar entry may be null.
     */
    suspend fun queryDefaultAvatarList(): GWResult<List<String?>?>?

}
