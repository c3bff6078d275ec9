/*
 * Answers per-device service questions by device id: Boolean support checks and ServerType status
 * results, plus one audio download whose outcome arrives in a callback. ServerType has four
 * states, so callers branch on it rather than on a Boolean. The annotation names the implementing
 * class by its fully qualified name.
 */
package com.landalia.api_dev_list.api

import com.landalia.api_dev_list.download.DownloadManager
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.impl_dev_list.impl.IDevPayServerImpl")
interface IDevPayServerApi : IBaseCompoApi {

    /**
     * 设备是否隐藏Vas
     */
    fun devHideVas(deviceId: String): Boolean

    /**
     * bis服务状态
     * @param deviceId 设备id
     * @return 描述服务状态
     */
    fun devBISStatus(deviceId: String): ServerType

    /**
     * 支持bis
     */
    fun devSupportBIS(deviceId: String): Boolean

    /**
     * 支持流量
     */
    fun devSupportTraffic(deviceId: String): Boolean

    /**
     * 支持vas
     */
    fun devSupportVas(deviceId: String): Boolean

    /**
     * 支持人云
     */
    fun devSupportIIS(deviceId: String): Boolean

    /**
     * 支持ICS
     */
    fun devSupportICS(deviceId: String): Boolean

    /**
     * 服务器状态
     */
    fun devVasServerStatus(deviceId: String): ServerType

    /**
     * 服务器状态
     */
    fun devTrafficServerStatus(deviceId: String): ServerType

    /**
     * ICS服务器状态
     */
    fun devICSServerStatus(deviceId: String): ServerType

    /**
     * 支持AI盒子  覆盖 且充值
     */
    fun devAIBoxChargedRegion(deviceId: String): Boolean

    /**
     * 人云服务器状态
     */
    fun devIIServerStatus(deviceId: String): ServerType

    /**
     * 下载音频文件
     */
    fun downloadAudioFile(request: DownloadManager.DownloadAudioRequest, callback: (DownloadManager.DownloadResult) -> Unit)

    /**
     * Callers of the status methods must handle all four cases; a when expression over this enum
     * without an else branch has to cover each one.
     */
    enum class ServerType {
        NOT_SUPPORT, NOT_ACTIVATED, ACTIVATED, EXPIRED
    }
}
