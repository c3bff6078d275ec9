/*
 * Declares the smart-guard component's public contract: calls that open screens and dialogs, store
 * a few settings or flags, and query bird detail as a Flow. Most dialog calls need an Activity or
 * FragmentActivity host; showOpenGuardDialog alone accepts a null Activity. The defaults in
 * showBirdInfoDialog and showFeedbackDialog live here, and Kotlin forbids an override from
 * redeclaring them, so a default can only be changed in this interface.
 */
package com.landalia.api_cloud_smartguard.api

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_cloud_smartguard.entity.Bird
import com.landalia.api_cloud_smartguard.entity.BirdIdentify
import com.landalia.api_cloud_smartguard.entity.OpenBirdIdentifyDialogType
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import com.cydara.entity.FirstBindFreeServiceResponse

import kotlinx.coroutines.flow.Flow

/**
 * The implementing class is named by a plain string, so renaming or moving that class does not
 * update this path.
 */
@CompoApiClass(apiImplPath = "com.landalia.impl_cloud_smartguard.impl.SmartGuardImpl")
interface ISmartGuardApi : IBaseCompoApi {

    /**
     * 打开SmartGuardActivity设置界面
     */
    fun startSmartGuardActivity(context: Context, deviceId: String)

    /**
     * 打开SmartGuardActivity事件界面
     */
    fun openSmartGuardActivityByEvtId(context: Context, deviceId: String, eventId: String)

    /**
     * 保存智能监测指南地址
     */
    fun saveIISGuideWebUrl(url: String)

    /**
     * 显示是否购买云服务提示弹窗
     */
    fun showOpenGuardDialog(
        context: Activity?,
        deviceId: String,
        title: String,
        content: String,
        listener: (() -> Unit)?
    )

    /**
     * 首次绑定服务到期弹窗
     */
    fun showFirstBindServiceInfo(deviceId: String, serviceInfo: FirstBindFreeServiceResponse.ServiceInfo)

    /**
     * Needs a FragmentActivity host and the EventInfo of the event for the given device.
     */
    fun showBreakEventDialog(deviceId: String, eventInfo: EventInfo, activity: FragmentActivity)

    /**
     * Takes several alarm ids in one call, scoped by device, a Long dateTime and the isVGuard
     * flag.
     */
    fun removeCacheEvent(deviceId: String, alarmIds: List<String>, dateTime: Long, isVGuard: Boolean)

    /**
     * Only a setter is declared here; this interface has no matching getter for the stored id.
     */
    fun setLastCloudDefenceDeviceID(deviceId: String)

    /**
     * 是否已经显示过IIS搜索引导
     */
    fun getHaveShowIISSearchGuide(): Boolean

    /**
     * 设置是否已经显示过IIS搜索引导
     */
    fun setHaveShowIISSearchGuide()

    /**
     * 显示开启智能鉴鸟提示对话框
     */
    fun showOpenBirdIdentifyDialog(activity: FragmentActivity, dialogType: OpenBirdIdentifyDialogType)

    /**
     * AI检测结果 百科列表
     */
    fun showBirdInfoDialog(
        activity: FragmentActivity,
        deviceId: String,
        isLock: Boolean,
        alarmId: String? = null,
        summary: String?,
        autoChangeOrientation: Boolean = false,
        birdList: List<Bird>? = null,
        onFeedBack: (List<Bird>) -> Unit = {},
        onWikiClick: (Bird) -> Unit = {},
        activityBlackIcon: Boolean = false,
        showDetail: Boolean = false
    )

    /**
     * 鸟类反馈
     * toMoneyPage opens the bird service page once the feedback dialog closes.
     */
    fun showFeedbackDialog(
        context: FragmentActivity,
        iotId: String,
        alarmId: String?,
        summary: String?,
        birdList: List<Bird>,
        switchImmer: Boolean = true,
        toMoneyPage: Boolean = false,
        onSummit: () -> Unit
    )

    /**
     * 获取鸟类详情
     */
    fun queryEventBirdDetail(deviceId: String, alarmId: String): Flow<BirdIdentify>
}
