/*
 * Copies a user's area and phone from an IUserInfo into an entity that Gson writes under the keys
 * countryCode and phone.
 */
package com.gw.component_webview.entity

import com.google.gson.annotations.SerializedName
import com.peldania.cp_account.api.kapi.IUserInfo
import com.landalia.lib_json_kit.IJsonEntity

class CurrentTel(account: IUserInfo?) : IJsonEntity {

    @SerializedName("countryCode")
    val countryCode: String = account?.area ?: ""

    @SerializedName("phone")
    val phone: String = account?.phone ?: ""
    override fun toString(): String {
        return "CurrentTel{" +
                "countryCode='" + countryCode + '\'' +
                ", phone='" + phone + '\'' +
                '}'
    }
}
