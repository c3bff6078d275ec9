package com.landalia.impl_dev_list.protocol

import android.view.View
import com.landalia.contact.Contact
import com.landalia.impl_dev_list.adapter.AdRCViewHolder
import com.landalia.impl_dev_list.adapter.DevRCViewHolder
import com.landalia.impl_dev_list.entity.DevListEntity

/**
 * 设备列表条目点击监听接口
 */
interface IDevListItemClickListener {

    /**
     * 进入设备设置
     */
    fun onToNordaRel(clickView: View, clickDev: Contact?)

    /**
     * 分享
     */
    fun onToShare(clickView: View, clickDev: Contact?)

    /**
     * 进入playback
     */
    fun onGoToPlayback(clickDev: Contact?)

    /**
     * 进入call
     */
    fun onGoToCall(clickDev: Contact?)


    /**
     * 进入AI
     */
    fun onGoToAi(clickDev: Contact?)

    /**
     * 进入aibox
     */
    fun onGoToAiBox(clickDev: Contact?, operationName: String?)

    /**
     * 布防点击
     */
    fun onDefenceClick(clickView: DevRCViewHolder, clickDev: Contact?)

    /**
     * 进入智能看护
     */
    fun onProfileClick(clickDev: Contact?, clickPosition: Int)

    /**
     * GuideVideoClick
     */
    fun onGuideVideoClick()

    /**
     * 添加设备
     */
    fun onAddDevClick()

    /**
     * AI对讲
     */
    fun onAITalk(contact: Contact?)

    /**
     * 离线提醒
     */
    fun onOfflineDetails(clickDev: Contact?)

    /**
     * 加载banner广告
     */
    fun loadBannerAd(adViewHolder: AdRCViewHolder)

    /**
     * 关闭广告
     */
    fun onCloseAdClick()

    /**
     * 点击设备画面（头像）：在线时进入监控，离线时按设备状态处理
     */
    fun onHeaderViewClick(clickDev: Contact?)

    /**
     * 查询门铃绑定的摄像头
     */
    fun queryDoorbellBindAlarmId(clickDev: Contact?)

    /**
     * 是否是未设置密码的设备
     */
    fun isUnSetDevPw(clickDev: Contact?): Boolean

    /**
     * 点击设置密码
     */
    fun onSetDevPw(clickDev: Contact?)

    /**
     * 点击关闭摄像头
     */
    fun onClickCameraOn(clickDev: Contact?) {}

    /**
     * 获取鱼眼信息
     */
    fun obtainFishEyeInfo(fishEyeDev: Contact?) {}


    //弱密码处理
    fun onSetDevWeakPw(clickDev: Contact?)

    /**
     * 免费服务获取点击
     */
    fun onFreeServiceGetBtClicked(devListEntity: DevListEntity) {

    }

    /**
     * 分享点击
     */
    fun onShareClick(clickDev: Contact?) {}

    /**
     * 进入设置
     */
    fun onGoToSetting(clickDev: Contact?){}

    /**
     * 进入云存
     */
    fun onCloudStorageClick(clickDev: Contact?, operationName: String? = null)

    /**
     * 4g处理
     */
    fun on4GJump(contact: Contact?, operationName: String?)



}
