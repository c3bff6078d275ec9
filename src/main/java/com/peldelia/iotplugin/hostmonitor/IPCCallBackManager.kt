/*
 * Keeps, per uuid, a pending privacy callback and a pending talk callback paired with its talk
 * message, and answers each of them at most once. The add methods store only the first entry for a
 * uuid and never overwrite it. Each send method looks up the callback, reports success or failure
 * with a response built by RemoteMediaUtils, logs any RemoteException, and then removes the
 * entries for that uuid. sendTalkMsg instead removes the talk pair before handing it to
 * IPCMonitorManager.onStartTalk, so a later success or error call for that uuid finds nothing
 * unless the pair is added again.
 */
package com.peldelia.iotplugin.hostmonitor

import android.content.Context
import android.os.RemoteException
import com.raltara.loglibs.RaltaraLogUtils
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaCallback
import com.peldelia.iotplugin.aidlservice.entity.AIDLDeviceControlMsg
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.RemoteMediaUtils

/***
 * @Des: 对讲及隐私保护回调
 ***/
object IPCCallBackManager {
    /**
     * Keys are nullable, and HashMap accepts a null key, so lookups and removals with a null uuid
     * act on whatever sits under the null key.
     */
    private val mTalkCallbackMap : HashMap<String?, IPluginMediaCallback?> = HashMap()
    private val mPrivacyCallbackMap : HashMap<String?, IPluginMediaCallback?> = HashMap()
    private val mTalkMsgMap : HashMap<String?, AIDLDeviceControlMsg?> = HashMap()
    private val TAG : String = "IPCtCallBackManager"
    private fun getCallback(uuid : String?) : IPluginMediaCallback? {
        return mTalkCallbackMap[uuid]
    }
    private fun getTalkMsg(uuid : String?): AIDLDeviceControlMsg? {
        return mTalkMsgMap[uuid]
    }
    /**
     * 保存隐私保护的回调
     */
    fun addPrivacyCallBack(uuid: String, callback: IPluginMediaCallback?){
        RaltaraLogUtils.i(TAG, "addCallBack ${BasicTools.getPrivateMsg(uuid)}")
        // A stored null callback still counts as present, so later non-null callbacks for this
        // uuid are ignored until the entry is removed.
        if (!mPrivacyCallbackMap.containsKey(uuid)) {
            mPrivacyCallbackMap[uuid] = callback
        }
    }
    /**
     * 保存对讲的回调及消息
     */
    fun addTalkCallBack(uuid: String, callback: IPluginMediaCallback?, msg: AIDLDeviceControlMsg?){
        RaltaraLogUtils.i(TAG, "addCallBack ${BasicTools.getPrivateMsg(uuid)}")
        // The two talk maps are filled and cleared together, so the callback and message for a
        // uuid normally come from the same add call after the last removal.
        if (!mTalkCallbackMap.containsKey(uuid)) {
            mTalkCallbackMap[uuid] = callback
        }
        if (!mTalkMsgMap.containsKey(uuid)) {
            mTalkMsgMap[uuid] = msg
        }
    }
    /**
     * 获取设置隐私保护的回调
     */
    fun getPrivacyCallback(uuid: String?): IPluginMediaCallback? {
        return mPrivacyCallbackMap[uuid]

    }
    /**
     * 移除隐私保护的回调
     */
    fun removePrivacyCallBack(uuid : String?) {
        RaltaraLogUtils.i(TAG, "removeCallBack ${BasicTools.getPrivateMsg(uuid)}")
        mPrivacyCallbackMap.remove(uuid)
    }
    /**
     * 移除对讲的回调
     */
    fun removeTalkCallBack(uuid : String?) {
        RaltaraLogUtils.i(TAG, "removeCallBack ${BasicTools.getPrivateMsg(uuid)}")
        mTalkCallbackMap.remove(uuid)
        mTalkMsgMap.remove(uuid)
    }
    /**
     * 设置隐私保护失败回调
     */
    fun sendPrivacyCallbackFailed(uuid: String?, hwDeviceId: String?, code: Int, errorMsg: String?) {
        getPrivacyCallback(uuid)?.let {
            try {
                // The failure code and message are passed on unchanged, with the response built
                // from hwDeviceId.
                it.onFailure(code, errorMsg, RemoteMediaUtils.getCallbackResponse(hwDeviceId))
            } catch (e: RemoteException) {
                RaltaraLogUtils.e(TAG, "sendPrivacyCallbackFailed error : ${e.message}")
            }
        }
        // Removal runs even when no callback was stored or the call threw, so the uuid is cleared
        // either way.
        removePrivacyCallBack(uuid)
    }
    /**
     * 设置隐私保护成功回调
     */
    fun sendPrivacyCallbackSuccess(uuid: String?, hwDeviceId: String?, code: Int) {
        getPrivacyCallback(uuid)?.let {
            try {
                it.onSuccess(code, "", RemoteMediaUtils.getCallbackResponse(hwDeviceId))
            } catch (e: RemoteException) {
                RaltaraLogUtils.e(TAG, "onOperationSuccess error : ${e.message}")
            }
        }
        removePrivacyCallBack(uuid)
    }
    /**
     * 发送失败回调
     */
    fun sendTalkError(uuid: String?, hwDeviceId: String?, errorCode: Int, errorMsg: String?) {
        RaltaraLogUtils.i(TAG,"sendErrorCallback uid:${BasicTools.getPrivateMsg(uuid)}  deviceId:${BasicTools.getPrivateMsg(hwDeviceId)}  errorCode:$errorCode errorMsg:$errorMsg")
        getCallback(uuid)?.let {
            try {
                it.onFailure(errorCode, errorMsg, RemoteMediaUtils.getCallbackResponse(hwDeviceId))
            } catch (e : RemoteException) {
                RaltaraLogUtils.e(TAG, "callback RemoteException :${e.message}")
            }

        }
        removeTalkCallBack(uuid)
    }

    /**
     * 用保存的对讲消息开启对讲
     */
    fun sendTalkMsg(context: Context, uuid: String?) {
        RaltaraLogUtils.i(TAG,"sendTalkMsg deviceId : ${BasicTools.getPrivateMsg(uuid)}")
        val callback = getCallback(uuid)
        val msg = getTalkMsg(uuid)
        // If either the callback or the message is missing, nothing is removed and the stored
        // entry stays in place.
        if (null != callback && null != msg) {
            // Removal happens before the talk starts, so this stored pair cannot be reused for a
            // second start.
            removeTalkCallBack(uuid)
            IPCMonitorManager.onStartTalk(context, msg, callback)
        } else {
            RaltaraLogUtils.e(TAG,"callback or msg is null")
        }
    }
    /**
     * 对讲 回调成功
     */
    fun sendTalkSuccessCallback(uuid: String?) {
        val callback = getCallback(uuid)
        val msg = getTalkMsg(uuid)
        if (null != callback && null != msg) {
            try {
                // Success always reports code 0 and builds the response from the saved message's
                // deviceId.
                callback.onSuccess(0, "", RemoteMediaUtils.getCallbackResponse(msg.deviceId))
            } catch (e: RemoteException) {
                RaltaraLogUtils.e(TAG, "sendTalkSuccessCallback error : ${e.message}")
            }
        } else {
            RaltaraLogUtils.e(TAG, "callback or msg is null")
        }
        // The pair is cleared even when it was incomplete or the callback threw.
        removeTalkCallBack(uuid)
    }
}
