/*
 * Maps media categories to storage directories and performs file operations on Android. Paths
 * accepted by isAssetPath are read from the app's bundled assets, and all others go through
 * java.io.File. Reads branch on that check, while write, copy, move and delete use File only. Most
 * failures become false, null, empty lists or (0, 0) rather than exceptions, and shareFile hands a
 * file to other apps through a FileProvider chooser.
 */
package com.prinodex.kmpbase.platform.filesystem

import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Log
import androidx.core.content.FileProvider
import com.prinodex.kmpbase.platform.getPlatformContext
import kotlinx.datetime.LocalDateTime
import java.io.File
import java.net.URLConnection

/**
 * 平台文件系统桥接
 */
object PlatformFileSystem {
    /**
     * 分类子目录
     */
    fun snapshotPictureDirectory(userId: String, deviceId: String): String =
        mediaDirectory("picture", "snapshot", userId, deviceId)

    /**
     * Lists candidate roots for snapshot pictures in this order: documents, the bundled assets,
     * then external files storage when getExternalFilesDir returns a path. distinct drops a root
     * that repeats an earlier one.
     */
    fun snapshotPictureDirectories(): List<String> {
        val context = getPlatformContext()
        val documents = PlatformPaths.documentsDirectory().trimEnd(*charArrayOf())
        val filesDirectory = context.application.getExternalFilesDir(null)?.absolutePath?.trimEnd(*charArrayOf())
        return buildList {
            add("$documents/picture/snapshot")
            add("asset://picture/snapshot")
            if (!filesDirectory.isNullOrBlank()) {
                add("$filesDirectory/picture/snapshot")
            }
        }.distinct()
    }

    fun presetPictureDirectory(userId: String, deviceId: String): String =
        mediaDirectory("picture", "preset", userId, deviceId)

    fun headPictureDirectory(userId: String, deviceId: String): String =
        mediaDirectory("picture", "head", userId, deviceId)

    fun downloadPictureDirectory(userId: String, deviceId: String): String =
        mediaDirectory("picture", "download", userId, deviceId)

    fun recordVideoDirectory(userId: String, deviceId: String): String =
        mediaDirectory("video", "record", userId, deviceId)

    /**
     * Uses the same three candidate roots as the snapshot list, under video/record.
     */
    fun recordVideoDirectories(): List<String> {
        val context = getPlatformContext()
        val documents = PlatformPaths.documentsDirectory().trimEnd(*charArrayOf())
        val filesDirectory = context.application.getExternalFilesDir(null)?.absolutePath?.trimEnd(*charArrayOf())
        return buildList {
            add("$documents/video/record")
            add("asset://video/record")
            if (!filesDirectory.isNullOrBlank()) {
                add("$filesDirectory/video/record")
            }
        }.distinct()
    }

    fun downloadVideoDirectory(userId: String, deviceId: String): String =
        mediaDirectory("video", "download", userId, deviceId)

    fun ensureDirectory(path: String): Boolean {
        val file = File(path)
        // mkdirs returns false for a directory that already exists, so isDirectory is checked
        // first to report that case as success.
        return file.isDirectory || file.mkdirs()
    }

    fun mkdirs(path: String): Boolean = File(path).mkdirs()

    fun fileUri(path: String): String {
        if (path.isAssetPath()) return path
        return File(path).toURI().toString()
    }

    /**
     * guessContentTypeFromName returns null for an unknown extension, which then falls back to
     * mimeTypeFromPath.
     */
    fun fileMimeType(path: String): String =
        URLConnection.guessContentTypeFromName(path) ?: mimeTypeFromPath(path)

    fun imageSize(path: String): Pair<Int, Int> {
        return runCatching {
            val options = BitmapFactory.Options().apply {
                // Only the header is read, so no pixels are allocated and decodeFile returns null;
                // the size is read from options instead.
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(path, options)
            // outWidth and outHeight stay negative when decoding fails, so a missing file yields
            // (0, 0) rather than (-1, -1).
            val width = options.outWidth.takeIf { it > 0 } ?: 0
            val height = options.outHeight.takeIf { it > 0 } ?: 0
            width to height
        }.getOrDefault(0 to 0)
    }

    fun listFiles(path: String): List<PlatformFileInfo> {
        if (path.isAssetPath()) {
            val assetRelativePath = path.toAssetRelativePath()
            val children = assetsList(assetRelativePath)
            // Dropping empty segments keeps the root listing free of a leading slash: parent ""
            // with child "a.jpg" gives "a.jpg", and parent "picture" gives "picture/a.jpg".
            return children.map { name ->
                val childRelativePath = listOf(assetRelativePath, name)
                    .filter { it.isNotEmpty() }
                    .joinToString("/")
                val childPath = childRelativePath.toAssetPath()
                // Assets carry no timestamp, so modifiedAtMillis is 0. An entry counts as a
                // directory only if it lists children, so an empty asset folder appears as a file.
                PlatformFileInfo(
                    name = name,
                    path = childPath,
                    uri = childPath,
                    sizeBytes = assetSize(childRelativePath),
                    modifiedAtMillis = 0L,
                    isDirectory = assetsList(childRelativePath).isNotEmpty()
                )
            }
        }
        val dir = File(path)
        // listFiles returns null for a non-directory or on an I/O error; both cases yield an empty
        // list.
        val files = dir.listFiles() ?: return emptyList()
        return files.map { it.toPlatformFileInfo() }
    }

    fun fileCount(path: String): Int = listFiles(path).count { !it.isDirectory }

    /**
     * Uses the last-modified time, which File reports as 0 for a missing file.
     */
    fun createTime(path: String): LocalDateTime =
        File(path).lastModified().toLocalDateTime()

    fun exists(path: String): Boolean {
        if (!path.isAssetPath()) {
            return File(path).exists()
        }

        val relativePath = path.toAssetRelativePath()
        // Opening succeeds only for an asset file. A directory is then detected by listing it, so
        // an empty asset directory reports false.
        val fileExists = runCatching {
            getPlatformContext().application.assets.open(relativePath).close()
        }.isSuccess
        if (fileExists) return true

        return runCatching { assetsList(relativePath).isNotEmpty() }.getOrDefault(false)
    }

    fun stat(path: String): PlatformFileInfo? {
        if (path.isAssetPath()) {
            val relativePath = path.toAssetRelativePath()
            val name = relativePath.substringAfterLast('/')
            val children = assetsList(relativePath)
            val size = assetSize(relativePath)
            // An entry with no children and no positive size is treated as absent, so a zero-byte
            // asset file also returns null.
            if (children.isEmpty() && size <= 0L) return null
            return PlatformFileInfo(
                name = name,
                path = path,
                uri = path,
                sizeBytes = size,
                modifiedAtMillis = 0L,
                isDirectory = children.isNotEmpty()
            )
        }
        val file = File(path)
        return if (file.exists()) file.toPlatformFileInfo() else null
    }

    fun readFile(path: String): ByteArray? {
        return runCatching {
            if (!path.isAssetPath()) {
                File(path).readBytes()
            } else {
                // use closes the asset stream even when reading throws, and any failure becomes
                // null.
                getPlatformContext().application.assets.open(path.toAssetRelativePath()).use { input ->
                    input.readBytes()
                }
            }
        }.getOrNull()
    }

    fun writeFile(path: String, data: ByteArray): Boolean {
        return runCatching {
            // Parent directories are not created here, unlike in copyFile and moveFile, so a
            // missing parent makes this return false.
            File(path).writeBytes(data)
        }.isSuccess
    }

    fun delete(path: String): Boolean = File(path).deleteRecursively()

    fun copyFile(sourcePath: String, targetPath: String): Boolean {
        return runCatching {
            val source = File(sourcePath)
            val target = File(targetPath)
            // An existing target is replaced, and a missing source makes copyTo throw, which
            // becomes false.
            target.parentFile?.mkdirs()
            source.copyTo(target, overwrite = true)
            true
        }.getOrDefault(false)
    }

    fun moveFile(sourcePath: String, targetPath: String): Boolean {
        return runCatching {
            val source = File(sourcePath)
            val target = File(targetPath)
            target.parentFile?.mkdirs()
            // A rename is tried first, and returning true here leaves moveFile directly because
            // runCatching is inline. If the rename fails, for example across volumes, the file is
            // copied and the result is whether the source was then deleted.
            if (source.renameTo(target)) return true
            source.copyTo(target, overwrite = true)
            source.delete()
        }.getOrDefault(false)
    }

    /**
     * 原生分享 API - 分享文件
     *
     * Android 使用 Intent.ACTION_SEND + FileProvider URI
     *
     * @param path 文件路径
     * @param mimeType 文件 MIME 类型（如 image/png, video/mp4），为空时自动检测
     * @return 是否成功触发分享
     */
    fun shareFile(path: String, mimeType: String? = null): Boolean {
        return try {
            val context = getPlatformContext()
            val file = File(path)

            if (!file.exists()) {
                Log.w("PlatformFileSystem", "shareFile: file not exists, path=$path")
                return false
            }

            // The authority must match a FileProvider the app declares. getUriForFile throws if
            // the file lies outside that provider's roots, and the catch turns this into false.
            val authority = "${context.application.packageName}.fileprovider"
            Log.d("PlatformFileSystem", "shareFile: authority=$authority, path=$path, mimeType=$mimeType")

            val uri = FileProvider.getUriForFile(
                context.application,
                authority,
                file
            )

            Log.d("PlatformFileSystem", "shareFile: uri=$uri")

            val intent = Intent(Intent.ACTION_SEND).apply {
                type = mimeType ?: fileMimeType(path)
                putExtra(Intent.EXTRA_STREAM, uri)
                // Grants the receiving app temporary read access to the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            val chooser = Intent.createChooser(intent, null).apply {
                // Starting from the application context rather than from an activity requires a
                // new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.application.startActivity(chooser)

            Log.d("PlatformFileSystem", "shareFile: intent started successfully")
            true
        } catch (e: Exception) {
            Log.e("PlatformFileSystem", "shareFile failed: ${e.javaClass.simpleName}: ${e.message}", e)
            false
        }
    }
}
