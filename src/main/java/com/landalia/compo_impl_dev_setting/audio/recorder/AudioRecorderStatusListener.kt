/*
 * Declares the callbacks a recorder reports through: start and stop, error codes, each sample
 * chunk (returning an array), the whole recording, volume level and file-save outcome.
 */
package com.landalia.compo_impl_dev_setting.audio.recorder

interface AudioRecorderStatusListener {

    fun onRecordError(code: Int, errorMsg: String?)
    fun onRecordData(data: ShortArray?, length: Int): ShortArray?
    fun onStartRecording()
    fun onRecordedAllData(arr: ByteArray?)
    fun onStopRecording()
    fun onVoiceVolume(volume: Int)
    fun onFileSaveSuccess(fileUri: String?)
    fun onFileSaveFailed(error: String?)
}
