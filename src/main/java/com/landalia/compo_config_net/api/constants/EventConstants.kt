/*
 * String event keys for the config-net flow: an ICCID scan result, the switch between online and
 * offline setup, and the start of device scanning.
 */
package com.landalia.compo_config_net.api.constants

object EventConstants {

    /**
     * 输入ICCID界面 扫码识别到ICCID
     */
    const val KEY_SCAN_QR_CODE_SCAN_BLE = "key_scan_qr_code_scan_ble"

    /**
     * 选择配网方式界面 在线离线配网方式切换
     */
    const val KEY_CHANGE_CONFIG_TYPE = "key_change_config_type"

    /**
     * 检测界面 | 离线配网等待界面 开始扫描设备
     */
    const val KEY_START_BIND = "key_start_bind"
}
