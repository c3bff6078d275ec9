package com.peldelia.iotplugin.entity

import java.io.Serializable

/**
 * Payload of the system notice query.
 */
class SystemMessage : Serializable {

    /**
     * One notice: the page its dialog shows.
     */
    class Notice : Serializable {
        private var url: String? = null

        fun getUrl(): String = url ?: ""
    }
}
