/*
 * Callbacks a recorder uses to report start, stop, captured sample data and error codes.
 */
package com.landalia.compo_impl_dev_setting.audio.recorder

interface RecorderStatusListener {

    fun onStartRecord()

    fun onStopRecord()

    /**
     * 录音中
     */
    fun onRecording(wave: ShortArray?)

    fun onRecordError(errorCode: Int)
}
