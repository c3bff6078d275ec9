/*
 * Takes auth-manage event JSON from GSpecialEventManager, maps it to NotifyAuthManageMsg, and
 * reads the payload's integer "cmd" to pick a branch. For cmd 102, the "key" field decides the
 * branch: "permission" and "delete" updates reach their listeners only when modifyTime is newer
 * than the last time stored for that desID, and each key has its own time map. Cmd 201 maps the
 * whole payload to GDevShareData for share listeners. Cmd 104 builds a user id from desID for
 * start-permission listeners. Each listener kind has its own plain LinkedList with add and remove
 * methods, and all state is in memory.
 */
package com.landalia.g_saas.event.auth_manager

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.g_saas.event.GSpecialEventManager
import com.landalia.g_saas.event.ISpecifyEventListener
import com.landalia.g_saas.p2p_entity.GDevShareData
import com.landalia.lib_json_kit.GsonKit
import com.landalia.p2p.message.GwEventAction
import org.json.JSONObject
import java.util.LinkedList

object NotifyAuthManagerMsgManager : ISpecifyEventListener {

    private const val TAG = "NotifyAuthManagerMsgManager"

    /**
     * Kotlin runs this block before the property initializers below it, so the lists and maps are
     * not yet set while addAppUpdateListener runs.
     */
    init {
        GSpecialEventManager.addAppUpdateListener(this)
    }

    /**
     * Listeners are stored with no duplicate check: one added twice is notified twice, and each
     * remove call drops only one occurrence.
     */
    private val permissionChangedListenerList = LinkedList<PermissionChangedListener>()

    // 关联设备修改时间
    private val permissionModifyTimeMap = LinkedHashMap<String, Long>()

    private val visitorDeletedListenerList = LinkedList<VisitorDeletedListener>()

    // 关联设备删除时间
    private val visitorDeleteTimeMap = LinkedHashMap<String, Long>()

    private val mDevShareListenerList = LinkedList<IDevShareListener>()

    private val mStartPermissionSuccessListenerList = LinkedList<StartPermissionSuccessListener>()

    /**
     * Names EVENT_NOTIFY_AUTH_MANAGE as the action this listener handles.
     */
    override fun filterAction(): GwEventAction = GwEventAction.EVENT_NOTIFY_AUTH_MANAGE

    /**
     * Every parse or listener exception ends up in the outer catch, so a bad event is logged and
     * dropped rather than thrown to the caller.
     */
    override fun onReceiveSpecifyEvent(eventData: String) {
        try {
            GsonKit.jsonToEntity(eventData, NotifyAuthManageMsg::class.java).let { msg ->
                RaltaraLogUtils.i(TAG, "onReceiveEvent: notifyAuthManageMsg: $msg")
                // Non-local return: a null parse result ends the whole method, not just the let
                // block.
                msg ?: return
                // The payload is itself a JSON string; if it is malformed or lacks "cmd", a
                // JSONException is thrown and caught below.
                val payload = JSONObject(msg.eventData.payload)
                val msgTypeInInt = payload.getInt("cmd")
                RaltaraLogUtils.i(TAG, "onReceiveEvent: msgTypeInInt: $msgTypeInInt")
                // A cmd other than 102, 201 or 104 is ignored without logging.
                when (msgTypeInInt) {
                    102 -> {
                        // desID is read as an int and used as a string map key, e.g. 123 becomes
                        // "123".
                        val deviceId = payload.getInt("desID").toString()
                        RaltaraLogUtils.i(TAG, "onReceiveEvent: deviceId: $deviceId")
                        if (deviceId.isEmpty()) {
                            RaltaraLogUtils.e(TAG, "update dev permission exception:dev id is null")
                            return
                        }
                        // modifyTime, RsFlag and key are all required; a missing one throws before
                        // any listener runs, and rsFlag is only logged.
                        val modifyTime = payload.getLong("modifyTime")
                        val rsFlag = payload.getInt("RsFlag")
                        val key = payload.getString("key")
                        RaltaraLogUtils.i(
                            TAG, "onReceiveEvent: modifyTime: $modifyTime, " +
                                    "RsFlag: $rsFlag, key: $key"
                        )
                        // A key other than "permission" or "delete" is ignored.
                        when (key) {
                            "permission" -> {
                                val permission = payload.getString("value").strToLong()
                                // An unseen device defaults to 0, so its first update passes only
                                // if modifyTime is above 0.
                                val oldModifyTime = permissionModifyTimeMap[deviceId] ?: 0L
                                RaltaraLogUtils.i(
                                    TAG,
                                    "onReceiveEvent: permission: $permission, oldModifyTime: $oldModifyTime"
                                )
                                // Only strictly newer times pass: with 1000 stored, a repeat at
                                // 1000 or an older 900 is dropped, while 1001 is stored and
                                // dispatched.
                                if (modifyTime > oldModifyTime) {
                                    // The time is stored before listeners run, so a repeat of this
                                    // event is filtered even if a listener throws.
                                    permissionModifyTimeMap[deviceId] = modifyTime
                                    RaltaraLogUtils.i(
                                        TAG,
                                        "onReceiveEvent: permissionModifyTimeMap.put" +
                                                "(deviceId, modifyTime): \npermissionModifyTime" +
                                                "Map" +
                                                "oldModifyTime: $permissionModifyTimeMap"
                                    )
                                    // A listener that adds or removes a permission listener during
                                    // this loop triggers ConcurrentModificationException; the
                                    // outer catch logs it and the remaining listeners are skipped.
                                    permissionChangedListenerList.forEach {
                                        it.onPermissionChanged(deviceId, permission, modifyTime)
                                    }
                                }
                            }

                            "delete" -> {
                                val oldDeleteTime = visitorDeleteTimeMap[deviceId] ?: 0L
                                RaltaraLogUtils.i(TAG, "onReceiveEvent: oldDeleteTime: $oldDeleteTime")
                                // Delete times are tracked apart from permission times, so a
                                // delete at 500 still passes after a permission update at 900.
                                if (modifyTime > oldDeleteTime) {
                                    visitorDeleteTimeMap[deviceId] = modifyTime
                                    RaltaraLogUtils.i(
                                        TAG,
                                        "onReceiveEvent: visitorDeleteTimeMap.put(deviceId, " +
                                                "modifyTime): \nvisitorDeleteTimeMap: " +
                                                "$visitorDeleteTimeMap"
                                    )
                                    visitorDeletedListenerList.forEach {
                                        it.onVisitorDeleted(deviceId, modifyTime)
                                    }
                                }
                            }
                        }

                    }

                    201 -> {
                        RaltaraLogUtils.i(
                            TAG,
                            "shareInfo:${msg.eventData.payload}")
                        // The same payload string is parsed a second time, now as a whole
                        // GDevShareData object.
                        val shareInfo =
                            GsonKit.jsonToEntity(msg.eventData.payload, GDevShareData::class.java)
                        if (shareInfo != null) {
                            // init receives the outer message before any listener sees shareInfo.
                            shareInfo.init(msg)
                            mDevShareListenerList.forEach {
                                it.onReceiveDevShare(shareInfo)
                            }
                        } else {
                            RaltaraLogUtils.e(TAG, "parse share msg failure")
                        }

                    }

                    104 -> {
                        // desID is read as an int and deviceID as a string; if either is missing,
                        // a JSONException reaches the outer catch.
                        val desId = payload.getInt("desID")
                        val deviceId = payload.getString("deviceID")
                        RaltaraLogUtils.i(TAG, "DEVICE_OPEN_PERMMISSION_MANAGEMENT, desId = $desId, deviceId = $deviceId")
                        // A zero desID or an empty deviceID ends handling; return@let leaves only
                        // the let block, but nothing follows it.
                        if (deviceId.isNullOrEmpty() || desId == 0) return@let
                        try {
                            // The mask clears the sign bit and "0" is prepended: desID 123 gives
                            // "0123", while -5 gives "02147483643".
                            val userId = (desId and 0x7FFFFFFF).toString().let { "0$it" }
                            mStartPermissionSuccessListenerList.forEach {
                                it.onSuccess(userId, deviceId)
                            }
                        } catch (e: Exception) {
                            RaltaraLogUtils.e(TAG, "DEVICE_OPEN_PERMMISSION_MANAGEMENT", e)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "NotifyAuthManagerMsgManager.notifyAuthManagerMsgListener " +
                            "抛出异常", e)
        }
    }

    fun addPermissionChangedListener(permissionChangedListener: PermissionChangedListener) {
        permissionChangedListenerList.add(permissionChangedListener)
    }

    /**
     * Returns true only if the listener was registered.
     */
    fun removePermissionChangedListener(permissionChangedListener: PermissionChangedListener): Boolean {
        return permissionChangedListenerList.remove(permissionChangedListener)
    }

    fun addVisitorDeletedListener(visitorDeletedListener: VisitorDeletedListener) {
        visitorDeletedListenerList.add(visitorDeletedListener)
    }

    fun removeVisitorDeletedListener(visitorDeletedListener: VisitorDeletedListener): Boolean {
        return visitorDeletedListenerList.remove(visitorDeletedListener)
    }

    fun addDevShareListener(shareListener: IDevShareListener) {
        mDevShareListenerList.add(shareListener)
    }

    fun removeDevShareListener(shareListener: IDevShareListener): Boolean {
        return mDevShareListenerList.remove(shareListener)
    }

    fun addStartPermissionSuccessListener(startPermissionSuccessListener: StartPermissionSuccessListener) {
        mStartPermissionSuccessListenerList.add(startPermissionSuccessListener)
    }

    fun removeStartPermissionSuccessListener(startPermissionSuccessListener: StartPermissionSuccessListener): Boolean {
        return mStartPermissionSuccessListenerList.remove(startPermissionSuccessListener)
    }

    interface PermissionChangedListener {
        /**
         * permission is the payload's "value" string converted with strToLong, and modifyTime is
         * the time that passed the newer-than check.
         */
        fun onPermissionChanged(deviceId: String, permission: Long, modifyTime: Long)
    }

    interface VisitorDeletedListener {
        /**
         * modifyTime is the delete time that was newer than the one stored for deviceId.
         */
        fun onVisitorDeleted(deviceId: String, modifyTime: Long)
    }

    interface StartPermissionSuccessListener {
        /**
         * userId is desID with the sign bit cleared and prefixed with "0"; deviceId is the
         * payload's deviceID string.
         */
        fun onSuccess(userId: String, deviceId: String)
    }

}
