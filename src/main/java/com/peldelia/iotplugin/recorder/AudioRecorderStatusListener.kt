/*
 * Callbacks an audio recorder reports through: start and stop, errors, all captured data, file
 * save result, voice volume and each sample chunk.
 */
package com.peldelia.iotplugin.recorder

interface AudioRecorderStatusListener {

    fun onStartRecording()

    fun onStopRecording()

    fun onRecordError(code: Int, errorMsg: String?)

    fun onRecordedAllData(arr: ByteArray?)

    fun onFileSaveSuccess(fileUri: String?)

    fun onFileSaveFailed(error: String?)

    fun onVoiceVolume(volume: Int)

    fun onRecordData(data: ShortArray?, length: Int): ShortArray?
}
