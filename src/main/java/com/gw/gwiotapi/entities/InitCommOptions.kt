package com.gw.gwiotapi.entities

open class InitCommOptions(
    appConfig: AppConfig,
) : BaseOptions() {

    /**
     * Open so that subclasses can re-declare it with their own backing field.
     */
    open var appConfig: AppConfig = appConfig
    /**
     * When [disableAccountService] is set to true, Share with Account is removed
     * from [deviceShareOptions].
     */
    var disableAccountService: Boolean = false
        set(value) {
            field = value
            if (value) {
                deviceShareOptions = listOf(
                    DeviceShareOption.QRCode,
                )
            } else {
                deviceShareOptions = listOf(
                    DeviceShareOption.QRCode,
                    DeviceShareOption.Account,
                )
            }
        }

    /**
     * Disables the BLE scan on QRCode page
     */
    var disableBleScanOnQRCodePage: Boolean = false

    /**
     * Disables the feature to support multiple live view for each device.
     * By default, it is false, meaning  multiple live view is enabled
     */
    var disableMultiLiveView: Boolean = false

    /**
     * Disables the feature to support multiple users logged into
     * the app. By default, it is false, meaning multiple login is supported.
     */
    var disableMultipleLogins: Boolean = false

    /**
     * Disable the Push Notification feature
     */
    var disablePushNotification: Boolean = false

    var hostConfig: HostConfig = HostConfig()

    var language: LanguageCode? = null

    var enableEventReportOnlyMode: Boolean = false

    /**
     * Unlike the other fields, this value is held in the store from getStore() rather than a plain
     * backing field.
     */
    var albumConfig: AlbumConfig? by store

    /**
     * Whether sound is on by default
     */
    var soundOnByDefault: Boolean = false

    var feedbackEmail: String? = null

    /**
     * A list of device share options, such as share via QR code and/or share via account.
     * Both options, the QR code one and the account one, are showed by default.
     */
    var deviceShareOptions: List<DeviceShareOption> = listOf(
        DeviceShareOption.QRCode,
        DeviceShareOption.Account,
    )

    var isDisplayAreaForDeviceShare: Boolean = true
}
