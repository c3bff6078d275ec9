package com.prinodex.kmpsaas.accountmgr.api.group

import com.prinodex.kmpsaas.accountmgr.api.ApiResult

/**
 * 设备 API 操作 group。
 * 涉及绑定、解绑、分享管理、访客管理、设备信息查询及配置。
 */
interface DeviceApi {
    // ---- 绑定 (将设备添加到账户) ----
    suspend fun deviceBind(devId: String, tid: String, remarkName: String, permission: Long, bindToken: String, devType: Int): ApiResult?

    suspend fun deviceBind(devId: String, tid: String, remarkName: String, permission: Long, bindToken: String, devType: Int, snCode: String, timeArea: String, timeZone: Int, latitude: String, longitude: String, ip: String, productID: String): ApiResult?

    /**
     * 强制设备绑定。
     */
    suspend fun deviceBind(devId: String, forceBind: Boolean): ApiResult?

    suspend fun devSn2DevId(snCode: String): ApiResult?

    // ---- 解绑 (从账户中移除设备) ----
    suspend fun deviceUnbind(devId: String): ApiResult?

    /**
     * 获取账户下已绑定设备列表。
     */
    suspend fun deviceList(): ApiResult?

    /**
     * 修改设备备注名称。
     */
    suspend fun modifyDeviceName(devId: String, remarkName: String): ApiResult?

    suspend fun modifyDeviceName(devId: String, remarkName: String, useTo: String): ApiResult?

    suspend fun swapPosition(params: Map<String, Any>): ApiResult?

    // ---- 分享 (生成/确认/取消分享链接/二维码) ----
    suspend fun cancelShare(devId: String, targetId: String): ApiResult?

    /**
     * 获取设备分享访客列表。
     */
    suspend fun listGuest(devId: String): ApiResult?

    /**
     * 生成设备分享二维码。
     */
    suspend fun genShareQrcode(devId: String, permission: Long): ApiResult?

    suspend fun scanShareQrcode(qrcodeToken: String, remarkName: String): ApiResult?

    /**
     * 确认分享邀请。
     */
    suspend fun confirmShare(inviteToken: String, remarkName: String): ApiResult?

    suspend fun cancelShare(devId: String, targetId: String, inviteToken: String): ApiResult?

    /**
     * 查看邀请信息。
     */
    suspend fun getInviteInfo(deviceId: Long, inviteToken: String): ApiResult?

    suspend fun shareGuest(devId: String, guestId: String, guestAccessId: String, permission: Long, ifConfirm: Boolean): ApiResult?

    /**
     * 接受/拒绝设备分享邀请。
     */
    suspend fun acceptShare(ownerId: String, devId: String, accept: Int?): ApiResult?

    suspend fun queryDevOwner(tid: String): ApiResult?

    suspend fun modifyGuestName(guestId: String, oldName: String, newName: String): ApiResult?

    /**
     * 查询被分享设备的主人信息。
     */
    suspend fun ownerInfo(deviceId: String): ApiResult?

    /**
     * 修改访客权限。
     */
    suspend fun modifyGuestPermission(deviceId: String, guestId: String, permission: Long): ApiResult?

    // ---- 设备信息查询 ----
    suspend fun listDeviceV2(region: String, lastDeviceId: Long): ApiResult?

    suspend fun getDeviceHistoryList(): ApiResult?

    /**
     * 根据序列号获取设备信息。
     */
    suspend fun getDevInfoBySN(snCode: String): ApiResult?

    suspend fun ipAddrQuery(): ApiResult?

    suspend fun getDevConfList(devId: String, itemList: List<String>): ApiResult?

    suspend fun uploadDevConfList(devId: String, termId: String, item: String, branch: String, value: Any?): ApiResult?

    suspend fun queryDeviceInfo(deviceId: Long): ApiResult?

    suspend fun queryDeviceOnlineStatus(token: String): ApiResult?

    suspend fun getDevConnectInfo(deviceId: String, deviceType: String, region: String): ApiResult?

    suspend fun queryDeviceQRCode(deviceId: String): ApiResult?

    suspend fun getLinkInfo(deviceId: String): ApiResult?

    suspend fun getLinkType(deviceId: String): ApiResult?

    suspend fun checkCloudDescribe(deviceId: String): ApiResult?

    // ---- 设备配置 ----
    suspend fun getConfigDevGiveInfo(deviceId: String, linkType: Int): ApiResult?

    /**
     * 获取配网 token。
     */
    suspend fun getConfigNetToken(accessId: String, terminalId: String, devId: String, expire: Int): ApiResult?

    suspend fun getBleConfigTankey(deviceId: Long): ApiResult?

    suspend fun modifyDevInfo(deviceId: Long, phoneModel: String, deviceType: String, devNick: String, positionName: String): ApiResult?

    suspend fun changeDevConfig(deviceId: Long, status: Int, bit: Int): ApiResult?

    suspend fun confirmShowFreeService(deviceId: String, msgId: String): ApiResult?

    /**
     * 查询设备壁纸列表。
     */
    suspend fun queryWallpaperList(deviceId: String): ApiResult?

    suspend fun queryDeviceFrequency(deviceId: String): ApiResult?

    suspend fun saveDevicePreparePage(deviceId: String): ApiResult?

    /**
     * 查询购买链接。
     */
    suspend fun queryPurchaseUrl(iccId: String): ApiResult?

    // ---- 4G SIM 卡 ----
    suspend fun query4GNetWorkOperator(deviceId: String, iccId: String, mccMnc: String, devVersion: String, moduleType: String): ApiResult?

    suspend fun getSimCardStatus(iccid: String): ApiResult?

    // ---- iCam 服务 ----
    suspend fun queryIisServiceStatus(deviceId: Long): ApiResult?

    suspend fun updateIisServiceStatus(deviceId: Long, disable: Int): ApiResult?

    // ---- 自定义搜索 / AI ----
    suspend fun iisSearch(deviceId: String, searchText: String, startTime: Int, endTime: Int): ApiResult?

    suspend fun getHotSearchText(deviceId: String, startTime: Int, endTime: Int): ApiResult?

    suspend fun getTalkVoiceList(deviceId: Long, voiceLan: String): ApiResult?

    suspend fun selectTalkVoice(deviceId: Long, voiceId: Int): ApiResult?

    suspend fun firstBindFreeService(deviceId: String): ApiResult?

    suspend fun getFourCardType(deviceId: Long): ApiResult?

    suspend fun cooldownList(deviceId: Long, devType: Int): ApiResult?

    /**
     * 设备离线通知配置。
     */
    suspend fun queryOfflineConfig(): ApiResult?

    suspend fun saveOfflineConfig(devOfflineNotifyEna: Int): ApiResult?

    // ---- 4G QR Code / Agent ----
    /**
     * 扫描二维码登录。
     */
    suspend fun scanQrCodeLogin(qrCodeToken: String, userId: String): ApiResult?

    suspend fun queryAgentConfig(deviceId: String): ApiResult?

    suspend fun apply4GWhiteList(deviceId: String): ApiResult?

    // ---- 时区管理 ----
    /**
     * 同步设备时区。
     */
    suspend fun deviceTimeZoneSync(deviceId: String, timeZone: Int, timeArea: String): ApiResult?

    /**
     * 查询设备时区。
     */
    suspend fun deviceTimeZoneQuery(deviceId: String): ApiResult?

    // ---- 设备供电状态 / RSSI ----
    suspend fun devicePowerRssi(deviceId: String, queryType: Int, timeType: Int, timeValue: Int, timeZoneMinute: Int): ApiResult?
}
