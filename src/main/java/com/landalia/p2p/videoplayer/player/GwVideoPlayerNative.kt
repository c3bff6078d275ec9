package com.landalia.p2p.videoplayer.player

import android.view.Surface
import com.landalia.p2p.entity.PlayerDataConfig
import com.landalia.p2p.videoplayer.codec.AVData
import com.landalia.p2p.videoplayer.codec.AVHeader
import com.landalia.p2p.videoplayer.codec.IAudioDecoder
import com.landalia.p2p.videoplayer.codec.IAudioEncoder
import com.landalia.p2p.videoplayer.codec.IVideoDecoder
import com.landalia.p2p.videoplayer.codec.IVideoEncoder
import com.landalia.p2p.videoplayer.render.IAudioRender
import com.landalia.p2p.videoplayer.render.IVideoRender

/**
 * 播放器底层
 */
class GwVideoPlayerNative {

    /**
     * 底层对象
     */
    var nativeObject = -1L

    /**
     * 切换清晰度
     *
     * @param definition 清晰度
     * @return Boolean
     */
    external fun nativeChangeDefinition(definition: Int): Boolean

    /**
     * 获取header（解码格式）
     *
     * @return AVHeader
     */
    external fun nativeGetAVHeader(): AVHeader?

    /**
     * 获取码率
     *
     * @return Int
     */
    external fun nativeGetAvBytesPerSec(): Int

    /**
     * 获取播放状态（回放功能）
     *
     * @return Int
     */
    external fun nativeGetPlaybackStatus(): Int

    /**
     * 云台控制（附带数据）
     *
     * @param control 控制命令
     * @param data 数据
     * @return Boolean
     */
    external fun nativeHXSTPtzControl(control: Int, data: ByteArray): Boolean

    /**
     * 初始化
     *
     */
    external fun nativeInit()

    /**
     * 获取静音状态
     *
     * @return 开关
     */
    external fun nativeIsMute(): Boolean


    /**
     * 设置标记用于数据接收
     *
     * @param isOpen Boolean
     */
    external fun nativeIsOpenVideoDataReceive(isOpen: Boolean)

    /**
     * 暂停播放
     *
     */
    external fun nativePausePlay()

    /**
     * 播放
     *
     */
    external fun nativePlay()

    /**
     * 播放控制
     *
     * @param fileName
     * @param cmd
     * @param param
     * @return
     */
    external fun nativePlaybackControl(fileName: String, cmd: Int, param: Long): Boolean

    /**
     * 准备
     *
     */
    external fun nativePrepare()

    /**
     * 云台控制
     *
     */
    external fun nativePtzControl(direction: Int): Boolean

    /**
     * 释放底层播放器
     *
     */
    external fun nativeRelease()

    /**
     * 恢复播放
     *
     */
    external fun nativeResumePlay()

    /**
     * 画面截图
     *
     * @param path 路径
     */
    external fun nativeScreenshot(path: String, listener: IResultListener)

    /**
     * 导入音频
     *
     * @param data AVData
     */
    external fun nativeSendAudioData(data: AVData)

    /**
     * 导入视频
     *
     * @param data AVData
     */
    external fun nativeSendVideoData(data: AVData)


    /**
     * 设置header（解码格式）监听
     *
     * @param avHeaderListener IReceiveAVHeaderListener
     */
    external fun nativeSetAVHeaderListener(avHeaderListener: IReceiveAVHeaderListener)

    /**
     * 设置软解音频实现器
     *
     * @param audioDecoder IAudioDecoder
     */
    external fun nativeSetAudioDecoder(audioDecoder: IAudioDecoder)

    /**
     * 设置音频编码器(对讲功能)
     *
     * @param audioEncoder IAudioEncoder
     */
    external fun nativeSetAudioEncoder(audioEncoder: IAudioEncoder)

    /**
     * 设置音频渲染
     *
     * @param audioRender IAudioRender
     */
    external fun nativeSetAudioRender(audioRender: IAudioRender)

    /**
     * 设置采集header
     *
     * @param header
     */
    external fun nativeSetCaptureHeader(header: AVHeader)

    /**
     * 设置播放数据的参数
     *
     * @param id
     * @param callType
     * @param playerDataConfig
     */
    external fun nativeSetDataResource(id: Long, callType: Int, playerDataConfig: PlayerDataConfig)


    /**
     * 错误统一处理回调接口
     *
     * @param errorListener
     */
    external fun nativeSetErrorListener(errorListener: IPlayerErrorListener)

    /**
     * 设置最后一帧画面路径
     *
     */
    external fun nativeSetLastFramePath(path: String)

    /**
     * 是否静音
     *
     * @param mute 开关
     */
    external fun nativeSetMute(mute: Boolean)

    /**
     * 观看人的数量
     *
     * @param listener IOnlineNumberChangedListener
     */
    external fun nativeSetOnlineNumberChangedListener(listener: IOnlineNumberChangedListener)

    /**
     * 设置录像回调
     *
     */
    external fun nativeSetPlaybackListener(statusListener: IPlaybackListener)

    /**
     * 设置播放状态监听
     *
     * @param statusListener IPlayerStatusListener
     */
    external fun nativeSetStatusListener(statusListener: IPlayerStatusListener)


    /**
     * 设置用户数据解析回调
     *
     * @param listener
     */
    external fun nativeSetUserDataListener(listener: IUserDataListener)

    /**
     * 设置软解画面实现器
     *
     * @param videoDecoder IVideoDecoder
     */
    external fun nativeSetVideoDecoder(videoDecoder: IVideoDecoder)

    /**
     * 设置视频编码器(对讲功能)
     *
     * @param videoEncoder IVideoEncoder
     */
    external fun nativeSetVideoEncoder(videoEncoder: IVideoEncoder)

    /**
     * 设置视频渲染
     *
     * @param videoRender IVideoRender
     */
    external fun nativeSetVideoRender(videoRender: IVideoRender)

    /**
     * 设置播放的 Surface
     *
     * @param surface Surface
     * @param height Int
     * @param width Int
     */
    external fun nativeSetVideoSurface(surface: Surface, height: Int, width: Int)

    /**
     * 开始录像
     *
     * @param path   路径
     * @param listener IRecordListener
     * @return 开启结果
     */
    external fun nativeStartRecord(path: String, listener: IRecordListener): Boolean

    /**
     * 对讲开始
     *
     * @param listener IResultListener
     */
    external fun nativeStartTalk(listener: IResultListener?)

    /**
     * 停止播放
     *
     */
    external fun nativeStopPlay()

    /**
     * 停止录像
     *
     * @return 停止结果
     */
    external fun nativeStopRecord(): Boolean

    /**
     * 对讲结束
     *
     * @param listener IResultListener
     */
    external fun nativeStopTalk(listener: IResultListener?)
}
