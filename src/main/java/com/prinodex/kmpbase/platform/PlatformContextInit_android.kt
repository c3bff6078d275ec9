package com.prinodex.kmpbase.platform

import android.app.Activity
import android.app.Application
import com.prinodex.kmpbase.platform.entity.PlatformContext

/**
 * Android 平台的 PlatformContext 初始化函数
 * @param application Application 实例
 * @param mainActivityKClass 可选的主 Activity 类
 * @return 创建并注册的 PlatformContext
 */
fun initializePlatformContext(application: Application, mainActivityKClass: Class<out Activity>? = null): PlatformContext {
    val platformContext = PlatformContext(application, mainActivityKClass)
    // Registers the context globally before returning. A second call replaces the earlier context
    // and emits it again.
    PlatformContextManager.initialize(platformContext)
    return platformContext
}
