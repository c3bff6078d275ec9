/*
 * Forwards face-library change notifications from the plugin command channel to the face manager
 * screen, after the base handler runs.
 */
package com.peldelia.iotplugin.ui.aialbum.facemanager

import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class AiFaceManagerCmd(
    var activity: AiFaceManagerActivity
) : PluginCmdAdapter() {


    /**
     * 人脸库变更
     */
    override fun updateFaceInfo(faceId: Long) {
        super.updateFaceInfo(faceId)
        activity.updateFaceInfo()
    }

}
