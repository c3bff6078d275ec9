package com.gw.cp_config_net.ui.scan_qrcode

import android.bluetooth.BluetoothManager
import android.content.Context

/**
 * 系统蓝牙是否打开
 */
internal fun bleEnable(context: Context): Boolean =
    context.getSystemService(BluetoothManager::class.java)?.adapter?.isEnabled == true
