/*
 * Routes plugin command callbacks to MainFragment, turning device model changes, service info,
 * orientation and resume events into calls on the fragment's loading and UI methods. loadData
 * decides whether to reset and reload the fragment or to show the share-user hint, based on owner
 * status, the new permission scheme, or the permission value in the cached model. It then requests
 * the face list if it has not yet been fully fetched. On resume, non-owners first re-read device
 * permissions, and the result is reported through MacroPluginCmd.deviceModelChange with the
 * "ProWritable.permission" path. Two flags are shared: isResumeLoadData is used once by onResume,
 * and isRefreshDataWithPermission stops non-owner loads from calling the fragment's loadData.
 */
package com.peldelia.iotplugin.ui.main

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.FaceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginFragmentMainBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.entity.FaceEntity
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.ui.setting.deviceshare.PermissionBits
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class MainFragmentCmd(var cFragment: MainFragment) : PluginCmdAdapter() {
    companion object {
        private const val TAG = "MainFragmentCmd"
    }

    /**
     * 是否是重新刷新数据（云存取）
     */
    private var isRefreshDataWithPermission = false

    /**
     *  页面重新resume，是否需要重新加载数据
     */
    private var isResumeLoadData = false

    /**
     * When set to true, the non-owner branches of loadData only reset the UI and skip the
     * fragment's data request. The owner branch ignores this flag.
     */
    fun setRefreshDataWithPermission(refresh: Boolean) {
        isRefreshDataWithPermission = refresh
    }

    /**
     * The online status decides what happens. All-success dispatches on the path. Model failure
     * hides the open-cloud UI and loads anyway. Not-linked reports a cloud data failure. Any other
     * status does nothing.
     */
    override fun deviceModelChange(modelInfo: ModelInfo?, path: String) {
        super.deviceModelChange(modelInfo, path)
        val onLineStatus = DeviceInfoCache.getOnLineStatus()
        RaltaraLogUtils.i(TAG, "deviceModelChange status $onLineStatus path $path")
        if (onLineStatus == IotErrorCode.ONLINE_STATUS_All_SUCCESS) {
            // Paths not listed here fall through with no action.
            when (path) {
                "ProWritable.guardParm.setVal.watchHomeEn" ->{
                    cFragment.changeWatchLayout()
                }
                "" -> {
                    loadData()
                }
                "ProWritable._cloudStoage.setVal.pause" -> {
                    loadData()
                }
                "ProWritable.permission" -> {
                    loadData()
                    // The flag is cleared only after loadData has run, so this load still honours
                    // it. Later loads request data again.
                    isRefreshDataWithPermission = false
                }
            }
        } else if (onLineStatus == IotErrorCode.ONLINE_STATUS_DEVICE_MODEL_FAIL) {
            cFragment.showOpenCloudUI(false)
            loadData()
        } else if (onLineStatus == IotErrorCode.ONLINE_NOT_LINK) {
            cFragment.loadCloudDataFail()
        }
    }

    override fun changeDeviceServiceInfo() {
        super.changeDeviceServiceInfo()
        cFragment.changeDeviceStorageInfo()
    }

    override fun changeOrientation(orientation: Int) {
        RaltaraLogUtils.i(TAG, "changeOrientation $orientation")
        cFragment.changeOrientation(orientation)
    }

    override fun changeMonitorViewSize(width: Int, height: Int) {
        super.changeMonitorViewSize(width, height)
    }

    /**
     * Sets the flag that the next onResume uses once to call loadData directly instead of
     * re-reading permissions.
     */
    fun isResumeLoadDataToTrue() {
        isResumeLoadData = true
    }
    /**
     * There are three branches. Owners always reload. Under the new permission scheme, the
     * PLAYBACK permission bit decides. Otherwise, the model's permission value must be above zero.
     * For example, a non-owner whose model permission is missing is treated as 0 and sees the
     * share-user hint.
     */
    fun loadData() {
        if (DeviceInfoCache.isOwner()) {
            cFragment.loadDataResetUI()
            cFragment.loadData(System.currentTimeMillis(), false)
        }else if(DeviceInfoCache.isNewPermission){
            val devPermission =
                DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PLAYBACK)
            if (devPermission == DeviceInfoCache.DevPermissionType.NEW_HAS_PERMISSION){
                cFragment.loadDataResetUI()
                if (!isRefreshDataWithPermission) {
                    cFragment.loadData(System.currentTimeMillis(), false)
                }
            }else{
                cFragment.showShareUserHint()
            }
        } else {
            // A missing model, writable or permission value counts as 0, which means no
            // permission.
            val setVal = DeviceManager.getModelInfo()?.writable?.permission?.setVal ?: 0
            RaltaraLogUtils.i(TAG, "loadData modelInfo : permission $setVal")
            if (setVal > 0) {
                cFragment.loadDataResetUI()
                if (!isRefreshDataWithPermission) {
                    cFragment.loadData(System.currentTimeMillis(), false)
                }
            } else {
                cFragment.showShareUserHint()
            }
        }
        // This runs after every branch, including when the hint is shown.
        if (!FaceInfoCache.isGetAllFaceSuccess) {
            loadFaceInfo()
        }
    }

    /**
     * A failure is only logged. A later loadData asks again as long as
     * FaceInfoCache.isGetAllFaceSuccess stays false.
     */
    private fun loadFaceInfo() {
        RaltaraLogUtils.i(TAG, "loadFaceInfo")
        FaceInfoCache.getFaceList(
            cFragment,
            object : HttpResultObserver<FaceEntity>() {
                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    RaltaraLogUtils.e(TAG, "get face fail errorMsg $errorMsg errorCode $errorCode")
                }

                override fun onSuccessEntity(data: FaceEntity?) {
                    super.onSuccessEntity(data)
                }
            }
        )
    }

    /**
     * The flag is reset before loading, so only one resume skips the permission re-read.
     */
    fun onResume() {
        RaltaraLogUtils.i(TAG, "onResume isResumeLoadData $isResumeLoadData")
        if (isResumeLoadData) {
            isResumeLoadData = false
            loadData()
        } else {
            loadDataWithPermission()
        }
    }

    fun updateAlarmEventData(alarmEventList: List<String>) {
        cFragment.updateAlarmEventData(alarmEventList)
    }

    fun resetViewPager() {
        cFragment.resetViewPager()
    }

    /**
     * 非主人时先重新加载设备权限
     */
    private fun loadDataWithPermission() {
        RaltaraLogUtils.i(TAG, "loadDataWithPermission")
        // While the SDK is offline, resume loads nothing at all.
        if(DeviceTools.sdkIsOnline.not()){
            return
        }
        if (DeviceInfoCache.isOwner()) {
            loadData()
        } else {
            // The observer is tied to the fragment's lifecycle, so the callbacks follow it.
            val sub = StateLiveData<ProWritable.WriteIntValue>()
            sub.observe(cFragment, object : StateObserver<ProWritable.WriteIntValue>() {
                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    RaltaraLogUtils.i(TAG, "loadDataWithPermission errorCode=$errorCode, errorMsg=$errorMsg")
                    // On error, the permission change is still reported, using the permission
                    // value already held in the cached model.
                    MacroPluginCmd.deviceModelChange(DeviceManager.getModelInfo(), "ProWritable.permission")
                }

                override fun onDataChange(data: ProWritable.WriteIntValue) {
                    super.onDataChange(data)
                    RaltaraLogUtils.i(TAG, "loadDataWithPermission data=$data")
                    // The freshly read value is copied into the cached model first, so that the
                    // permission check in loadData sees it.
                    DeviceManager.getModelInfo()?.writable?.permission?.let {
                        it.setVal = data.setVal
                    }
                    MacroPluginCmd.deviceModelChange(DeviceManager.getModelInfo(), "ProWritable.permission")
                }

            })
            // The read starts only after the observer is attached.
            DeviceReadModel.INSTANCE.loadDevicePermissions(sub)
        }
    }

    fun cardSwitchOpt() {
        // Switches the pager to page index 1 with a smooth scroll.
        cFragment.viewBinding.idViewPager.setCurrentItem(1, true)
    }


    /**
     * 查询是否获取过云服务
     */
    fun freeCloudStatus(isShowGetFreeCloud: Boolean = false) {
        cFragment.freeCloudStatus(isShowGetFreeCloud)
    }

}
