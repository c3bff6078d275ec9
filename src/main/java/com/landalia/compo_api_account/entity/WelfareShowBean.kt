/*
 * Models an HttpResult response whose data chooses between a welfare box and an upgrade offer,
 * carrying a day count, two flags and the two jump URLs.
 */
package com.landalia.compo_api_account.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

/**
 * The JSON keys popUrl and upgJumpUrl are renamed to popURL and upgJumpURL; days, show and status
 * bind by property name as Long values.
 */
class WelfareShowBean : HttpResult() {
    /**
     * data : {"days":200,"popUrl":"","show":0,"status":0,"upgJumpUrl":""}
     */
    @SerializedName("data")
    var data: Data? = null

    /**
     * 是否展示福利盒子/升级使用更多套餐
     * - show 0 或 1 整型类型，为1的时候展示福利盒子/升级使用更多套餐，为0的时候不展示
     */
    data class Data(
        val days: Long,

        /**
         * 跳转url,仅在status = 0时使用，显示升级使用更多套餐
         */
        @SerializedName("popUrl")
        val popURL: String? = null,

        /**
         * 是否展示福利盒子,只在status = 1时使用，显示福利盒子
         */
        val show: Long,

        /**
         * 是否显示升级套餐类型
         * - status: 应用展示状态 0 或 1 整型类型，为1的显示福利盒子，为0显示升级使用更多套餐，注：status为1时，show为1才可显示福利盒子
         */
        val status: Long,

        /**
         * 跳转url,仅在status = 1时使用，显示福利盒子
         */
        @SerializedName("upgJumpUrl")
        val upgJumpURL: String
    ) : IJsonEntity
}
