/*
 * Callbacks for home screen events: refresh, errors, logout, network change, loaded data, kick-off
 * and smart guard messages.
 */
package analytics

import com.landalia.api_dev_list.entity.SmartDefenceMsgResp

interface HomeEventListener {
    fun onRefresh()
    fun onError(code: Int?, message: String?)
    fun onLogout()
    fun onNetworkChanged()
    fun onDataLoaded()
    fun onKickOff()
    fun receiveSmartGuardMsg(guardMsg: SmartDefenceMsgResp)
}
