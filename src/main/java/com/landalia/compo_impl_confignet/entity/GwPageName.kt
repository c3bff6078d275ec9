/*
 * Lists the network-setup pages as enum constants. Each constant pairs a reporting page name with
 * the screen class that shows it and the platforms where the page exists.
 */
package com.landalia.compo_impl_confignet.entity

/**
 * 配网页面
 */
enum class GwPageName(val pageName: String, val className: String, val platform: String) {
    /**
     * In every entry pageName equals the constant's own name. Platform is exactly one of the
     * strings "Android+iOS", "Android" or "iOS", so an equality test against "Android" matches
     * only DevReadyPage.
     */
    ConnectBlePage("ConnectBlePage", "ConnectBleActivity", "Android+iOS"),//连接Ble页&扫码页
    ScanBlePage("ScanBlePage", "ScanBleActivity", "Android+iOS"),

    ConfigWiFiPage("ConfigWiFiPage", "ConfigWifiActivity", "Android+iOS"),
    BindDevPage("BindDevPage", "WaitDeviceOnlineActivity", "Android+iOS"),

    AutoConnectDevWiFiPage(
        "AutoConnectDevWiFiPage",
        "AutoConnectDevWifiActivity",
        "Android+iOS"
    ),//自动连接设备热点

    ConnectDevWiFiPage("ConnectDevWiFiPage", "ApConfigActivity", "Android+iOS"),//连接设备热点页
    QRCodeConfigPage("QRCodeConfigPage", "QRCodeConfigActivity", "Android+iOS"),//二维码配网页面
    /**
     * DevReadyPage is the only entry marked Android alone.
     */
    DevReadyPage("DevReadyPage", "DeviceReadyActivity", "Android"),//Android打开设备Wi-Fi、亮红灯页面

    Confirm4GConnectPage("Confirm4GConnectPage", "Confirm4GActivity", "Android+iOS"),//确认4G灯状态页
    ConfirmNetCableConnectPage(
        "ConfirmNetCableConnectPage",
        "ConfirmConnectLineActivity",
        "Android+iOS"
    ),//确认网线连接状态页

    NetCableConfigPage("NetCableConfigPage", "WiredNetConfigActivity", "Android+iOS"),//有线配网

    ChooseLinkTypePage("ChooseLinkTypePage", "ChooseLinkTypeActivity", "Android+iOS"),//选择连接方式页
    ChooseConfigTypePage(
        "ChooseConfigTypePage",
        "ChooseConfigTypeActivity",
        "Android+iOS"
    ),//选择网关配网方式页
    ApnConfigPage("ApnConfigPage", "ApnConfigActivity", "Android+iOS"),
    /**
     * The screen class name here does not follow the page name, so look pages up by className
     * rather than deriving one name from the other.
     */
    Detection4GPage("Detection4GPage", "ChangeConfigResultActivity", "Android+iOS"),//4G网络检测页

    ResetDevPage("ResetDevPage", "NotDuDuActivity", "Android+iOS"),//恢复出厂设置确认页面

    /**
     * In these two iOS-only entries className holds a descriptive label instead of a screen class
     * name.
     */
    iOSDevReadyPage1("iOSDevReadyPage1", "第一准备页", "iOS"),//第一准备页
    iOSDevReadyPage2("iOSDevReadyPage2", "第二准备页", "iOS"),//第二准备页

    ApnQRCodePage("ApnQRCodePage", "ApnQRCodeActivity", "Android+iOS"),

    ICCIDPage("ICCIDPage", "Confirm4GRechargeActivity", "Android+iOS"),//自动配网ICCID页面

    /**
     * This entry is iOS-only even though its className has the same form as the Android screen
     * classes.
     */
    ICCIDScanPage("ICCIDScanPage", "ScanQRCodeActivity", "iOS"),//iOS自动配网ICCID扫一扫页面
}
