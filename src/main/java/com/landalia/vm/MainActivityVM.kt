package com.landalia.vm

import analytics.HomeEventListener
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.account.utils.LoginUtils
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevListUIApi
import com.landalia.api_dev_list.entity.SmartDefenceMsgResp
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.api_webview.shopping_mall.IShoppingMallApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_statistics.sa.kits.SA
import com.landalia.common.CommonDialog
import com.landalia.common.entity.CommonDialogStateData
import com.landalia.compo_api_account.api.login.LoginApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_account.entity.Account
import com.landalia.database_shared.olddb.message.MessageDB
import com.landalia.impl_dev_list.mmkv.DevListSPUtils
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.p2p.GwVideoSdk
import com.landalia.res_shared.R
import com.landalia.res_shared.R_2
import com.fenrano.impl_msg_center.utils.BaseMessageList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivityVM : ABaseVM() {
    companion object {
        const val LOGIN_STATE_NOT_LOGIN = 0

        const val LOGIN_STATE_LOGIN_SUCCESSFUL = 1
        const val LOGIN_STATE_LOGIN_EXPIRED = 2
        const val LOGIN_STATE_LOGIN_KICK_OFF = 3
        const val LOGIN_STATE_LOGIN_LOGOUT = 4

        private const val TAG = "MainActivityVM"

        const val COMMON_DIALOG_TAG_EXIT_CONFIRM_DIALOG = "exit_confirm_dialog"
        const val COMMON_DIALOG_TAG_RECEIVE_SHARE_DEV_DIALOG = "receive_share_dev_dialog"
    }

    /**
     * 消息中心没有读取的消息
     * 0:都无未读
     *
     * 1: 智能管家也有未读
     *
     * 2:系统消息有未读
     *
     * 3: 两个都来
     */
    val sysMsgAndSmartGuardNewMsg: MutableLiveData<Int> = MutableLiveData()
    var isRefuseLocationPermission = false
        set(value) {
            field = value
            RaltaraLogUtils.i(TAG, "set isRefuseLocationPermission:${value}")
        }
    private var mHasNotResumed = true
    private var mLoginStateData = -1
    /**
     * Every assignment runs switchLoginState(), even when the value does not change. The -1 start
     * value matches no state, so nothing happens until a real state is set.
     */
    private set(value) {
        field = value
        switchLoginState()
    }

    val mCommonDialogState = MutableLiveData<CommonDialogStateData>()

    val mBroadcastListener = object : HomeEventListener {
        override fun onRefresh() {
            RaltaraLogUtils.i(TAG, "switchUserNotify")
            exitLogin()
            // The account is cleared by exitLogin() before the state is set, so the login page
            // opens after the stored account has been reset.
            mLoginStateData = LOGIN_STATE_LOGIN_LOGOUT
        }

        override fun onDataLoaded() {

        }

        override fun onLogout() {
            val builder = CommonDialog.Builder()
                .title(AppEnv.APP.resources.getString(R.string.exit))
                .msg(AppEnv.APP.resources.getString(R.string.confirm_exit))
            mCommonDialogState.postValue(
                CommonDialogStateData(
                    COMMON_DIALOG_TAG_EXIT_CONFIRM_DIALOG,
                    1,
                    builder
                )
            )
        }

        override fun onNetworkChanged() {
            mCommonDialogState.postValue(
                CommonDialogStateData(
                    COMMON_DIALOG_TAG_RECEIVE_SHARE_DEV_DIALOG,
                    1,
                    null
                )
            )
        }

        override fun onKickOff() {
            RaltaraLogUtils.i(TAG, "onKickOff")
            // Skips the logout request; the device list is still notified and the account still
            // cleared.
            exitLogin(needLogout = false)
            mLoginStateData = LOGIN_STATE_LOGIN_KICK_OFF
        }

        override fun receiveSmartGuardMsg(guardMsg: SmartDefenceMsgResp) {
            val alarmTime = guardMsg.data.alarmTime
            val smartGuideEnterTime = DevListSPUtils.instance.smartGuideEnterTime
            val diff = (alarmTime - smartGuideEnterTime)
            RaltaraLogUtils.d(
                TAG, "alarmTime:${alarmTime},${smartGuideEnterTime},diff:${diff}"
            )
            // Only alarms newer than the stored smart-guide enter time count as unread. Bit 1 is
            // OR'd in so a system-message bit survives, e.g. 2 becomes 3.
            if (diff > 0) {
                viewModelScope.launch(Dispatchers.Main) {
                    val value = sysMsgAndSmartGuardNewMsg.value
                    sysMsgAndSmartGuardNewMsg.value =
                        if (value != null) {
                            value.or(1)
                        } else {
                            0
                        }
                }
                GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                    ?.receiveSmartGuardMsg(guardMsg)
            }
        }

        override fun onError(code: Int?, msg: String?) {
            //消息更新发生错误
            if (code != null && 9997 == code) {
                MessageDB.updateMessageStateByFlag(
                    AppEnv.APP, msg, 0
                )
            } else {
                MessageDB.updateMessageStateByFlag(
                    AppEnv.APP, msg, 2
                )
            }
        }
    }

    /**
     * 退出当前账号， 不退出APP
     */
    private fun clearLoginAccount() {
        val accountSPApi =
            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)!!
        // Only logintype is carried over into the blank Account that replaces the active one.
        accountSPApi.getActiveAccountInfo().let {
            val account = Account()
            if (it != null) {
                account.logintype = it.logintype
            }
            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
                ?.setActiveAccount(account)
        }
        onExitApp()
    }

    /**
     * 刷新消息中心红点
     */
    private fun freshSysMsgCenterRedDot() {
        RaltaraLogUtils.d(TAG, "freshSysMsgCenterRedDot")
        // 消息中心
        viewModelScope.launch(Dispatchers.Main) {
            if (BaseMessageList.getInstance().isReadAll) {
                val value = sysMsgAndSmartGuardNewMsg.value
                // Only bit 2 is cleared so a smart guard bit survives, e.g. 3 becomes 1.
                sysMsgAndSmartGuardNewMsg.value = value?.and(1) ?: 0
            } else {
                val value = sysMsgAndSmartGuardNewMsg.value
                sysMsgAndSmartGuardNewMsg.value =
                    if (value != null) {
                        // Bit 2 is OR'd in so a smart guard bit survives, e.g. 1 becomes 3.
                        value.or(2)
                    } else {
                        0
                    }
            }
        }
    }

    /**
     * 登录状态数据切换
     */
    private fun switchLoginState() {
        when (mLoginStateData) {
            LOGIN_STATE_NOT_LOGIN -> {
                // 当前未登录，跳转到登录页面
                val compoApi = GwCompoMediator.getInstance().getCompoApi(LoginApi::class.java)
                // Here mLoginStateData is 0, so both flags are false.
                compoApi?.startLoginActivity(
                    AppEnv.APP,
                    LOGIN_STATE_LOGIN_EXPIRED == mLoginStateData,
                    LOGIN_STATE_LOGIN_KICK_OFF == mLoginStateData
                )
            }

            LOGIN_STATE_LOGIN_SUCCESSFUL -> {
                // 登录成功
                return
            }

            LOGIN_STATE_LOGIN_EXPIRED, LOGIN_STATE_LOGIN_KICK_OFF, LOGIN_STATE_LOGIN_LOGOUT -> {
                // 当前完成退出登录，跳转到登录页面
                val compoApi = GwCompoMediator.getInstance().getCompoApi(LoginApi::class.java)
                // EXPIRED sets only the first flag, KICK_OFF only the second, LOGOUT neither.
                compoApi?.startLoginActivity(
                    AppEnv.APP,
                    LOGIN_STATE_LOGIN_EXPIRED == mLoginStateData,
                    LOGIN_STATE_LOGIN_KICK_OFF == mLoginStateData
                )
            }

            else -> return
        }

        // Reached only after a login page was started; SUCCESSFUL and unknown states return before
        // this line.
        finishActivityLD.postValue(true)
    }

    /**
     * 登出账号，退出登录
     * @param [needLogout]      是否发送logout请求
     * @param [showToastWhenError]     是否展示失败时toast信息
     */
    fun exitLogin(needLogout: Boolean = true, showToastWhenError: Boolean = true) {
        loadDialogState.postValue(2)
        val api = GwCompoMediator.getInstance().getCompoApi(LoginApi::class.java)
        if (needLogout) {
            // The logout request is sent only while a login is active.
            if (api?.isLogin() == true) {
                LoginUtils.exitApplication(showToastWhenError)
            }
        }
        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.onLoginOutNotify()
        clearLoginAccount()

        loadDialogState.postValue(1)
    }

    /**
     * 退出app的相关逻辑
     */
    fun onExitApp() {
        // MainScope is not tied to the ViewModel, so unregistering keeps running after the
        // ViewModel is cleared. GwVideoSdk is used directly only when no IAppShellApi is present.
        MainScope().launch(Dispatchers.IO) {
            val compoApi = GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
            RaltaraLogUtils.i(TAG, "onExitApp api = $compoApi")
            if (null != compoApi) {
                compoApi.unRegisterGSDK()
            } else {
                GwVideoSdk.unRegisterP2P()
            }
            IoTVideoInitializer.unregister()
        }
    }


    fun onMainComeIn(intent: Intent?) {
        viewModelScope.launch(Dispatchers.IO) {
            // The token refresh and mall login wait 1 s, then run on the main thread.
            delay(1000)
            //刷新token
            launch(Dispatchers.Main) {
                val backstageTaskApi =
                    GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
                backstageTaskApi?.refreshToken()

                val shoppingMallApi = GwCompoMediator.getInstance()
                    .getCompoApi(IShoppingMallApi::class.java)
                shoppingMallApi?.loginShoppingMall()
            }
        }
        SA.registerLoginDynamicSuperProperties(true)
        // Starts the badge at 0 so later OR updates have a value to build on; while it is null
        // they post 0.
        this.sysMsgAndSmartGuardNewMsg.value = 0
        val isLogin =
            GwCompoMediator.getInstance().getCompoApi(LoginApi::class.java)?.isLogin() ?: false
        RaltaraLogUtils.i(TAG, "onMainComeIn is login？:${isLogin}")
        if (isLogin) {
            // 登录模式,完成登录相关逻辑
            mLoginStateData = LOGIN_STATE_LOGIN_SUCCESSFUL
            val backstageTaskApi =
                GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
            backstageTaskApi?.onLoginSuccess()
        } else {
            // 未登录模式 跳转到登录页面
            mLoginStateData = LOGIN_STATE_NOT_LOGIN
        }
    }

    /**
     * 释放SDK后，重新从LogoActivity启动APP
     */
    fun onRestartAppWhenSwitchMode() {
        viewModelScope.launch(Dispatchers.IO) {
            GwCompoMediator.getInstance().getCompoApi(IDevListUIApi::class.java)
                ?.cancelLoadingDialog()
            loadDialogState.postValue(2)
            RaltaraLogUtils.i(TAG, "onRestartAppWhenSwitchMode")
            val loginAnotherIntent = Intent()
            loginAnotherIntent.action = "android.intent.action.LOGINANOTHER"
            AppEnv.APP.sendBroadcast(loginAnotherIntent)

            val accountSPApi =
                GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)!!
            // SDK teardown runs only when an active account is stored.
            accountSPApi.getActiveAccountInfo().let {
                if (it != null) {
                    onExitApp()
                }
            }

            // Waits 1.5 s after starting the teardown before LogoActivity is launched.
            delay(1500)

            loadDialogState.postValue(1)
            // 跳转LogoActivity
            val intent = Intent()
            intent.action = "com.prinodex.activity.LogoActivity"
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // NEW_TASK is needed to start from the application context; CLEAR_TASK removes the
            // existing task so LogoActivity becomes its root.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            AppEnv.APP.startActivity(intent)
            finishActivityLD.postValue(true)
        }
    }


    fun onResume() {
        RaltaraLogUtils.d(TAG, "onResume")

        freshSysMsgCenterRedDot()
        if (mHasNotResumed) {
            mHasNotResumed = false
        }
    }
}
