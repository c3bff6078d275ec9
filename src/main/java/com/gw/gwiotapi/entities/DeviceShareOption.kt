/*
 * Two ways a device can be shared: by QR code or by account.
 */
package com.gw.gwiotapi.entities

enum class DeviceShareOption {
    QRCode,
    Account
}
