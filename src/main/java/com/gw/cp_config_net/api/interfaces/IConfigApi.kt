/*
 * Declares the network-configuration entry points: parsing share QR URLs into entities, choosing
 * the accepted device URL prefixes, opening and closing configuration screens, and registering QR
 * and result callbacks. Suspend members fetch bind readiness and QR data.
 */
package com.gw.cp_config_net.api.interfaces

import com.gw.cp_config_net.entity.ShareQRCodeEntity
import com.gw.cp_config_net.listener.INetConfigListener

interface IConfigApi {

    /**
     * The nullable Boolean allows a null result as well as true or false.
     */
    suspend fun openReadyBindByProductModule(productModule: String): Boolean?

    /**
     * 解析二维码（根据类型解析二维码url从而获取参数）
     * @param url 二维码URL
     * @param type 分享二维码类型
     */
    fun parseShareUrl(url: String, type: ShareQRCodeEntity.Type): ShareQRCodeEntity

    /**
     * 修改二维码解析模式配置项
     */
    var supportDevicePrefixList: List<DeviceSupportType>

    /**
     * 设置二维码获取回调
     */
    fun setQrCodeResultListener(listener: ((String) -> Unit)?)

    /**
     * 启动扫码界面
     */
    fun startConfigActivity()

    /**
     * 关闭配网所有界面
     */
    fun finishConfigNetActivity()

    /**
     * 添加配网结果回调
     */
    fun addNetConfigResultListener(callBack: INetConfigListener?)

    suspend fun getDevQrCodeDomain(): String?

    suspend fun getDevQrCode(deviceId: String): String?

}
