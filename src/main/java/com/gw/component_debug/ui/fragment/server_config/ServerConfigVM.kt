/*
 * Backs a debug screen that shows and switches the server environment. initData reads the stored
 * test-environment flag and posts the matching test or production URLs to three address LiveData
 * fields. The button handlers either save the typed addresses, or flip the flag and then log out,
 * clear the local account and signal a restart through restartAppLd. Switching to release goes
 * through a confirmation dialog: onReleaseServerBtClicked pulses the dialog LiveData, and
 * switchToReleaseServer performs the change.
 */
package com.gw.component_debug.ui.fragment.server_config

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gw.component_debug.R
import com.gw.component_debug.constants.ApiUrlConstant
import com.gw.component_debug.datastore.DebugDataStoreImpl
import com.gw.component_website.api.interfaces.IWebsiteApi
import com.peldania.cp_account.api.kapi.IAccountMgrApi
import com.peldania.cp_account.api.kapi.ILocalUserDataSource
import com.peldania.lib_base_architecture.ToastIntentData
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.raltara.loglibs.RaltaraLogUtils
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Injected by Hilt. Persistent state lives in dataStoreImpl, while the LiveData fields below only
 * carry screen state and one-shot signals to the UI.
 */
@HiltViewModel
class ServerConfigVM @Inject constructor(private val dataStoreImpl: DebugDataStoreImpl,
                                         private val webSiteApi: IWebsiteApi,
                                         private val accountMgrApi: IAccountMgrApi,
                                         private val app:Application,
                                         private val userData: ILocalUserDataSource,
                                         private val gwiotApi: IGWIotOpt
) :ABaseVM() {

    /**
     * Emits an empty string as a restart signal, so observers should react to the emission itself
     * because the value carries no data.
     */
    val restartAppLd = MutableLiveData<String>()
    /**
     * Shared tail of both environment switches. It runs in viewModelScope, calls logout on the IoT
     * API, then clears the locally stored account, and posts the restart signal only after both
     * calls have returned.
     */
    private fun setDebugMode() {
        viewModelScope.launch {
            gwiotApi.logout()
            userData.cleanAccount()
            restartAppLd.postValue("")
        }
    }

    //P2P Host显示内容
    val mServerAddressLd = MutableLiveData("")
    //主页服务器地址显示内容
    val mWebServerAddressLd = MutableLiveData("")
    val mValueAddedServerAddressLd= MutableLiveData("")
    //点消息测试服开关状态
    val messageServerStateLd = MutableLiveData<Boolean>(false)
    //广告测试服开关状态
    val advertiseServerStateLd = MutableLiveData<Boolean>(false)

    //helperCenter测试服开关状态
    val helperCenterServerStateLd = MutableLiveData<Boolean>(false)
    //显示切换到正式服确认框
    val showSwitchToReleaseServerConfirmDialogLd = MutableLiveData(false)

    companion object {
        private const val TAG = "ServerConfigVM"
    }

    /**
     * 根据存储的环境(测试或正式)回显默认的服务器地址
     */
    fun initData() {
        // The stored flag picks test or production constants for all three addresses together.
        // postValue lets this run off the main thread, and the values are applied later on it.
        if(dataStoreImpl!!.hostTestEnv) {//测试环境
            mServerAddressLd.postValue(ApiUrlConstant.HostServer.API_TEST_URL.url)
            mWebServerAddressLd.postValue(com.gw.component_debug.constants.ApiUrlConstant.WebServer.API_TEST_URL.url)
            mValueAddedServerAddressLd.postValue(ApiUrlConstant.ValueAddedServer.API_TEST_URL.url)
        }else {//正式环境
            mServerAddressLd.postValue(ApiUrlConstant.HostServer.API_PRO_URL.url)
            mWebServerAddressLd.postValue(com.gw.component_debug.constants.ApiUrlConstant.WebServer.API_PRO_URL.url)
            mValueAddedServerAddressLd.postValue(com.gw.component_debug.constants.ApiUrlConstant.ValueAddedServer.API_PRO_URL.url)
        }
    }

    /**
     * 应用按钮的点击事件
     * @param hostText P2P 地址
     * @param indexHostText 首页 地址
     * @param valueAddedHostText 增值服务 地址
     * @param msgUseTestServerOn 点消息测试服开关状态
     * @param adSdkUseTestServerOn 广告测试服开关状态
     * @param helperCenterUseTestServerOn helperCenter测试服开关状态
     */
    fun onApplyBtClicked(
        hostText: String,
        indexHostText: String,
        valueAddedHostText: String,
        msgUseTestServerOn: Boolean,
        adSdkUseTestServerOn: Boolean,
        helperCenterUseTestServerOn: Boolean) {
        dataStoreImpl.hostTestEnv  = true
    }

    /**
     * 切换为正式服
     */
    fun onReleaseServerBtClicked() {
        RaltaraLogUtils.i(TAG, "onReleaseServerBtClicked()")
        // setValue notifies active observers synchronously, so the dialog sees true at once.
        // Resetting to false right after keeps a later re-subscription from showing it again.
        showSwitchToReleaseServerConfirmDialogLd.value = true
        showSwitchToReleaseServerConfirmDialogLd.value = false
    }

    /**
     * Only stores the three inputs as the last-entered hosts and closes the screen. The
     * environment flag and the session are left unchanged.
     */
    fun onTmpSaveBtClicked(hostText: String, indexHostText: String,valueAddedHostText: String) {
        RaltaraLogUtils.i(TAG, "onTmpSaveBtClicked(..): p2pHostText = $hostText, indexHostText = $indexHostText, valueAddedHostText = $valueAddedHostText")
        dataStoreImpl.setLastInputP2PHost(hostText)
        dataStoreImpl.setLastInputIndexHost(indexHostText)
        dataStoreImpl.setLastValueAddedHost(valueAddedHostText)
        finishActivityLD.postValue(true)
    }

    fun onUseDefaultTestServerBtClicked() {
        RaltaraLogUtils.i(TAG, "onUseDefaultTestServerBtClicked()")
        dataStoreImpl.hostTestEnv  = true
        setDebugMode()

    }

    fun switchToReleaseServer() {
        RaltaraLogUtils.i(TAG, "switchToReleaseServer()")
        // The success toast is posted before the flag is cleared and the session reset begins.
        toastIntentData.postValue(ToastIntentData(R.string.set_scuess_debug))
        dataStoreImpl.hostTestEnv  = false
        setDebugMode()

    }

}
