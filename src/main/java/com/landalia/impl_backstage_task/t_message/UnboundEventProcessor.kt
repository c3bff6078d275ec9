/*
 * Reacts to device unbind events by clearing local device state, notifying the plugin host and
 * telling registered listeners. The guest path waits one second on the main thread and stops if
 * this guest did the unbind itself. Otherwise it deletes the contact, clears monitor data and runs
 * a full device sync, then 1.5 s later re-syncs and looks up the device master, whose name goes to
 * the listeners. The master path parses a JSON event and branches on its topic. Listeners are kept
 * in one shared list, and all dispatch goes through one gate that can skip them.
 */
package com.landalia.impl_backstage_task.t_message

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.listener.UnboundEventListener
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.api_dev_list.api.ISyncDevTaskApi
import com.landalia.api_dev_list.listener.ISyncDevListener
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_dev_setting.api.IDevIotReadApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_utils.http.IoTAccountMgrHttp
import com.landalia.t_saas.bean.http.DeviceMaster
import com.landalia.t_saas.bean.local.UnboundEventMessage
import com.landalia.t_saas.kits.GuestBindAndUnbindUtils
import com.cydara.entity.DeviceSync
import com.prinodex.component_modules.api_plugin.GWIoTApiEvent
import com.prinodex.component_modules.api_plugin.IPluginApi
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object UnboundEventProcessor {

    private val TAG = "UnboundEventProcessor"
    /**
     * Holds each listener at most once, because add checks contains first; dispatch calls them in
     * the order they were added.
     */
    private val sUnboundEventListenerList = mutableListOf<UnboundEventListener>()



    /**
     * 删除分享设备
     */
    fun processGuestUnboundEvent(deviceId : String) {

        RaltaraLogUtils.i(TAG, "processGuestUnboundEvent(eventMessage), " +
                "GuestUnboundEvent = $deviceId")


        // Emits one value after one second, and onNext runs on the main thread because of
        // observeOn; the Disposable is ignored in onSubscribe, so this delay cannot be cancelled
        // from here.
        Observable.timer(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(aLong: Long) {
                    // When isGuestUnbind reports true for this device, the event ends here: no
                    // plugin event, no list deletion, no sync and no listener dispatch.
                    if (GuestBindAndUnbindUtils.getInstance().isGuestUnbind("", deviceId)) {
                        return
                    }

                    RaltaraLogUtils.i(TAG, "processGuestUnboundEvent." +
                            "Observable.timer(1, TimeUnit.SECONDS).onNext()")

                    //通知插件，删除了设备
                    GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.notifyEvent(GWIoTApiEvent.DeviceEvent.DeviceDeleted(deviceId))

                    // If the list API is absent or has no info for this id, the let block below is
                    // skipped, so only the plugin event above has been sent.
                    val devInfo = (GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java))?.obtainDevInfoWithDevId(deviceId)
                    devInfo?. let {
                        (GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java) as IFListApi).fListInstance.delete(devInfo)
                        // Monitor cleanup is optional; a missing IMonitorCompoApi silently skips
                        // it while the sync still runs.
                        var iMonitorApi = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                        iMonitorApi?.cleanIoTClarity(deviceId)
                        (GwCompoMediator.getInstance().getCompoApi(ISyncDevTaskApi::class.java) as ISyncDevTaskApi).syncAllDevise(object: ISyncDevListener{
                            // Broadcasts the loading flag as true when the sync starts; nothing in
                            // this object broadcasts it back to false.
                            override fun onStart() {
                                RaltaraLogUtils.i(TAG, "processGuestUnboundEvent." +
                                        "Observable.timer(1, TimeUnit.SECONDS).onNext().syncAllDevise(..).onStart()")

                                val intent = Intent("contact_refresh_loading")
                                intent.putExtra("contact_refresh_loading", true)
                                AppEnv.APP.sendBroadcast(intent)
                            }

                            // Only logs; the follow-up re-sync and master lookup are tied to
                            // onCompleted, not to success.
                            override fun onSuccess(deviceAll: List<DeviceSync?>?) {
                                RaltaraLogUtils.i(TAG, "processGuestUnboundEvent." +
                                        "Observable.timer(1, TimeUnit.SECONDS).onNext().syncAllDevise(..)." +
                                        "onSuccess(deviceAll)")
                            }

                            // Sync errors are only logged here and start no follow-up work.
                            override fun onError(error_code: String?, msg: Throwable?) {
                                RaltaraLogUtils.e(TAG, "processGuestUnboundEvent." +
                                        "Observable.timer(1, TimeUnit.SECONDS).onNext().syncAllDevise(..)" +
                                        ".onError(..), error_code = $error_code, msg = $msg")
                            }

                            override fun onCompleted() {
                                RaltaraLogUtils.i(TAG, "processGuestUnboundEvent." +
                                        "Observable.timer(1, TimeUnit.SECONDS).onNext().syncAllDevise(..)" +
                                        ".onCompleted()")
                                // The no-argument Handler binds to the current thread's Looper, so
                                // this callback must arrive on a thread that has one.
                                var sHandler = Handler()
                                // Waits 1500 ms before the follow-up, so listeners hear about the
                                // unbind at least 2.5 s after the event plus the time the sync
                                // took.
                                sHandler.postDelayed(Runnable {
                                    var iThingsApi = GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi::class.java)
                                    iThingsApi?.syncAllDeviceInfo()

                                    var devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                                    devListApi?.syncDevFromServer()

                                    // Asks the server who owns the device: a failure broadcasts
                                    // the unbind-owner intent, and a result with a master
                                    // dispatches to the listeners.
                                    IoTAccountMgrHttp.getDeviceMaster(deviceId, object: SubscriberCallback<DeviceMaster?> {
                                        override fun onStart() {
                                        }

                                        override fun onError(error_code: String, throwable: Throwable) {
                                            RaltaraLogUtils.e(TAG, "processGuestUnboundEvent." +
                                                    "Observable.timer(1, TimeUnit.SECONDS).onNext().syncAllDevise(..)." +
                                                    "onSuccess(deviceAll).getDeviceMaster(DeviceMaster)." +
                                                    "onError(..), error_code = $error_code, throwable = $throwable")

                                            // On failure listeners are not called; the device id
                                            // goes out in a broadcast under the key
                                            // "iot_device_tid".
                                            val intent = Intent("iot_device_unbind_owner")
                                            intent.putExtra("iot_device_tid", deviceId)
                                            AppEnv.APP.sendBroadcast(intent)
                                        }

                                        override fun onNext(deviceMaster : DeviceMaster?) {
                                            RaltaraLogUtils.i(TAG, "processGuestUnboundEvent." +
                                                    "Observable.timer(1, TimeUnit.SECONDS).onNext().syncAllDevise(..)." +
                                                    "onSuccess(deviceAll).getDeviceMaster(DeviceMaster).onNext(DeviceMaster)" +
                                                    ", DeviceMaster = $deviceMaster")

                                            // A null master or a null master field ends the flow
                                            // with neither a dispatch nor a broadcast.
                                            deviceMaster?.let {
                                                deviceMaster.master?.let {
                                                    // The nickname is preferred and userId is the
                                                    // fallback: nickName null with userId "u7"
                                                    // dispatches ("u7", deviceId).
                                                    dispatchToUnboundEventListener(deviceMaster.master.nickName ?:
                                                    deviceMaster.master.userId, deviceId)
                                                }
                                            }
                                        }
                                    })
                                }, 1500L)
                            }
                        })
                    }
                }

                override fun onComplete() {
                }

                // Only the timer's own failure arrives here; errors inside onNext's nested
                // callbacks are handled by those callbacks.
                override fun onError(e: Throwable) {
                    RaltaraLogUtils.e(TAG, "processGuestUnboundEvent." +
                            "Observable.timer(1, TimeUnit.SECONDS).onError(e), e = $e")
                }
            })
    }

    /**
     * 处理主人/访客解绑设备事件
     */
    fun processMasterUnboundEvent(event: String, topic: String) {
        // A parse result of null falls through to the elvis log at the end of this method.
        val unboundEventMessage = GsonKit.jsonToEntity(event, UnboundEventMessage::class.java)

        RaltaraLogUtils.i(TAG, "processMasterUnboundEvent(eventMessage), " +
                "unboundEventMessage:$unboundEventMessage")

        // The elvis below fires when parsing gives null and also when data is null, because the
        // inner safe call then makes the outer let yield null.
        unboundEventMessage?.let {
            unboundEventMessage.data?.let {
                val messageTopic = unboundEventMessage.topic
                // A missing did is replaced by an empty id, which still goes through the topic
                // branches below.
                val deviceId = unboundEventMessage.data.did ?: ""

                // Topics are compared exactly, and the backslash keeps the dollar sign literal;
                // any other topic does nothing and logs nothing.
                if (TextUtils.equals(messageTopic, "\$user.device.unbindOwner")) {
                    //监听设备解绑topic，删除本地设备列表
                    RaltaraLogUtils.i(TAG, "processMasterUnboundEvent(deviceId = $deviceId)")

                    (GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java) as IFListApi).fListInstance.isContact(deviceId)?.let {
                        (GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java) as IFListApi).fListInstance.delete(it)
                    }

                    // On this path the plugin is told about the deletion only when the host is not
                    // the Prinodex app. The guest path notifies it unconditionally.
                    var thingsApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                    if (thingsApi != null && !thingsApi.isPrinodexApp) {
                        //通知插件，删除了设备
                        thingsApi.notifyEvent(GWIoTApiEvent.DeviceEvent.DeviceDeleted(deviceId))
                    }
                } else if (TextUtils.equals(messageTopic, "\$user.device.unbindGuest")) {
                    // 监听被共享者解除设备分享topic，本地刷新设备列表
                    dispatchToUnboundEventListener("", deviceId)

                    // The guest-unbind branch calls listeners first, through the same gate that
                    // may skip them, then pulls the device list from the server.
                    var  devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                    devListApi?.let {
                        devListApi.syncDevFromServer()
                    }

                    var thingsApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                    if (thingsApi != null && !thingsApi.isPrinodexApp) {
                        //通知插件，删除了设备
                        thingsApi.notifyEvent(GWIoTApiEvent.DeviceEvent.DeviceDeleted(deviceId))
                    }
                    // Logs the topic at error level after the guest branch has run; the owner
                    // branch writes no such line.
                    RaltaraLogUtils.e(TAG, "processMasterUnboundEvent(eventMessage), unboundEventMessage.topic:${unboundEventMessage.topic}")
                }
            }
        } ?: RaltaraLogUtils.e(TAG, "processMasterUnboundEvent(eventMessage), unboundEventMessage is invalid")
    }


    /**
     * Equality is decided by the listener's equals, so adding the same instance twice registers it
     * only once.
     */
    fun addUnboundEventListener(unboundEventListener: UnboundEventListener) {
        if (!sUnboundEventListenerList.contains(unboundEventListener)) {
            sUnboundEventListenerList.add(unboundEventListener)
        }
    }

    /**
     * Shared by both unbind paths: the guest path passes the master's name, and the master path
     * passes an empty name.
     */
    private fun dispatchToUnboundEventListener(masterNickname: String, deviceId: String) {
        RaltaraLogUtils.i(TAG, "dispatchToUnboundEventListener, " +
                "masterNickname = $masterNickname, deviceId = $deviceId")
        val thingsApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        // Checks again whether this guest did the unbind, so the guest path has tested it once
        // after the timer and again here.
        val isUnbindBySelf = GuestBindAndUnbindUtils.getInstance().isGuestUnbind("", deviceId)
        // Listeners are skipped only when a non-Prinodex plugin host is present and the device was
        // unbound by this guest. In the Prinodex app they are always called.
        if (thingsApi != null && !thingsApi.isPrinodexApp && isUnbindBySelf) {
            RaltaraLogUtils.i(TAG, "dispatchToUnboundEventListener, isPrinodexApp = false, " +
                    "isUnbindBySelf = $isUnbindBySelf, deviceId = $deviceId")
            return
        }
        // Calls each listener synchronously on the caller's thread, which is the main thread for
        // the guest path.
        for (unboundEventListener in sUnboundEventListenerList) {
            unboundEventListener.onUnboundEvent(masterNickname, deviceId)
        }
    }

    /**
     * Returns true only when the listener was registered and has now been removed.
     */
    fun removeUnboundEventListener(unboundEventListener: UnboundEventListener): Boolean {
        return sUnboundEventListenerList.remove(unboundEventListener)
    }
}
