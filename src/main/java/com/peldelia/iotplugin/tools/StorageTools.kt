/*
 * Holds app-wide storage paths and reports external storage space. init(app) must run first: it
 * fills the audio, record and log paths from the app's external files directories, and the getters
 * only read those static fields. The space queries run StatFs on the external files directory and
 * report whole MiB. copyToSDCard copies one asset to a file path in 1024-byte chunks.
 */
package com.peldelia.iotplugin.tools

import android.app.Application
import android.content.Context
import android.os.Environment
import android.os.StatFs

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.data.DeviceInfoCache

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class StorageTools {
    companion object {
        private var APP_AUDIO_PATH: String? = null // 音频文件默认路径
        private var APP_AUDIO_RECORD_PATH: String? = null
        private var logPath: String? = null
        /**
         * Subfolder name that init appends to the audio path.
         */
        private var RECORD = "record"

        private const val BLOCK_SIZE = 1024 //按1024byte分块读取
        @Throws(IOException::class)
        fun copyToSDCard(context: Context, assertFile: String?, outFile: String?) {
            // use closes both streams even if a read or write throws. The output file is opened,
            // creating or truncating it, before a null assertFile throws NullPointerException.
            FileOutputStream(outFile).use { fos ->
                context.assets.open(
                    assertFile!!
                ).use { `is` ->
                    val b = ByteArray(BLOCK_SIZE)
                    var len = `is`.read(b)
                    // read returns -1 at the end of the asset, which ends the loop. Each pass
                    // writes only the len bytes actually read.
                    while (len > 0) {
                        fos.write(b, 0, len)
                        len = `is`.read(b)
                    }
                    fos.flush()
                }
            }
        }

        /**
         * 检查外部存储是否可用
         */
        private fun externalMemoryAvailable(): Boolean {
            return (Environment.MEDIA_MOUNTED
                    == Environment.getExternalStorageState())
        }

        /**
         * 获取音频文件地址
         */
        fun getAudioPath(): String? {
            return APP_AUDIO_PATH
        }

        fun getRealRecordPath(): String? {
            // Builds <record path>/<device id>/ with a trailing separator, for example
            // .../Music/record/abc/ for device id abc.
            return (APP_AUDIO_RECORD_PATH
                    + File.separator + DeviceInfoCache.getDeviceId()
                    + File.separator)
        }

        /**
         * 获取录音文件地址
         */
        fun getAudioRecordPath(): String? {
            return APP_AUDIO_RECORD_PATH
        }

        fun getLogPath(): String? {
            return logPath
        }

        /**
         * 获取SDCARD剩余存储空间(MB)
         */
        fun getSDCardAvailSize(): Long {
            // Both values stay 0 when storage is not mounted, so the result is then 0.
            var blockSize: Long = 0
            var availableBlocks: Long = 0
            val sf: StatFs
            if (externalMemoryAvailable()) {
                sf = StatFs(
                    BasicCls.application.getExternalFilesDir(null)
                        ?.absolutePath
                )
                blockSize = sf.blockSizeLong
                availableBlocks = sf.availableBlocksLong
            }
            // Converts bytes to MiB by integer division: 4096-byte blocks × 262144 available
            // blocks = 1073741824 bytes, which gives 1024.
            val value = blockSize * availableBlocks / 1024 / 1024
            RaltaraLogUtils.i("SDCardTools", "getSDCardAvailSize value $value")
            return value
        }

        // 获取外部存储的总大小(MB)
        fun getTotalSize(): Long {
            var blockSize: Long = 0
            var totalBlockSize: Long = 0
            // Unlike getSDCardAvailSize, this does not check the mount state before StatFs. It
            // returns 0 when the external files dir is unavailable (null), e.g. storage unmounted.
            val sf: StatFs = StatFs(
                BasicCls.application.getExternalFilesDir(null)
                    ?.absolutePath ?: return 0
            )
            blockSize = sf.blockSizeLong
            totalBlockSize = sf.blockCountLong
            // Same MiB conversion as getSDCardAvailSize, but using total blocks rather than
            // available ones.
            return blockSize * totalBlockSize / 1024 / 1024
        }

        /**
         * 判断SDCard是否可用
         */
        fun isSDCardViolable(): Boolean {
            // 判断是否插入SDCARD
            return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        }


        fun init(app: Application) {
            val externalFilesDir =
                app.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
            // The audio paths are set only if the Music directory exists; otherwise they keep
            // their earlier values. Example: .../files/Music gives the record path
            // .../files/Music/record.
            externalFilesDir?.let {
                if (it.exists()) {
                    APP_AUDIO_PATH = it.path
                    APP_AUDIO_RECORD_PATH =
                        (APP_AUDIO_PATH + File.separator
                                + RECORD)
                }
            }

            val logFile = app.getExternalFilesDir("Log");
            // logPath is null when getExternalFilesDir returns null.
            logPath = logFile?.absolutePath;
        }
    }
}
