package com.landalia.compo_impl_confignet.sa

/**
 *@Description 配网SA上报工具类
 */
object GwConfigSAKit {

    /**
     * 配网失败
     */
    fun saConfigFailed() {
    }
}
