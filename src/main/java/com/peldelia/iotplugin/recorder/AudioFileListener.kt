/*
 * Callbacks for the recorder's result: the saved path, or a failure message.
 */
package com.peldelia.iotplugin.recorder

interface AudioFileListener {
    fun onSuccess(savePath: String?)
    fun onFailure(reason: String?)
}
