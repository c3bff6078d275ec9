/*
 * Shows the plugin's About settings: links to the terms pages, a switch for the user experience
 * plan, and, for device owners, a way to refuse the service terms. Consent changes go through
 * agreePrivacy, which reports both consents in one request. On success it updates the cached and
 * persisted privacy status. A refusal then starts clearCloudRecord, which fires two parallel clear
 * requests whose results meet in delEventResult. Only when both succeed does deleteDevice unbind
 * the device, wipe its stored data and close the activity stack through ActivityManager; otherwise
 * the loading dialog closes and a failure toast appears.
 */
package com.peldelia.iotplugin.ui.setting

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.raltara.loglibs.RaltaraLogUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.auth.AuthManager
import com.peldelia.iotplugin.config.DeviceSettingsActivity
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentAboutBinding
import com.peldelia.iotplugin.entity.GwAuthEntity
import com.peldelia.iotplugin.entity.PrivacyLicense
import com.peldelia.iotplugin.entity.PrivacyResult
import com.peldelia.iotplugin.entity.PrivacyType
import com.peldelia.iotplugin.p2pproxy.P2PProxyService
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.PtHttpTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.webview.WebViewActivity
import com.peldelia.iotplugin.ui.widget.SwitchView
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMCallback

class AboutFragment : BasicSettingFragment<XtPluginFragmentAboutBinding>(), View.OnClickListener {
    companion object {
        /**
         * Per-request states for the two cloud-clearing calls; REQUEST_INIT marks a request that
         * has not answered yet.
         */
        private const val REQUEST_INIT = -1
        private const val REQUEST_SUCCESS = 1
        private const val REQUEST_FAIL = 2
    }

    private var lastLogoClickTime: Long = 0
    private var logoClickCount: Int = 0
    private var mRefuseServiceDialog: ConfirmOrCancelDialog? = null
    /**
     * Written by the clear-video observer and read by delEventResult, which checks it together
     * with eventListStatus.
     */
    private var playbackRemoveStatus: Int = REQUEST_INIT
    private var eventListStatus: Int = REQUEST_INIT
    /**
     * Resolved on first use, so P2PProxyService is only queried once a refusal actually starts the
     * clearing.
     */
    private val mVasService by lazy { P2PProxyService.getVasService() }
    private var versionClickCount = 0
    private var lastVersionClickTime: Long = 0

    /**
     * Reports two consents together: isAgree sets the camera clause entry and isFixAgree sets the
     * experience plan entry. isUserPlan only decides whether the switch is rolled back on failure.
     */
    private fun agreePrivacy(isUserPlan: Boolean, isAgree: Boolean, isFixAgree: Boolean) {
        RaltaraLogUtils.i(logTag, "agreePrivacy isUserPlan：" + isUserPlan + " isAgree:" + isAgree + " isFixAgree:" + isFixAgree)
        val properties = ArrayList<Map<String, Any>>()
        val property1 = HashMap<String, Any>()
        val agreeType = if (isAgree) PrivacyLicense.AGREE else PrivacyLicense.REFUSE
        property1["operateType"] = agreeType.typeStr
        property1["protocolType"] = PrivacyType.CAMERA_CLAUSE.num
        properties.add(property1)
        val property2 = HashMap<String, Any>()
        val fixAgreeType = if (isFixAgree) PrivacyLicense.AGREE else PrivacyLicense.REFUSE
        property2["operateType"] = fixAgreeType.typeStr
        property2["protocolType"] = PrivacyType.EXPERIENCE_PLAN.num
        properties.add(property2)
        // The server must accept the change before the local caches are rewritten or any cloud
        // data is cleared; a failed request leaves the stored privacy status untouched.
        AuthManager.gwPrivacy(this, object : HttpResultObserver<Any?>() {
            override fun onSuccessEntity(data: Any?) {
                super.onSuccessEntity(data)
                RaltaraLogUtils.e(logTag,"------------------privacy status end success---------------")
                refreshPrivacyInfo(isAgree, isFixAgree)
                // Only a refusal of the camera clause (isAgree false) triggers deletion; toggling
                // the plan switch always passes isAgree true, so it never reaches here.
                if (!isAgree){
                    clearCloudRecord()
                }
            }

            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                RaltaraLogUtils.e(logTag, "agreePrivacy errorMsg $errorMsg errorCode $errorCode")
                // onClick already flipped the switch before the request was sent, so it is set
                // back here. Example: turning the plan on sends isFixAgree true, and a failure
                // sets SWITCH_OFF again.
                if (isUserPlan) {
                    viewBinding.svPlan.setModeState(if (isFixAgree) SwitchView.SwitchViewStatus.SWITCH_OFF else SwitchView.SwitchViewStatus.SWITCH_ON)
                }
            }

        }, properties)
    }

    /**
     * Both statuses are reset before the two requests start, so delEventResult cannot act on
     * results left over from an earlier attempt. The two requests run at the same time, and their
     * observers may answer in either order.
     */
    private fun clearCloudRecord() {
        RaltaraLogUtils.i("CloudServiceSetActivity", "clearCloudRecord")
        playbackRemoveStatus = REQUEST_INIT
        eventListStatus = REQUEST_INIT
        showLoadingDialog(40)
        val removeCloud = HttpVMCallback(Any::class.java)
        // Observers are bound to this fragment's lifecycle, so results that arrive after it is
        // destroyed are not delivered.
        removeCloud.mutableLiveData.observe(this, object : HttpResultObserver<Any>() {
            override fun onSuccessEntity(data: Any?) {
                super.onSuccessEntity(data)
                RaltaraLogUtils.i("CloudServiceSetActivity", "clearCloudRecord success")
                playbackRemoveStatus = REQUEST_SUCCESS
                delEventResult()
            }

            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                RaltaraLogUtils.e(
                    "CloudServiceSetActivity",
                    "clearCloudRecord failed errorCode:$errorCode errorMsg:$errorMsg httpMsg:$httpMsg"
                )
                playbackRemoveStatus = REQUEST_FAIL
                delEventResult()
            }

        }.observer)
        mVasService.clearCloudVideo(
            DeviceInfoCache.accessStrId,
            DeviceInfoCache.deviceId,
            removeCloud
        )
        val eventCallback = HttpVMCallback(Any::class.java)
        eventCallback.mutableLiveData.observe(this, object : HttpResultObserver<Any>() {
            override fun onSuccessEntity(data: Any?) {
                super.onSuccessEntity(data)
                RaltaraLogUtils.i(logTag, "eventClear success")
                eventListStatus = REQUEST_SUCCESS
                delEventResult()
            }

            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                RaltaraLogUtils.e(
                    "CloudServiceSetActivity",
                    "eventClear failed errorCode:$errorCode errorMsg:$errorMsg httpMsg:$httpMsg"
                )
                eventListStatus = REQUEST_FAIL
                delEventResult()
            }

        }.observer)
        mVasService.eventClear(
            DeviceInfoCache.accessStrId, DeviceInfoCache.deviceId,
            eventCallback
        )

    }

    /**
     * Called once by each request's observer. Only the second call, when neither status is
     * REQUEST_INIT, decides anything. Example: video clear succeeds first (1, -1), so it waits.
     * The event clear then fails (1, 2), so the loading dialog closes and a failure toast shows
     * without unbinding.
     */
    private fun delEventResult() {
        if (playbackRemoveStatus != REQUEST_INIT && eventListStatus != REQUEST_INIT) {
            // Unbinding needs both clears to succeed. Any single failure stops the flow, and the
            // device stays bound.
            if (playbackRemoveStatus == REQUEST_SUCCESS && eventListStatus == REQUEST_SUCCESS) {
                deleteDevice()
            } else {
                dismissLoadingDialog()
                ToastTools.showToastLong(getString(R.string.operation_fail))
            }
        } else {
            RaltaraLogUtils.i("CloudServiceSetActivity", "delEventShowUI wait")
        }
    }

    /**
     * Last step of a refusal. The loading dialog opened in clearCloudRecord is closed on both
     * outcomes.
     */
    private fun deleteDevice() {
        RaltaraLogUtils.i(logTag, "deleteDevice")
        AuthManager.relieveGwDeviceBinding(object : HttpResultObserver<Any?>() {
            override fun onSuccessEntity(data: Any?) {
                super.onSuccessEntity(data)
                RaltaraLogUtils.i(logTag, "deleteDevice success")
                // Local cleanup happens only after the server confirms the unbinding. It wipes the
                // device's preferences and cached auth info and resets the stored protocol flag.
                SPManager.clearDeviceSPInfo(DeviceInfoCache.deviceId)
                DeviceInfoCache.removeDeviceAuthInfo(DeviceInfoCache.deviceId)
                SPManager.putUserDeviceProtocolStatus(false)
                dismissLoadingDialog()
                // Closes the plugin's activities once the device is gone; this fragment is passed
                // as the caller.
                ActivityManager.getInstance().removeAllActivity(false, this@AboutFragment)
            }

            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                dismissLoadingDialog()
            }

        }, "AboutRefuse")
    }

    /**
     * Sets the plan switch from the cached privacy list: the first entry whose protoType matches
     * the experience plan type decides ON or OFF.
     */
    private fun initPrivacyInfo() {
        // Stays SWITCH_LOAD_FAILURE when there is no cached privacy info or no matching entry.
        // onClick ignores taps in that state.
        var planStatus = SwitchView.SwitchViewStatus.SWITCH_LOAD_FAILURE
        val privacyInfo = DeviceInfoCache.getCurrentDevicePrivacyInfo()
        if (privacyInfo != null) {
            for (entity in privacyInfo) {
                if (TextUtils.equals(PrivacyType.EXPERIENCE_PLAN.num.toString(), entity.protoType)) {
                    planStatus = if (TextUtils.equals(PrivacyResult.AGREE.result, entity.status)) {
                        SwitchView.SwitchViewStatus.SWITCH_ON
                    } else {
                        SwitchView.SwitchViewStatus.SWITCH_OFF
                    }
                    break
                }
            }
        }
        viewBinding.svPlan.setModeState(planStatus)
    }

    /**
     * Mirrors the new experience-plan status into two places: the in-memory auth service entry and
     * the JSON auth info in SPManager. Both must change so that a later initPrivacyInfo, and the
     * next launch, show the value the server accepted. isAgree is not written here.
     */
    private fun refreshPrivacyInfo(isAgree: Boolean, isFixAgree: Boolean) {
        val currentPrivacyEntityList = DeviceInfoCache.getCurrentDeviceAuthServiceInfo()?.privacy ?: ArrayList()
        currentPrivacyEntityList.forEach {
            if (it.protoType == "2") {
                it.status = if (isFixAgree) "1" else "0"
            }
        }

        val authInfoStr = SPManager.getDeviceAuthInfo()
        // If the stored string does not parse, authInfoEntity is null, and entityToJson's result,
        // or an empty string, is saved back.
        val authInfoEntity = JsonTools.jsonToEntity(authInfoStr, GwAuthEntity::class.java)
        val authServiceEntities = authInfoEntity?.service ?: ArrayList()
        authServiceEntities.forEach {
            // Only the current device's service entry is changed; other devices in the stored auth
            // info are kept as they were.
            if (it.devId == DeviceInfoCache.deviceId) {
                it.privacy.forEach { privacy ->
                    if (privacy.protoType == "2") {
                        privacy.status = if (isFixAgree) "1" else "0"
                    }
                }
            }
        }
        SPManager.saveDeviceAuthInfo(JsonTools.entityToJson(authInfoEntity) ?: "")
    }


    /**
     * Creates the confirmation dialog once and reuses it on later taps. Only the right button
     * proceeds, calling agreePrivacy with both consents false, which leads to clearing and
     * unbinding.
     */
    private fun showRefuseDialog() {
        if (mRefuseServiceDialog == null) {
            // If the fragment is detached, activity is null, no dialog is created, and the show
            // call below does nothing.
            this.activity?.let {
                mRefuseServiceDialog = ConfirmOrCancelDialog(
                    it, resources.getString(R.string.refusal_terms_service),
                    resources.getString(R.string.refuse_service_confirm_description)
                )
                mRefuseServiceDialog?.setonClickListener(object :
                    ConfirmOrCancelDialog.onClickListener {
                    override fun onLeftClick(v: View?) {
                        mRefuseServiceDialog?.dismiss()
                    }

                    override fun onRightClick(v: View?) {
                        mRefuseServiceDialog?.dismiss()
                        agreePrivacy(false, false, false)
                    }

                })
            }
            mRefuseServiceDialog?.setContentGravity(Gravity.START)
        } else if (mRefuseServiceDialog?.isShowing()!!) {
            mRefuseServiceDialog?.dismiss()
        }
        mRefuseServiceDialog?.show()
    }

    private fun skipWebActivity(url: String, title: String) {
        // Does nothing when the fragment has no context.
        context?.let { WebViewActivity.startActivity(it, title, url, -1) }
    }

    override fun initView() {

        // The refusal entry appears only for the device owner and only when
        // PluginAppObj.hostSmartHome() is true, so only that user can reach the unbinding flow.
        viewBinding.sjvRefusalTermsService.visibility =
            if (DeviceInfoCache.isOwner() && PluginAppObj.hostSmartHome()) View.VISIBLE else View.GONE
        viewBinding.sjvServiceTerms.setOnClickListener(this)
        viewBinding.sjvPrivacyPolicy.setOnClickListener(this)
        viewBinding.sjvRefusalTermsService.setOnClickListener(this)
        viewBinding.tvUserExperienceImprovementPlan.setOnClickListener(this)
        viewBinding.svPlan.setOnClickListener(this)
        viewBinding.tvPluginVersion.text = String.format(getString(R.string.plugin_version_info), "10.0.01.49")

        initPrivacyInfo()
        viewBinding.tvPluginVersion.setOnClickListener {
        }
        //长按logo，进入配置界面
        when(DeviceInfoCache.getDeviceInfoEntity().cloudSettingType.uppercase()){
            "VENDOR", "DEBUG" -> {
                viewBinding.ivLogo.setOnLongClickListener {
                    startActivity(Intent(context, DeviceSettingsActivity::class.java))
                    true
                }
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sjv_service_terms -> {
                /**
                 * 服务条款
                 */
                val url =
                    if (context == null || PtHttpTools.isReleaseServer()) "https://vasapi.company.example/pages/protocol/user.html" else "https://personalinfo.company.example/pages/protocol/user/user.html"
                skipWebActivity(url, getString(R.string.terms_of_service))
            }
            R.id.sjv_privacy_policy -> {
                /**
                 * 隐私政策
                 */
                val url =
                    if (context == null || PtHttpTools.isReleaseServer()) "https://vasapi.company.example/pages/protocol/privacy.html" else "https://personalinfo.company.example/pages/protocol/privacy/privacy.html"
                skipWebActivity(url, getString(R.string.privacy_policy))
            }
            R.id.sjv_refusal_terms_service -> {
                /**
                 * 拒绝服务条款
                 */
                showRefuseDialog()
            }
            R.id.tv_user_experience_improvement_plan -> {
                /**
                 * 用户体验提升计划
                 */
                val url =
                    if (context == null || PtHttpTools.isReleaseServer()) "https://vasapi.company.example/pages/protocol/purchase_1.html" else "https://personalinfo.company.example/pages/protocol/user/experience.html"
                skipWebActivity(url, getString(R.string.user_experience_improvement_plan))
            }
            R.id.sv_plan -> {
                // The switch is changed right away, before the server answers. agreePrivacy rolls
                // it back if the request fails.
                when (viewBinding.svPlan.getModeState()) {
                    SwitchView.SwitchViewStatus.SWITCH_OFF -> {
                        agreePrivacy(true, true, true)
                        // Analytics collection follows the plan consent at once, before the server
                        // confirms it. A failed request rolls back the switch but does not undo
                        // this call.
                        SensorsDataAPI.enableSDK()
                        viewBinding.svPlan.setModeState(SwitchView.SwitchViewStatus.SWITCH_ON)
                    }
                    SwitchView.SwitchViewStatus.SWITCH_ON -> {
                        agreePrivacy(true, true, false)
                        SensorsDataAPI.disableSDK()
                        viewBinding.svPlan.setModeState(SwitchView.SwitchViewStatus.SWITCH_OFF)
                    }
                    else -> {}
                }
            }
        }
    }
}
