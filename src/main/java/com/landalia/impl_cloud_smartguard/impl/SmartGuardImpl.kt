/*
 * Implements the smart-guard component API that other modules reach through GwCompoMediator. It
 * keeps per-user guide flags, the guide URL and the last cloud-defence device in
 * SmartGuardSPUtils, and passes bird-detail queries and cache removal to GuardServiceFactory. It
 * also opens guard screens and chains dialogs through callbacks. Bird results branch on lock state
 * and requested orientation: a locked result forces portrait and then shows a pay-interest web
 * dialog. An unlocked result shows a full-screen landscape dialog or a portrait list that can lead
 * to detail and feedback dialogs. Other components are looked up on every call, and a null lookup
 * mostly skips that step.
 */
package com.landalia.impl_cloud_smartguard.impl

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.text.TextUtils
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_cloud_smartguard.api.ISmartGuardApi
import com.landalia.api_cloud_smartguard.entity.Bird
import com.landalia.api_cloud_smartguard.entity.BirdIdentify
import com.landalia.api_cloud_smartguard.entity.OpenBirdIdentifyDialogType
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_debug.web_url.PayInterestDialogType
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.api_shell.constant.AppShellConstant
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.dialogx.ConfirmDialogX
import com.landalia.dialogx.DialogConfirmBindingWrapper
import com.landalia.impl_cloud_smartguard.NewSmartGuardActivity
import com.landalia.impl_cloud_smartguard.dialogs.BreakEventDialog
import com.landalia.impl_cloud_smartguard.event.GuardEventMgr
import com.landalia.impl_cloud_smartguard.event.activity.GuardEventActivity
import com.landalia.impl_cloud_smartguard.free_service.SmartGuardFreeServiceMgr
import com.landalia.impl_cloud_smartguard.mmkv.SmartGuardSPUtils
import com.landalia.impl_cloud_smartguard.smart_service.GuardServiceFactory
import com.landalia.impl_cloud_smartguard.utils.DataTypeConversion
import com.landalia.impl_cloud_smartguard.widget.BirdDetailDialog
import com.landalia.impl_cloud_smartguard.widget.BirdListDialog
import com.landalia.impl_cloud_smartguard.widget.IISFeedbackDialogX
import com.landalia.impl_cloud_smartguard.widget.OpenBirdIdentifyDialog
import com.landalia.impl_cloud_smartguard.widget.SmartGuardOpenGuardDialog
import com.landalia.impl_monitor.ui.dialogs.FullScreenBirdInfoDialog
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.res_shared.R
import com.landalia.t_saas.bean.http.IotEventDetail
import com.landalia.widget_webview.jsinterface.WebViewJSCallbackImpl
import com.cydara.entity.FirstBindFreeServiceResponse
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class SmartGuardImpl: ISmartGuardApi {

    companion object {
        private const val TAG = "SmartGuardImpl"

        /**
         * Delay in milliseconds passed to postDelayed in both places that force portrait before
         * the next dialog is shown.
         */
        private const val ACTIVITY_ANIM_DURATION = 500L
    }

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    /**
     * The flag is keyed by the current user id, so each account keeps its own value; the same
     * fallback id is used here and in setHaveShowIISSearchGuide, so reads and writes stay paired.
     */
    override fun getHaveShowIISSearchGuide(): Boolean {
            val accountSPApi = GwCompoMediator.getInstance()
                .getCompoApi(AccountSPApi::class.java)
            val userId = accountSPApi?.getUserId() ?: ""
            return SmartGuardSPUtils.getInstance().getShowIISSearchGuide(userId)
        }

    override fun setHaveShowIISSearchGuide() {
        val accountSPApi = GwCompoMediator.getInstance()
            .getCompoApi(AccountSPApi::class.java)
        val userId = accountSPApi?.getUserId() ?: ""
        // Only ever writes true; nothing in this class clears the flag.
        SmartGuardSPUtils.getInstance().setShowIISSearchGuide(userId, true)
    }

    override fun setLastCloudDefenceDeviceID(deviceId: String) {
        SmartGuardSPUtils.getInstance().setLastCloudDefenceDeviceID(deviceId)
    }

    override fun saveIISGuideWebUrl(url: String) {
        SmartGuardSPUtils.getInstance().setIISGuideWebUrl(url)
    }

    override fun queryEventBirdDetail(deviceId: String, alarmId: String): Flow<BirdIdentify> {
        // filterNotNull drops null emissions, so collectors see only real bird results; a query
        // that yields only nulls completes without emitting anything.
        return GuardServiceFactory.queryBirdDetail(deviceId, alarmId).filterNotNull()
    }

    override fun removeCacheEvent(
        deviceId: String,
        alarmIds: List<String>,
        dateTime: Long,
        isVGuard: Boolean
    ) {
        // Passed through unchanged; GuardServiceFactory owns the event cache that these alarm ids
        // are removed from.
        GuardServiceFactory.removeCacheEvent(deviceId, alarmIds, dateTime, isVGuard)
    }

    override fun showFirstBindServiceInfo(
        deviceId: String,
        serviceInfo: FirstBindFreeServiceResponse.ServiceInfo
    ) {
        // The service info and device id are stored first, then the app shell switches to the
        // smart-guard tab; with no app shell component the data is still stored but the tab does
        // not change.
        SmartGuardFreeServiceMgr.setFreeServiceInfo(serviceInfo)
        SmartGuardSPUtils.getInstance().setLastCloudDefenceDeviceID(deviceId)
        val appShellApi = GwCompoMediator.getInstance().getCompoApi(
            IAppShellApi::class.java
        )
        appShellApi?.switchFragment(AppShellConstant.MainFgTag.MAIN_FG_TAG_SMART_GUARD)
    }

    override fun showOpenGuardDialog(
        context: Activity?,
        deviceId: String,
        title: String,
        content: String,
        listener: (() -> Unit)?
    ) {
        // With a null activity nothing is shown and the listener is never called.
        context ?: return
        val smartGuardOpenGuardDialog = SmartGuardOpenGuardDialog(context)
        smartGuardOpenGuardDialog.setTitle(title)
        smartGuardOpenGuardDialog.setContent(content)
        smartGuardOpenGuardDialog.setOnConfirmClickListener(object :
            SmartGuardOpenGuardDialog.OnConfirmClickListener {
            override fun onConfirmClick() {
                // The dialog closes itself before the listener runs; the listener fires only on
                // confirm, not on any other way of dismissing.
                smartGuardOpenGuardDialog.dismiss()
                listener?.invoke()
            }
        })
        smartGuardOpenGuardDialog.show()
    }

    override fun showOpenBirdIdentifyDialog(
        activity: FragmentActivity,
        dialogType: OpenBirdIdentifyDialogType,
    ) {
        val dialog = OpenBirdIdentifyDialog(activity, dialogType)
        // The pay button opens a web activity at a fixed address; with no web view component
        // registered the click does nothing.
        dialog.setOnPayClickListener {
            val webViewApi =
                GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
            webViewApi?.startWebActivity(
                activity, "www.baidu.com"
            )
        }
        dialog.show()
    }

    /**
     * Fetches the AI event first and picks the screen from the result: on failure, or when the
     * event has neither video nor image, the smart-guard overview opens; otherwise the event
     * detail screen opens for this event id.
     */
    override fun openSmartGuardActivityByEvtId(context: Context, deviceId: String, eventId: String) {
        val accountMgrApi = GwCompoMediator.getInstance().getCompoApi(
            AccountMgrApi::class.java
        )
        // Without an account component the request falls back to the account manager from
        // AccountMgrInstance.YOSEE.
        val accountMgr = accountMgrApi?.accountMgr ?: AccountMgrInstance.YOSEE.get()
        // deviceId must parse as a Long; toLong throws NumberFormatException before any request is
        // sent if it does not.
        accountMgr.httpService.getAIEventInfo(
            deviceId.toLong(),
            eventId,
            object : SubscriberListener {
                override fun onStart() {
                }

                override fun onFail(throwable: Throwable) {
                    RaltaraLogUtils.e(TAG, "initData getAIEventInfo fail", throwable)
                    startSmartGuardActivity(context, deviceId)
                }

                override fun onSuccess(jsonObject: JsonObject) {
                    RaltaraLogUtils.i(TAG, "initData getAIEventInfo success $jsonObject")
                    val eventDetail =
                        GsonKit.jsonToEntity(jsonObject.toString(), IotEventDetail::class.java)
                    val alarmInfo = eventDetail?.info
                    // && binds tighter than ||, so this reads null info OR (no video AND no
                    // image); an event with only an image, or only a video, goes to the detail
                    // screen.
                    if (alarmInfo == null || !alarmInfo.hasVideo() && !alarmInfo.hasImage()) {
                        startSmartGuardActivity(context, deviceId)
                    } else {
                        val eventInfo =
                            DataTypeConversion.transAlarmToEventInfo(deviceId, alarmInfo, true)
                        // GuardEventActivity gets only ids, so the converted event is placed in
                        // GuardEventMgr as a one-item list before the activity starts.
                        GuardEventMgr.setGuardEventList(
                            mutableListOf(eventInfo)
                        )
                        startEventDetailActivity(context, deviceId, eventId)
                    }
                }

            }
        )
    }

    override fun startSmartGuardActivity(context: Context, deviceId: String) {
        NewSmartGuardActivity.startActivity(context, deviceId)
    }

    /**
     * Not part of ISmartGuardApi; in this class it is called only from the success path of
     * openSmartGuardActivityByEvtId.
     */
    fun startEventDetailActivity(context: Context, deviceId: String, alarmId: String) {
        GuardEventActivity.startActivity(context, deviceId, alarmId)
    }

    override fun showBirdInfoDialog(
        activity: FragmentActivity,
        deviceId: String,
        isLock: Boolean,
        alarmId: String?,
        summary: String?,
        autoChangeOrientation: Boolean,
        birdList: List<Bird>?,
        onFeedBack: (List<Bird>) -> Unit,
        onWikiClick: (Bird) -> Unit,
        activityBlackIcon: Boolean,
        showDetail: Boolean
    ) {
        RaltaraLogUtils.i(
            TAG,
            "showBirdInfoDialog activity=" + activity.javaClass.name + ", deviceId=" + deviceId
                    + ", alarmId=" + alarmId + ", isLock=" + isLock
                    + ", autoChangeOrientation=" + autoChangeOrientation
        )
        // A locked result ignores birdList, alarmId, summary and both callbacks; only the device
        // id reaches the interest dialog.
        if (isLock) {
            // Only an explicit SCREEN_ORIENTATION_LANDSCAPE request is changed to portrait, yet
            // the dialog is delayed either way.
            if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            val window = activity.window
            // 等待横竖屏切换（动画）结束之后再弹窗
            window.decorView.postDelayed({
                showBirdInterestDialog(activity, deviceId)
            }, ACTIVITY_ANIM_DURATION)
        } else {
            // This is the requested orientation, not the current configuration: an activity
            // requesting SCREEN_ORIENTATION_SENSOR while held sideways takes the portrait branch.
            val orientation = activity.requestedOrientation
            if (birdList.isNullOrEmpty()) {
                val confirmDialogX = ConfirmDialogX().build(
                    activity
                ) { p: DialogConfirmBindingWrapper ->
                    p.msg(
                        AppEnv.APP.getString(
                            R.string.prinodex_txt_no_bird
                        )
                    )
                    p.noTitle(true)
                }
                // The no-bird prompt only closes on confirm; none of the callbacks passed to this
                // method run.
                confirmDialogX.setOnConfirmListener { confirmDialogX.dismiss() }
                confirmDialogX.show()
            } else {
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    // onFeedBack and onWikiClick are handed only to the full-screen dialog; the
                    // portrait branch does not use them.
                    showFullScreenBirdInfoDialog(
                        activity, deviceId, alarmId, summary, birdList,
                        autoChangeOrientation, activityBlackIcon, onFeedBack, onWikiClick
                    )
                } else {
                    // showFeedback keeps its default of false here, so only the list opens, plus
                    // the first bird's detail when showDetail is true.
                    showBirdIdentifyDialog(
                        activity, deviceId, alarmId, summary, autoChangeOrientation,
                        activityBlackIcon, birdList, showDetail = showDetail
                    )
                }
            }
        }
    }

    private fun showFullScreenBirdInfoDialog(
        activity: FragmentActivity, deviceId: String, alarmId: String?,
        summary: String?, birdList: List<Bird>, autoChangeOrientation: Boolean,
        activityBlackIcon: Boolean, onFeedBack: (List<Bird>) -> Unit,
        onWikiClick: (Bird) -> Unit
    ) {
        // A var captured by the callbacks below, so each one sees the current dialog, or null once
        // it has been cleared.
        var fullScreenBirdInfoDialog: FullScreenBirdInfoDialog? = null
        // A single listener instance is created so the same object can be passed to both add and
        // remove; removal only works with that instance.
        lateinit var configurationChangedListener: Consumer<Configuration>
        configurationChangedListener = Consumer { p: Configuration ->
            val isLandScape =
                p.orientation == Configuration.ORIENTATION_LANDSCAPE
            RaltaraLogUtils.i(TAG, "showFullScreenBirdInfoDialog.isLandScape=$isLandScape")
            if (!isLandScape) {
                fullScreenBirdInfoDialog?.dismiss()
                // Clearing the reference stops the feedback path from dismissing a dialog that is
                // already gone.
                fullScreenBirdInfoDialog = null
            }
        }
        activity.addOnConfigurationChangedListener(configurationChangedListener)
        fullScreenBirdInfoDialog = FullScreenBirdInfoDialog(
            activity, birdList,
            { list: List<Bird> ->
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // Feedback flow: force portrait, close the full-screen dialog, then after the
                // delay open the list with the feedback dialog on top.
                fullScreenBirdInfoDialog?.dismiss()
                val window = activity.window
                // 等待横竖屏切换（动画）结束之后再弹窗
                window.decorView.postDelayed({
                    // The original birdList goes to the list dialog, while onFeedBack receives the
                    // list reported by the full-screen dialog.
                    showBirdIdentifyDialog(
                        activity, deviceId, alarmId, summary, autoChangeOrientation,
                        activityBlackIcon, birdList, true
                    )
                    // onFeedBack runs only after the list and feedback dialogs have been opened.
                    onFeedBack.invoke(list)
                }, ACTIVITY_ANIM_DURATION)
            }, onWikiClick,
            {
                fullScreenBirdInfoDialog = null
                // The third constructor callback clears the reference and unregisters the
                // configuration listener, so the activity does not keep this listener.
                activity.removeOnConfigurationChangedListener(configurationChangedListener)
            }
        )
        // Safe call because the configuration listener may already have cleared the reference.
        fullScreenBirdInfoDialog?.show()
    }

    private fun showBirdIdentifyDialog(
        activity: FragmentActivity, deviceId: String, alarmId: String?,
        summary: String?, autoChangeOrientation: Boolean, activityBlackIcon: Boolean,
        birdList: List<Bird>, showFeedback: Boolean = false, showDetail: Boolean = false
    ) {
        val birdListDialog =
            BirdListDialog(activity, birdList, activityBlackIcon)
        var birdDetailDialog: BirdDetailDialog? = null
        // A shared lambda for the list's feedback button and the showFeedback flag; its close
        // callback dismisses the list and whichever detail dialog is currently held.
        val showBirdFeedback = {
            showFeedbackDialog(
                activity, deviceId, alarmId, summary, birdList
            ) {
                birdListDialog.dismiss()
                birdDetailDialog?.dismiss()
            }
        }
        // Each bird click replaces birdDetailDialog with a new dialog, so the feedback close
        // callback dismisses only the most recent one.
        birdListDialog.setOnBirdClickListener { bird ->
            birdDetailDialog = showBirdDetailDialog(
                activity,
                bird
            )
        }
        birdListDialog.setOnToFeedbackListener {
            showBirdFeedback.invoke()
        }
        birdListDialog.show()
        // The detail of the first bird opens above the list when asked for.
        if (showDetail) {
            // Both call paths get here only after showBirdInfoDialog has checked that birdList is
            // not empty, so first() does not throw.
            birdDetailDialog = showBirdDetailDialog(activity, birdList.first())
        }
        // Opened last, after the list and the optional detail dialog.
        if (showFeedback) {
            showBirdFeedback.invoke()
        }
    }

    private fun showBirdDetailDialog(activity: FragmentActivity, bird: Bird): BirdDetailDialog {
        // The URL is read once when the dialog is built; later changes to the bird are not seen by
        // the click handler.
        val wikiUrl = bird.birdDetail?.wikiUrl
        val birdDetailDialog = BirdDetailDialog(activity, bird)
        birdDetailDialog.setOnWikiDetailListener { //跳转到维基百科详情
            // TextUtils.isEmpty is true for null as well as for empty text, so the !! below is
            // reached only with a non-empty URL.
            if (!TextUtils.isEmpty(wikiUrl)) {
                val webViewApi =
                    GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                webViewApi?.startWebActivity(
                    activity,
                    wikiUrl!!
                )
            }
        }
        birdDetailDialog.show()
        return birdDetailDialog
    }

    /**
     * Nothing is shown when the debug component, its web server URL or the bird pay-interest URL
     * is null; otherwise a web dialog opens at full screen width and height.
     */
    private fun showBirdInterestDialog(activity: FragmentActivity, deviceId: String) {
        val debugApi =
            GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
        val webServerUrl = debugApi?.webServerUrl
        val url = webServerUrl?.getPayInterestsDialogUrl(PayInterestDialogType.BIRD)
        if (url != null) {
            val webViewCompo =
                GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
            webViewCompo?.showWebViewDialog(
                activity,
                DensityUtil.getScreenWidth(activity),
                DensityUtil.getScreenHeight(activity),
                url,
                deviceId,
                object : WebViewJSCallbackImpl() {
                    // Links opened from the dialog's page start a separate web activity that
                    // carries the same device id; a null URL is ignored.
                    override fun openWebView(url: String?) {
                        if (url != null) {
                            val webViewCompo =
                                GwCompoMediator.getInstance().getCompoApi(
                                    IWebViewApi::class.java
                                )
                            webViewCompo?.startWebActivity(
                                activity, url, deviceId
                            )
                        }
                    }
                }
            )
        }
    }

    override fun showBreakEventDialog(
        deviceId: String,
        eventInfo: EventInfo,
        activity: FragmentActivity
    ) {
        val devListApi = GwCompoMediator.getInstance().getCompoApi(
            IDevListApi::class.java
        )
        val contact = devListApi?.obtainDevInfoWithDevId(
            deviceId
        )
        // The dialog opens only when the device list component finds a device with this id.
        if (contact != null) {
            val breakEventDialog = BreakEventDialog(contact, eventInfo, activity)
            breakEventDialog.show()
        }
    }

    override fun showFeedbackDialog(
        activity: FragmentActivity,
        deviceId: String,
        alarmId: String?,
        summary: String?,
        birdList: List<Bird>,
        switchImmer: Boolean,
        toMoneyPage: Boolean,
        onCloseListener: () -> Unit
    ) {
        var lastAlarmId = alarmId
        // An empty or null alarmId falls back to the device's last event alarm id from the
        // backstage task component, which may itself be null.
        if (TextUtils.isEmpty(lastAlarmId)) {
            val backstageTaskApi = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
            lastAlarmId = backstageTaskApi?.getLastEventAlarmId(deviceId)
        }
        RaltaraLogUtils.i(TAG, "showFeedbackDialog alarmId: $alarmId, lastAlarmId: $lastAlarmId")
        // Example: with toMoneyPage true, closing the feedback dialog first runs onCloseListener
        // and then opens the bird pay-interest dialog; with false, onCloseListener is used as it
        // is.
        val onClose = if (toMoneyPage) {
            {
                onCloseListener()
                showBirdInterestDialog(activity, deviceId)
            }
        } else onCloseListener
        // The trailing lambda opens device-name editing through ConfigDeviceApi for this device;
        // switchImmer is passed straight through to the dialog.
        IISFeedbackDialogX.show(
            activity, deviceId, lastAlarmId, summary, birdList, {}, onClose, {
                val nordaRelApi = GwCompoMediator.getInstance().getCompoApi(
                    ConfigDeviceApi::class.java
                )
                nordaRelApi?.modifyDeviceName(
                    activity, deviceId
                )
            }, switchImmer
        )
    }
}
