/*
 * Streams raw audio bytes into the file set by setSavePath and reports results through the
 * listener. Calls go setSavePath, start, any number of save calls, then finish or cancel. The open
 * randomAccessFile is the shared state: while it is null, save writes nothing and finish reports
 * no success.
 */
package com.landalia.compo_impl_dev_setting.audio.recorder

import com.raltara.loglibs.RaltaraLogUtils
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

/**
 * Writes raw audio data to the file at [savePath] and reports the result to [listener].
 */
class AudioFileHelper(private val listener: AudioFileListener?) {
    companion object{
       const val TAG = "AudioFileHelper"
    }

    private var savePath: String? = null

    private var targetFile: File? = null

    private var randomAccessFile: RandomAccessFile? = null

    fun setSavePath(savePath:String?){
        this.savePath = savePath
    }

    fun start(){
        RaltaraLogUtils.i(TAG, "start path : $savePath")
        // A null or empty path is reported as a failure and leaves randomAccessFile null, so later
        // save calls do nothing.
        if (savePath.isNullOrEmpty()){
            RaltaraLogUtils.e(TAG, "path not set , data will not save")
            listener?.onFailure("path not set , data will not save")
            return
        }
        try{
            targetFile = File(savePath!!)
            targetFile?.also { file ->
                // Start from an empty file, creating missing parent directories
                if (file.exists()){
                    file.delete()
                }else{
                    val parent = file.parentFile
                    if (parent != null && !parent.exists()){
                        parent.mkdirs()
                    }
                }
                file.createNewFile()
                // Writes start at position 0 and move the file pointer forward, so each save
                // appends after the previous chunk.
                randomAccessFile = RandomAccessFile(file, "rw")
            }
        }catch (e: IOException){
            RaltaraLogUtils.e(TAG, "start failed errMsg : $e")
            listener?.onFailure(e.toString())
        }
    }

    fun finish(){
        RaltaraLogUtils.i(TAG, "finish")
        try {
            close()
        }catch (e: IOException){
            RaltaraLogUtils.e(TAG, "finish failed errMsg : $e")
            listener?.onFailure(e.toString())
        }
    }

    fun cancel(){
        RaltaraLogUtils.i(TAG, "cancel save audio file")
        // Nothing was opened, so there is no file to remove.
        if (randomAccessFile == null){
            return
        }
        try {
            randomAccessFile?.close()
        }catch (e: IOException){
            RaltaraLogUtils.e(TAG, "cancel close failed errMsg : $e")
        }
        // The partial file is deleted after closing, so a cancelled recording leaves nothing at
        // savePath.
        targetFile?.also {
            if (it.exists()){
                it.delete()
            }
        }

        randomAccessFile = null
        targetFile = null
    }

    fun save(data:ByteArray, offset: Int, size: Int){
        randomAccessFile?.also {
            try{
                // Writes size bytes starting at data[offset]. A failed write is reported, and
                // later saves still go ahead.
                it.write(data, offset, size)
            }catch (e: IOException){
                RaltaraLogUtils.e(TAG, "save failed errMsg : $e")
                listener?.onFailure(e.toString())
            }
        }
    }

    private fun close(){
        try{
            RaltaraLogUtils.d(TAG, "targetFile length : ${targetFile?.length()}")
            // Success is reported before closing, and only if a file was opened. The finally block
            // then clears the handle, so a second finish reports nothing.
            if (randomAccessFile != null) listener?.onSuccess(savePath)
        }catch (e: Exception){
            RaltaraLogUtils.e(TAG, "close exception : ${e.message}")
        }finally {
            randomAccessFile?.close()
            randomAccessFile = null
        }
    }

}
