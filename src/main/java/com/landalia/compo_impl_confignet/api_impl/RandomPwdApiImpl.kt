/*
 * Exposes random-password helpers through the mediator API by delegating both decoding and key
 * reset to CheckRandomPwdUtil; the mount hooks only call the interface defaults.
 */
package com.landalia.compo_impl_confignet.api_impl

import com.landalia.compo_config_net.api.api.IRandomPwdUtilsApi
import com.landalia.compo_impl_confignet.utils.CheckRandomPwdUtil

class RandomPwdApiImpl:IRandomPwdUtilsApi {

    override fun decodeRandomPwd(userId: String, password: String): String {
        return CheckRandomPwdUtil.checkDecodePwd(userId, password)
    }

    override fun resetRandomPwd() {
        CheckRandomPwdUtil.resetRandomKey()
    }

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }
}
