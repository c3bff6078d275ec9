/*
 * Holds string keys for the wait-for-online flag and the configuration parameter.
 */
package com.gw.cp_config_net.constants

object ParamConstants {

    /**
     * 是否等待设备上线
     */
    const val PARAM_WAIT_ONLINE = "param_wait_online"

    /**
     * 配网参数
     */
    const val PARAM_CONFIG_ENTITY = "param_config"
}
