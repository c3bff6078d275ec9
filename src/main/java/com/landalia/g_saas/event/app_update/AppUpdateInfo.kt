/*
 * Gson shape of an app-update payload, which carries a device id and raw update bytes.
 */
package com.landalia.g_saas.event.app_update

import com.landalia.lib_json_kit.IJsonEntity

data class AppUpdateInfo (
    val eventType: String,
    val eventData: EventData
) : IJsonEntity {
    data class EventData (
        val devId: Int,
        val updateBytesInfo : ByteArray
    ) : IJsonEntity {
        /**
         * A data class would compare the ByteArray by reference, so here two EventData are equal
         * when their devId matches and their bytes match element by element.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as EventData

            if(devId != other.devId) return false
            return updateBytesInfo.contentEquals(other.updateBytesInfo)
        }

        /**
         * Hashes the array contents so it stays consistent with equals, e.g. devId 1 gives 31 plus
         * the contents hash.
         */
        override fun hashCode(): Int {
            var result = devId
            result = 31 * result + updateBytesInfo.contentHashCode()
            return result
        }
    }
}
