/*
 * Declares device-mode callbacks: AI model download progress listeners that can be added and
 * removed, plus setters for online status and power-on status. Removal takes a function value, so
 * a caller must keep the same lambda reference it added.
 */
package com.landalia.api_backstage_task.api

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.impl_backstage_task.impl.DevModeApiImpl")
interface IDevModeApi : IBaseCompoApi {
    /**
     * 添加ai模型下载进度监听
     *
     * @param callback 第一个参数：contactId  第二个参数：下载进度0 - 100
     */
    fun addAiBoxDownloadCallback(callback: (String, Int) -> Unit)

    /**
     * 移除ai模型下载进度监听
     *
     * @param callback 第一个参数：contactId  第二个参数：下载进度0 - 100
     */
    fun removeAiBoxDownloadCallback(callback: (String, Int) -> Unit)

    /**
     * The listener receives a String and an Int status code.
     */
    fun setOnDevOnlineStatusListener(listener: (String, Int) -> Unit)


    /**
     * The listener receives a String and a Boolean power-on flag.
     */
    fun setOnPowerOnStatusListener(listener: (String, Boolean) -> Unit)

}
