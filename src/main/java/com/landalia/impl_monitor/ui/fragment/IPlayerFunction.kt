/*
 * Defines what a player view offers its host: it takes an IMonitorPlayer and a data resource, sets
 * definition, starts and stops playback, forwards PTZ and zoom commands, and manages listeners and
 * a status view. Error listeners are added and removed with a Boolean result, while the playback
 * listener is a single value that is set. getPlayer is nullable, so callers must handle the case
 * where there is no player.
 */
package com.landalia.impl_monitor.ui.fragment

import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.impl_monitor.player.IMonitorErrorListener
import com.landalia.impl_monitor.player.IMonitorPlayer
import com.landalia.impl_monitor.player.IVideoViewListener
import com.landalia.impl_monitor.player.MonitorDataResource
import com.landalia.p2p.videoplayer.player.IPlaybackListener

interface IPlayerFunction {

    /**
     * 设置播放抽象层
     */
    fun setPlayer(player: IMonitorPlayer)

    /**
     * 获取播放抽象层
     */
    fun getPlayer(): IMonitorPlayer?

    /**
     * 获取当前是否处于播放状态
     */
    fun isPlaying(): Boolean

    /**
     * 设置设备来源类型
     */
    fun setDataResource(dataResource: MonitorDataResource)

    /**
     * 设置清晰度
     */
    fun setDefinition(definition: Int)

    /**
     * 开始播放
     */
    fun startPlay()

    /**
     * 关闭播放
     */
    fun stopPlay()

    /**
     * PTZ控制
     */
    fun onPTZControl(control: Int, data: ByteArray?)

    /**
     * 放大视频视图
     */
    fun onZoomAdd()

    /**
     * 缩小视频视图
     */
    fun onZoomReduce()

    /**
     * 设置播放监听
     */
    fun setPlaybackListener(listener: IPlaybackListener)

    /**
     * 添加播放错误监听
     */
    fun addPlayerErrorListener(listener: IMonitorErrorListener): Boolean

    /**
     * 移除播放错误监听
     */
    fun removePlayerErrorListener(listener: IMonitorErrorListener): Boolean

    /**
     * 设置状态视图
     */
    fun setMonitorStatusViewStatus(
        status: MonitorConstants.MonitorStatus, errorCode: Int,
        errorMsg: String
    )

    /**
     * 设置状态视图的可见性
     *
     * @param visibility {@see android.view.View.VISIBLE} ... 三个属性
     */
    fun setStatusViewVisibility(visibility: Int)

    /**
     * 获取状态视图的可见性
     * @return 状态视图的可见性
     */
    fun getStatusViewVisibility(): Int

    /**
     * Registers the listener for clicks on the video view; unlike the error-listener methods, this
     * setter returns nothing.
     */
    fun setVideoViewClickListener(listener: IVideoViewListener)

}
