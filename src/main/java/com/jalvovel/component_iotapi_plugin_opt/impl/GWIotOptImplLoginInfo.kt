package com.jalvovel.component_iotapi_plugin_opt.impl

import com.gw.gwiotapi.entities.IUserAccessInfo
import com.peldania.cp_account.api.kapi.IUserInfo

/**
 * Access data of the account in the form the SDK expects; missing area and region become empty.
 */
internal class GWIotOptImplLoginInfo(info: IUserInfo) :
    IUserAccessInfo {
    /**
     * Each value is read once when the object is built, so later account changes are not seen.
     */
    override var accessId: String = info.accessId
    override var accessToken: String = info.accessToken
    /**
     * The SDK field is non-null, so a null area becomes an empty string.
     */
    override var area: String = info.area ?: ""
    override var expireTime: String = info.expireTime
    override var regRegion: String = info.regRegion ?: ""
    override var terminalId: String = info.terminalId
    override var userId: String = info.userId
}
