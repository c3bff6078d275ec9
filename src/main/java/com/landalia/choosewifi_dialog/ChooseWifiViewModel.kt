/*
 * Turns raw WiFi scan results into a grouped display list exposed through wifiList LiveData. setup
 * stores the scans, saved networks and selected SSID, while updateScanResults replaces only the
 * scans; both rebuild the list through processWifiList. The list has a saved-networks group and an
 * other-networks group, each under a header and ordered by signal level, with an extra empty entry
 * heading the other group.
 */
package com.landalia.choosewifi_dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.landalia.base_gw_utils.context.GwContextUtils
import com.landalia.res_shared.R

/**
 * 选择WiFi弹窗的ViewModel。
 *
 * 负责处理WiFi列表的数据转换和逻辑，并通过LiveData暴露处理结果。
 */
class ChooseWifiViewModel : ViewModel() {

    private val _wifiList = MutableLiveData<List<WifiListItem>>()
    /**
     * 暴露给UI层的、已处理好的WiFi列表。
     */
    val wifiList: LiveData<List<WifiListItem>> = _wifiList

    //--- 内部状态 ---
    private var originalScanResults = listOf<WifiResult>()
    /**
     * Saved networks; null is treated like an empty list when grouping.
     */
    private var localWifiList: List<WifiInfoEntity>? = null
    private var currentSelectedSsid: String? = null

    /**
     * 核心处理逻辑：根据已保存的WiFi列表和当前选中的WiFi，
     * 对原始扫描结果进行分组和排序。
     */
    private fun processWifiList() {
        // 1. 过滤掉SSID为空的WiFi
        val filteredScanResults = originalScanResults.filter { !it.SSID.isNullOrEmpty() }

        // 2. 只保留出现在扫描结果中的已保存WiFi
        val filteredLocalWifiList = localWifiList?.filter { localWifi ->
            filteredScanResults.any { scanWifi -> scanWifi.SSID == localWifi.SSID }
        } ?: emptyList()

        // Descending level puts stronger signals first, for example -40 before -70, and both
        // groups keep this order.
        val sortedScanResults = filteredScanResults.sortedByDescending { it.level }

        // 3. 将WiFi列表分为“我的WiFi”和“其他WiFi”
        val myWifiList = sortedScanResults
            .filter { wifi -> filteredLocalWifiList.any { it.SSID == wifi.SSID } }
            .map {
                WifiListItem.WifiItem(
                    result = it,
                    isMyWifi = true,
                    selected = it.SSID == currentSelectedSsid
                )
            }

        val otherWifiList = sortedScanResults
            .filter { wifi -> filteredLocalWifiList.none { it.SSID == wifi.SSID } }
            .map {
                WifiListItem.WifiItem(
                    result = it,
                    isMyWifi = false,
                    selected = it.SSID == currentSelectedSsid
                )
            }

        // Example: scans A(-40), B(-70) and one with an empty SSID, saved B and C; C is dropped as
        // not scanned, giving [my header, B, other header, empty entry, A].
        val finalList = mutableListOf<WifiListItem>()

        // 4. 构建用于显示的最终列表
        if (myWifiList.isNotEmpty()) {
            // Headers are added only for groups that have entries, so an empty scan yields an
            // empty list.
            finalList.add(WifiListItem.Header(GwContextUtils.getString(R.string.my_wifi_networks), false))
            finalList.addAll(myWifiList)
        }
        if (otherWifiList.isNotEmpty()) {
            finalList.add(
                WifiListItem.Header(
                    GwContextUtils.getString(
                        R.string.other_wifi_networks
                    ),
                    false
                )
            )
            // An entry built from an empty WifiResult, not tied to any scan, is placed first in
            // the other group.
            finalList.add(WifiListItem.WifiItem(WifiResult(), false, true))
            finalList.addAll(otherWifiList)
        }

        // 5. 更新LiveData，通知UI层数据已变化
        _wifiList.value = finalList
    }

    /**
     * 供外部调用的初始化入口，用于设置初始数据。
     */
    fun setup(scanResults: List<WifiResult>?, localWifiList: List<WifiInfoEntity>?, currentSelectedSsid: String?) {
        this.originalScanResults = scanResults ?: emptyList()
        this.localWifiList = localWifiList
        this.currentSelectedSsid = currentSelectedSsid
        processWifiList()
    }

    /**
     * 供外部调用的WiFi扫描结果更新入口。
     */
    fun updateScanResults(scanResults: List<WifiResult>?) {
        // Keeps the saved list and selected SSID from the last setup call.
        this.originalScanResults = scanResults ?: emptyList()
        processWifiList()
    }
}
