/*
 * Each call to invoke builds a new AiFaceAdapter and caches nothing, so callers must keep the
 * result themselves.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.ui.aialbum.AiFaceAdapter

/**
 * faceAdapter 的延迟初始化
 */
internal object FaceAdapterProvider : () -> AiFaceAdapter {
    override fun invoke(): AiFaceAdapter = AiFaceAdapter()
}
