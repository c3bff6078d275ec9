/*
 * Loads the devices that have new versions and tracks per-device upgrade progress for the update
 * screen. getDevUpdate asks the upgrade manager for the list and registers a progress listener.
 * Results are posted to LiveData. Progress goes out as a two-item list of device id and value, and
 * a successful upgrade triggers a fresh list load.
 */
package com.gw.cp_upgrade.ui.dev_update.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.gw.cp_upgrade.api.interfaces.IUpgradeMgrApi
import com.gw.cp_upgrade.entrties.DevVersionInfoEntity
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.lib_base_architecture.LoadingDialogData
import com.peldania.lib_base_architecture.ToastIntentData
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.resource.R
import com.raltara.loglibs.RaltaraLogUtils

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class DevUpdateVM @Inject constructor(
    private val app: Application,
    private val updateMgr: IUpgradeMgrApi,
    private val familyModeApi : FamilyModeApi

): ABaseVM() {

    companion object {
        private const val TAG = "DevUpdateVM"
    }

    private val devUpdateLiveData = MutableLiveData<List<DevVersionInfoEntity>>()

    private val updateProgress = MutableLiveData<List<Any>>()

    /**
     * Shared by the first load and the reload after success. It posts 1 to loadDialogState before
     * delivering the list.
     */
    private val onSuccess : (List<DevVersionInfoEntity>)-> Unit = {
        RaltaraLogUtils.i(TAG,"onSuccess $it")
        loadDialogState.postValue(1)
        devUpdateLiveData.postValue(it)
    }

    /**
     * A null message becomes an empty toast.
     */
    private val onFail : (String?)-> Unit = {
        loadDialogState.postValue(1)
        toastIntentData.postValue(ToastIntentData(msg = it ?: ""))
    }

    /**
     * Returns an empty string when the device is unknown or has no remark name.
     */
    fun getDevNameByID(deviceId: String) = familyModeApi.deviceInfo(deviceId)?.remarkName?: ""

    fun getDevUpdate() {

        // Only this first load passes onStart, so the reload after a success shows no loading
        // dialog.
        updateMgr.initDevUpgradeList( onStart = {
            loadDialogDataState.postValue(LoadingDialogData(2,""))
        } ,onSuccess, onFail)

        RaltaraLogUtils.i(TAG,"devUpgradeMgr ${updateMgr}")

        updateMgr.setUpgradeListener(onProgress = { deviceId, progress ->
            RaltaraLogUtils.i(TAG,"deviceId $deviceId, progress $progress")
            updateProgress.postValue(listOf(deviceId,progress))
        }, onResult = {deviceId,result,code ->
            RaltaraLogUtils.i(TAG,"deviceId $deviceId, isSuccess $result, errCode $code")
            // 升级成功后去刷新整个列表
            if (result == IUpgradeMgrApi.UpgradeResult.OnSuccess){
                // On success, 100 is posted for the device and then the whole list is reloaded.
                updateProgress.postValue(listOf(deviceId,100))
                updateMgr.initDevUpgradeList(onSuccess = onSuccess, onFail = onFail)
            }else{
                // On failure, the error code takes the place of the progress value in the same
                // two-item list.
                updateProgress.postValue(listOf(deviceId,code))
            }
        })
    }

    fun getDevUpdateLiveData() : MutableLiveData<List<DevVersionInfoEntity>>{
        return devUpdateLiveData
    }

    fun getDeviceInfo(deviceId : String): IDevice? = familyModeApi.deviceInfo(deviceId)
    /**
     * For example, -3 and -4 give AA0355, -6 to -8 give AA0356, and -10 gives an empty string.
     * Unlisted codes, including 0 and positives, fall back to AA0354.
     */
    fun getErrorString(error: Int) :String{
        return when (error) {
            in -4..-3-> app.getString(R.string.AA0355)
            -2,-5,-1->app.getString(R.string.AA0354)
            -9, -11, -12 -> app.getString(R.string.AA0357)
            in -8..-6-> app.getString(R.string.AA0356)
            -10->""
            else->app.getString(R.string.AA0354)
        }
    }

    fun getUpdateProgress(): MutableLiveData<List<Any>> {
        return updateProgress
    }
     /**
      * A null deviceId is handed to the manager unchanged.
      */
     fun startUpgrade(deviceId: String? = null) {
         RaltaraLogUtils.i(TAG,"startUpgrade: deviceId: $deviceId")
         loadDialogState.postValue(2)
         updateMgr.startUpgrade(deviceId)
    }


}
