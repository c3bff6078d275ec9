/*
 * Prepares the picture album directory at startup and copies files from a legacy folder under the
 * documents directory into it. initialize creates the album directory first and returns a failure
 * message if it cannot. It then runs migrateLegacyAlbum and reports how many files were written.
 * Both results carry the same name as PlatformEnvironmentInitializerTask, which returns them.
 */
package com.prinodex.drarilia.init

import com.prinodex.kmpbase.platform.filesystem.PlatformFileSystem
import com.prinodex.kmpbase.platform.filesystem.PlatformPaths

object AlbumSeedInitializer {
    private const val legacyAlbumDirPath = "prinodex/album/mock"

    suspend fun initialize(): DrariLiaInitializerResult {
        // Despite its name, this holds the documents directory with trailing slashes or
        // backslashes trimmed, so "/docs/" gives the source "/docs/prinodex/album/mock" without a
        // doubled separator.
        val packageName = PlatformPaths.documentsDirectory().trimEnd('/', '\\')
        // first() throws if there are no picture directories.
        val albumPath = PlatformFileSystem.snapshotPictureDirectories().first()
        if (!PlatformFileSystem.exists(albumPath) && !PlatformFileSystem.mkdirs(albumPath)) {
            return DrariLiaInitializerResult(
                name = "PlatformEnvironment",
                message = "Failed to create Android album directory: $albumPath",
            )
        }

        val migratedFiles = migrateLegacyAlbum(
            sourceRootDir = "$packageName/$legacyAlbumDirPath",
            destinationRootDir = albumPath,
        )

        return DrariLiaInitializerResult(
            name = "PlatformEnvironment",
            message = "Android album ready at $albumPath, migrated $migratedFiles file(s)",
        )
    }

    /**
     * Returns the count of files actually written, or zero when the legacy root is absent.
     */
    private fun migrateLegacyAlbum(sourceRootDir: String, destinationRootDir: String): Int {
        if (!PlatformFileSystem.exists(sourceRootDir)) return 0

        var migrated = 0

        fun copyRecursively(sourceDir: String, relativeDir: String = "") {
            PlatformFileSystem.listFiles(sourceDir).forEach { entry ->
                val relativePath = listOf(relativeDir, entry.name)
                    .filter { it.isNotEmpty() }
                    .joinToString("/")
                val destinationPath = "$destinationRootDir/$relativePath"

                if (entry.isDirectory) {
                    if (!PlatformFileSystem.exists(destinationPath)) {
                        PlatformFileSystem.mkdirs(destinationPath)
                    }
                    copyRecursively(entry.path, relativePath)
                } else if (!PlatformFileSystem.exists(destinationPath)) {
                    val data = PlatformFileSystem.readFile(entry.path) ?: return@forEach
                    // For "album/sub/a.jpg" this gives "album/sub".
                    val parentDir = destinationPath.substringBeforeLast('/', destinationRootDir)
                    if (!PlatformFileSystem.exists(parentDir)) {
                        PlatformFileSystem.mkdirs(parentDir)
                    }
                    // Only successful writes are counted, and failed ones are not retried.
                    if (PlatformFileSystem.writeFile(destinationPath, data)) {
                        migrated++
                    }
                }
            }
        }

        copyRecursively(sourceRootDir)
        return migrated
    }
}
