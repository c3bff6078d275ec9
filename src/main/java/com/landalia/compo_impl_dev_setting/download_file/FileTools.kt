/*
 * Converts between files, filesystem paths and content URIs on Android, and copies or deletes
 * files. getFileRealPath looks at a URI's authority and scheme to pick a case, and for
 * provider-backed cases it reads the DATA column through getDataColumn. The media helpers find a
 * file's MediaStore row by matching its absolute path, then build a content URI from the row id.
 * For audio, images and video they insert a new row when no row matches. The object holds no
 * mutable state, so its functions can be called in any order and from any thread that may use a
 * ContentResolver.
 */
package com.landalia.compo_impl_dev_setting.download_file

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.StrictMode
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.core.content.FileProvider
import com.raltara.loglibs.RaltaraLogUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object FileTools {

    private const val TAG = "FileTools"

    @SuppressLint("DiscouragedPrivateApi")
    private fun forceGetFileUri(shareFile: File): Uri {
        try {
            val oldMethod = StrictMode::class.java.getDeclaredMethod("disableDeathOnFileUriExposure")
            oldMethod.invoke(null)
        } catch (e: Exception) {
            Log.e(TAG, Log.getStackTraceString(e))
        }
        return Uri.parse("file://${shareFile.absolutePath}")
    }

    private fun getAudioContentUri(context: Context, audioFile: File): Uri? {
        val filePath: String = audioFile.absolutePath
        var cursor: Cursor? = null
        // Each branch assigns uri exactly once. If query or insert throws, the exception reaches
        // the caller after finally has closed the cursor.
        val uri: Uri?
        try {
            val contentResolver: ContentResolver = context.contentResolver
            val baseUri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            val projection: Array<String> = arrayOf(MediaStore.Audio.Media._ID)
            val selection: String = MediaStore.Audio.Media.DATA + "=? "
            val selectionArgs: Array<String> = arrayOf(filePath)
            cursor = contentResolver.query(baseUri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first matching row is used when several rows share the same path.
                val id: Int = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                val baseUriString: String = "content://media/external/audio/media"
                uri = Uri.withAppendedPath(Uri.parse(baseUriString), "$id")
            } else {
                val values: ContentValues = ContentValues()
                values.put(MediaStore.Audio.Media.DATA, filePath)
                uri = contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
            }
        } finally {
            cursor?.close()
        }
        return uri
    }

    /**
     * Queries the URI for the DATA column only and returns the first row's value. It returns null
     * for a null or empty cursor, or when the value is null. Query exceptions are not caught here,
     * so each caller decides whether to handle them.
     */
    @SuppressLint("Range")
    private fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val column = MediaStore.Files.FileColumns.DATA
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndex(column)
                return cursor.getString(column_index)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Uses the same path lookup as the media helpers, but against the generic Files table and
     * without inserting, so a miss returns null. The Images DATA constant names the same _data
     * column, and a hit with id 7 becomes MediaStore.Files.getContentUri("external", 7).
     */
    private fun getFileContentUri(context: Context, file: File): Uri? {
        val filePath: String = file.absolutePath
        var cursor: Cursor? = null
        var uri: Uri? = null
        try {
            val contentResolver: ContentResolver = context.contentResolver
            val baseUri: Uri = MediaStore.Files.getContentUri("external")
            val projection: Array<String> = arrayOf(MediaStore.Files.FileColumns._ID)
            val selection: String = MediaStore.Images.Media.DATA + "=? "
            val selectionArgs: Array<String> = arrayOf(filePath)
            cursor = contentResolver.query(baseUri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val id: Int = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                uri = MediaStore.Files.getContentUri("external", id.toLong())
            }
        } finally {
            cursor?.close()
        }
        return uri
    }

    private fun getImageContentUri(context: Context, imageFile: File): Uri? {
        val filePath: String = imageFile.absolutePath
        var cursor: Cursor? = null
        val uri: Uri?
        try {
            val contentResolver: ContentResolver = context.contentResolver
            val baseUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val projection: Array<String> = arrayOf(MediaStore.Images.Media._ID)
            val selection: String = MediaStore.Images.Media.DATA + "=? "
            val selectionArgs: Array<String> = arrayOf(filePath)
            cursor = contentResolver.query(baseUri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val id: Int = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                val baseUriString: String = "content://media/external/images/media"
                uri = Uri.withAppendedPath(Uri.parse(baseUriString), "" + id)
            } else {
                val values: ContentValues = ContentValues()
                values.put(MediaStore.Images.Media.DATA, filePath)
                uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            }
        } finally {
            cursor?.close()
        }
        return uri
    }

    private fun getVideoContentUri(context: Context, videoFile: File): Uri? {
        val filePath: String = videoFile.absolutePath
        var cursor: Cursor? = null
        val uri: Uri?
        try {
            val contentResolver = context.contentResolver
            val baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val projection: Array<String> = arrayOf(MediaStore.Video.Media._ID)
            val selection: String = MediaStore.Video.Media.DATA + "=? "
            val selectionArgs: Array<String> = arrayOf(filePath)
            cursor = contentResolver.query(baseUri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val id: Int = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                val baseUriString: String = "content://media/external/video/media"
                uri = Uri.withAppendedPath(Uri.parse(baseUriString), "" + id)
            } else {
                val values: ContentValues = ContentValues()
                values.put(MediaStore.Video.Media.DATA, filePath)
                uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            }
        } finally {
            cursor?.close()
        }
        return uri
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * 复制单个文件
     * @param oldPathName String 原文件路径
     * @param newPathName String 复制后路径
     * @return boolean
     */
    fun copyFile(oldPathName: String, newPathName: String): Boolean {
        // Returns false without touching the destination when the source is missing, is not a
        // regular file, or can't be read. Any exception, including one from opening the
        // destination, is printed and turned into false.
        try {
            val file: File = File(oldPathName)
            if (!file.exists()) {
                Log.e("--Method--", "copyFile:  oldFile not exist.")
                return false
            } else if (!file.isFile) {
                Log.e("--Method--", "copyFile:  oldFile not file.")
                return false
            } else if (!file.canRead()) {
                Log.e("--Method--", "copyFile:  oldFile cannot read.")
                return false
            }
            val fileInputStream: FileInputStream = FileInputStream(oldPathName)
            fileInputStream.use {
                // Opening the stream creates the destination or truncates an existing file. If the
                // parent directory is missing this throws, and the outer catch returns false.
                val fileOutputStream: FileOutputStream = FileOutputStream(newPathName)
                fileOutputStream.use {
                    // Copies in 1024-byte chunks and writes only byteRead bytes each time, so the
                    // last partial chunk is kept: a 2500-byte file is copied as 1024, 1024 and 452
                    // bytes.
                    val buffer: ByteArray = ByteArray(1024)
                    var byteRead: Int
                    while (true) {
                        byteRead = fileInputStream.read(buffer)
                        if (-1 == byteRead) {
                            break
                        }
                        fileOutputStream.write(buffer, 0, byteRead)
                    }
                    // The streams are closed here and then again as the use blocks exit. Returning
                    // from inside both use blocks still runs their closing.
                    fileInputStream.close()
                    fileOutputStream.flush()
                    fileOutputStream.close()
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Deletes depth-first: a directory's children are deleted by recursion before the directory
     * itself, because File.delete only removes empty directories. When listFiles returns null, for
     * example for an unreadable directory, it is treated as an empty listing.
     */
    fun delete(file: File) {
        if (file.isDirectory) {
            val files: Array<File> = file.listFiles() ?: emptyArray()
            if (files.isEmpty()) {
                val delete: Boolean = file.delete()
                RaltaraLogUtils.i(TAG, "delete : name ${file.name} status $delete")
                return
            } else{
                for (f in files) {
                    delete(f)
                }
                // Unlike the empty-directory and plain-file branches, this delete result is not
                // logged.
                file.delete()
            }
        } else{
            val delete: Boolean = file.delete()
            RaltaraLogUtils.i(TAG, "delete : name ${file.name} status $delete")
        }

    }


    /**
     * Get a file path from a Uri. This will get the the path for Storage Framework Documents, as well as the _data field for the MediaStore and other file-based ContentProviders.
     * @param context current activity context
     * @param uri The Uri to query.
     */
    fun getFileRealPath(context: Context?, uri: Uri?): String? {
        // context
        if (context == null) {
            Log.e(TAG, "getFileRealPath current activity is null.")
            return null
        }
        // uri
        if (uri == null) {
            Log.e(TAG, "getFileRealPath uri is null.")
            return null
        }
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                // External-storage document ids look like primary:Download/a.txt. Splitting on ':'
                // gives [primary, Download/a.txt], which maps to the external storage root plus
                // /Download/a.txt. Volumes other than primary drop through to the final return
                // null.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) {
                // DownloadsProvider
                val id = DocumentsContract.getDocumentId(uri)
                // The document id is parsed as a Long. A non-numeric id, such as a raw path, gives
                // null.
                val contentUri = try {
                    ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        java.lang.Long.valueOf(id)
                    )
                } catch (e: NumberFormatException) {
                    Log.e(TAG, "getFileRealPath download id is not numeric.")
                    return null
                }
                return getDataColumn(context, contentUri, null, null)
            } else if (isMediaDocument(uri)) {
                // Media document ids look like image:123. The prefix picks the MediaStore table
                // and the number is matched against _id, so image:123 queries the Images table for
                // _id 123. Any other prefix uses the generic Files table.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                val contentUri: Uri
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                } else {
                    contentUri = MediaStore.Files.getContentUri("external")
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // MediaStore (and general)
            return try {
                // Other content URIs are queried directly for DATA. Unlike the document branches,
                // a failing query here is caught and returns null.
                getDataColumn(context, uri, null, null)
            } catch (e: Exception) {
                Log.e(TAG, "getFileRealPath query data column fail: " + e.message)
                null
            }
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            // File
            return uri.path
        }
        // Reached for non-primary external-storage documents, document URIs from other providers,
        // and schemes other than content and file.
        return null
    }

    /**
     * 获取FileUri
     */
    fun getFileUri(context: Context?, shareContentType: String?, file: File?): Uri? {
        // context
        if (context == null) {
            RaltaraLogUtils.e(TAG, "getFileUri current activity is null.")
            return null
        }
        // file
        if (file == null || !file.exists()) {
            RaltaraLogUtils.e(TAG, "getFileUri file is null or not exists.")
            return null
        }
        try {
            var contentType: String? = shareContentType
            if (TextUtils.isEmpty(shareContentType)) {
                contentType = "*/*"
            }
            val uri: Uri? = FileProvider.getUriForFile(context, "com.hihonor.magichome.appuploadfileprovider", file)
            if (uri == null) {
                RaltaraLogUtils.i(TAG, "uri is null")
                return Uri.fromFile(file)
            }
            RaltaraLogUtils.i(TAG, "shareType $contentType")
            return uri
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "getFileUri fail:" + e.message)
            return Uri.fromFile(file)
        }
    }
}
