package com.landalia.lib_skin

/**
 * 皮肤应用接口
 * 
 * 实现此接口的类可以响应皮肤切换事件
 */
interface SkinApplier {
    /**
     * 应用皮肤到当前组件
     */
    fun applySkin()
}
