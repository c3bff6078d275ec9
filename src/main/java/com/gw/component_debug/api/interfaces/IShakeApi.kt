/*
 * Contract for starting the shake-to-debug feature; HiltApi binds ShakeMgr to it.
 */
package com.gw.component_debug.api.interfaces

interface IShakeApi {
    /**
     * 初始化摇一摇调试
     */
    fun initShakeMgr()
}
