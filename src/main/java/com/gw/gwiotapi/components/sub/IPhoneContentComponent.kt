/*
 * The lookup does not suspend and gives the id as a String inside a GWResult.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.GWResult

/** 获取手机唯一ID */
interface IPhoneContentComponent : IComponent {
    fun phoneUniqueId(): GWResult<String>
}
