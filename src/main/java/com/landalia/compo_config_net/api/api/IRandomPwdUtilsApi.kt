/*
 * Password helpers called as an IBaseCompoApi: decodeRandomPwd maps a user id and password to a
 * String, and resetRandomPwd restores the random password.
 */
package com.landalia.compo_config_net.api.api

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.compo_impl_confignet.api_impl.RandomPwdApiImpl")
interface IRandomPwdUtilsApi : IBaseCompoApi {

    fun decodeRandomPwd(userId: String, password: String): String

    /**
     * 将随机密码恢复
     */
    fun resetRandomPwd()
}
