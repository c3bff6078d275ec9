package com.landalia.user_center

import analytics.SettingFunctionEntity
import analytics.UserCenterStore
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.http2.SubscriberCallback
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_utils.local.LocalUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.impl_user_center.UserCenterHttp
import com.landalia.lib_base_architecture.trash.mvvm.viewmodel.BaseViewModel
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_utils.http.IoTAccountMgrHttp
import com.landalia.res_shared.R
import com.landalia.t_saas.bean.http.CouponResult
import com.landalia.t_saas.bean.http.DisplayCoins
import com.landalia.user_center.entity.EntranceCenterEntity
import com.landalia.user_center.entity.EntranceData
import com.landalia.user_center.entity.SettingFunctionType
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener

class SettingFragVM : BaseViewModel() {
    val equityLiveData = MutableLiveData<EntranceData?>()
    val coinsLiveData = MutableLiveData<DisplayCoins?>()
    val couponLiveData = MutableLiveData<CouponResult?>()

    /**
     * 获取默认的功能列表
     */
    fun getDefaultTopFunctionList(context: Context, unread: Int = 0): MutableList<SettingFunctionEntity> {
        val list: MutableList<SettingFunctionEntity> = mutableListOf()

        val couponEntity = SettingFunctionEntity()
        couponEntity.iconRes = R.drawable.ic_card_coupons
        couponEntity.name = context.getString(R.string.center_setting_coupon)
        couponEntity.unread = unread
        couponEntity.type = SettingFunctionType.TYPE_COUPON
        couponEntity.showRedDot = false
        list.add(couponEntity)

        val albumEntity = SettingFunctionEntity()
        albumEntity.iconRes = R.drawable.ic_album
        albumEntity.name = context.getString(R.string.album)
        albumEntity.type = SettingFunctionType.TYPE_ALBUM
        albumEntity.showRedDot = false
        list.add(albumEntity)

        // The task center entry is only added in mainland, so positions in this list differ by
        // region.
        if (LocalUtils.isMainland()) {
            val taskCenterEntity = SettingFunctionEntity()
            taskCenterEntity.iconRes = R.drawable.ic_task_center
            taskCenterEntity.name = context.getString(R.string.center_setting_task)
            taskCenterEntity.unread = unread
            taskCenterEntity.type = SettingFunctionType.TYPE_TASK_CENTER
            taskCenterEntity.showRedDot = false
            list.add(taskCenterEntity)
        }

        val activityEntity = SettingFunctionEntity()
        activityEntity.iconRes = R.drawable.ic_activity_welfare
        activityEntity.name = context.getString(R.string.AA2496)
        activityEntity.unread = unread
        activityEntity.type = SettingFunctionType.TYPE_ACTIVITY_WELFARE
        activityEntity.showRedDot = false
        list.add(activityEntity)

        return list

    }

    private fun getCouponCount() {
        IoTAccountMgrHttp.getCoupon(object : SubscriberCallback<CouponResult?> {
            override fun onNext(couponResult: CouponResult?) {
                if (couponResult != null) couponLiveData.postValue(couponResult)
                else couponLiveData.postValue(null)
            }

            override fun onStart() {}
            // Errors are only logged and nothing is posted, so the last coupon result stays. Coin
            // errors post null instead.
            override fun onError(code: String, throwable: Throwable) {
                RaltaraLogUtils.e(TAG, "getCoupon error:$code,throwable:${throwable.message}")
            }
        })
    }


    /**
     * Reads the cached entrance list. Nothing is posted when there is no cache or its list is
     * empty, so the current value stays.
     */
    fun getEquityCenter() {
        val userId = GwCompoMediator.getInstance()
            .getCompoApi(AccountSPApi::class.java)?.getUserId().orEmpty()
        val content = UserCenterStore.getEquityCenter(userId)
        val result = GsonKit.jsonToEntity(content, EntranceCenterEntity::class.java)
        result?.data?.let {
            if (it.list.isNotEmpty())
                equityLiveData.postValue(it)
        }
    }

    fun getEquityList() {
        // Uses the account manager from the account component, or the YOSEE instance when that
        // component is not available.
        val accountMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr ?:
            AccountMgrInstance.YOSEE.get()
        accountMgr.httpService.queryEntranceList(object : SubscriberListener {
            override fun onStart() {

            }

            override fun onSuccess(data: JsonObject) {
                RaltaraLogUtils.i(TAG, "onSuccess: $data")
                // The `return` below leaves onSuccess itself, so the cached copy is loaded only
                // when the response has no data or an empty list.
                data.run {
                    val result = GsonKit.jsonToEntity(toString(), EntranceCenterEntity::class.java)
                    result?.data?.let {
                        if (it.list.isNotEmpty()) {
                            equityLiveData.postValue(it)
                            val userId = GwCompoMediator.getInstance()
                                .getCompoApi(AccountSPApi::class.java)?.getUserId().orEmpty()
                            // The raw response is cached per user, and getEquityCenter reads it
                            // back when the request fails or comes back empty.
                            UserCenterStore.saveEquityCenter(userId, data.toString())
                            return
                        }
                    }
                    getEquityCenter()
                }
            }

            override fun onFail(throwable: Throwable) {
                RaltaraLogUtils.i(TAG, "onFail: $throwable")
                // On failure the last cached entrance list is shown instead.
                getEquityCenter()
            }
        })
    }

    fun getSupportCoins() {
        val account = GwCompoMediator.getInstance()
            .getCompoApi(AccountSPApi::class.java)?.getActiveAccountInfo()
        // Without an active account no request is made, and coinsLiveData keeps its value.
        if (account == null) {
            RaltaraLogUtils.e(TAG, "accountInfo is null,return")
            return
        }
        UserCenterHttp.displayCoin(
            (account.three_number.strToInt() or -0x80000000).toString(),
            object : SubscriberCallback<DisplayCoins?> {
                override fun onNext(coins: DisplayCoins?) {
                    if (coins != null) coinsLiveData.postValue(coins)
                    else coinsLiveData.postValue(null)
                }

                override fun onStart() {}
                override fun onError(code: String, throwable: Throwable) {
                    RaltaraLogUtils.e(TAG, "getSupportCoins error:$code")
                    coinsLiveData.postValue(null)
                }
            })
    }


    /**
     * 更新指定类型条目的未读数或红点
     */
    fun notifyFunctionData(
        dataList: List<SettingFunctionEntity>,
        msgCount: Int,
        type: SettingFunctionType
    ): MutableList<SettingFunctionEntity> {
        // Builds a new list and leaves dataList untouched. Only matching items are copied; the
        // others keep the same instance.
        val newList = ArrayList<SettingFunctionEntity>(dataList.size)
        for (item in dataList) {
            var newItem = item
            if (newItem.type === type) {
                when (type) {
                    // Coupons show the count itself, while activity welfare only shows a dot when
                    // the count is above zero. Other types pass through unchanged.
                    SettingFunctionType.TYPE_COUPON -> {
                        newItem = newItem.copy(unread = msgCount)
                    }
                    SettingFunctionType.TYPE_ACTIVITY_WELFARE -> {
                        newItem = newItem.copy(showRedDot = msgCount > 0)
                    }
                    else -> {}

                }
            }
            newList += newItem
        }
        return newList
    }

    /**
     * 恢复时重新请求数据
     */
    fun resumeRequest() {
        // The three requests run independently and each posts to its own LiveData, so their order
        // does not matter.
        getEquityList()
        getSupportCoins()
        getCouponCount()
    }

    companion object {
        private const val TAG = "SettingFragVM"
    }
}
