/*
 * Reports network reachability by running a single system ping against a fixed address, then
 * against a second one if the first fails; the suspend variant runs this blocking check on the IO
 * dispatcher.
 */
package com.landalia.lib_utils.net

import com.raltara.loglibs.RaltaraLogUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NetPingKits {

    private const val TAG = "NetPingKits"

    private const val CHINA_DNS = "114.114.114.114"
    private const val GOOGLE_DNS = "8.8.8.8"

    private fun pingHost(host: String): Boolean {
        return try {
            val process = Runtime.getRuntime().exec("ping -c 1 $host")
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                // do nothing
            }
            reader.close()
            val exitValue = process.waitFor()
            // Exit code zero counts as reachable; any exception is logged and returns false.
            exitValue == 0
        } catch (e: Exception) {
            RaltaraLogUtils.i(TAG, "pingHost failure:$e")
            false
        }
    }

    /** Determine whether the current network is available */
    fun isNetworkAvailable(): Boolean {
        return pingHost(CHINA_DNS) || pingHost(GOOGLE_DNS)
    }

    suspend fun isNetworkAvailableAsync(): Boolean = withContext(Dispatchers.IO) {
        isNetworkAvailable()
    }
}
