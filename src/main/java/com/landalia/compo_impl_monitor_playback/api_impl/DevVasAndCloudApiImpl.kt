/*
 * Bridges the playback module's value-added-service and cloud requests to the HTTP layers.
 * updateDevVasState queries a device's cloud status, stores any new coupon id and copies each
 * returned package's deadlines and flags onto the matching contacts in the device list. It then
 * persists those contacts and broadcasts a refresh. The other methods forward straight to
 * VasHttpSend, VasGetInfoUtils or CloudEventUtils and pass caller callbacks through unchanged,
 * except getDevAlarmInfo, which adapts a SubscriberCallback to an OnAlarmInfoListener.
 */
package com.landalia.compo_impl_monitor_playback.api_impl

import com.landalia.t_saas.bean.http.CloudPlaybackAddress
import app.http.HttpMethods
import android.content.Intent
import android.text.TextUtils
import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.api_monitor_playback.api.IDevVasAndCloudApi
import com.landalia.api_monitor_playback.listener.OnAlarmInfoListener
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.listener.IBaseListener
import com.landalia.compo_api_account.api.login.LoginApi
import com.landalia.compo_impl_monitor_playback.utils.CloudEventUtils
import com.landalia.compo_impl_monitor_playback.utils.VasGetInfoUtils
import com.landalia.compo_impl_monitor_playback.vas.VasHttpSend
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.bean.http.IotAlarmInfo
import com.landalia.t_saas.bean.http.IotAlarmInfoList
import com.landalia.t_saas.bean.http.IotEventInfo
import com.cydara.entity.VasBaseResult
import com.cydara.entity.VasDevicePermissionListResult

class DevVasAndCloudApiImpl : IDevVasAndCloudApi {

    /**
     * An empty deviceId sends no request and reports only onCompleted, with no onStart. Otherwise
     * the listener sees onStart, then either onError alone or onCompleted after the contact
     * update.
     */
    override fun updateDevVasState(deviceId: String, listener: IBaseListener?) {
        if (!TextUtils.isEmpty(deviceId)) {
            val subscriber =
                object : SubscriberCallback<VasBaseResult<VasDevicePermissionListResult>> {
                    override fun onStart() {
                        listener?.onStart()
                    }

                    override fun onError(errorCode: String?, throwable: Throwable) {
                        RaltaraLogUtils.i(TAG, "updateDevVasState failed: error_code = $errorCode, throwable = $throwable")
                        // A null error code is passed on as an empty string, because the listener
                        // takes a non-null one.
                        listener?.onError(errorCode ?: "", throwable)
                    }

                    override fun onNext(result: VasBaseResult<VasDevicePermissionListResult>?) {
                        RaltaraLogUtils.i(TAG, "updateDevVasState success: result = $result")
                        val loginApi =
                            GwCompoMediator.getInstance().getCompoApi(LoginApi::class.java)
                        // Updates run only when the login component is mounted, the user is logged
                        // in and the server answered with error_code "0". Any other result skips
                        // straight to onCompleted.
                        if (loginApi != null && loginApi.isLogin() && null != result && "0" == result.error_code) {
                            val newCouponId = result.data.fcouponid
                            // The coupon flag is raised only when the id differs from the stored
                            // one. With "A" stored, receiving "B" saves "B" and sets the state to
                            // true; receiving "A" again leaves both the id and the state as they
                            // are.
                            if (null != newCouponId && newCouponId != VasSPUtilsApiImpl.sInstance.getNewCouponId()) {
                                VasSPUtilsApiImpl.sInstance.saveNewCouponId(newCouponId)
                                VasSPUtilsApiImpl.sInstance.saveNewCouponState(true)
                            }
                            val frepository = GwCompoMediator.getInstance()
                                .getCompoApi(IFListApi::class.java)
                            if (frepository != null) {
                                val contacts = frepository.fListInstance.list()
                                if (contacts != null && contacts.isNotEmpty()) {
                                    val devices = result.data.devices_packages
                                    // Matches packages to contacts by comparing device_id with
                                    // contactId in a nested loop, so the cost grows with packages
                                    // times contacts. Each match overwrites the contact's alarm,
                                    // phone, storage, live and vss fields and writes the contact
                                    // back through update.
                                    for (devicesPackages in devices) {
                                        for (contact in contacts) {
                                            if (devicesPackages.device_id == contact.contactId) {
                                                contact.setAlarmDeadline(devicesPackages.p_alert)
                                                if (!TextUtils.isEmpty(devicesPackages.p_alert)) {
                                                }
                                                contact.setAlarmPhone(devicesPackages.p_tel)
                                                contact.setStorageDeadline(devicesPackages.p_storage)
                                                contact.setLiveDeadline(devicesPackages.p_live)
                                                contact.setVssflag(devicesPackages.vssflag)
                                                frepository.fListInstance.update(contact)
                                            }
                                        }
                                    }
                                    // Sent once whenever the contact list is non-empty, even if no
                                    // package matched a contact.
                                    AppEnv.APP.sendBroadcast(Intent("g_platform_check_device_cloud"))
                                }
                            }
                        }
                        // Reached on every onNext, whether or not the update branch ran.
                        listener?.onCompleted()
                    }

                }
            HttpMethods.getInstance()
                .queryCloudStatus(deviceId, subscriber)
        } else {
            listener?.onCompleted()
        }
    }


    override fun getDevAlarmInfo(deviceId: String, alarmId: String, listener: OnAlarmInfoListener?) {
        VasHttpSend.getInstance()
                .queryEvent(deviceId, alarmId, object : SubscriberCallback<IotAlarmInfo> {
                    override fun onStart() {
                        listener?.onStart()
                    }

                    override fun onError(errorCode: String?, throwable: Throwable) {
                        // A null error code is replaced with a fixed fallback code before it
                        // reaches the listener.
                        listener?.onError(errorCode ?: "91111111", throwable)
                    }

                    override fun onNext(t: IotAlarmInfo?) {
                        // The listener receives onCompleted before onSuccess, and the result
                        // passed to onSuccess may be null.
                        listener?.onCompleted()
                        listener?.onSuccess(t)
                    }
                })
    }

    override fun getDeviceIdsStr(): String {
        return VasGetInfoUtils.getDeviceIdsStr()
    }

    override fun getEventList(
            imei: String,
            startTime: Long,
            endTime: Long,
            hasTag: Boolean,
            limit: Int,
            startIndex: String?,
            sortOrderByAlarmTime: Boolean,
            callback: SubscriberCallback<IotEventInfo>

    ) {
        // Forwards all paging and sort arguments unchanged; startIndex may be null.
        VasHttpSend.getInstance().getEventList(imei, startTime, endTime, hasTag, limit, startIndex, sortOrderByAlarmTime, callback)
    }

    override fun getGDevEventType(eventSever: Int): Int {
        // Returns CloudEventUtils' mapping of eventSever unchanged.
        return CloudEventUtils.getGDevEventType(eventSever)
    }

    override fun getPlayAddress(
            deviceId: String,
            startTime: Long,
            endTime: Long,
            subscriberListener: SubscriberCallback<CloudPlaybackAddress>
    ) {
        VasHttpSend.getInstance().getPlayAddress(deviceId, startTime, endTime, subscriberListener)
    }

    override fun isAreaSupportVas(): Boolean {
        return VasGetInfoUtils.isSupportVas()
    }

    override fun removeEvent(deviceId: String, alarmIds: MutableList<String>, listener: SubscriberCallback<Boolean>) {
        VasHttpSend.getInstance().removeEvent(deviceId, alarmIds, listener)
    }


    companion object {
        private const val TAG = "DevVasStateApiImpl"

    }
}
