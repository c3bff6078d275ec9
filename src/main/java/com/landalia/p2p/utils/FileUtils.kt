/*
 * Makes sure the parent directory of a file path exists, creating any missing levels, while the
 * file itself is never created.
 */
package com.landalia.p2p.utils

import android.text.TextUtils

import java.io.File

object FileUtils {

    private const val TAG = "FileUtils"

    fun checkAndCreateParentFile(path: String): Boolean {
        var result = false
        if (!TextUtils.isEmpty(path)) {
            try {
                val file = File(path)
                file.run {
                    // The result stays false for an empty path, a path with no parent such as
                    // "a.txt", a failed mkdirs or any thrown exception.
                    parentFile?.run {
                        if (!exists()) {
                            result = mkdirs() //创建父目录
                        } else {
                            result = true
                        }
                    }

                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "checkAndCreateFile exception:${e.message}")
            }
        }
        return result
    }
}
