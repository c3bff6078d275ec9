/*
 * Sends a request that makes the given SIM provider the device's main card and reports the outcome
 * through simSettingData: 0 after a successful response with a body, or the failure's error code.
 * Each call builds a fresh HttpVMSubscriber whose LiveData is observed with the caller's owner, so
 * the result reaches the observer only while that owner is active.
 */
package com.peldelia.iotplugin.ui.setting.simcard

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.account.GwAccountManager
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.tools.PtHttpTools
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMSubscriber

class SimSwitchModel: ViewModel() {
    companion object{
        const val TAG = "SimSwitchModel"
    }
    /**
     * Values are posted, so they may be set from a background thread, and if several land before
     * delivery only the latest reaches observers.
     */
    val simSettingData: MutableLiveData<Int> = MutableLiveData()

    fun setMajorSimCard(owner: LifecycleOwner, simCardProvider: Int) {
        val callback = HttpVMSubscriber(Any::class.java)
        callback.mutableLiveData.observe(
            owner,
            object : HttpResultObserver<Any>() {
                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    RaltaraLogUtils.e(TAG, "errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg")
                    simSettingData.postValue(errorCode)
                }

                override fun onSuccess(data: BasicEntity<Any>?) {
                    RaltaraLogUtils.e(TAG, "request code ${data?.code}")
                    // A success with a null body posts nothing.
                    data?.let {
                        simSettingData.postValue(0)
                    }

                }
            }.observer
        )
        val data = HashMap<String, Any>()
        data["deviceId"] = DeviceInfoCache.getDeviceId()
        data["simcardProvider"] = simCardProvider
        data["checkCardStatus"] = true
        val paramMap = PtHttpTools.getCommonRequestParam(data)
        // If no account HTTP service is available the request is skipped and simSettingData does
        // not change.
        GwAccountManager.getAccountHttpService()?.setMajorSimCard(paramMap, callback)
    }

}
