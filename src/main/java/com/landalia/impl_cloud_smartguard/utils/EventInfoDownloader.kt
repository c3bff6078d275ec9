/*
 * Fetches a local copy of a cloud event's image through the AI definition component, using the
 * alarm id as the file name.
 */
package com.landalia.impl_cloud_smartguard.utils

import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import java.io.File

internal object EventInfoDownloader {

    /**
     * 把云检事件信息的图片下载到本地
     * @param eventInfo 事件信息
     * @return 下载到本地的图片，仅当成功时不为空
     */
    suspend fun downloadImageIfCache(eventInfo: EventInfo): File? {
        // Video events get null, as do events with an empty image URL, and so does any call when
        // the component is absent.
        if (eventInfo.isVideo) {
            return null
        }
        val imgUrl = eventInfo.imgUrl.takeIf { it.isNotEmpty() } ?: return null
        val fileName = eventInfo.alarmId
        return GwCompoMediator.getInstance()
            .getCompoApi(IAIDefinitionApi::class.java)
            ?.downloadEventImageIfCache(imgUrl, fileName)
    }
}
