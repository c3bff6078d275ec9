package device

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_dev_list.repository.DevListCacheManager

/**
 * The part of the start that runs on its own thread: the signed-in user's stored devices are read
 * into the device-list cache, so they are there before the first sync with the server.
 */
object StartupTask {
    private const val TAG = "StartupTask"

    fun run() {
        RaltaraLogUtils.i(TAG, "run")
        DevListCacheManager.loadAllDevFromDB()
    }
}
