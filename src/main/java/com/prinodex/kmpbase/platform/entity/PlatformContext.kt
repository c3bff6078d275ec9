package com.prinodex.kmpbase.platform.entity

import android.app.Activity
import android.app.Application

/**
 * 平台上下文类，用于在不同组件间共享应用级别的资源
 * @param application Application 实例，用于访问应用级资源
 * @param mainActivityKClass 主 Activity 的类（可选）
 */
class PlatformContext(
    val application: Application,
    val mainActivityKClass: Class<out Activity>? = null,
)
