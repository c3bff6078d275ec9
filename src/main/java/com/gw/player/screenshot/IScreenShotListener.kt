package com.gw.player.screenshot

import com.gw.player.entity.ErrorInfo

/**
 * errorInfo defaults to null, but picPathMap is always required and keyed by Int.
 */
interface IScreenShotListener {
    /**
     * 返回截图错误信息
     * @param errorInfo 错误信息
     * @param picPathMap 截图结果
     */
    fun onResult(errorInfo: ErrorInfo? = null, picPathMap: HashMap<Int, String>)
}
