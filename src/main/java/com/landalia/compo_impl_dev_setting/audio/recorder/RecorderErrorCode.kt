/*
 * Integer codes for recorder failures: an exception during recording, a read error, and missing
 * record permission.
 */
package com.landalia.compo_impl_dev_setting.audio.recorder

object RecorderErrorCode {
    /**
     * 录音发生异常
     */
    const val RECORDER_EXCEPTION_OCCUR = 0

    /**
     * AudioRecorder对象导致的读取错误
     */
    const val RECORDER_READ_ERROR = 1

    /**
     * 无录音权限
     */
    const val RECORDER_PERMISSION_ERROR = 3
}
