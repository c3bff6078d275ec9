/*
 * Receives push payloads as JSON strings with a topic, parses them into entities and reacts to
 * them. Alarm events pass only if the device has registered alarm-type bit masks in
 * mListenerEventType. Matching alarms show in the floating service window for the accompany-bell
 * device, or as a tip in the monitor fragment. Device-status pushes update the cached device model
 * and the bell window status. Setting-change pushes reload guard or audio parameters and hand them
 * to command objects from PluginCmdFactory. Alarms are dropped until addEventTypeListening has
 * registered types for that device.
 */
package com.peldelia.iotplugin.global

import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.LoadState
import com.peldelia.iotplugin.devicemanager.ModelRequest
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.entity.Event
import com.peldelia.iotplugin.entity.EventEntity
import com.peldelia.iotplugin.entity.Message
import com.peldelia.iotplugin.entity.MessageEntity
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.ui.IoTMainCmd
import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd
import com.peldelia.iotplugin.ui.setting.SettingFragmentCmd
import com.peldelia.iotplugin.ui.setting.audio.VoiceRemindCmd
import com.peldelia.iotplugin.ui.setting.housekeeping.HousekeepingCmd

object EventManager {

    private val TAG = "EventManager"
    private val MESSAGE_EVENT = "ev_alarm_trigger_v2" // 实时事件推送
    private val MESSAGE_EVENT_CHANGE = "ev_alarm_change_v2" // 事件更新推送
    private val MESSAGE_PUSH = "push_msg" // 设备状态改变通知
    private val USER_MESSAGE_UPDATE = "SaasUserMsg.Update"
    private val PUSH_CONTENT_AUDIO_REMIND_ENABLE = "audioRemindEnable"
    private val PUSH_CONTENT_GUARD_ENABLE = "guardEnable"
    private val PUSH_CONTENT_TRACK_ENABLE = "trackEnable"
    private val PUSH_CONTENT_MOVE_TRACK_ENABLE = "moveTrackEnable"
    private val PUSH_CONTENT_HUMAN_TRACK_ENABLE = "humanTrackEnable"

    /**
     * Each value is a list of alarm-type masks for one device. add never checks for duplicates, so
     * the same mask can appear twice and then match twice. A device whose masks were all removed
     * keeps an empty list, which still counts as registered.
     */
    private val mListenerEventType = HashMap<String, MutableList<Long>>() // 监听事件类型, key为设备Id, value为事件类型集合
    /**
     * Compared with TextUtils.equals against incoming device ids to pick the floating-window path.
     * Because it is a public var, assigning it directly skips the cleanup done in
     * setAccompanyBellFloatingDevice.
     */
    var mAccompanyBellDeviceId: String? = "" // 监听该设备事件消息

    /**
     * A registered mask matches when every bit of the mask is set in the event's alarmType. For
     * example, event 6 with mask 2 gives 6 and 2 = 2, a match, while mask 1 gives 0, no match.
     */
    private fun onReceiveEvent(event: EventEntity) {
        RaltaraLogUtils.i(TAG, "onReceiveEvent eventEntity:" + event)
        if (event.data == null) {
            RaltaraLogUtils.e(TAG, "onReceiveEvent eventEntity.data is null")
            return
        }
        val alarmTypeList = mListenerEventType[event.data!!.deviceId]
        if(alarmTypeList != null) {
            for (alarmType in alarmTypeList) {
                if (event.data!!.alarmType and alarmType == alarmType) {
                    // The event's alarmType is overwritten with the matched mask, so later masks
                    // in the list are tested against that value. With masks [2, 4] and event 6,
                    // only 2 matches, because 2 and 4 = 0.
                    event.data!!.alarmType = alarmType
                    // The foreground path. The bell device always goes to the floating window. Any
                    // other device goes to the monitor tip.
                    if (ActivityManager.getInstance().getTopActivity() != null) {
                        if (TextUtils.equals(mAccompanyBellDeviceId, event.data!!.deviceId)) {
                            val bindService = BasicCls.getFloatingServiceBinder()
                            bindService?.showEventViewWindow(event.data!!)
                        } else {
                            // At most one key equals the event's device id, so the tip appears at
                            // most once per matched mask. It also needs the device to be the
                            // cached current device, the main activity on top, and the screen in
                            // landscape or the program in the background.
                            for (accompanyBellDeviceId in mListenerEventType.keys) {
                                if (TextUtils.equals(accompanyBellDeviceId, event.data!!.deviceId)
                                    && TextUtils.equals(accompanyBellDeviceId, DeviceInfoCache.getDeviceId())
                                    && ActivityManager.getInstance().isMainActivityTop) {
                                    if (!BasicTools.isScreenPortrait() || BasicCls.getProgramIsBackground()) {
                                        val monitorFragmentCmd = PluginCmdFactory.getCmdOfCls(
                                            MonitorFragmentCmd::class.java)
                                        monitorFragmentCmd?.showAccompanyBellEventTip(event.data!!)
                                    }
                                }
                            }
                        }
                    } else {
                        // With no top activity, only the accompany-bell device produces output.
                        // Alarms from other devices are dropped here.
                        if (TextUtils.equals(mAccompanyBellDeviceId, event.data!!.deviceId)) {
                            val bindService = BasicCls.getFloatingServiceBinder()
                            bindService?.showEventViewWindow(event.data!!)
                        }
                    }
                }
            }
        }
    }

    private fun onReceiveMessage(messageEntity: MessageEntity) {
        RaltaraLogUtils.i(TAG, "onReceiveMessage messageEntity:" + messageEntity)
        // A null data or an unknown pushType matches no branch, so the message is ignored.
        when (messageEntity.data?.pushType) {
            274877906944L -> {
                // Setting changes are applied only for the currently cached device. The !! on
                // pushContent throws if a push of this type arrives without content.
                if (TextUtils.equals(DeviceInfoCache.getDeviceId(), messageEntity.data!!.deviceId)) {
                    val pushContent = messageEntity.data!!.pushContent!!
                    RaltaraLogUtils.i(TAG, "onReceiveMessage = $pushContent")
                    when (pushContent.type) {
                        PUSH_CONTENT_AUDIO_REMIND_ENABLE -> {
                            refreshVoiceRemindDeviceModel()
                        }

                        // The three track-related content types all reload the same guard
                        // parameters through refreshTrackDeviceModel.
                        PUSH_CONTENT_TRACK_ENABLE -> {
                            refreshTrackDeviceModel()
                        }

                        PUSH_CONTENT_MOVE_TRACK_ENABLE -> {
                            refreshTrackDeviceModel()
                        }

                        PUSH_CONTENT_GUARD_ENABLE -> {
                            refreshHouseKeepingDeviceModel()
                        }

                        PUSH_CONTENT_HUMAN_TRACK_ENABLE -> {
                            refreshTrackDeviceModel()
                        }

                        else -> {
                            // Any other content type on this pushType is handled as an alarm
                            // through the MessageEntity overload of onReceiveEvent.
                            onReceiveEvent(messageEntity)
                        }
                    }
                }
            }

            // 设备上线
            137438953472L -> {
                if (TextUtils.equals(DeviceInfoCache.getDeviceId(), messageEntity.data!!.deviceId)) {
                    // 刷新设备在线状态
                    DeviceManager.getModelInfo()?.readOnly?.online?.value = 1
                    // Coming online also marks the camera switch as on. The whole model is then
                    // reported with the "ProWritable.cameraOnEn" key so that listeners re-read
                    // that field.
                    DeviceManager.getModelInfo()?.writable?.cameraOnEn?.setVal = 1
                    MacroPluginCmd.deviceModelChange(DeviceManager.getModelInfo(), "ProWritable.cameraOnEn")
                }
                if (TextUtils.equals(mAccompanyBellDeviceId, messageEntity.data!!.deviceId)) {
                    val floatingServiceBinder = BasicCls.getFloatingServiceBinder()
                    // This branch passes status 1, while the camera-off branch passes 3. The
                    // floating binder is null-safe, so nothing happens if the service is not
                    // bound.
                    floatingServiceBinder?.setBellFloatWindowStatus(1)
                }
            }

            // 设备摄像头关闭
            68719476736L -> {
                if (TextUtils.equals(DeviceInfoCache.getDeviceId(), messageEntity.data!!.deviceId)) {
                    // Only cameraOnEn is cleared here. The online flag set in the online branch
                    // stays as it was.
                    DeviceManager.getModelInfo()?.writable?.cameraOnEn?.setVal = 0
                    MacroPluginCmd.deviceModelChange(DeviceManager.getModelInfo(), "ProWritable.cameraOnEn")
                }
                // As in the online case, this window status changes when the pushed device is the
                // accompany bell device.
                if (TextUtils.equals(mAccompanyBellDeviceId, messageEntity.data!!.deviceId)) {
                    val floatingServiceBinder = BasicCls.getFloatingServiceBinder()
                    floatingServiceBinder?.setBellFloatWindowStatus(3)
                }
            }
        }
    }

    private fun onUserMessage(msg: Message) {
        RaltaraLogUtils.i(TAG, "onUserMessage msg:" + msg)
        // The user-message list is re-queried only for the owner of the currently cached device.
        // Pushes for other devices or from non-owners are ignored.
        if (DeviceInfoCache.isOwner() && msg.deviceId == DeviceInfoCache.getDeviceId()) {
            queryUserMsg()
        }
    }

    private fun queryUserMsg() {
        RaltaraLogUtils.i(TAG, "queryUserMsg")
        val iotMainCmd = PluginCmdFactory.getCmdOfCls(IoTMainCmd::class.java)
        // If no IoTMainCmd is registered in PluginCmdFactory, the query is skipped.
        iotMainCmd?.queryUserMsg()
    }

    private fun refreshHouseKeepingDeviceModel() {
        RaltaraLogUtils.i(TAG, "refreshHouseKeepingDeviceModel")
        // A new StateLiveData is built on each call. The observer is attached before the load
        // starts, so the loaded result reaches it.
        val stateLiveData : StateLiveData<ProWritable.GuardParam> = StateLiveData()
        stateLiveData.observeForever {
            // Only STATE_SUCCESS is acted on. Loading and failure states are ignored, so the UI
            // keeps its old values.
            if (it.state == LoadState.STATE_SUCCESS) {
                RaltaraLogUtils.i(TAG, "refreshHouseKeepingDeviceModel success")
                val housekeepingCmd = PluginCmdFactory.getCmdOfCls(HousekeepingCmd::class.java)
                housekeepingCmd?.refreshHouseKeepingDeviceModel(it.data)
                val watchHomeEn = it.data?.param?.watchHomeEn
                // The settings screen is updated only when the loaded param carries watchHomeEn.
                // The housekeeping command still receives the data even if it is null.
                if (watchHomeEn != null) {
                    val settingFragmentCmd = PluginCmdFactory.getCmdOfCls(SettingFragmentCmd::class.java)
                    settingFragmentCmd?.refreshHousekeepingStatus(watchHomeEn)
                }
            }
        }
        DeviceReadModel.INSTANCE.loadHouseKeepingParam(stateLiveData)
    }

    private fun refreshTrackDeviceModel() {
        RaltaraLogUtils.i(TAG, "refreshTrackDeviceModel")
        // Loads the same guard parameters as refreshHouseKeepingDeviceModel but forwards them to
        // the track refresh instead. The settings fragment is not touched here.
        val stateLiveData : StateLiveData<ProWritable.GuardParam> = StateLiveData()
        stateLiveData.observeForever {
            if (it.state == LoadState.STATE_SUCCESS) {
                RaltaraLogUtils.i(TAG, "refreshTrackDeviceModel success")
                val housekeepingCmd = PluginCmdFactory.getCmdOfCls(HousekeepingCmd::class.java)
                housekeepingCmd?.refreshTrackDeviceModel(it.data)
            }
        }
        DeviceReadModel.INSTANCE.loadHouseKeepingParam(stateLiveData)
    }

    private fun refreshVoiceRemindDeviceModel() {
        RaltaraLogUtils.i(TAG, "refreshVoiceRemindDeviceModel")
        val stateLiveData : StateLiveData<ProWritable.AudioParam> = StateLiveData()
        stateLiveData.observeForever {
            if (it.state == LoadState.STATE_SUCCESS) {
                RaltaraLogUtils.i(TAG, "refreshVoiceRemindDeviceModel success")
                val voiceRemindCmd = PluginCmdFactory.getCmdOfCls(VoiceRemindCmd::class.java)
                voiceRemindCmd?.refreshVoiceRemindDeviceModel(it.data)
                // Mirrors the housekeeping flow. The audio param's soundTipEn is forwarded to the
                // settings screen only when it is present.
                val soundTipEn = it.data?.param?.soundTipEn
                if (soundTipEn != null) {
                    val settingFragmentCmd = PluginCmdFactory.getCmdOfCls(SettingFragmentCmd::class.java)
                    settingFragmentCmd?.refreshVoiceStatus(soundTipEn)
                }
            }
        }
        DeviceReadModel.INSTANCE.loadDeviceAudioInfo(stateLiveData)
    }

    /**
     * 添加设备监听的事件类型
     */
    fun addEventTypeListening(deviceId: String, alarmType: Long) {
        RaltaraLogUtils.i(TAG, "addEventTypeListening alarmType:" + alarmType)
        // getOrPut creates the list on the first registration for a device and then appends the
        // mask.
        mListenerEventType.getOrPut(deviceId) { mutableListOf() }.add(alarmType)
        RaltaraLogUtils.i(TAG, "mListenerEventType:" + mListenerEventType)
    }

    fun getEventTypeList(deviceId: String): MutableList<Long>? {
        // Returns the live list held in the map, not a copy. Changing it changes which alarms
        // onReceiveEvent lets through.
        return mListenerEventType[deviceId]
    }

    fun removeAllEventType(deviceId: String) {
        RaltaraLogUtils.i(TAG, "removeAllEventType deviceId:" + BasicTools.getPrivateMsg(deviceId))
        // Drops the device's entry entirely, so its alarms no longer pass either onReceiveEvent
        // overload.
        mListenerEventType.remove(deviceId)
    }

    /**
     * 移除设备监听的事件类型
     */
    fun removeEventTypeListening(deviceId: String, alarmType: Long) {
        RaltaraLogUtils.i(TAG, "removeEventTypeListening alarmType:" + alarmType)
        // Removes one occurrence of the mask, so a mask added twice needs two removals. An unknown
        // device is a no-op.
        mListenerEventType[deviceId]?.remove(alarmType)
        RaltaraLogUtils.i(TAG, "mListenerEventType:" + mListenerEventType)
    }

    /**
     * 设置监听守护门铃悬浮设备
     */
    fun setAccompanyBellFloatingDevice(deviceId: String) {
        RaltaraLogUtils.i(TAG, "setAccompanyBellFloatingDevice deviceId:" + BasicTools.getPrivateMsg(deviceId))
        // Switching to a different device clears every mask registered for the previous bell
        // device. Setting the same id again keeps them. A null previous id falls back to an empty
        // key.
        if (!TextUtils.equals(mAccompanyBellDeviceId, deviceId)) {
            removeAllEventType(mAccompanyBellDeviceId ?: "")
        }
        mAccompanyBellDeviceId = deviceId
    }

    private fun onReceiveEvent(msgEntity: MessageEntity) {
        RaltaraLogUtils.i(TAG, "onReceiveEvent msgEntity:" + msgEntity)
        if(msgEntity.data == null) {
            RaltaraLogUtils.e(TAG, "onReceiveEvent eventMsgEntity is null")
            return
        }
        val alarmTypeList = mListenerEventType[msgEntity.data!!.deviceId]
        if(alarmTypeList != null) {
            // alarmType and alarmId are read before the loop. The Event built from them therefore
            // carries the pushed type, even though the loop overwrites pushContent.alarmType.
            val alarmType = msgEntity.data!!.pushContent!!.alarmType
            val alarmId = msgEntity.data!!.pushContent!!.alarmId
            val eventEntity = Event(alarmId, alarmType, msgEntity.data!!.deviceId, null, null,
                msgEntity.data!!.pushTime)
            // The loop variable shadows the outer alarmType. Masks are tested against
            // pushContent.alarmType, which is overwritten on each match. With masks [2, 4] and a
            // pushed type of 6, only mask 2 matches.
            for (alarmType in alarmTypeList) {
                if (alarmType and msgEntity.data!!.pushContent!!.alarmType == alarmType) {
                    msgEntity.data!!.pushContent!!.alarmType = alarmType
                    // The same display rules as the EventEntity overload apply here, but the Event
                    // built above is passed to the window and the tip.
                    if (ActivityManager.getInstance().getTopActivity() != null) {
                        if (TextUtils.equals(mAccompanyBellDeviceId, msgEntity.data!!.deviceId)) {
                            val bindService = BasicCls.getFloatingServiceBinder()
                            bindService?.showEventViewWindow(eventEntity)
                        } else {
                            for (accompanyBellDeviceId in mListenerEventType.keys) {
                                if (TextUtils.equals(accompanyBellDeviceId, msgEntity.data!!.deviceId)
                                    && TextUtils.equals(accompanyBellDeviceId, DeviceInfoCache.getDeviceId())
                                    && ActivityManager.getInstance().isMainActivityTop) {
                                    if (!BasicTools.isScreenPortrait() || BasicCls.getProgramIsBackground()) {
                                        val monitorFragmentCmd = PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
                                        monitorFragmentCmd?.showAccompanyBellEventTip(eventEntity)
                                    }
                                }
                            }
                        }
                    } else {
                        if (TextUtils.equals(mAccompanyBellDeviceId, msgEntity.data!!.deviceId)) {
                            val bindService = BasicCls.getFloatingServiceBinder()
                            bindService?.showEventViewWindow(eventEntity)
                        }
                    }
                }
            }
        }
    }

    /**
     * The public entry point. Topics are matched by literal string. Any topic other than the two
     * below is parsed as an EventEntity alarm, and a null parse result is dropped without a log.
     */
    fun onReceiveEvent(event: String, topic: String) {
        RaltaraLogUtils.i(TAG, "onReceiveEvent topic:${topic} event:" + event)
        when {
            topic == "push_msg" -> {
                val messageEntity = JsonTools.jsonToEntity(event, MessageEntity::class.java)
                if (messageEntity != null) {
                    onReceiveMessage(messageEntity)
                }
            }

            topic == "SaasUserMsg.Update" -> {
                val msg = JsonTools.jsonToEntity(event, Message::class.java)
                if (msg != null) {
                    onUserMessage(msg)
                }
            }

            else -> {
                val eventEntity = JsonTools.jsonToEntity(event, EventEntity::class.java)
                if (eventEntity != null) {
                    onReceiveEvent(eventEntity)
                }
            }
        }
    }
}
