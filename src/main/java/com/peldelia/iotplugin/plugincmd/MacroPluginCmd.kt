/*
 * Fans each plugin command out to every registered AbstractPluginCmd receiver through one
 * singleton. registerCmd, unregisterCmd, removeSingleCmd and clear keep the receivers in a
 * CopyOnWriteArrayList. Each command method logs, may first run the base-class handling or update
 * shared state, and then calls startCmdDispense with an anonymous DispenseObserver whose onNext
 * repeats the same call on one receiver. startCmdDispense streams the list through
 * RxCompose.flowTransformer() and hands a receiver on only when PluginCmdFactory reports its
 * lifecycle as active.
 */
package com.peldelia.iotplugin.plugincmd

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.aidlservice.entity.AIDLClientBaseMsg
import com.peldelia.iotplugin.basic.BasicSubscriber
import com.peldelia.iotplugin.basic.RxCompose
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.AiAlbumOptDataInfo
import com.peldelia.iotplugin.player.PlayerErrorInfo
import com.peldelia.iotplugin.player.PlayerStatus

import io.reactivex.Flowable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Description: 所有pluginCmd 的分发中心
 *
 */
object MacroPluginCmd : AbstractPluginCmd(), IPluginCmd {

    private const val TAG = "MacroPluginCmd"

    /**
     * Registered receivers, in registration order and with duplicates allowed. The copy-on-write
     * list gives each dispense a snapshot taken when iteration starts, so receivers added or
     * removed during a dispense do not change that pass.
     */
    private val mMonitorPluginCmdArrays: CopyOnWriteArrayList<AbstractPluginCmd> =
        CopyOnWriteArrayList()

    /**
     * Decides whether a receiver should get the current command. A null receiver, or one for which
     * PluginCmdFactory returns no lifecycle object, counts as inactive and yields false.
     */
    private fun getCurrentCmdLifeActive(pluginCmd: AbstractPluginCmd?): Boolean {
        if (pluginCmd == null) {
            return false
        }
        return PluginCmdFactory.getCmdLifeImpl(pluginCmd)?.isActive() ?: false
    }

    /**
     * 发送命令的分发中心
     */
    open class DispenseObserver : Observer<AbstractPluginCmd> {
        /**
         * startCmdDispense only ever calls onNext on this observer, so the empty onSubscribe,
         * onError and onComplete are never reached from here. Each command method overrides onNext
         * alone to forward its own call.
         */
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: AbstractPluginCmd) {
        }

        override fun onError(e: Throwable) {
        }

        override fun onComplete() {
        }
    }

    /**
     * Walks a snapshot of the receiver list as a Flowable. The threading of delivery comes from
     * RxCompose.flowTransformer(). Each active receiver is passed to subscriber.onNext, and an
     * empty list dispatches nothing.
     */
    private fun startCmdDispense(methodName: String, subscriber: DispenseObserver) {
        Flowable.fromIterable(mMonitorPluginCmdArrays)
            .compose(RxCompose.flowTransformer())
            .subscribe(object : BasicSubscriber<AbstractPluginCmd>() {
                // Stream errors are logged with methodName so the failing command can be told
                // apart. The DispenseObserver's own onError is not called.
                override fun onError(t: Throwable?) {
                    super.onError(t)
                    RaltaraLogUtils.e(TAG, "$methodName dispense error ${t?.message}")
                }

                override fun onNext(t: AbstractPluginCmd) {
                    super.onNext(t)
                    // Inactive receivers stay registered and are simply skipped, so they can
                    // receive later commands once their lifecycle becomes active again.
                    if (getCurrentCmdLifeActive(t)) {
                        subscriber.onNext(t)
                    }
                }
            })
    }

    /**
     * Unlike several other commands, this one skips the base-class handling and only forwards the
     * list to each active receiver.
     */
    override fun aiAlbumEventChange(array: List<AiAlbumOptDataInfo>) {
        RaltaraLogUtils.i(TAG, "send cmd aiAlbumEventChange")
        startCmdDispense("aiAlbumEventChange", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.aiAlbumEventChange(array)
            }
        })
    }

    override fun cancelDeviceShare(deviceId: String, deleteType: String) {
        RaltaraLogUtils.i(TAG, "send cmd cancelDeviceShare")
        startCmdDispense("cancelDeviceShare", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.cancelDeviceShare(deviceId, deleteType)
            }
        })
    }

    override fun changeAIDLClientBaseMsg(msg: AIDLClientBaseMsg) {
        // The base handling runs before the dispense is started, so it always sees the message,
        // even when no receiver is registered.
        super.changeAIDLClientBaseMsg(msg)
        RaltaraLogUtils.i(TAG, "send cmd changeAIDLClientBaseMsg")
        startCmdDispense("changeAIDLClientBaseMsg", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.changeAIDLClientBaseMsg(msg)
            }
        })
    }

    override fun changeDeviceListInfo() {
        RaltaraLogUtils.i(TAG, "send cmd changeDeviceListInfo")
        startCmdDispense("changeDeviceListInfo", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.changeDeviceListInfo()
            }
        })
    }

    override fun changeDeviceServiceInfo() {
        super.changeDeviceServiceInfo()
        RaltaraLogUtils.i(TAG, "send cmd changeDeviceServiceInfo")
        startCmdDispense("changeDeviceServiceInfo", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.changeDeviceServiceInfo()
            }
        })
    }

    override fun changeMonitorViewSize(w: Int, h: Int) {
        RaltaraLogUtils.i(TAG, "send cmd changeMonitorViewSize w = $w h = $h")
        startCmdDispense("changeMonitorViewSize", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.changeMonitorViewSize(w, h)
            }
        })
    }

    override fun changeNetworkStatus(netStatus: Int) {
        // The base class sees every value, repeats included, because this call comes before the
        // duplicate check below.
        super.changeNetworkStatus(netStatus)
        // Drops repeated statuses. If currentNetStatus is 1, a call with 1 returns here with no
        // dispatch. A call with 2 stores 2 and then dispatches it.
        if (netStatus == BasicCls.currentNetStatus) {
            return
        }
        // The shared status is stored before dispatch starts, so a receiver that reads
        // BasicCls.currentNetStatus sees the new value.
        BasicCls.currentNetStatus = netStatus
        RaltaraLogUtils.i(TAG, "send cmd changeNetworkStatus status $netStatus")
        startCmdDispense("changeNetworkStatus", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.changeNetworkStatus(netStatus)
            }
        })
    }

    override fun changeOrientation(orientation: Int) {
        RaltaraLogUtils.i(TAG, "send cmd changeOrientation = $orientation")
        startCmdDispense("changeOrientation", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.changeOrientation(orientation)
            }
        })
    }

    override fun changePermissionStatus(isApply: Boolean) {
        super.changePermissionStatus(isApply)
        RaltaraLogUtils.i(TAG, "send cmd changePermissionStatus")
        startCmdDispense("changePermissionStatus", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.changePermissionStatus(isApply)
            }
        })
    }

    /**
     * Removes every receiver at once. Later commands still log but reach nobody until receivers
     * register again.
     */
    fun clear() {
        RaltaraLogUtils.e(TAG, "clear cmd center")
        mMonitorPluginCmdArrays.clear()
    }

    override fun deviceAbilityChange() {
        super.deviceAbilityChange()
        RaltaraLogUtils.i(TAG, "send cmd deviceAbilityChange")
        startCmdDispense("deviceAbilityChange", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.deviceAbilityChange()
            }
        })
    }

    override fun deviceModelChange(modelInfo: ModelInfo?, path: String) {
        super.deviceModelChange(modelInfo, path)
        RaltaraLogUtils.i(TAG, "send cmd deviceModelChange")
        startCmdDispense("deviceModelChange", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.deviceModelChange(modelInfo, path)
            }
        })
    }

    override fun memoryLackBreakOffRecord() {
        super.memoryLackBreakOffRecord()
        RaltaraLogUtils.i(TAG, "send cmd memoryLackBreakOffRecord")
        startCmdDispense("memoryLackBreakOffRecord", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.memoryLackBreakOffRecord()
            }
        })
    }

    override fun onAppBack() {
        RaltaraLogUtils.i(TAG, "onAppBack")
        startCmdDispense("onAppBack", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.onAppBack()
            }
        })
    }

    override fun onAppFront() {
        RaltaraLogUtils.i(TAG, "onAppFront")
        startCmdDispense("onAppFront", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.onAppFront()
            }
        })
    }

    override fun onAppLinkStateChanged(result: Int) {
        super.onAppLinkStateChanged(result)
        // The cache is updated before dispatch begins, so receivers that read DeviceInfoCache see
        // the new link result.
        DeviceInfoCache.updateAppLink(result)
        RaltaraLogUtils.i(TAG, "send cmd onAppLinkStateChanged result $result")
        startCmdDispense("onAppLinkStateChanged", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.onAppLinkStateChanged(result)
            }
        })
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        super.onError(errorCode, errorMsg)
        // Logged at error level, unlike most other commands. The possibly null errorMsg is
        // forwarded unchanged.
        RaltaraLogUtils.e(TAG, "send cmd onError errorCode = $errorCode errorMsg：$errorMsg")
        startCmdDispense("onError", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.onError(errorCode, errorMsg)
            }
        })
    }

    /**
     * data may be null and is forwarded as is. Every receiver gets the same array reference, so a
     * change made by one receiver is visible to the others.
     */
    override fun onReceive(data: ByteArray?) {
        super.onReceive(data)
        RaltaraLogUtils.i(TAG, "send cmd onReceive")
        startCmdDispense("onReceive", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.onReceive(data)
            }
        })
    }

    override fun onRecordError(viewIndex: Int, errorInfo: PlayerErrorInfo) {
        super.onRecordError(viewIndex, errorInfo)
        RaltaraLogUtils.i(TAG, "send cmd onRecordError viewIndex $viewIndex errorInfo $errorInfo")
        startCmdDispense("onRecordError", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.onRecordError(viewIndex, errorInfo)
            }
        })
    }

    override fun onRecordProgress(
        viewIndex: Int,
        duration: Long,
        rcvBytes: Long,
        totalBytes: Long
    ) {
        super.onRecordProgress(viewIndex, duration, rcvBytes, totalBytes)
        // The log omits rcvBytes, but all four values are forwarded to each receiver.
        RaltaraLogUtils.i(TAG, "send cmd onRecordProgress videoDuration $duration totalBytes $totalBytes")
        startCmdDispense("onRecordProgress", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.onRecordProgress(viewIndex, duration, rcvBytes, totalBytes)
            }
        })
    }

    override fun onRecordSuccess(viewIndex: Int, path: String) {
        super.onRecordSuccess(viewIndex, path)
        RaltaraLogUtils.i(TAG, "send cmd onRecordSuccess viewIndex $viewIndex path $path")
        startCmdDispense("onRecordSuccess", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.onRecordSuccess(viewIndex, path)
            }
        })
    }

    /**
     * Only this command dispatches without logging and without base-class handling, which keeps
     * frequent speed updates out of the log.
     */
    override fun onRecvSpeedChange(recvSpeed: Long) {
        startCmdDispense("onRecvSpeedChange", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.onRecvSpeedChange(recvSpeed)
            }
        })
    }

    override fun onStartRecord() {
        super.onStartRecord()
        RaltaraLogUtils.i(TAG, "send cmd onStartRecord")
        startCmdDispense("onStartRecord", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.onStartRecord()
            }
        })
    }

    override fun onStatusChange(status: PlayerStatus) {
        super.onStatusChange(status)
        RaltaraLogUtils.i(TAG, "send cmd onStatusChange status = $status")
        startCmdDispense("onStatusChange", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.onStatusChange(status)
            }
        })
    }

    override fun onWatchingNumChange(number: Int) {
        super.onWatchingNumChange(number)
        RaltaraLogUtils.i(TAG, "send cmd onWatchingNumChange number = $number")
        startCmdDispense("onWatchingNumChange", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.onWatchingNumChange(number)
            }
        })
    }

    /**
     * A null receiver is logged and ignored. Duplicates are not checked, so registering the same
     * receiver twice makes it get every command twice.
     */
    override fun registerCmd(pluginCmd: AbstractPluginCmd?) {
        if (pluginCmd == null) {
            RaltaraLogUtils.e(TAG, "register cmd is null")
            return
        }
        RaltaraLogUtils.i(TAG, "register cmd ${pluginCmd.javaClass.simpleName}")
        mMonitorPluginCmdArrays.add(pluginCmd)
    }

    /**
     * Removes only the first matching entry, and does so silently. A null or unregistered receiver
     * leaves the list unchanged.
     */
    fun removeSingleCmd(cmd: AbstractPluginCmd?) {
        mMonitorPluginCmdArrays.remove(cmd)
    }

    /**
     * Recording and talking commands all run the base handling first and then forward the same
     * status to each active receiver.
     */
    override fun startRecord(status: Int) {
        super.startRecord(status)
        RaltaraLogUtils.i(TAG, "send cmd startRecord")
        startCmdDispense("startRecord", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.startRecord(status)
            }
        })
    }

    override fun startTalking(status: Int) {
        super.startTalking(status)
        RaltaraLogUtils.i(TAG, "send cmd startTalking")
        startCmdDispense("startTalking", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.startTalking(status)
            }
        })
    }

    override fun stopRecord(status: Int) {
        super.stopRecord(status)
        RaltaraLogUtils.i(TAG, "send cmd stopRecord")
        startCmdDispense("stopRecord", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.stopRecord(status)
            }
        })
    }

    override fun stopTalking(status: Int) {
        super.stopTalking(status)
        RaltaraLogUtils.i(TAG, "send cmd stopTalking")
        startCmdDispense("stopTalking", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.stopTalking(status)
            }
        })
    }

    /**
     * A null receiver is logged and ignored.
     */
    override fun unregisterCmd(pluginCmd: AbstractPluginCmd?) {
        if (pluginCmd == null) {
            RaltaraLogUtils.e(TAG, "unregister cmd is null")
            return
        }
        RaltaraLogUtils.i(TAG, "unregister cmd ${pluginCmd.javaClass.simpleName}")
        // The contains check only controls the success log. remove takes out the first matching
        // entry, so a receiver registered twice still gets later commands once.
        if (mMonitorPluginCmdArrays.contains(pluginCmd)) {
            RaltaraLogUtils.i(TAG, "unregister cmd ${pluginCmd.javaClass.simpleName} success")
            mMonitorPluginCmdArrays.remove(pluginCmd)
        }
    }

    /**
     * Forwards the face id without base-class handling.
     */
    override fun updateFaceInfo(faceId: Long) {
        RaltaraLogUtils.i(TAG, "send cmd updateFaceInfo")
        startCmdDispense("updateFaceInfo", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.updateFaceInfo(faceId)
            }
        })
    }

    /**
     * Carries no payload. Each active receiver is only told that the configuration changed and
     * must read any new values itself.
     */
    override fun vipConfigChange() {
        RaltaraLogUtils.i(TAG, "send cmd vipConfigChange")
        startCmdDispense("vipConfigChange", object : DispenseObserver() {
            override fun onNext(t: AbstractPluginCmd) {
                super.onNext(t)
                t.vipConfigChange()
            }
        })
    }
}
