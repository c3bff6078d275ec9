/*
 * Converts player and connection enums between the IoTVideo/player engine types and the GW IoT API
 * types. The conversions are extension properties, so they read like fields, as in
 * state.toGwIotState. Scaling mode and video definition are converted in both directions, while
 * connection state and player state only go from engine to API. The file also holds the shared
 * timeout in milliseconds, which the intercom wrapper passes to withTimeoutOrNull.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm.player

import com.gw.gwiotapi.player.constants.ConnectState
import com.gw.gwiotapi.player.constants.PlayerState
import com.gw.gwiotapi.player.constants.VideoDefinition
import com.gw.gwiotapi.player.constants.VideoScalingMode
import com.gw.player.constants.PlayerStateEnum
import com.gw.player.constants.ScalingMode
import com.landalia.iotvideo.player.constant.ConnectionState

// 默认播放器超时时间（毫秒）
const val DEFAULT_PLAYER_TIMEOUT = 3000L

/**
 * 将播放器引擎的缩放模式枚举转换为 GW IoT API 的等价枚举。
 */
val ScalingMode.toGwIotScalingMode: VideoScalingMode
    get() = when (this) {
        // Each engine scaling mode has exactly one API counterpart, and toPlayerScalingMode below
        // reverses it, so a value survives a round trip unchanged.
        ScalingMode.NONE -> VideoScalingMode.None
        ScalingMode.ASPECTFIT -> VideoScalingMode.AspectFit
        ScalingMode.ASPECTFILL -> VideoScalingMode.AspectFill
        ScalingMode.FILL -> VideoScalingMode.Fill
    }

/**
 * 将 IoTVideo 连接状态转换为 GW IoT API 连接状态。
 */
val ConnectionState.toGwIotState: ConnectState
    get() = when (this) {
        ConnectionState.ASSIGN_CHN -> ConnectState.AssignChn
        ConnectionState.WAKE_UP_DEV -> ConnectState.WakeUpDev
        ConnectionState.CONNECTING -> ConnectState.Connecting
        ConnectionState.CONNECTED -> ConnectState.Connected
        ConnectionState.DISCONNECTING -> ConnectState.Disconnecting
        ConnectionState.DISCONNECTED -> ConnectState.Disconnected
        // PREPARING has no API counterpart of its own and is reported as Connecting, so callers
        // cannot tell it apart from CONNECTING after conversion.
        ConnectionState.PREPARING -> ConnectState.Connecting
    }

/**
 * 将 IoTVideo 视频清晰度枚举转换为 GW IoT API 枚举。
 */
val com.landalia.iotvideo.player.constant.VideoDefinition.toGwIotVideoDefinition: VideoDefinition
    get() = when (this) {
        // The names do not line up by letter: LD becomes Mid and SD becomes Low.
        // toPlayerVideoDefinition uses the same pairs in reverse, so LD goes to Mid and comes back
        // as LD.
        com.landalia.iotvideo.player.constant.VideoDefinition.LD -> VideoDefinition.Mid
        com.landalia.iotvideo.player.constant.VideoDefinition.SD -> VideoDefinition.Low
        // Any value other than LD, SD or HD falls to the else branch and is reported as Low, which
        // maps back to SD rather than to the original value.
        com.landalia.iotvideo.player.constant.VideoDefinition.HD -> VideoDefinition.High
        else -> VideoDefinition.Low
    }

/**
 * 将 GW IoT API 缩放模式枚举转换为播放器引擎的等价枚举。
 */
val VideoScalingMode.toPlayerScalingMode: ScalingMode
    get() = when (this) {
        // This when lists every constant without an else, so adding a constant to VideoScalingMode
        // breaks the build until a mapping is added here.
        VideoScalingMode.None -> ScalingMode.NONE
        VideoScalingMode.AspectFit -> ScalingMode.ASPECTFIT
        VideoScalingMode.AspectFill -> ScalingMode.ASPECTFILL
        VideoScalingMode.Fill -> ScalingMode.FILL
    }

/**
 * 将 GW IoT API 视频清晰度枚举转换为 IoTVideo 枚举。
 */
val VideoDefinition.toPlayerVideoDefinition: com.landalia.iotvideo.player.constant.VideoDefinition
    get() = when (this) {
        // Low is sent to the engine as SD and Mid as LD, the inverse of toGwIotVideoDefinition for
        // those three values.
        VideoDefinition.Low -> com.landalia.iotvideo.player.constant.VideoDefinition.SD
        VideoDefinition.Mid -> com.landalia.iotvideo.player.constant.VideoDefinition.LD
        VideoDefinition.High -> com.landalia.iotvideo.player.constant.VideoDefinition.HD
    }

/**
 * 将引擎枚举 PlayerStateEnum 转换为 GW IoT API 播放器状态。
 */
val PlayerStateEnum.toGwIotState: PlayerState
    get() = when (this) {
        // Engine player states map one to one onto the API states, in the same order, with no
        // fallback branch.
        PlayerStateEnum.UN_INIT -> PlayerState.Uninit
        PlayerStateEnum.INITED -> PlayerState.Inited
        PlayerStateEnum.PREPARING -> PlayerState.Preparing
        PlayerStateEnum.PREPARED -> PlayerState.Prepared
        PlayerStateEnum.LOADING -> PlayerState.Loading
        PlayerStateEnum.PLAYING -> PlayerState.Playing
        PlayerStateEnum.PAUSED -> PlayerState.Paused
        PlayerStateEnum.STOPPING -> PlayerState.Stopping
        PlayerStateEnum.STOPPED -> PlayerState.Stopped
        PlayerStateEnum.COMPLETED -> PlayerState.Completed
        PlayerStateEnum.ERROR -> PlayerState.Error
    }
