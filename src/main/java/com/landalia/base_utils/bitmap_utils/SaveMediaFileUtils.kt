/*
 * Saves bitmaps, files and byte streams into the shared media store. Each public entry calls
 * insertMediaFile to create a row, openUriOutputStream to get a stream for it, writes the data,
 * then calls finishPending to publish the item. On Android Q and later the row is inserted pending
 * under a relative path. Below Q a concrete file in a public directory is chosen, renamed with a
 * counter to avoid clashes, and passed back through OutputFileTaker so finishPending can record
 * its size. If writing fails, the inserted row is deleted.
 */
package com.landalia.base_utils.bitmap_utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.raltara.loglibs.RaltaraLogUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object SaveMediaFileUtils {
    private const val TAG = "SaveMediaFileUtils"
    /**
     * Images go under Pictures and videos under Movies; DCIM is used only when copyToDCIM is set,
     * and only on Q and later.
     */
    private val SYS_MEDIA_REPO_DIR: String = Environment.DIRECTORY_PICTURES
    private val SYS_MOVIES_REPO_DIR: String = Environment.DIRECTORY_MOVIES
    private val SYS_DCIM_REPO_DIR: String = Environment.DIRECTORY_DCIM

    /**
     * Must run after the data is written. Below Q it stores the file size, if a file is known, and
     * broadcasts a scan request. On Q and later it clears IS_PENDING so the item becomes visible.
     */
    private fun finishPending(
        context: Context,
        resolver: ContentResolver,
        uri: Uri,
        outputFile: File?
    ) {
        val values = ContentValues()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (outputFile != null) {
                values.put(MediaStore.Images.Media.SIZE, outputFile.length())
            }
            resolver.update(uri, values, null, null)

            // Broadcast newly added image so it shows up in file browsers and Gallery
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        } else {
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, values, null, null)
        }
    }

    /**
     * Creates the media-store row and returns its Uri, or null if the directory or the insert
     * fails. The type comes from the lowercased extension: "Clip.MP4" becomes "clip.mp4", giving
     * video/mp4, the Movies directory and the video collection. An unrecognised name such as
     * "a.heic" is treated as an image.
     */
    private fun insertMediaFile(
        contentResolver: ContentResolver,
        destFileName: String,
        destDirRelativePath: String?,
        outputFileTaker: OutputFileTaker? = null,
        copyToDCIM: Boolean = false
    ): Uri? {
        val values = ContentValues()

        // 文件类型
        var mimeType: String? = null
        var isImage = false
        val destFileNameLowerCase = destFileName.lowercase()
        if (destFileNameLowerCase.endsWith(".png")) {
            mimeType = "image/png"
            isImage = true
        } else if (destFileNameLowerCase.endsWith(".jpg") || destFileNameLowerCase.endsWith(
                ".jpeg"
            )
        ) {
            mimeType = "image/jpeg"
            isImage = true
        } else if (destFileNameLowerCase.endsWith(".webp")) {
            mimeType = "image/webp"
            isImage = true
        } else if (destFileNameLowerCase.endsWith(".gif")) {
            mimeType = "image/gif"
            isImage = true
        } else if (destFileNameLowerCase.endsWith(".mp4")) {
            mimeType = "video/mp4"
        } else {
            // 未知类型按图片处理
            isImage = true
        }
        // MIME_TYPE is written only for a recognised extension, so unknown names are inserted
        // without it.
        if (mimeType != null) {
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
        }

        // 时间
        val timeStampSeconds = System.currentTimeMillis() / 1000
        values.put(MediaStore.Images.Media.DATE_ADDED, timeStampSeconds)
        values.put(MediaStore.Images.Media.DATE_MODIFIED, timeStampSeconds)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android Q以上
            var relativePath = if (copyToDCIM) SYS_DCIM_REPO_DIR else if (isImage) SYS_MEDIA_REPO_DIR else SYS_MOVIES_REPO_DIR
            // For example, an image with destDirRelativePath "App/Shots" and copyToDCIM false gets
            // the relative path "Pictures/App/Shots"; with null it is just "Pictures".
            if (destDirRelativePath != null) {
                relativePath = if (isImage) {
                    "$relativePath/$destDirRelativePath"
                } else {
                    "$relativePath/$destDirRelativePath"
                }
            }
            values.put(MediaStore.Images.Media.DISPLAY_NAME, destFileName)
            values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
            // IS_PENDING 1 keeps the item hidden from other apps until finishPending sets it back
            // to 0.
            values.put(MediaStore.Images.Media.IS_PENDING, 1)

            val uri = contentResolver.insert(if (isImage) {
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            } else {
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            }, values)
            return uri
        } else {
            // copyToDCIM has no effect on this branch; only the image or movie public directory is
            // used.
            var folder: File = Environment.getExternalStoragePublicDirectory(if (isImage) SYS_MEDIA_REPO_DIR else SYS_MOVIES_REPO_DIR)
            if (destDirRelativePath != null) {
                folder = File(folder, destDirRelativePath)
            }
            // If the directory is missing and cannot be created, null is returned before any row
            // is inserted.
            if (!folder.exists()) {
                if (folder.mkdirs() == false) {
                    RaltaraLogUtils.e(TAG, "save: error: can't create Pictures directory")
                    return null
                }
            }
            var file = File(folder, destFileName)
            var fileNameNoSuffix: String = file.nameWithoutExtension
            var suffix: String = file.extension
            var filePath: String = file.absolutePath

            // Finds a free name: if "a.png" is taken, it tries "a(1).png", then "a(2).png", and so
            // on, until queryMediaImage28 finds neither a file nor a row for the path.
            var uri = queryMediaImage28(contentResolver, filePath)
            var counter = 1
            while (uri != null) {
                var newFileName = "$fileNameNoSuffix($counter).$suffix"
                file = File(folder, newFileName)
                filePath = file.absolutePath
                uri = queryMediaImage28(contentResolver, filePath)
                counter++
            }

            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            filePath = file.absolutePath
            RaltaraLogUtils.v(TAG, "save file: $filePath")
            // Below Q the row points at the absolute path through DATA, and the chosen File is
            // handed to the caller's OutputFileTaker for finishPending.
            values.put(MediaStore.Images.Media.DATA, filePath)
            outputFileTaker?.file = file

            return contentResolver.insert(if (isImage) {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }, values)
        }
    }

    /**
     * Only FileNotFoundException is caught and turned into null; other exceptions from
     * openOutputStream reach the caller.
     */
    private fun openUriOutputStream(contentResolver: ContentResolver, uri: Uri): OutputStream? {
        val stream: OutputStream?
        try {
            stream = contentResolver.openOutputStream(uri)
        } catch (e: FileNotFoundException) {
            RaltaraLogUtils.e(TAG, "save: open stream error: $e")
            return null
        }
        return stream
    }

    /**
     * Reports whether a path is already taken below Q: first a readable file on disk, giving a
     * file Uri, then a row in the images collection whose DATA equals the path, giving the first
     * match's content Uri. On Q and later it always returns null.
     */
    private fun queryMediaImage28(contentResolver: ContentResolver, destMediaFilePath: String): Uri? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val imageFile: File? = File(destMediaFilePath)
            if (imageFile?.canRead() == true && imageFile.exists() == true) {
                RaltaraLogUtils.v(TAG, "query: path: $destMediaFilePath exists")
                return Uri.fromFile(imageFile)
            }
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val cursor: Cursor? = contentResolver.query(uri,
                arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA),
                MediaStore.Images.Media.DATA + " == ?", arrayOf(destMediaFilePath), null)
            cursor?.use { cursor ->
                while (cursor.moveToNext()) {
                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    val id = cursor.getLong(idColumn)
                    val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    RaltaraLogUtils.v(TAG, "query: path: $destMediaFilePath exists uri: $uri")
                    return uri
                }
            }
            return null
        } else {
            return null
        }
    }

    /**
     * Returns null without touching the media store if the source is unreadable or missing.
     * Otherwise the FileInputStream is handed to saveToMediaRepo inside use, so it is closed even
     * if that call throws.
     */
    @Throws(IOException::class)
    fun copyToMediaRepo(
        context: Context,
        srcMediaFile: File,
        destFileName: String,
        destFileRelativePath: String?, // null表示直接相册根目录
        copyToDCIM: Boolean = false
    ): Uri? {
        if (!srcMediaFile.canRead() || !srcMediaFile.exists()) {
            RaltaraLogUtils.i(TAG, "check: read file error: $srcMediaFile")
            return null
        }
        val srcStream = FileInputStream(srcMediaFile)
        srcStream.use {
            return saveToMediaRepo(context, it, destFileName, destFileRelativePath, copyToDCIM)
        }
    }

    /**
     * Always saves outside DCIM, passing copyToDCIM false. The compress format follows the
     * extension, as in insertMediaFile. Returns the new Uri, or null if the insert, the stream or
     * the compression fails.
     */
    fun saveBitmapToMediaRepo(
        context: Context,
        srcBitmap: Bitmap,
        destFileName: String,
        destFileRelativePath: String? = null,
        quality: Int = 75 // [0,100], ignored for PNG
    ): Uri? {
        val contentResolver = context.contentResolver
        val outputFileTaker = OutputFileTaker(null)
        val uri = insertMediaFile(contentResolver, destFileName, destFileRelativePath, outputFileTaker, false)

        if (uri == null) {
            RaltaraLogUtils.w(TAG, "insert: error: uri == null")
            return null
        }

        val stream = openUriOutputStream(contentResolver, uri) ?: return null
        stream.use {
            // 文件类型
            val destFileNameLowerCase = destFileName.lowercase()
            val compressFormat = if (destFileNameLowerCase.endsWith(".png")) {
                Bitmap.CompressFormat.PNG
            } else if (destFileNameLowerCase.endsWith(".jpg") || destFileNameLowerCase.endsWith(
                    ".jpeg"
                )
            ) {
                Bitmap.CompressFormat.JPEG
            } else if (destFileNameLowerCase.endsWith(".webp")) {
                // On Android R and later a .webp name is written with WEBP_LOSSLESS; older
                // versions use WEBP.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSLESS else Bitmap.CompressFormat.WEBP
            } else {
                // Any other extension is written as PNG bytes, even though insertMediaFile stored
                // no MIME type for it.
                Bitmap.CompressFormat.PNG
            }

            // A failed compression deletes the just-inserted row so no empty entry remains.
            if (!srcBitmap.compress(compressFormat, quality, stream)) {
                RaltaraLogUtils.e(TAG, "save: compress error")
                contentResolver.delete(uri, null, null)
                return null
            }
            finishPending(context, contentResolver, uri, outputFileTaker.file)
        }

        return uri
    }

    /**
     * Streams the input into a new media-store item and returns its Uri. The input stream is
     * closed on every path, including the early returns.
     */
    @Throws(IOException::class)
    fun saveToMediaRepo(
        context: Context,
        srcMediaInputStream: InputStream,
        destFileName: String,
        destFileRelativePath: String?,
        copyToDCIM: Boolean = false
    ): Uri? {
        val contentResolver = context.contentResolver
        val outputFileTaker = OutputFileTaker(null)
        val uri = insertMediaFile(contentResolver, destFileName, destFileRelativePath, outputFileTaker, copyToDCIM)

        if (uri == null) {
            RaltaraLogUtils.i(TAG, "insert: error: uri == null")
            srcMediaInputStream.close()
            return null
        }

        val stream = openUriOutputStream(contentResolver, uri)
        if (stream == null) {
            srcMediaInputStream.close()
            contentResolver.delete(uri, null, null)
            return null
        }
        stream.use {
            srcMediaInputStream.use {
                try {
                    // On an IOException the partly written row is deleted and the exception is
                    // rethrown to the caller.
                    it.copyTo(stream)
                } catch (e: IOException) {
                    contentResolver.delete(uri, null, null)
                    throw e
                }
                finishPending(context, contentResolver, uri, outputFileTaker.file)
            }
        }

        return uri
    }

    /**
     * Mutable holder through which insertMediaFile hands back the file it chose below Q; on Q and
     * later it stays null.
     */
    class OutputFileTaker(var file: File? = null)
}
