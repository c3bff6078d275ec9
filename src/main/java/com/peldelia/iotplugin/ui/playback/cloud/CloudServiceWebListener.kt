/*
 * When onNext fires, opens the cloud service page in WebViewActivity with a title chosen by device
 * type, then records a BI event.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.bi.HwBIEventManager
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener
import com.peldelia.iotplugin.ui.webview.WebViewActivity

/**
 * 云服务Web监听器
 */
class CloudServiceWebListener(
    private val fragment: CloudPlaybackFragment
) : OnRecordStatusListener {
    override fun onNext(isBreakOff: Boolean) {
        val context = fragment.context
        // A detached fragment has no context, so nothing opens and the BI event is not sent
        // either.
        if (null == context) return
        val url = BasicTools.getCloudUrl()
        // Without a URL no page opens, but the BI event below is still sent.
        if (null != url) {
            // 4G devices get their own title string; all others use the general one.
            val title = context.resources.getString(
                if (BasicCls.is4GDevice()) ResourceIds.string.cloud_4g_service else ResourceIds.string.cloud_service
            )
            WebViewActivity.startActivity(
                context, title, url,
                9, 2
            )
        }
        HwBIEventManager.pluginBIEvent("go_and_see", 0)
    }
}
