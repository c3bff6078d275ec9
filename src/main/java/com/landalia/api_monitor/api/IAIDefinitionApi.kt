/*
 * Declares the per-device AI definition component contract. It covers display and click checks,
 * plan and entitlement queries, reports for use, success and slowness, URLs and navigation, and
 * image enhancement. @CompoApiClass names the implementation class by path.
 */
package com.landalia.api_monitor.api

import android.content.Context
import android.util.Size
import com.landalia.api_monitor.entity.ToastAIOpenResult
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import java.io.File

@CompoApiClass(
    apiImplPath = "com.landalia.impl_monitor.ai_model.AIDefinitionApiImpl"
)
interface IAIDefinitionApi : IBaseCompoApi {

    /**
     * context defaults to null, so callers may omit it.
     */
    fun init(context: Context? = null)

    /**
     * 展示是否可点击
     */
    suspend fun clickable(devId: String): Boolean

    /**
     * 是否展示
     */
    suspend fun displayable(devId: String): Boolean
    /**
     * A non-suspending counterpart of displayable, for callers outside a coroutine.
     */
    fun displayableSyncCache(devId: String): Boolean

    /**
     * 是否已订阅套餐
     */
    suspend fun isPlanSubscribed(devId: String): Boolean

    /**
     * 套餐是否已发布
     */
    suspend fun isPlanPublished(devId: String): Boolean

    /**
     * Unlike getAIEntitlementInfo, this answers only yes or no.
     */
    suspend fun hasEntitlement(devId: String): Boolean

    suspend fun getAIEntitlementInfo(devId: String): AIEntitlementInfo

    suspend fun reportUseFree(devId: String)

    /**
     * AI清晰度开启成功上报
     */
    suspend fun reportEnableAIDefinitionSuccess(devId: String)

    /**
     * AI 超分耗时上报
     */
    fun reportAIDefinitionSlow(devId: String, size: Size, cost: Long)

    fun toastAIResult(result: ToastAIOpenResult)

    fun getAIPrivilegeUrl(): String

    fun getAIDefinitionHomeUrl(): String

    /**
     * Takes only a device id and returns nothing, so any result surfaces through the
     * implementation's own UI.
     */
    fun gotoOpenPrivilege(devId: String)

    /**
     * A null result means no output file was produced.
     */
    suspend fun imageAIDefinition(input: File): File?

    // 下载当前云告警图片
    suspend fun downloadEventImageIfCache(imgUrl: String, alarmId: String): File?
}
