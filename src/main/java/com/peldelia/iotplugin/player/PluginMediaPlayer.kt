/*
 * Adapts a GwPlayer built from an Android Context to the plugin media player interface, logging
 * each call and passing it straight through. The Context constructor stores the context and runs
 * initPlayer. The no-argument constructor does neither, so context must be set before createPlayer
 * runs.
 */
package com.peldelia.iotplugin.player

import android.content.Context
import com.gw.player.GwPlayer
import com.gw.player.IGwPlayer
import com.gw.player.constants.SeekFlag
import com.raltara.loglibs.RaltaraLogUtils

class PluginMediaPlayer: APluginBasePlayer, IPluginMediaPlayer {
    lateinit var context: Context
    constructor()
    constructor(context: Context) {
        this.context = context
        initPlayer()
    }

    override fun getTag(): String {
        return "PluginMediaPlayer"
    }

    override fun createPlayer() {
        setMPlayer(GwPlayer(context))
    }

    private val player: IGwPlayer
        get() = getMPlayer() as GwPlayer

    override fun isSeekable(): Boolean {
        return player.isSeekable()
    }

    override fun pausePlay() {
        RaltaraLogUtils.i(tag, "pausePlay")
        player.pause()
    }

    override fun resumePlay() {
        RaltaraLogUtils.i(tag, "resumePlay")
        player.resume()
    }

    override fun seek(startPlayTime: Long) {
        RaltaraLogUtils.i(tag, "seek startPlayTime:$startPlayTime")
        // Always seeks with SeekFlag.BACKWARD; the time is passed on unscaled, unlike the playback
        // player.
        player.seekTo(startPlayTime, SeekFlag.BACKWARD)
    }

    override fun setDataResource(url: String) {
        RaltaraLogUtils.i(tag, "setDataResource url:$url")
        player.setMediaItem(url)
    }

    override fun setPlayRate(playRate: Float) {
        RaltaraLogUtils.i(tag, "setPlayRate playRate:$playRate")
        player.setPlayRate(playRate)
    }

    override fun startPlay(offset: Long) {
        RaltaraLogUtils.i(tag, "startPlay offset:$offset")
        player.play(offset)
    }
}
