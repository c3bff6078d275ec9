/*
 * Reports the state of the user agreement screen through pluginPrivacy. The show, sign and unsign
 * constants name its values.
 */
package com.peldelia.iotplugin.aidlservice.entity

/**
 * 用户 协议展示处理
 */
class AIDLShowAgreementMsg : AIDLBaseMediaMsg() {
    /**
     * 用户协议展示处理返回码
     */
    var pluginPrivacy: String? = null

    /**
     * Prints this class's own field first, then the base class text.
     */
    override fun toString(): String {
        return "AIDLShowAgreementMsg(pluginPrivacy=$pluginPrivacy) ${super.toString()}"
    }

    companion object {
        /**
         * 处于展示界面
         */
        const val PLUGIN_PRIVACY_SHOW = "show"

        /**
         * 处于已签署状态
         */
        const val PLUGIN_PRIVACY_SIGN = "sign"

        /**
         * 已拒签
         */
        const val PLUGIN_PRIVACY_UNSIGN = "unsign"
        private const val serialVersionUID = -58L
    }
}
