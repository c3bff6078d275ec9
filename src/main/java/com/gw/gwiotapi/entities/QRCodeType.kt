/*
 * Models a QR code as device binding, device sharing or Unknown. Every case keeps the raw code
 * text in qrCodeValue.
 */
package com.gw.gwiotapi.entities

sealed class QRCodeType(val qrCodeValue: String) {
    /**
     * Only sn is required here, so model and mac may be null.
     */
    class BindDevice(
        val sn: String,
        val model: String?,
        val mac: String?,
        qrCodeValue: String
    ) : QRCodeType(qrCodeValue)

    class ShareDevice(
        val deviceId: String,   // 设备ID
        val inviteCode: String, // 邀请码
        val permission: String, // 权限
        val expireTime: String, // 过期时间
        val pid: String,        // 产品ID
        qrCodeValue: String
    ) : QRCodeType(qrCodeValue)

    class Unknown(qrCodeValue: String) : QRCodeType(qrCodeValue)
}
