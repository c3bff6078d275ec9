/*
 * Resolves the app's audio storage folders and copies bundled assets to external storage. init
 * must run first: it fills the static audio and record paths from the app-specific music
 * directory. Until init succeeds, the path getters return null. The copy and existence helpers do
 * not use that shared state.
 */
package com.landalia.compo_impl_dev_setting.audio.utils

import android.app.Application
import android.content.Context
import android.os.Environment
import com.raltara.loglibs.RaltaraLogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class StorageTools {

    companion object {

        /**
         * Subfolder name that init appends to the audio path to form the record path.
         */
        private var RECORD = "record"

        private const val BLOCK_SIZE = 1024

        private var APP_AUDIO_PATH: String? = null
        private var APP_AUDIO_RECORD_PATH: String? = null

        private fun externalMemoryAvailable(): Boolean {
            return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        }

        /**
         * Streams the asset in BLOCK_SIZE chunks until read returns a non-positive count. The
         * nested finally blocks close the input and then the output, even when a write throws. A
         * null asset name throws before any read, after the output file has already been opened.
         */
        @Throws(IOException::class)
        fun copyToSDCard(context: Context, assertFile: String?, outFile: String?) {
            var out: OutputStream = FileOutputStream(outFile)
            try {
                var `in`: InputStream = context.assets.open(assertFile!!)
                try {
                    val buffer = ByteArray(BLOCK_SIZE)
                    var count = `in`.read(buffer)
                    while (count > 0) {
                        out.write(buffer, 0, count)
                        count = `in`.read(buffer)
                    }
                    out.flush()
                } finally {
                    `in`.close()
                }
            } finally {
                out.close()
            }
        }

        fun getAudioPath(): String? {
            return APP_AUDIO_PATH
        }

        fun getAudioRecordPath(): String? {
            return APP_AUDIO_RECORD_PATH
        }

        /**
         * Joins the record path, the device id and a trailing separator, so callers can append a
         * file name directly.
         */
        fun getRealRecordPath(deviceId: String): String? {
            return APP_AUDIO_RECORD_PATH + File.separator + deviceId + File.separator
        }

        fun init(app: Application){
            val musicDir = app.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
            // The paths are set only when the directory exists. Otherwise they keep their earlier
            // values, and the failure is only logged.
            if (musicDir != null && musicDir.exists()){
                APP_AUDIO_PATH = musicDir.path
                APP_AUDIO_RECORD_PATH = APP_AUDIO_PATH + File.separator + RECORD
            }else {
                RaltaraLogUtils.e("StorageTools", "can not found DIRECTORY_MUSIC Dir")
            }
        }

        fun isFileExists(strFile: String?): Boolean {
            // A null path makes File throw, and the catch turns that into false.
            return try {
                val file = File(strFile)
                if (!file.exists()) {
                    return false
                }
                true
            } catch (e: Exception) {
                false
            }
        }

        fun isSDCardViolable(): Boolean {
            return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        }

    }
}
