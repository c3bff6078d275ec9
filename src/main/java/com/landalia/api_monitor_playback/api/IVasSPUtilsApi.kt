/*
 * Mediator contract for stored vas flags: a new-coupon flag, plus per-device, per-type records of
 * when cloud tips were closed. These records keep cloud-expiry reminders to at most one per 24
 * hours.
 */
package com.landalia.api_monitor_playback.api

import android.content.Context
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.compo_impl_monitor_playback.api_impl.VasSPUtilsApiImpl")
interface IVasSPUtilsApi:IBaseCompoApi {


    fun saveNewCouponState(hasNewCoupon:Boolean)

    fun getNewCouponState():Boolean

    fun saveCloudTipCloseTime(
        context: Context,
        deviceId: String,
        type: Int
    )

    /**
     * 此方法会判断 需要当前时间-缓存时间>=24小时才为true，但是要注意如果缓存时间>当前时间也为false
     * 然后会将当前时间进行缓存，作为下一次判断使用，所以此方法不能用于判断是否需要显示弹窗
     * 请使用 [needRemindCloudExpire] 替代
     */
    fun isRemindIn24Hours(
        context: Context,
        deviceId: String,
        type: Int
    ): Boolean

    /**
     * 获取本次是否需要显示弹窗，判断标准是距离上次关闭弹窗24小时后
     */
    fun needRemindCloudExpire(deviceId: String): Boolean

    /**
     * Type codes 1 to 5, passed as the type argument of saveCloudTipCloseTime and
     * isRemindIn24Hours, so each monitor or playback screen keeps its own close time.
     */
    companion object {
        const val TYPE_NORMAL_MONITOR: Int = 1
        const val TYPE_FOCUS_ZOOM_MONITOR: Int = 2
        const val TYPE_PANORAMA_MONITOR: Int = 3
        const val TYPE_CLOUD_PLAYBACK: Int = 4
        const val TYPE_SMART_DEFENCE: Int = 5
    }
}
