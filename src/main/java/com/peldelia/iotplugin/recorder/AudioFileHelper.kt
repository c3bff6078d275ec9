/*
 * Streams raw audio bytes into one file on disk and reports the outcome through an optional
 * AudioFileListener. Callers set the path, call start to recreate the file and open it for
 * writing, pass chunks to save, then end with finish, which reports success with the path, or
 * cancel, which deletes the file. The open RandomAccessFile is the shared state that tells each
 * step whether a recording is active.
 */
package com.peldelia.iotplugin.recorder

import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

class AudioFileHelper(private val listener: AudioFileListener?) {

    companion object {
        const val TAG = "AudioFileHelper"
    }

    private var savePath: String? = null
    /**
     * Non-null only between a successful start and the next finish or cancel; save, close and
     * cancel all check it.
     */
    private var randomAccessFile: RandomAccessFile? = null
    private var targetFile: File? = null

    private fun close() {
        try {
            RaltaraLogUtils.d(TAG, "targetFile length : ${targetFile?.length()}")
            // Success is reported only if a file was opened, so finish without a successful start
            // calls no listener method.
            if (randomAccessFile != null) listener?.onSuccess(savePath)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "close exception : ${e.message}")
        } finally {
            // An IOException thrown here escapes the catch above and reaches finish, which then
            // reports onFailure.
            randomAccessFile?.close()
            randomAccessFile = null
        }
    }

    fun cancel() {
        RaltaraLogUtils.i(TAG, "cancel save audio file")
        // Nothing to discard unless start opened a file.
        randomAccessFile ?: return
        try {
            randomAccessFile?.close()
        } catch (e: IOException) {
            RaltaraLogUtils.e(TAG, "cancel close failed errMsg : $e")
        }
        targetFile?.let {
            if (it.exists()) {
                it.delete()
            }
        }
        randomAccessFile = null
        targetFile = null
    }

    fun finish() {
        RaltaraLogUtils.i(TAG, "finish")
        try {
            close()
        } catch (e: IOException) {
            RaltaraLogUtils.e(TAG, "finish failed errMsg : $e")
            listener?.onFailure(e.toString())
        }

    }

    fun save(data: ByteArray, offset: Int, size: Int) {
        // Chunks arriving before start or after finish or cancel are dropped without notice; a
        // failed write leaves the file open for later chunks.
        randomAccessFile?.let {
            try {
                it.write(data, offset, size)
            } catch (e: IOException) {
                RaltaraLogUtils.e(TAG, "save failed errMsg : $e")
                listener?.onFailure(e.toString())
            }
        }
    }

    fun setSavePath(savePath: String?) {
        this.savePath = savePath
    }

    fun start() {
        RaltaraLogUtils.i(TAG, "start path : $savePath")
        if (!TextUtils.isEmpty(savePath)) {
            try {
                targetFile = File(savePath!!)
                targetFile?.let {
                    // An existing file is deleted and recreated, so each start begins with an
                    // empty recording.
                    if (it.exists()) {
                        it.delete()
                    } else {
                        val parent = it.parentFile
                        if (parent != null) {
                            if (!parent.exists()) {
                                parent.mkdirs()
                            }
                        }
                    }
                    it.createNewFile()
                }
                randomAccessFile = RandomAccessFile(targetFile, "rw")
            } catch (e: IOException) {
                RaltaraLogUtils.e(TAG, "start failed errMsg : $e")
                listener?.onFailure(e.toString())
            }
        } else {
            RaltaraLogUtils.e(TAG, "path not set , data will not save")
            listener?.onFailure("path not set , data will not save")
        }
    }
}
