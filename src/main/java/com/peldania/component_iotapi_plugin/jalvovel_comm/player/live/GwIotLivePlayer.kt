/*
 * Wraps one device's vendor LivePlayer behind the ILivePlayer interface and publishes its state
 * through LiveData. Construction registers callbacks that convert player state, connection state
 * and view add or remove events into posted LiveData values, so observers see changes without
 * polling. The video view list is one LinkedList that the view callbacks change in place and then
 * repost. Mute, scaling, error and intercom read or write the player directly each time, while
 * setDefinition turns the player's callback into a suspending call with a three second limit.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm.player.live

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.gw.gwiotapi.entities.GWError
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.player.ILivePlayer
import com.gw.gwiotapi.player.constants.ConnectState
import com.gw.gwiotapi.player.constants.PlayerState
import com.gw.gwiotapi.player.constants.VideoDefinition
import com.gw.gwiotapi.player.constants.VideoScalingMode
import com.gw.gwiotapi.player.entities.ILiveIntercom
import com.gw.gwiotapi.player.entities.PlayerView
import com.gw.player.IGwPlayer
import com.gw.player.constants.PlayerStateEnum
import com.gw.player.entity.ErrorInfo
import com.gw.player.render.view.IGwVideoView
import com.peldania.component_iotapi_plugin.databinding.IotPluginLayoutGwiotVideoViewBinding
import com.peldania.component_iotapi_plugin.jalvovel_comm.player.toGwIotScalingMode
import com.peldania.component_iotapi_plugin.jalvovel_comm.player.toGwIotState
import com.peldania.component_iotapi_plugin.jalvovel_comm.player.toGwIotVideoDefinition
import com.peldania.component_iotapi_plugin.jalvovel_comm.player.toPlayerScalingMode
import com.peldania.component_iotapi_plugin.jalvovel_comm.player.toPlayerVideoDefinition
import com.peldania.component_iotapi_plugin.jalvovel_comm.player.view.GwIotVideoView
import com.landalia.iotvideo.player.LivePlayer
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.iotvideo.player.api.IoTPlayerListener
import com.landalia.iotvideo.player.constant.ConnectionState

import java.util.LinkedList

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.withTimeoutOrNull

class GwIotLivePlayer(
    override val deviceId: String,
    private val inflater: LayoutInflater,
    private val parent: ViewGroup?,
    private val attachToRoot: Boolean
) : ILivePlayer {

    /**
     * Although lazy, the init block uses it at once, so the player is created during construction
     * for deviceId.
     */
    private val player: LivePlayer by lazy { LivePlayer(deviceId) }

    private val _connectState = MutableLiveData<ConnectState>()
    override val connectState: LiveData<ConnectState> get() = _connectState

    /**
     * Starts at Uninit so observers have a value before the first callback, whereas connectState
     * and definition hold no value until something is posted.
     */
    private val _playerState = MutableLiveData<PlayerState>(PlayerState.Uninit)
    override val playerState: LiveData<PlayerState> get() = _playerState

    private val _definition = MutableLiveData<VideoDefinition>()
    override val definition: LiveData<VideoDefinition> get() = _definition

    override val error: GWError?
        get() = player.getErrorInfo()?.let {
            GWError(it.errorMsg)
        }

    /**
     * Each read builds a new wrapper, so two reads never return the same instance.
     */
    override val intercom: ILiveIntercom
        get() = GwIotLiveIntercom(player.intercom)

    override var mute: Boolean
        get() = player.isMute()
        set(value) {
            player.setMute(value)
        }

    override var scalingMode: VideoScalingMode
        get() = player.getScalingMode().toGwIotScalingMode
        set(value) {
            player.setScalingMode(value.toPlayerScalingMode)
        }

    /**
     * Starts as an empty LinkedList, and both view callbacks count on the held value staying a
     * LinkedList they can change in place.
     */
    private val _videoViews = MutableLiveData<List<GwIotVideoView>>(LinkedList())

    @Suppress("UNCHECKED_CAST")
    override val videoViews: LiveData<List<PlayerView>>
        get() = _videoViews as LiveData<List<PlayerView>>

    /**
     * Null when no view has been added yet.
     */
    override val videoView: PlayerView?
        get() = videoViews.value?.firstOrNull()

    init {
        player.setListener(object : IGwPlayer.IListener {
            override fun onStateChange(state: PlayerStateEnum) {
                super.onStateChange(state)
                // postValue can be called from any thread, but if several posts arrive before the
                // main thread runs, observers get only the last one.
                _playerState.postValue(state.toGwIotState)
            }
        })
        // the IoT listener last: setIoTListener also makes it the player's listener, taking over
        // from the state listener above, so it reports player state changes as well
        player.setIoTListener(object : IoTPlayerListener {
            override fun onStateChange(state: PlayerStateEnum) {
                super.onStateChange(state)
                _playerState.postValue(state.toGwIotState)
            }

            override fun onConnStateChange(state: ConnectionState) {
                super.onConnStateChange(state)
                _connectState.postValue(state.toGwIotState)
            }
        })
        player.setMultiViewListener(object : IGwPlayer.IMultiViewRenderListener {
            override fun onAddView(width: Int, height: Int, viewHandle: Int): IGwVideoView {
                val binding =
                    IotPluginLayoutGwiotVideoViewBinding.inflate(inflater, parent, attachToRoot)
                val videoView = binding.vGwiotVideoView

                // A fresh list is used only if the held value is not a LinkedList, so in normal
                // use the add lands in the list observers already hold.
                val list = _videoViews.value as? LinkedList<GwIotVideoView> ?: LinkedList()
                list.add(videoView)
                _videoViews.postValue(list)

                // The inner render view is what the player gets back, and onRemoveView later
                // matches against this same object.
                return videoView.getGwVideoView()
            }

            // Removes the matching view from the list and reports whether it was known.
            override fun onRemoveView(removeView: IGwVideoView, viewHandle: Int): Boolean {
                val list = _videoViews.value as? LinkedList<GwIotVideoView> ?: return false
                if (list.isEmpty()) {
                    return false
                }
                // Matches by equality with each item's render view, and removeAll drops every
                // match, so duplicate entries go at once.
                val removed = list.removeAll { it.getGwVideoView() == removeView }
                if (removed) {
                    // Reposted only when something was removed, so observers are not notified for
                    // unknown views.
                    _videoViews.postValue(list)
                }
                return removed
            }
        })
        // Seeds the definition from the first value in the player's definition map, in that map's
        // iteration order; if the map is empty or the conversion gives null, definition stays
        // unset until setDefinition succeeds.
        player.getDefinitions().values.firstOrNull()?.toGwIotVideoDefinition?.let {
            _definition.postValue(it)
        }
    }

    override suspend fun setDefinition(definition: VideoDefinition): GWResult<Unit> =
        withTimeoutOrNull(3000) {
            // Capacity 1 lets the callback's send fit in the buffer without waiting, even if the
            // timeout has already ended the receive.
            val deferredOperation = Channel<GWResult<Unit>>(1)
            player.setDefinition(
                definition.toPlayerVideoDefinition,
                object : IIoTCallback<ErrorInfo> {
                    override fun onStart() {
                    }

                    override fun onSuccess(data: ErrorInfo) {
                        // Only a success updates the definition LiveData, so a failed or timed-out
                        // call leaves the old value visible.
                        _definition.postValue(definition)
                        deferredOperation.trySendBlocking(GWResult.Success())
                    }

                    override fun onError(error: ErrorInfo?) {
                        val msg = error?.errorMsg ?: "not error msg"
                        deferredOperation.trySendBlocking(GWResult.Failure(msg))
                    }
                })
            // Suspends until the first result from onSuccess or onError.
            deferredOperation.receive()
        } ?: GWResult.Failure("set setDefinition timeout")

    override fun play() {
        player.play()
    }

    override fun stop() {
        player.stop()
    }

}
