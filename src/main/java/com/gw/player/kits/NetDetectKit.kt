/*
 * Checks whether a host can be reached by running the system ping binary as a child process.
 * enhancedPing sends one probe and looks for a TTL field in its output, while pingWithCmd returns
 * the full text of a run with several probes.
 */
package com.gw.player.kits

import android.os.Build

import com.raltara.loglibs.RaltaraLogUtils

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit

object NetDetectKit {

    private val TAG = "NetDetectKit"

    // 判断ip是否可达；Android 26以下的SDK系统版本直接返回不可达状态
    public fun enhancedPing(host: String, timeout: Int = 2000): Boolean {
        try {
            val process = Runtime.getRuntime().exec(arrayOf("/system/bin/ping", "-i", "0.2", "-W", "1", "-c", "1", host))

            // Process.waitFor with a timeout is available only from API 26, which is why the check
            // is gated on this version.
            val isSDKGe26 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O //26
            // < android 26 Sdk 不可达
            val finished = if (isSDKGe26) {
                process.waitFor(timeout.toLong(), TimeUnit.MILLISECONDS)
            } else {
                pingWithCmd(host)
                false
            }

            // A ping still running after the timeout is killed and counted as unreachable; on
            // older APIs the first process is always destroyed here.
            if (!finished) {
                process.destroy()
                return false
            }
            // A ping that ends in time counts as reachable only if its output contains "ttl=" in
            // any letter case.
            return process.inputStream.bufferedReader().use { reader ->
                reader.readText().contains("ttl=", ignoreCase = true)
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "enhancedPing exception:", e)
            return false
        }
    }

    /**
     * Blocks until ping ends and joins its output lines with newlines. The exit code is not read,
     * so an unreachable host still yields its output text. Returns null only when starting the
     * process or reading from it throws.
     */
    public fun pingWithCmd(host: String, count: Int = 4): String?{

        RaltaraLogUtils.i(TAG, "pingWithCmd")
        return try {
            val process = Runtime.getRuntime().exec(arrayOf("/system/bin/ping", "-c", count.toString(), host))
            BufferedReader(InputStreamReader(process.inputStream)).let { reader ->
                StringBuilder().apply {
                    reader.forEachLine { append(it).append("\n") }

                }.toString()
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "ping command failed", e)
            null
        }

    }



}
