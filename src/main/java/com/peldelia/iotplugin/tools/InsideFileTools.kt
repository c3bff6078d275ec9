/*
 * Manages this plugin's private storage under the app's external files directory and publishes
 * images and videos to the shared gallery. `init` must run first: it stores the `Application`,
 * resolves `rootFile` and creates one folder per category for the current device id. The path
 * getters then rebuild strings from `rootFile` through `createFilePath`, and the four TS-related
 * getters also create an alarm-id subfolder. `saveImage` and `saveVideo` copy a file into
 * `Pictures` with `copyFile`, while `saveImgToGallery` runs `saveToGallery` on an IO thread, which
 * writes through `MediaStore` on Android 10+ or inserts an indexed row and broadcasts a scan below
 * it.
 */
package com.peldelia.iotplugin.tools

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.MediaStore

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.data.DeviceInfoCache

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Singleton state: `init` must be called before any getter or save, since `application` is
 * `lateinit` and `rootFile` stays null until then.
 */
object InsideFileTools {

    private const val TAG = "InsideFileTools"
    /**
     * Each name below is a subdirectory directly under `rootFile`, and each is given a child
     * folder named after a device id.
     */
    private const val INSIDE_PATH = "iotplugin"
    private const val RECORD_VIDEOS_PATH = "RecordVideo"
    private const val SCREEN_SHOTS_PATH = "ScreenShots"
    private const val PRESET_POINT_SOURCE_PICTURE_PATH = "PresetPoint"
    private const val PRESET_POINT_THUMBNAIL_PATH = "SrcPresetPoint"
    private const val DOWNLOAD_CATCH_PATH = "DownloadCacheVideo"
    private const val MONITOR_FINISH_SNAPSHOT = "MonitorFinishSnapshot"
    private const val WATER_MARK = "WaterMark"
    private const val CLOUD_DOWNLOAD_CLOUD_EVENT_PATH = "CloudEvent"
    private const val QR_CODE_PICTURE_SAVE_PATH = "HiLinkQrCode"// 二维码保存根目录
    private const val CLOUD_EVENT_DOWNLOAD_SNAPSHOT = "CloudDownloadSnapshot"
    private const val M3U8_TEMP = "M3U8Temp" //M3U8转ts缓存目录
    private const val TEMP_TS = "TempTs" //ts分段缓存目录
    private const val TEMP_MASK_TS = "TempMaskTs"   //打码ts分段
    private const val DECODE_TS = "decodeTs" //解密ts分段

    /**
     * Null before `init` or when `getExternalFilesDir` returns null; getters then use an empty
     * root and yield paths such as "/ScreenShots/<id>".
     */
    private var rootFile: File? = null
    private var rootFilePath: String? = null
    private var isRootSuccess = false

    private lateinit var application: Application

    /**
     * Reads the device id once, so only that id's folders are created here; folders for other ids
     * passed to the getters are not made by this method.
     */
    fun init(application: Application) {
        this.application = application
        rootFile = application.getExternalFilesDir(INSIDE_PATH)
        // `mkdir` creates just the last level, so this relies on the parent of the files directory
        // existing; when `rootFile` already exists, or is null, the else branch is taken.
        isRootSuccess = if (rootFile != null && !rootFile!!.exists()) {
            rootFile?.mkdir() ?: false
        } else {
            true
        }
        val deviceId: String = DeviceInfoCache.getDeviceId()
        // Every block uses `mkdirs`, so both the category level and the device-id level are
        // created, and existing folders are left as they are.
        var filePath = File(rootFile, "$RECORD_VIDEOS_PATH/$deviceId")
        if (!filePath.exists()) {
            filePath.mkdirs()
        }
        filePath = File(rootFile, "$SCREEN_SHOTS_PATH/$deviceId")
        if (!filePath.exists()) {
            filePath.mkdirs()
        }
        filePath = File(rootFile, "$PRESET_POINT_THUMBNAIL_PATH/$deviceId")
        if (!filePath.exists()) {
            filePath.mkdirs()
        }

        filePath = File(rootFile, DOWNLOAD_CATCH_PATH + "/" + deviceId)
        if (!filePath.exists()) {
            filePath.mkdirs()
        }

        filePath = File(rootFile, PRESET_POINT_SOURCE_PICTURE_PATH + "/" + deviceId)
        if (!filePath.exists()) {
            filePath.mkdirs()
        }

        filePath = File(rootFile, MONITOR_FINISH_SNAPSHOT + "/" + deviceId)
        if (!filePath.exists()) {
            filePath.mkdirs()
        }

        filePath = File(rootFile, WATER_MARK + "/" + deviceId)
        if (!filePath.exists()) {
            filePath.mkdirs()
        }

        filePath = File(rootFile, CLOUD_DOWNLOAD_CLOUD_EVENT_PATH + "/" + deviceId)
        if (!filePath.exists()) {
            filePath.mkdirs()
        }

        filePath = File(rootFile, QR_CODE_PICTURE_SAVE_PATH + "/" + deviceId)
        if (!filePath.exists()) {
            filePath.mkdirs()
        }

        filePath = File(rootFile, CLOUD_EVENT_DOWNLOAD_SNAPSHOT + "/" + deviceId)
        if (!filePath.exists()) {
            filePath.mkdirs()
        }

        // These four TS-related folders later get an alarm-id level from their own getters.
        filePath = File(rootFile, M3U8_TEMP + "/" + deviceId)
        if (!filePath.exists()) {
            filePath.mkdirs()
        }

        filePath = File(rootFile, TEMP_TS + "/" + deviceId)
        if (!filePath.exists()) {
            filePath.mkdirs()
        }

        filePath = File(rootFile, TEMP_MASK_TS + "/" + deviceId)
        if (!filePath.exists()) {
            filePath.mkdirs()
        }

        filePath = File(rootFile, DECODE_TS + "/" + deviceId)
        if (!filePath.exists()) {
            filePath.mkdirs()
        }
    }

    /**
     * Builds "<root>/<key>/<deviceId>", e.g. root ".../files/iotplugin", key "ScreenShots" and id
     * "abc" give ".../files/iotplugin/ScreenShots/abc". It returns the builder so callers can
     * append more segments, and creates nothing on disk. The default id is read on each call, so
     * it follows the current cache.
     */
    private fun createFilePath(key: String, deviceId: String = DeviceInfoCache.getDeviceId()): StringBuilder {
        return StringBuilder(rootFile?.absolutePath ?: "").append("/").append(key).append("/").append(deviceId)
    }

    /**
     * Accepts another device id so callers can address that device's folder; the folder only
     * exists if something created it.
     */
    fun getRecordVideosPath(deviceId: String = DeviceInfoCache.getDeviceId()): String {
        return createFilePath(RECORD_VIDEOS_PATH, deviceId).toString()
    }

    fun getScreenShotsPath(deviceId: String = DeviceInfoCache.getDeviceId()): String {
        return createFilePath(SCREEN_SHOTS_PATH, deviceId).toString()
    }

    /**
     * Always uses the currently cached device id.
     */
    fun getPresetPointSourcePicturePath(): String {
        return createFilePath(PRESET_POINT_SOURCE_PICTURE_PATH).toString()
    }

    fun getPresetPointThumbnailPath(): String {
        return createFilePath(PRESET_POINT_THUMBNAIL_PATH).toString()
    }

    fun getDownloadCatchDirPath(): String {
        return createFilePath(DOWNLOAD_CATCH_PATH).toString()
    }

    fun getMonitorFinishSnapshot(): String {
        return createFilePath(MONITOR_FINISH_SNAPSHOT).toString()
    }

    fun getWaterMark(deviceId: String = DeviceInfoCache.getDeviceId()): String {
        return createFilePath(WATER_MARK, deviceId).toString()
    }

    /**
     * Returns "" when `init` has not run or the root could not be resolved.
     */
    fun getRootFilePath(): String {
        return rootFile?.absolutePath ?: ""
    }

    /**
     * Picks "dark_net_error.html" in night mode, otherwise "net_error.html", both at root level
     * rather than in a device folder; the path is built without checking that the file exists.
     */
    fun getNetErrorPagePath(): String {
        val isNightMode = BasicCls.currentNightModel()
        if (isNightMode) {
            val darkFile =
                File(getRootFilePath(), "dark_net_error.html")
            return darkFile.absolutePath
        }
        val file = File(getRootFilePath(), "net_error.html")
        return file.absolutePath
    }

    fun getCloudDownloadCloudEventPath(deviceId: String = DeviceInfoCache.getDeviceId()): String {
        return createFilePath(CLOUD_DOWNLOAD_CLOUD_EVENT_PATH, deviceId).toString()
    }

    fun getQrCodePictureSavePath(): String {
        return createFilePath(QR_CODE_PICTURE_SAVE_PATH).toString()
    }

    fun getCloudEventDownloadSnapshot(): String {
        return createFilePath(CLOUD_EVENT_DOWNLOAD_SNAPSHOT).toString()
    }

    /**
     * Appends the alarm id, e.g. ".../M3U8Temp/abc/alarm42", and creates it with `mkdirs` on first
     * use so callers can write into it immediately.
     */
    fun getM3U8TempPath(alarmId: String): String {
        val sb = createFilePath(M3U8_TEMP).append("/").append(alarmId).toString()
        val file = File(sb)
        if (!file.exists()) {
            file.mkdirs()
        }
        return sb
    }

    /**
     * Same pattern as `getM3U8TempPath`, under the TempTs category.
     */
    fun getTSTempPath(alarmId: String): String {
        val sb = createFilePath(TEMP_TS).append("/").append(alarmId).toString()
        val file = File(sb)
        if (!file.exists()) {
            file.mkdirs()
        }
        return sb
    }

    /**
     * Same pattern as `getM3U8TempPath`, under the TempMaskTs category.
     */
    fun getMaskTSTempPath(alarmId: String): String {
        val sb = createFilePath(TEMP_MASK_TS).append("/").append(alarmId).toString()
        val file = File(sb)
        if (!file.exists()) {
            file.mkdirs()
        }
        return sb
    }

    /**
     * Same pattern as `getM3U8TempPath`, under the decodeTs category.
     */
    fun getDecodeTSTempPath(alarmId: String):String{
        val sb = createFilePath(DECODE_TS).append("/").append(alarmId).toString()
        val file = File(sb)
        if (!file.exists()) {
            file.mkdirs()
        }
        return sb
    }

    /**
     * Returns false, with a log, when the source is missing, is not a regular file or is
     * unreadable. Otherwise it streams the source into `newPath`, truncating any existing file
     * there. Any exception, such as a missing destination folder, also yields false.
     */
    fun copyFile(oldPath: String, newPath: String): Boolean {
        try {
            val oldFile = File(oldPath)
            if (!oldFile.exists()) { // 文件不存在时
                RaltaraLogUtils.e(TAG, "copyFile:  oldFile not exist.")
                return false
            } else if (!oldFile.isFile) { // 不是文件时
                RaltaraLogUtils.e(TAG, "copyFile:  oldFile not file.")
                return false
            } else if (!oldFile.canRead()) { // 文件不能读取时
                RaltaraLogUtils.e(TAG, "copyFile:  oldFile cannot read.")
                return false
            }
            // `use` closes both streams even when a read or write throws.
            FileInputStream(oldPath).use { fileInputStream -> // 读入原文件
                FileOutputStream(newPath).use { fileOutputStream ->
                    val buffer = ByteArray(1024)
                    var byteRead: Int
                    // `read` returns -1 at end of file, and `also` stores the count so a short
                    // last chunk writes only those bytes, e.g. 2500 bytes are written as 1024,
                    // 1024 and 452.
                    while (-1 != fileInputStream.read(buffer).also { byteRead = it }) {
                        fileOutputStream.write(buffer, 0, byteRead)
                    }
                    fileOutputStream.flush()
                }
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }


    /**
     * 保存图片到手机
     */
    @Throws(IOException::class)
    fun saveImage(context: Context, file: File) {
        // 判断sd卡是否存在
        val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        // Returns silently, without copying or throwing, when external storage is not mounted.
        if (!sdCardExist) {
            return
        }
        // The target is the `Pictures` folder under the external storage root, keeping the source
        // file name.
        val dcim = Environment.getExternalStorageDirectory()
        val picturesDir = File(dcim, "Pictures")
        // 创建保存的路径
        val targetFile = File(picturesDir, file.name)
        // Throws `IOException` if `Pictures` cannot hold the file; an existing file of the same
        // name is kept and then overwritten by `copyFile`.
        targetFile.createNewFile()
        val oldPath = file.absolutePath
        val newPath = targetFile.absolutePath
        // Deletes the possibly empty or partial target before throwing, so no stub is left behind.
        if (!copyFile(oldPath, newPath)) {
            targetFile.delete()
            throw IOException("copyFile failed")
        }
    }

    /**
     * 保存视频到手机
     */
    @Throws(IOException::class)
    fun saveVideo(context: Context, file: File) {
        // 判断sd卡是否存在
        val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        // Follows the same steps as `saveImage`, and also writes into `Pictures`.
        if (!sdCardExist) {
            return
        }
        val dcim = Environment.getExternalStorageDirectory()
        val picturesDir = File(dcim, "Pictures")
        // 创建保存的路径
        val targetFile = File(picturesDir, file.name)
        targetFile.createNewFile()
        val oldPath = file.absolutePath
        val newPath = targetFile.absolutePath
        if (!copyFile(oldPath, newPath)) {
            targetFile.delete()
            throw IOException("copyFile failed")
        }
    }

    /**
     * Fire-and-forget: work runs on the IO scheduler and the result is delivered on the main
     * thread. Success is logged and errors end in `onError`. The `Disposable` is not kept, so the
     * work cannot be cancelled.
     */
    fun saveImgToGallery(fileName: String?, type: Int) {
        Single.create<String> { emitter ->
            if (saveToGallery(fileName, type)) emitter.onSuccess(fileName ?: "") else emitter.onError(IOException("saveToGallery failed"))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<String> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(t: String) {
                    RaltaraLogUtils.i(TAG, "saveImgToGallery success")
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Returns false when storage is not mounted, the path is null or empty, the media row or its
     * output stream cannot be obtained, or copying into the row fails.
     */
    private fun saveToGallery(path: String?, type: Int): Boolean {
        // Rejects unmounted storage and null or empty paths before touching `MediaStore`.
        val state = Environment.getExternalStorageState()
        if (state != Environment.MEDIA_MOUNTED) {
            return false
        }
        if (path == null || path.isEmpty()) {
            return false
        }
        // The MIME type checks `type == 1` while the table choice checks `type == 0`; the values 0
        // and 1 select image and video consistently in both.
        val mimeType = if (type == 1) "video/mp4" else "image/jpeg"
        // On Android 10+ a row is inserted under DCIM with a relative path, and the bytes are
        // streamed into it through the resolver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                //大于android 10 -----------------
                val values = ContentValues()
                // 设置文件名
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, File(path).name)
                // 设置文件类型
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                // 设置文件存储路径，相对于外部存储根目录
                values.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM
                )
                val resolver = BasicCls.getApplication().contentResolver
                val uri = resolver.insert(
                    if (type == 0) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                // A null URI means the provider refused the row.
                if (uri == null) {
                    //创建失败
                    return false
                } else {
                    try {
                        val source = File(path)
                        // A null stream means the row cannot be written, so false is returned.
                        val os = resolver.openOutputStream(uri)
                        if (os == null) {
                            return false
                        }
                        // Closes the output stream after copying; `FileUtils.copy` is used only
                        // inside this Android 10+ branch.
                        os.use {
                            FileInputStream(source).use { `is` ->
                                FileUtils.copy(`is`, os)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // Removes the inserted row when copying fails, so the gallery keeps no
                        // empty entry.
                        resolver.delete(uri, null, null)
                        return false
                    }
                    //保存成功-----------------
                    RaltaraLogUtils.i(TAG, "more than android 10 add success")
                }
            } catch (e: Exception) {
                //保存失败
                RaltaraLogUtils.e(TAG, "more than android 10 add failed:" + e.message)
                e.printStackTrace()
            }
        } else {
            // Below Android 10 the file is not copied; a row whose DATA column points at the
            // file's current path is inserted, and then a scan is requested.
            try {
                val cr = BasicCls.getApplication().contentResolver
                // The same millisecond timestamp fills the taken, modified and added columns.
                val values = if (type == 0) {
                    getImageContentValues(
                        BasicCls.getApplication(),
                        File(path),
                        System.currentTimeMillis()
                    )
                } else {
                    getVideoContentValues(
                        BasicCls.getApplication(),
                        File(path),
                        System.currentTimeMillis()
                    )
                }
                val uri = cr.insert(
                    if (type == 0) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                //保存失败
                if (uri == null) {
                    return false
                }
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.fromFile(File(path))
                BasicCls.getApplication().sendBroadcast(intent)
            } catch (e: Exception) {
                // Exceptions in this branch are only logged.
                RaltaraLogUtils.i(TAG, "uri error")
            }
        }
        return true
    }

    /**
     * Fills title and display name from the file name, sets JPEG type and orientation 0, and reads
     * size from `file.length()`, which is 0 for a missing file.
     */
    private fun getImageContentValues(context: Context, file: File, time: Long): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.Images.ImageColumns.TITLE, file.name)
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.name)
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, time)
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, time)
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, time)
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0)
        values.put(MediaStore.Images.ImageColumns.DATA, file.absolutePath)
        values.put(MediaStore.Images.ImageColumns.SIZE, file.length())
        return values
    }

    /**
     * Same as `getImageContentValues` but for the video table with MP4 type, and without an
     * orientation column.
     */
    private fun getVideoContentValues(context: Context, file: File, time: Long): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.Video.VideoColumns.TITLE, file.name)
        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, file.name)
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4")
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, time)
        values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, time)
        values.put(MediaStore.Video.VideoColumns.DATE_ADDED, time)
        values.put(MediaStore.Video.VideoColumns.DATA, file.absolutePath)
        values.put(MediaStore.Video.VideoColumns.SIZE, file.length())
        return values
    }
}
