package com.landalia.iotvideo.player.playback

import com.landalia.iotvideo.player.playback.entity.PlaybackFile

interface IPlaybackFile {
    /**
     * 获取指定日期范围内的录像列表文件(文件明细)
     *
     * @param cfg      录像文件过滤条件配置
     * @param callback 回调接口，用于获取返回数据
     */
    fun getFileList(cfg: PlaybackListCfg, callback: FileCallback)

    /**
     * 获取指定日期范围内的录像列表文件(文件明细)
     *
     * @param cfg      录像文件过滤条件配置
     * @param callback 回调接口，用于获取返回数据
     */
    fun getRecTypeList(cfg: PlaybackListCfg, callback: FileCallback)

    /**
     * 获取指定月份录像存在的日期列表，可用于日历上的标示等
     *
     * @param cfg      录像文件过滤条件配置
     * @param callback 回调接口，用于获取返回数据
     */
    fun getDateList(cfg: PlaybackListCfg, callback: DateCallback)

    /**
     * 删除特定录像文件
     *
     * @param cfg      录像文件过滤条件配置
     * @param callback 回调接口，用于获取返回数据
     */
    fun deleteFiles(cfg: PlaybackListCfg, callback: DeleteCallback)

    /**
     * 删除特定录像文件
     *
     * @param deviceId 设备 id
     * @param list     要删除的录像文件列表
     * @param callback 回调接口，用于获取返回数据
     */
    fun deleteFiles(deviceId: String, list: Array<PlaybackFile>, callback: DeleteCallback)
    /**
     * 取消特定删除请求
     *
     * @param deviceId      设备 id
     */
    fun cancelDelete(deviceId: String)
}
