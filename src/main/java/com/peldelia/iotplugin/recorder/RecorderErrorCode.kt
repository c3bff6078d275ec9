package com.peldelia.iotplugin.recorder

/**
 * Describe : 录音错误码
 */
object RecorderErrorCode {
    /**
     * 录音异常
     */
    const val RECORDER_EXCEPTION_OCCUR: Int = 0

    /**
     * 录音读取错误
     */
    const val RECORDER_READ_ERROR: Int = 1

    /**
     * 录音权限异常
     */
    const val RECORDER_PERMISSION_ERROR: Int = 3
}
