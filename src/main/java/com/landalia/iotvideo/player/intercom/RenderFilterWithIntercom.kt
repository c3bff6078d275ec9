/*
 * An audio render filter that passes every buffer to the AECManager singleton's render before
 * returning the default filter result; init and release only defer to the defaults.
 */
package com.landalia.iotvideo.player.intercom

import com.gw.player.render.AudioRenderConfig
import com.gw.player.render.IAudiFilter
import com.tencent.txtraevoip.AECManager

class RenderFilterWithIntercom : IAudiFilter {
    override fun filter(avData: ByteArray): ByteArray {
        AECManager.getInstance().render(avData)
        return super.filter(avData)
    }

    override fun onInit(config: AudioRenderConfig) {
        super.onInit(config)
    }

    override fun onRelease() {
        super.onRelease()
    }
}
