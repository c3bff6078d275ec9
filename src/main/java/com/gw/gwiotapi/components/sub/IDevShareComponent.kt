/*
 * Declares device sharing calls: opening the share manager page and accepting a share, each
 * returning GWResult<Unit>.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.QRCodeType

interface IDevShareComponent : IComponent {

    /** 打开分享管理页面 */
    suspend fun openShareManagerPage(): GWResult<Unit>

    /** 接受设备分享 */
    suspend fun acceptShareDevice(inviteUrl: String): GWResult<Unit>

    /**
     * This overload takes an already typed QRCodeType.ShareDevice instead of an invite URL string.
     */
    suspend fun acceptShareDevice(qrCode: QRCodeType.ShareDevice): GWResult<Unit>
}
