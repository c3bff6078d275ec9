/*
 * Gives absolute paths for the app's files and cache directories; the temp path uses
 * java.io.tmpdir, or the cache path if that property is unset.
 */
package com.prinodex.kmpbase.platform.filesystem

import com.prinodex.kmpbase.platform.platformContext

object PlatformPaths {
    fun documentsDirectory(): String = platformContext.application.filesDir.absolutePath

    fun cacheDirectory(): String = platformContext.application.cacheDir.absolutePath

    fun tempDirectory(): String = System.getProperty("java.io.tmpdir") ?: cacheDirectory()
}
