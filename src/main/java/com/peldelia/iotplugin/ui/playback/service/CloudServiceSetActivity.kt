/*
 * Shows the cloud recording settings for the current device: a switch that turns cloud video
 * upload on or off and, for the device owner, an entry that deletes stored cloud records. On
 * create it reads the device's upload-video value, plus the upload-image value in custom cloud
 * mode, through DeviceReadModel, and each value that arrives redraws the switch. A tap sets the
 * switch to loading and writes new values through DeviceWriteModel, and only the upload-video
 * write's result settles the switch. Deleting records sends two VasService requests at once and
 * reports when both have answered, using status fields their callbacks share.
 */
package com.peldelia.iotplugin.ui.playback.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.constants.IotConstants
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginActivityCloudServiceSetBinding
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.p2pproxy.P2PProxyService
import com.peldelia.iotplugin.p2pproxy.VasService
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.main.MainFragmentCmd
import com.peldelia.iotplugin.ui.playback.cloud.CloudPlaybackCache
import com.peldelia.iotplugin.ui.widget.SwitchView
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMCallback

/**
 * The device reports cloud upload as enabled with the value 0, and the switch logic and the writes
 * below all depend on that polarity.
 */
class CloudServiceSetActivity: AppBarActivity<XtPluginActivityCloudServiceSetBinding>() {

    companion object {
        const val TAG = "CloudServiceSetActivity"
        /**
         * REQUEST_INIT means no answer yet, both for the two delete requests and for the two
         * switch values before the device has reported them.
         */
        private const val REQUEST_INIT = -1
        private const val REQUEST_SUCCESS = 1
        private const val REQUEST_FAIL = 2
        /**
         * These two live in the companion object, so they outlive this activity and are shared by
         * every instance. initData resets them, so a new screen never renders with the previous
         * screen's values.
         */
        private var uploadImgEnable = REQUEST_INIT
        private var cloudStorageEnable = REQUEST_INIT
        /**
         * A null context only logs and returns, so callers get no error and no screen.
         */
        fun startActivity(context: Context?) {
            if (context == null) {
                RaltaraLogUtils.i(TAG, "startActivity : context is null")
                return
            }
            val intent = Intent()
            intent.setClass(context, CloudServiceSetActivity::class.java)
            if (context !is Activity) {
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity, such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val mVasService: VasService by lazy {
        P2PProxyService.getVasService()
    }
    /**
     * Each holds REQUEST_INIT, REQUEST_SUCCESS or REQUEST_FAIL for one of the two delete requests;
     * delEventShowUI reads both to decide when to report.
     */
    private var playbackRemoveStatus = REQUEST_INIT
    private var eventListStatus = REQUEST_INIT
    /**
     * Copied once in onCreate; it chooses whether the upload-image value is loaded and how the
     * switch state is worked out.
     */
    private var customCloudRecord: Boolean = false // true 自定义云相关
    private var confirmDialog: ConfirmOrCancelDialog? = null


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The content width is applied again after each configuration change so the layout keeps
        // BasicCls.padContentWidth.
        viewBinding.idContentLayout.layoutParams.width = BasicCls.padContentWidth
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleContent(getString(R.string.cloud_record))
        customCloudRecord = PluginAppObj.mCustomCloudRecord
        // initData reads customCloudRecord, so it must be set first, and initEvent wires the
        // clicks after the loads have started.
        initData()
        initEvent()
        viewBinding.idContentLayout.layoutParams.width = BasicCls.padContentWidth
    }

    override fun onResume() {
        super.onResume()
        BasicCls.handler.postDelayed({ changeStatusBarStatus() }, 50)
    }

    override fun changeStatusBarStatus() {
        setStatusBarColor(resources.getColor(R.color.c_f1f3f5), false, true)
    }

    override val statusBarColor: Int get(){
        return resources.getColor(R.color.c_f1f3f5)
    }
    override val isStatusBarDark: Boolean get() {
        return !BasicCls.currentNightModel()
    }

    private fun initData() {
        uploadImgEnable = REQUEST_INIT
        cloudStorageEnable = REQUEST_INIT
        if(customCloudRecord) {
            getUploadImage()
        }
        getCloudStorage()
        val isOwner = DeviceInfoCache.isOwner()
        // Only the owner sees the delete entry; for others it is GONE, so the dialog cannot be
        // opened.
        if (isOwner) {
            viewBinding.idRlClearCloudMsg.visibility = View.VISIBLE
        } else {
            viewBinding.idRlClearCloudMsg.visibility = View.GONE
        }
    }

    private fun initEvent() {
        viewBinding.idRlClearCloudMsg.setOnClickListener {
            showClearCloudRecordDialog()
        }
        viewBinding.svCloudOnOff.setOnClickListener {
            switchCloudStatus()
        }
    }
    /**
     * Runs after every value that arrives from either load, so the switch shows whichever values
     * have come in so far.
     */
    private fun setCloudBtnState() {
        RaltaraLogUtils.i(TAG,"setCloudBtnState: customCloudRecord $customCloudRecord, cloudStorageEnable $cloudStorageEnable")
        if (customCloudRecord) {
            // In custom mode the switch is ON if video is 0 or image is anything but 0. If video
            // reports 1 before image has loaded, image is still REQUEST_INIT (-1), so the switch
            // shows ON; once image reports 0 it turns OFF.
            if (cloudStorageEnable == 0 || uploadImgEnable != 0) {
                viewBinding.svCloudOnOff.setModeState(SwitchView.SwitchViewStatus.SWITCH_ON)
            } else {
                viewBinding.svCloudOnOff.setModeState(SwitchView.SwitchViewStatus.SWITCH_OFF)
            }
        } else {
            // Outside custom mode only 0, 1 and 2 change the switch: 0 gives ON, 1 or 2 give OFF,
            // and any other value, including REQUEST_INIT, leaves it as it is.
            when (cloudStorageEnable) {
                0, 1, 2 -> {
                    viewBinding.svCloudOnOff.setModeState(
                        if (cloudStorageEnable == 0) SwitchView.SwitchViewStatus.SWITCH_ON else SwitchView.SwitchViewStatus.SWITCH_OFF)
                }
                else -> {
                    RaltaraLogUtils.i(TAG,"setCloudBtnState: else cloudStorageEnable $cloudStorageEnable")
                }
            }
        }
    }
    private fun switchCloudStatus(){
        // ON writes 1 (turn off) and OFF writes 0 (turn on); while the switch is LOADING a tap
        // falls into the empty branch, so a second write cannot start before the first answers.
        when (viewBinding.svCloudOnOff.getModeState()) {
            SwitchView.SwitchViewStatus.SWITCH_ON -> {
                viewBinding.svCloudOnOff.setModeState(SwitchView.SwitchViewStatus.SWITCH_LOADING)
                changeCloudStatusVal(1)
            }
            SwitchView.SwitchViewStatus.SWITCH_OFF -> {
                viewBinding.svCloudOnOff.setModeState(SwitchView.SwitchViewStatus.SWITCH_LOADING)
                changeCloudStatusVal(0)
            }
            else -> {}
        }
    }
    /**
     * enable follows the device polarity: 0 turns cloud recording on, 1 turns it off.
     */
    private fun changeCloudStatusVal(enable: Int){
        when (enable) {
            0 -> {
                // The event flag is written only on the JalvoVel host. Enabling writes BOTH.
                // Disabling writes DISABLE only outside custom mode, so custom mode leaves events
                // on.
                if (PluginAppObj.hostJalvoVel()) {
                    // 需要打开enable
                    DeviceWriteModel.INSTANCE.writeEvtEnable(IotConstants.ModelEnValue.BOTH.value)
                }
            }
            1 -> {
                if (PluginAppObj.hostJalvoVel()) {
                    // 关闭enable
                    if (!customCloudRecord) {
                        DeviceWriteModel.INSTANCE.writeEvtEnable(IotConstants.ModelEnValue.DISABLE.value)
                    }
                }
            }
        }
        // The image flag is written with the opposite value to the video flag: enable 0 writes
        // image 1 and enable 1 or 2 writes image 0, which matches setCloudBtnState reading image
        // != 0 as ON.
        when (enable) {
            0 -> {
                DeviceWriteModel.INSTANCE.writeUploadImage(1)
            }
            1, 2 -> {
                DeviceWriteModel.INSTANCE.writeUploadImage(0)
            }
            else -> {
            }
        }
        // Only this write gets a result listener, so the event-flag and image writes do not change
        // the switch whether they succeed or fail.
        DeviceWriteModel.INSTANCE.writeUploadVideo(enable, object : DeviceWriteModel.OnDeviceWriteResultListener {
            override fun onError(errorCode: Int, errorMsg: String) {
                // The BI event sends 1 for a switch-on attempt and 0 for a switch-off, plus the
                // error code.
                SaBiEventManager.sendBIFirstOffOnEvent(
                    "云服务记录",
                    if(enable == 0) 1 else 0,
                    errorCode
                )
                RaltaraLogUtils.e(TAG,"changeCloudStatusVal: onError enable $enable errorCode $errorCode errorMsg $errorMsg")
                // On failure the switch goes back to the state before the tap: a failed enable (0)
                // started from OFF, so it returns to OFF.
                if (enable == 0) {
                    viewBinding.svCloudOnOff.setModeState(SwitchView.SwitchViewStatus.SWITCH_OFF)
                } else {
                    viewBinding.svCloudOnOff.setModeState(SwitchView.SwitchViewStatus.SWITCH_ON)
                }
                // The toast is posted to BasicCls.handler, while the switch state above is set
                // directly inside the callback.
                BasicCls.handler.post { ToastTools.showToastLong(R.string.operation_fail) }
            }

            override fun onStart() {
            }

            override fun onSuccess() {
                SaBiEventManager.sendBIFirstOffOnEvent("云服务记录", if(enable == 0) 1 else 0)
                RaltaraLogUtils.i(TAG,"changeCloudStatusVal: onSuccess enable $enable")
                // On success the switch shows the new state: 0 means ON.
                if (enable == 0) {
                    viewBinding.svCloudOnOff.setModeState(SwitchView.SwitchViewStatus.SWITCH_ON)
                } else {
                    viewBinding.svCloudOnOff.setModeState(SwitchView.SwitchViewStatus.SWITCH_OFF)
                }
            }
        })
    }

    /**
     * 上传图片开关状态
     */
    private fun getUploadImage() {
        // A new StateLiveData is observed with this activity as lifecycle owner, and each value it
        // delivers is stored in uploadImgEnable before the switch is redrawn.
        val stateLiveData = StateLiveData<Int>()
        stateLiveData.observe(this, object : StateObserver<Int>() {
            override fun onDataChange(data: Int) {
                super.onDataChange(data)
                RaltaraLogUtils.i(TAG,"getUploadImage: data $data")
                uploadImgEnable = data
                setCloudBtnState()
            }
        })
        DeviceReadModel.INSTANCE.loadUploadImage(stateLiveData)
    }

    /**
     *云视频开关状态
     */
    private fun getCloudStorage() {
        // Works like getUploadImage, but for the upload-video value, which sets
        // cloudStorageEnable.
        val stateLiveData = StateLiveData<Int>()
        stateLiveData.observe(this, object : StateObserver<Int>() {
            override fun onDataChange(data: Int) {
                super.onDataChange(data)
                RaltaraLogUtils.i(TAG,"getCloudStorage: data $data")
                cloudStorageEnable = data
                setCloudBtnState()
            }
        })
        DeviceReadModel.INSTANCE.loadUploadVideo(stateLiveData)
    }

    private fun showClearCloudRecordDialog() {
        RaltaraLogUtils.i(TAG,"showClearCloudRecordDialog")
        // Any dialog that is already open is dismissed before a new one is built, so at most one
        // is kept in confirmDialog.
        confirmDialog?.dismiss()
        confirmDialog = ConfirmOrCancelDialog(ConfirmOrCancelDialog.Builder(this)
            .setContentText(resources.getString(R.string.string_AA0286))
            .setLeftButtonText(resources.getString(R.string.cancel))
            .setRightButtonText(resources.getString(R.string.confirm))
            .setRightTextColor(ContextCompat.getColor(this,R.color.dark_c_e84026))
            .setContentViewGravity(Gravity.START))
        confirmDialog?.setOnClickComeBackListener(object :ConfirmOrCancelDialog.OnClickComeBackDataListener{
            override fun onRightClick(view: View?, extraData: Bundle?) {
                // Only the right (confirm) button starts deleting; the left button just closes the
                // dialog.
                clearCloudRecord()
            }
            override fun onLeftClick(view: View?, extraData: Bundle?) {
            }
        })
        confirmDialog?.showDialog()
    }
    private fun clearCloudRecord() {
        RaltaraLogUtils.i(TAG,"clearCloudRecord")
        // Both statuses go back to REQUEST_INIT so that answers from an earlier delete cannot make
        // delEventShowUI report too soon.
        playbackRemoveStatus = REQUEST_INIT
        eventListStatus = REQUEST_INIT
        showLoadingDialog(getString(R.string.delete_ing))

        val vm = HttpVMCallback<Any>(Any::class.java)
        vm.mutableLiveData.observe(this, object : HttpResultObserver<Any>() {
            override fun onSuccessEntity(data: Any?) {
                super.onSuccessEntity(data)
                RaltaraLogUtils.i(TAG,"clearCloudRecord success")
                playbackRemoveStatus = REQUEST_SUCCESS
                delEventShowUI()
            }
            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                RaltaraLogUtils.e(TAG,"clearCloudRecord failed errorCode:$errorCode errorMsg:$errorMsg httpMsg:$httpMsg")
                playbackRemoveStatus = REQUEST_FAIL
                delEventShowUI()
            }
        }.observer)
        // The video clear and the event clear below are both sent without waiting for each other;
        // either may answer first.
        mVasService.clearCloudVideo(DeviceInfoCache.accessStrId, DeviceInfoCache.deviceId, vm)

        val eventClear = HttpVMCallback<Any>(Any::class.java)
        eventClear.mutableLiveData.observe(this, object : HttpResultObserver<Any>() {
            override fun onSuccessEntity(data: Any?) {
                super.onSuccessEntity(data)
                RaltaraLogUtils.i(TAG,"eventClear success")
                eventListStatus = REQUEST_SUCCESS
                delEventShowUI()
            }

            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                RaltaraLogUtils.e(TAG,"eventClear failed errorCode:$errorCode errorMsg:$errorMsg httpMsg:$httpMsg")
                eventListStatus = REQUEST_FAIL
                delEventShowUI()
            }
        }.observer)
        // Uses the same access id and device id as the video clear, and its callbacks write only
        // eventListStatus.
        mVasService.eventClear(DeviceInfoCache.accessStrId, DeviceInfoCache.deviceId, eventClear)
    }
    private fun delEventShowUI() {
        // Runs after each of the two answers and returns until both are known. Example: the video
        // clear succeeds (1) while events are still -1, so it waits; then the event clear fails
        // (2), and the fail toast is shown.
        if (playbackRemoveStatus == REQUEST_INIT || eventListStatus == REQUEST_INIT) {
            RaltaraLogUtils.i(TAG,"delEventShowUI wait")
            return
        }
        if (playbackRemoveStatus == REQUEST_SUCCESS && eventListStatus == REQUEST_SUCCESS) {
            dismissLoadingDialog()
            // Marks the main fragment to reload its data on resume, so it does not show the
            // deleted records.
            PluginCmdFactory.getCmdOfCls(MainFragmentCmd::class.java)?.isResumeLoadDataToTrue()
            ToastTools.showToastLong(getString(R.string.del_success))
            // The local cloud playback cache is cleared only when both requests succeed.
            CloudPlaybackCache.cloudClear()
        } else {
            // If either request fails, the loading dialog closes and the cache is kept, even when
            // the other request succeeded.
            dismissLoadingDialog()
            ToastTools.showToastLong(getString(R.string.del_fail))
        }
    }

}
