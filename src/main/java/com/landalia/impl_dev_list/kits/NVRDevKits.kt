/*
 * Formats NVR credentials held in a JAContact as a hint string and parses them from a fixed-layout
 * byte payload. The parsed credentials are bound to the given device id and the current account
 * user.
 */
package com.landalia.impl_dev_list.kits

import com.landalia.base_utils.byte_utils.ByteUtils
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.database_shared.olddb.jacontact.JAContact
import com.landalia.lib_compo_mediator.GwCompoMediator

object NVRDevKits {
    fun formatNVRInfoHint(jaContact: JAContact?): String? {
        if (jaContact == null) return null

        return "nvrId:${jaContact.jaid}\npassword:${jaContact.pwd}\nuserName:${jaContact.user}"
    }

    fun parserNVRInfoData(
        data: ByteArray,
        devId: Int
    ): JAContact? {
        // The payload must reach offset 94, the end of the 32-byte password field that starts at
        // offset 62.
        if (data.size < 62 + 32) return null
        ByteUtils.bytesToInt(data, 6)
        val chId: Int = ByteUtils.bytesToInt(data, 10)            //NVR通道号
        var tmp = ByteArray(24)
        System.arraycopy(data, 14, tmp, 0, 24)
        // Fixed-width fields are decoded with the platform default charset and still carry their
        // padding at this point.
        val jaid = String(tmp)
        tmp = ByteArray(24)
        System.arraycopy(data, 38, tmp, 0, 24)
        val user = String(tmp)
        tmp = ByteArray(32)
        System.arraycopy(data, 62, tmp, 0, 32)
        val pwd = String(tmp)
        val contact = JAContact()
        contact.activeUser =
            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        contact.channl = chId
        contact.gwid = devId.toString()
        // 去掉首尾的控制字符和空格（包括补齐用的\u0000）
        contact.jaid = jaid.trim { it <= ' ' }
        contact.pwd = pwd.trim { it <= ' ' }
        contact.user = user.trim { it <= ' ' }
        return contact
    }
}
