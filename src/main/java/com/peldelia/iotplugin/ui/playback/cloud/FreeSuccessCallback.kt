/*
 * Extends WebJSCallBackImpl to act on calls from the free cloud storage web page. Each override
 * first runs the parent behaviour, then hands navigation to MonitorFragmentCmd or a refresh to
 * IoTMainCmd, both looked up through PluginCmdFactory. If a lookup returns null, that step is
 * skipped without error.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import android.os.Bundle

import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.IoTMainCmd
import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd
import com.peldelia.iotplugin.ui.playback.PlaybackActivity
import com.peldelia.iotplugin.ui.webview.WebJSCallBackImpl
import com.peldelia.iotplugin.ui.webview.WebViewActivity

// 领取免费云存回调实现类
class FreeSuccessCallback : WebJSCallBackImpl() {

    // 跳转云存服务
    override fun jumpCloudServices( sourceId: Int) {
        super.jumpCloudServices( sourceId)
        // 访客需具备设置权限
        val setVal = DeviceManager.modelInfo?.writable?.permission?.setVal ?: 0
        // Owners always pass; a visitor is stopped with a toast unless setVal is positive. For
        // example, a visitor with setVal 0 sees the toast, while one with setVal 1 continues. The
        // parent call above has already run by this point.
        if (!DeviceInfoCache.isOwner() &&0 >= setVal) {
            ToastTools.showToastLong(ResourceIds.string.tip_visitor_permission)
            return
        }
        val bundle = Bundle()
        // The source id reaches WebViewActivity under the SOURCE_ID key.
        bundle.putInt("SOURCE_ID", sourceId)
        val iCmd = PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
        iCmd?.skipSkipOperation(WebViewActivity::class.java, bundle)
    }

    // 跳转查看云存录像
    override fun jumpCloudVideo() {
        super.jumpCloudVideo()
        val bundle = Bundle()
        // Sets OPEN_GUIDE in the extras for PlaybackActivity; unlike jumpCloudServices, this path
        // makes no permission check.
        bundle.putBoolean("OPEN_GUIDE", true)
        val iCmd = PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
        iCmd?.skipSkipOperation(PlaybackActivity::class.java, bundle)
    }

    // 刷新云存服务信息
    override fun queryCloudServices() {
        super.queryCloudServices()
        val iCmd = PluginCmdFactory.getCmdOfCls(IoTMainCmd::class.java)
        iCmd?.queryCloudService()
    }

}
