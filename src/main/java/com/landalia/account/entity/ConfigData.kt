/*
 * Holds three region lists, each read by Gson from its named JSON key. Any list may be null when
 * the response omits it.
 */
package com.landalia.account.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class ConfigData(
    /**
     * 国家列表
     */
    @SerializedName("countryCodeList")
    var countryCodeList: MutableList<String>?,

    /**
     * 禁用邮箱的地区列表
     */
    @SerializedName("disableEmailRegion")
    var disableEmailRegion: MutableList<String>?,

    /**
     * 支持绑定的国家列表
     */
    @SerializedName("supportBindCountryCodeList")
    var supportBindCountryCodeList: MutableList<String>?
) : IJsonEntity
