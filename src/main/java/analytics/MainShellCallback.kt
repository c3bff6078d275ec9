/*
 * Contract the main shell implements so other modules can switch its fragments, show or hide the
 * tab menu, ask for location permission, react to a mode switch restart or mall info query, and
 * log out on kick-off.
 */
package analytics

import com.landalia.api_shell.constant.AppShellConstant

interface MainShellCallback {
    fun onRestartAppWhenSwitchMode()

    /**
     * 在api_main界面切换fragment
     */
    fun switchFragment(fragmentTag: AppShellConstant.MainFgTag)

    /**
     * 显示主页tabMenu
     * @param show 是否显示
     */
    fun showMainTabMenu(show: Boolean)

    /**
     * 请求定位权限
     */
    fun requestLocationPermission()

    /**
     * 用户是否拒绝过定位权限
     */
    fun isUserRefuseLocationPermission(): Boolean

    fun onMallInfoQueryFinish(block: () -> Unit)

    /**
     * 被踢/被迫下线，登出登录
     */
    fun onKickOff()
}
