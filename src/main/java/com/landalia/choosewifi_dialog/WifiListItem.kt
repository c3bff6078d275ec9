/*
 * Models Wi-Fi list rows as a header or a network entry, each exposing an id string.
 */
package com.landalia.choosewifi_dialog

sealed class WifiListItem {
    abstract val id: String

    data class Header(val title: String, val isShowLoading: Boolean) : WifiListItem() {
        override val id: String
            get() = title
    }

    data class WifiItem(
        val result: WifiResult,
        val isMyWifi: Boolean,
        val insertWifi: Boolean = false,
        val selected: Boolean = false
    ) : WifiListItem() {
        /**
         * A null SSID yields an empty id.
         */
        override val id: String
            get() = result.SSID.orEmpty()
    }
}
