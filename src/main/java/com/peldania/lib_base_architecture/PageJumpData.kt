package com.peldania.lib_base_architecture

import com.therouter.router.Navigator
import com.therouter.router.interceptor.NavigationCallback

/**
 * 页面跳转数据
 */
data class PageJumpData(
    val navigator: Navigator,
    val requestCode: Int? = null,
    val callback: NavigationCallback? = null
)
