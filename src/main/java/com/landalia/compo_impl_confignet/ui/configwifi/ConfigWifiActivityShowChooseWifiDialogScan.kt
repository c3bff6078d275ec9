package com.landalia.compo_impl_confignet.ui.configwifi

import kotlinx.coroutines.delay

/**
 * 选择wifi弹窗显示加载，延时后更新wifi列表
 */
internal suspend fun ConfigWifiActivity.showChooseWifiDialogScan(
    devSupport5G: Boolean,
    devSupportWpa3: Boolean
) {
    val list = mViewModel.getWifiList(
        deviceWifiList,
        haveLocationPermission(),
        devSupport5G,
        devSupportWpa3
    ).second
    // The list is computed before the loading state and is not refreshed after the delay. If the
    // dialog is null, both calls are skipped but the three-second wait still happens.
    chooseWifiDialog?.showLoading(true)
    delay(3_000)
    chooseWifiDialog?.updateScanResults(list, haveFilterWifi)
}
