/*
 * Declares the single hook through which an IHostAccountService implementation is registered.
 */
package com.gw.gwiotapi.components.cross_platform

import com.gw.gwiotapi.components.IComponent

interface IHostAccountServiceComponent : IComponent {
    fun registerHostAccountService(service: IHostAccountService)
}
