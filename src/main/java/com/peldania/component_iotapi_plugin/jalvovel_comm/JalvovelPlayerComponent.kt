/*
 * Builds a live video player for the host API from the option's device id and view inflation
 * settings, and returns it as a success. A requested definition is applied afterwards on a shared
 * main-thread coroutine scope.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.gw.gwiotapi.components.sub.IPlayerComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.LivePlayerOption
import com.gw.gwiotapi.player.ILivePlayer
import com.peldania.component_iotapi_plugin.jalvovel_comm.player.live.GwIotLivePlayer

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object JalvovelPlayerComponent : IPlayerComponent {

    /**
     * Created on first use and shared by every player this object builds, so all definition jobs
     * run on the main thread.
     */
    private val scope by lazy {
        MainScope()
    }

    override fun getLivePlayer(opts: LivePlayerOption): GWResult<ILivePlayer> {
        val inflate = opts.inflater
        val container = opts.parent
        val attachToRoot = opts.attachToRoot
        val ilivePlayer = GwIotLivePlayer(opts.device.deviceId, inflate, container, attachToRoot)
        val definition = opts.definition
        if(definition != null){
            // 清晰度的设置是挂起操作，放到主线程协程中执行
            scope.launch {
                ilivePlayer.setDefinition(definition)
            }
        }
        // Returned before the launched definition job has run, so callers may first see the player
        // at its default definition.
        return GWResult.Success(ilivePlayer)
    }
}
