/*
 * Decides which invite page to show and keeps the invalid-page message, publishing the page type
 * on mPageTypeLD for the activity to observe.
 */
package com.landalia.compo_impl_confignet.ui.device_share.invite_info

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.landalia.lib_base_architecture.vm.ABaseVM

class DevShareInviteInfoVM : ABaseVM() {

    companion object {
        private const val TAG = "DevShareInviteInfoVM"
    }

    /**
     * Set via postValue, so if several posts land before delivery, only the last reaches
     * observers.
     */
    val mPageTypeLD = MutableLiveData<Int>()

    var mInvalidInfo: String? = null

    /**
     * 初始化数据
     */
    fun initData(
        pageType: Int,
        inviteCode: String?,
        masterName: String?,
        deviceId: String?,
        permission: Long,      // 权限
        expireTime: Long,      // 期限
        invalidInfo: String?   // 无效信息(mPageType == INVALID 时使用)
    ) {
       // Stored whatever the page type.
       mInvalidInfo = invalidInfo
        // Example: pageType NORMAL with inviteCode "" still posts INVALID.
        if (pageType == DevShareInviteInfoActivity.PageType.INVALID ||
            TextUtils.isEmpty(inviteCode)
            || TextUtils.isEmpty(deviceId)
        ) {
            mPageTypeLD.postValue(DevShareInviteInfoActivity.PageType.INVALID)
        } else {
            mPageTypeLD.postValue(DevShareInviteInfoActivity.PageType.NORMAL)
        }
    }

    /**
     * 显示无效邀请信息
     */
    fun showInvalidInfo(invalidInfo:String? = null){
        // Overwrites any earlier message, even with null.
        mInvalidInfo = invalidInfo
        mPageTypeLD.postValue(DevShareInviteInfoActivity.PageType.INVALID)
    }
}
