/*
 * One lazily created instance hands out the phone's unique id, read from PhoneIDUtils again on
 * every call.
 */
package sdk

import com.peldania.lib_utils.device_utils.PhoneIDUtils

class GlobalIdManager private constructor() {
    fun getGlobalUniqueId(): String = PhoneIDUtils.phoneUniqueId

    companion object {
        private val sInstance by lazy { GlobalIdManager() }

        @JvmStatic
        fun getInstance(): GlobalIdManager = sInstance
    }
}
