/*
 * Request id 0x0002 (decimal 2) identifies the H5 password-update request.
 */
package com.landalia.compo_config_net.api.constants

object UpdatePwdConstant {

    // 请求更新密码H5
    const val REQUEST_UPDATE_PWD_H5_ID = 0x0002
}
