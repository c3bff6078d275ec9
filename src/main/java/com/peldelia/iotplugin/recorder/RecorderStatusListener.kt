package com.peldelia.iotplugin.recorder

/**
 * Describe : 录音状态监听器
 */
 interface RecorderStatusListener {
    /**
     * 开始录音
     */
    fun onStartRecord()

    /**
     * 停止录音
     */
    fun onStopRecord()

    /**
     * 正在录音,振幅波音频数据
     * @param wave ShortArray?
     */
    fun onRecording(wave: ShortArray?)

    /**
     * 录音异常错误码
     * @param errorCode Int 详情：[RecorderErrorCode.RECORDER_EXCEPTION_OCCUR]
     */
    fun onRecordError(errorCode: Int)
}
