package com.landalia.choosewifi_dialog

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows of the Wi-Fi list are the same row when their ids (header title or SSID) match, and
 * unchanged when they are equal as data.
 */
val WIFI_DIFF_CALLBACK = object : DiffUtil.ItemCallback<WifiListItem>() {
    override fun areItemsTheSame(oldItem: WifiListItem, newItem: WifiListItem): Boolean {
        return oldItem::class == newItem::class && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: WifiListItem, newItem: WifiListItem): Boolean {
        return oldItem == newItem
    }
}
