/*
 * Declares setup calls. Initialize takes InitOptions and comes in both a non-suspending and a
 * suspending form. The user identity is set through a suspending call that accepts null, and the
 * platform config is switched through a non-suspending call.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.InitOptions
import com.gw.gwiotapi.entities.PlatformConfig
import com.gw.gwiotapi.entities.User

interface IInitializeComponent : IComponent {

    /** 初始化 */
    fun initialize(opts: InitOptions): GWResult<Unit>
    /**
     * This is the suspending form of initialize. It takes the same InitOptions and gives the same
     * GWResult<Unit>.
     */
    suspend fun initializeAsync(opts: InitOptions): GWResult<Unit>

    /** 设置用户身份 */
    suspend fun userLogin(user: User?): GWResult<Unit>

    /** 当前用户切换平台配置 */
    fun onChangePlatformConfig(cfg: PlatformConfig): GWResult<Unit>
}
