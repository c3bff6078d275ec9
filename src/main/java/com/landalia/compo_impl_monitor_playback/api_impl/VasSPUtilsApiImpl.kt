/*
 * Keeps playback value-added-service flags in a key-value file named "vas", mainly the latest
 * coupon id and whether a new coupon is pending. It answers cloud-expiry reminder questions by
 * looking up a device through IDevListApi and passing it to CloudServiceUtils.
 * DevVasAndCloudApiImpl reads and writes the coupon entries through sInstance.
 */
package com.landalia.compo_impl_monitor_playback.api_impl

import android.content.Context
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor_playback.api.IVasSPUtilsApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.compo_impl_monitor_playback.mmkv.PlayBackSPUtils
import com.landalia.compo_impl_monitor_playback.utils.CloudServiceUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

class VasSPUtilsApiImpl : IVasSPUtilsApi {

    companion object {

        /**
         * Created on first access under a lock, so for this shared instance the init block's
         * config registration runs once.
         */
        val sInstance: VasSPUtilsApiImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VasSPUtilsApiImpl() }


        private const val TAG = "VasSPUtilsApiImpl"
        private const val KV_FILE_VAS = "vas"

        private const val KEY_ALARM = "alarm"

        // new coupon id
        private const val KEY_NEW_COUPON_ID = "coupon"
        private const val KEY_NEW_COUPON_STATE = "isReadCoupon"

    }

    /**
     * Stays null if getService returns null; reads then fall back to false or "", and writes are
     * skipped.
     */
    private var mKVService: IKeyValueService? = null

    /**
     * addConfig runs before getService, because the service is fetched by the KV_FILE_VAS name
     * that the config has just registered.
     */
    init {
        val ctx = AppEnv.APP
        val keyValueDirPath = StorageManager.getKeyValuePath()
        val key = KeyValueConfig(ctx, keyValueDirPath, KV_FILE_VAS, null, 2)
        GwKeyValueManager.getInstance().addConfig(key)
        mKVService = GwKeyValueManager.getInstance().getService(KV_FILE_VAS)
    }

    override fun getNewCouponState(): Boolean {
        return mKVService?.getBoolean(KEY_NEW_COUPON_STATE, false) ?: false
    }

    override fun isRemindIn24Hours(context: Context, deviceId: String, type: Int): Boolean {
        val fListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val contact = fListApi?.obtainDevInfoWithDevId(deviceId)
        // Returns false when the device-list component is not mounted or knows no device with this
        // id.
        return contact?.run {
            CloudServiceUtils.inTwentyFourHour(context, this, type)
        } ?: false
    }

    override fun needRemindCloudExpire(deviceId: String): Boolean {
        val fListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val contact = fListApi?.obtainDevInfoWithDevId(deviceId)
        // Unlike isRemindIn24Hours, this does not answer for a missing device here; it passes the
        // null contact on to showRemind.
        return CloudServiceUtils.showRemind(contact)
    }

    override fun saveCloudTipCloseTime(context: Context, deviceId: String, type: Int) {
        // Stores the current epoch milliseconds as a string, keyed by device and reminder type.
        PlayBackSPUtils.getInstance().setCloudSeverTipCloseTime(deviceId, type, System.currentTimeMillis().toString() + "")
    }

    override fun saveNewCouponState(hasNewCoupon: Boolean) {
        mKVService?.writeData(KEY_NEW_COUPON_STATE, hasNewCoupon)
    }

    fun getNewCouponId(): String = mKVService?.getString(KEY_NEW_COUPON_ID, "") ?: ""

    fun saveNewCouponId(couponId: String) {
        mKVService?.writeData(KEY_NEW_COUPON_ID, couponId)
    }
}
