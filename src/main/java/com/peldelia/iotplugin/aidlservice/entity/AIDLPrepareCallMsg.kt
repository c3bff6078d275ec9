/*
 * Carries the camera resolution for an intercom active call, on top of the shared media fields.
 */
package com.peldelia.iotplugin.aidlservice.entity

/**
 * 设备对讲主动呼叫处理
 */
class AIDLPrepareCallMsg : AIDLBaseMediaMsg() {
    /**
     * 摄像机的分辨率
     */
    var resolution = 0

    companion object {
        private const val serialVersionUID = -19L
    }
}
