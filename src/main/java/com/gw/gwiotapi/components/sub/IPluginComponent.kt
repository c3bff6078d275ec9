/*
 * Declares plugin pages for a UI component that is also ISolutionSeparate. Every page-opening call
 * suspends and returns GWResult<Unit>. The snapshot path lookup is the one synchronous call, and
 * it returns a nullable path instead of a GWResult.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.ISolutionSeparate
import com.gw.gwiotapi.components.IUIComponent
import com.gw.gwiotapi.entities.DevShareOption
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.OpenEventOption
import com.gw.gwiotapi.entities.OpenPluginOption
import com.gw.gwiotapi.entities.PlaybackOption

/**
 * The home, share, events and playback pages take option objects, while the settings and info
 * pages take the IDevice directly.
 */
interface IPluginComponent : IUIComponent, ISolutionSeparate {

    /** 打开插件主页 */
    suspend fun openHome(opts: OpenPluginOption): GWResult<Unit>

    /** 打开设备设置页 */
    suspend fun openDeviceSettingPage(device: IDevice): GWResult<Unit>

    /** 打开设备信息页 */
    suspend fun openDeviceInfoPage(device: IDevice): GWResult<Unit>

    /** 返回指定设备最后的已缓存快照路径，若拿不到或无该路径图片则返回null */
    fun getLastSnapshotPath(device: IDevice): String?

    /** 打开设备分享页 */
    suspend fun openDevSharePage(opt: DevShareOption): GWResult<Unit>

    /** 打开事件页 */
    suspend fun openEventsPage(opts: OpenEventOption): GWResult<Unit>

    /** 打开回放页 */
    suspend fun openPlayback(opts: PlaybackOption): GWResult<Unit>
}
