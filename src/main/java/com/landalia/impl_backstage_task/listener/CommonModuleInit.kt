/*
 * Registers a fixed set of activity lifecycle listeners with ActivityLifecycleManager in one
 * place. These cover TP2P and GP2P online checks, guest unbind events, account manager token
 * checks, customer service and fragment lifecycle. The GP2P online check is the only conditional
 * registration; it depends on the plugin API looked up through GwCompoMediator.
 */
package com.landalia.impl_backstage_task.listener

import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.impl_backstage_task.kits.GuestUnboundEventLifecycleListener
import com.landalia.impl_backstage_task.kits.customer.CustomerServiceLifecycleListener
import com.landalia.impl_backstage_task.kits.fragment_lifecycle.FragmentLifeCycleManager
import com.landalia.impl_backstage_task.kits.sdk_status_check.CheckAccountMgrTokenLifecycleListener
import com.landalia.impl_backstage_task.kits.sdk_status_check.CheckGP2POnlineLifecycleListener
import com.landalia.impl_backstage_task.kits.sdk_status_check.CheckTP2POnlineLifecycleListener
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.prinodex.component_modules.api_plugin.IPluginApi

/**
 * 通用模块 初始化前后台生命周期，通用模块都需要执行的初始化可以放在这里
 * 该处理善在公共模块，所有相关的都应该放在这里（和业务宿主隔离）
 */
object CommonModuleInit {

    /**
     * Each call constructs and registers fresh listener instances; whether a second call adds
     * duplicates depends on ActivityLifecycleManager.
     */
    fun init() {
        // 检测p2p在线检测 注册该生命周期，默认打开
        ActivityLifecycleManager.registerActivityLifecycleListener(
            CheckTP2POnlineLifecycleListener()
        )
        // 检测gp2p在线检测 可以根据插件判断是否进行gp2p的生命周期注册 如果插件为空则注册（宿主未集成插件），是Yoosee，注册
        val pluginApi =
            GwCompoMediator.getInstance().getCompoApi(
                IPluginApi::class.java
            )
        // A null plugin API means the host has no plugin, so the GP2P online check is registered
        // just as for the Prinodex app.
        if (pluginApi == null || pluginApi.isPrinodexApp) {
            // A host whose plugin reports isPrinodexApp as false skips only this registration;
            // every other listener below is registered regardless.
            ActivityLifecycleManager.registerActivityLifecycleListener(
                CheckGP2POnlineLifecycleListener()
            )
        }
        // 游客解绑事件的生命周期
        ActivityLifecycleManager.registerActivityLifecycleListener(
            GuestUnboundEventLifecycleListener()
        )
        // 检测账号管理Token
        ActivityLifecycleManager.registerActivityLifecycleListener(
            CheckAccountMgrTokenLifecycleListener()
        )
        // 客服
        ActivityLifecycleManager.registerActivityLifecycleListener(
            CustomerServiceLifecycleListener()
        )
        // Fragment生命周期
        ActivityLifecycleManager.registerActivityLifecycleListener(FragmentLifeCycleManager())

    }
}
