/*
 * Zero-argument function object that creates a new EventDownloadMgr on every call.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.ui.EventDownloadMgr

internal object EventDownloadMgrFactory : Function0<EventDownloadMgr> {
    override fun invoke(): EventDownloadMgr {
        return EventDownloadMgr()
    }

}
