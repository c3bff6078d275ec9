package com.landalia.user_center.about

import androidx.lifecycle.MutableLiveData
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.AppUpdateApi
import com.landalia.base_appenv.AppEnv
import com.landalia.g_saas.kits.SessionErrorUtils
import com.landalia.lib_base_architecture.trash.mvvm.viewmodel.BaseViewModel
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.cydara.entity.AppUpdateResult

/**
 * The about page's state: the version line and the result of the app update check.
 */
class AboutViewModel : BaseViewModel() {
    companion object {
        private const val TAG = "AboutViewModel"
    }

    val checkUpdateEvent = MutableLiveData<AppUpdateResult>()
    val versionInfoLd = MutableLiveData<String>()

    // A tap on the version line switches between the market version and the full build version.
    private var showBuildVersion = false

    fun initData() {
        versionInfoLd.value = versionText()
        checkNeedUpdate()
    }

    fun onVersionBtClicked() {
        showBuildVersion = !showBuildVersion
        versionInfoLd.value = versionText()
    }

    private fun versionText(): String {
        val market = AppEnv.MARKET_VERSION_NAME.ifEmpty { AppEnv.VERSION_NAME }
        return if (showBuildVersion) "V$market (${AppEnv.VERSION_NAME}.${AppEnv.VERSION_CODE})" else "V$market"
    }

    /**
     * Every answer is posted; the page decides by updateFlag whether a newer version is out.
     */
    fun checkNeedUpdate() {
        GwCompoMediator.getInstance().getCompoApi(AppUpdateApi::class.java)
            ?.checkAppUpdate(object : AppUpdateApi.CheckAppUpdateCallback {
                override fun onSuccess(result: AppUpdateResult) {
                    checkUpdateEvent.postValue(result)
                }

                override fun onError(error_code: String, throwable: Throwable?) {
                    RaltaraLogUtils.e(TAG, "checkNeedUpdate error_code:$error_code, throwable:$throwable")
                }

                override fun onSessionError() {
                    SessionErrorUtils.onSessionErrorDefaultAction()
                }
            })
    }
}
