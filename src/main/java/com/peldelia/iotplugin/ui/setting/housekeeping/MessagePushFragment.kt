package com.peldelia.iotplugin.ui.setting.housekeeping

import android.os.Bundle
import android.text.TextUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.databinding.XtPluginFragmentBasicSettingListBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.BitValueParser
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.ui.setting.BasicSettingListFragment
import com.peldelia.iotplugin.ui.widget.SwitchView.SwitchViewStatus

/**
 * Description：消息推送
 *
 * The push switch is bit 31 of the device's pushmask: set means pushes are closed (the housekeeping
 * page shows its row as closed then). Switch taps are queued and written one at a time, each with
 * the mask built from the previous one. With the push time ability the page also lists the push
 * time period and the push interval.
 */
class MessagePushFragment : BasicSettingListFragment<XtPluginFragmentBasicSettingListBinding>() {

    companion object {
        private const val TAG = "MessagePushFragment"
        private const val PUSH_CLOSE_BIT = 31
        private const val EDIT_TIME_TYPE_MSG_PUSH = 9
    }

    /**
     * One pending switch write: the row and the pushmask to send for it.
     */
    data class SettingPushSwitchState(val item: SettingItemEntity, val pushMask: Int)

    private val settingPushSwitchStateQueue: ArrayDeque<SettingPushSwitchState> =
        SettingPushSwitchStateQueueInitializer()
    private var isWritingPushSwitch = false
    private var currentPushMask = 0

    private val msgPushLiveData = StateLiveData<ProWritable.MsgPushTime>()

    override fun initData() {
        initList()
        currentPushMask = DeviceManager.modelInfo?.proUser?.buildIn?.value?.pushmask ?: 0
        refreshPushSwitch(currentPushMask)
        // Nothing is read while the SDK is offline; the rows keep their defaults.
        if (DeviceTools.sdkIsOnline && isSupportPushTime()) {
            msgPushLiveData.observe(this, object : StateObserver<ProWritable.MsgPushTime>() {
                override fun onDataChange(data: ProWritable.MsgPushTime) {
                    data.param?.time?.let { changePushMsgTime(it) }
                    data.param?.let { changePushInterval(it.interval) }
                }
            })
            DeviceReadModel.INSTANCE.readPushMsgTime(msgPushLiveData)
        }
    }

    /**
     * Rebuilds the rows, e.g. after the device's abilities changed.
     */
    fun loadData() {
        list.clear()
        initData()
        adapter.setNewInstance(list)
    }

    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? {
        return MessagePushCmd::class.java as Class<T>
    }

    private fun isSupportPushTime(): Boolean =
        DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.MESSAGE_PUSH_TIME_INTERVAL)

    private fun initList() {
        list.add(SettingItemEntity(1, "", false))
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_MESSAGE_PUSH, 3,
                getString(ResourceIds.string.message_push), false
            )
        )
        val supportPushTime = isSupportPushTime()
        list.add(
            PushTimeSettingItem(
                supportPushTime, SettingItemEntity.SettingType.TYPE_MESSAGE_PUSH_TIME,
                getString(ResourceIds.string.every_day)
            ).apply {
                tip = "00:00 - " + getString(ResourceIds.string.tomorrow) + if (BasicTools.isZh(requireContext())) "00:00" else " 00:00"
            }
        )
        list.add(
            PushIntervalSettingItem(
                supportPushTime, SettingItemEntity.SettingType.TYPE_MESSAGE_PUSH_INTERVAL,
                getString(ResourceIds.string.message_push_interval), ""
            )
        )
    }

    private fun refreshPushSwitch(pushMask: Int) {
        val closed = BitValueParser(pushMask, 32).isSupportByBitIndex(PUSH_CLOSE_BIT)
        adapter.getItem(SettingItemEntity.SettingType.TYPE_MESSAGE_PUSH)?.switchStatus =
            if (closed) SwitchViewStatus.SWITCH_OFF else SwitchViewStatus.SWITCH_ON
        adapter.notifyItemChanged(SettingItemEntity.SettingType.TYPE_MESSAGE_PUSH)
        // The time rows only apply while pushes are on.
        listOf(
            SettingItemEntity.SettingType.TYPE_MESSAGE_PUSH_TIME,
            SettingItemEntity.SettingType.TYPE_MESSAGE_PUSH_INTERVAL
        ).forEach { type ->
            adapter.getItem(type)?.enabled = !closed
            adapter.notifyItemChanged(type)
        }
    }

    /**
     * Shows the push weekdays and time range of [time] on the push time row.
     */
    fun changePushMsgTime(time: ProWritable.MsgPushTime.Param.MsgPushTimeTime) {
        // Bit 0 of weekdayEn is Sunday and bits 1 to 6 are Monday to Saturday; Sunday is listed
        // last.
        val bitValue = BitValueParser(time.weekdayEn, 1)
        val days = listOf(
            1 to ResourceIds.string.monday, 2 to ResourceIds.string.tuesday, 3 to ResourceIds.string.wednesday,
            4 to ResourceIds.string.thursday, 5 to ResourceIds.string.friday, 6 to ResourceIds.string.saturday,
            0 to ResourceIds.string.sunday
        )
        val enabledDays = days.filter { bitValue.isSupportByBitIndex(it.first) }
        val name = when {
            enabledDays.size == days.size -> getString(ResourceIds.string.every_day)
            enabledDays.isEmpty() -> getString(ResourceIds.string.none)
            else -> enabledDays.joinToString(" ") { getString(it.second) }
        }
        val entity = adapter.getItem(SettingItemEntity.SettingType.TYPE_MESSAGE_PUSH_TIME)
        entity?.title = name
        entity?.tip = String.format("%s~%s", getStartTimeFormatStr(time.onTime), getEndTimeFormatStr(time.onTime, time.offTime))
        adapter.notifyItemChanged(SettingItemEntity.SettingType.TYPE_MESSAGE_PUSH_TIME)
    }

    private fun changePushInterval(intervalSeconds: Int) {
        val content = if (intervalSeconds >= 60) {
            String.format("%d min", intervalSeconds / 60)
        } else {
            String.format("%d s", intervalSeconds)
        }
        adapter.setItemContent(SettingItemEntity.SettingType.TYPE_MESSAGE_PUSH_INTERVAL, content)
    }

    /**
     * Seconds since midnight as "HH:mm"; leftover seconds are dropped.
     */
    private fun getStartTimeFormatStr(start: Int): String {
        val totalMinute = start / 60
        return String.format("%02d:%02d", totalMinute / 60, totalMinute % 60)
    }

    /**
     * An end not after the start falls on the next day and gets the tomorrow prefix.
     */
    private fun getEndTimeFormatStr(start: Int, end: Int): String {
        val startMinute = start / 60
        val endMinute = end / 60
        return if (endMinute <= startMinute) {
            String.format("%s %02d:%02d", getString(ResourceIds.string.tomorrow), endMinute / 60, endMinute % 60)
        } else {
            String.format("%02d:%02d", endMinute / 60, endMinute % 60)
        }
    }

    override fun onSwitchClick(item: SettingItemEntity) {
        super.onSwitchClick(item)
        when (item.settingType) {
            SettingItemEntity.SettingType.TYPE_MESSAGE_PUSH -> {
                adapter.switchItemStatus(SettingItemEntity.SettingType.TYPE_MESSAGE_PUSH)
                // Switching on clears the close bit, switching off sets it; the other bits stay.
                val lastMask = settingPushSwitchStateQueue.lastOrNull()?.pushMask ?: currentPushMask
                val newMask = if (item.switchStatus == SwitchViewStatus.SWITCH_OFF) {
                    lastMask or (1 shl PUSH_CLOSE_BIT)
                } else {
                    lastMask and (1 shl PUSH_CLOSE_BIT).inv()
                }
                settingPushSwitchStateQueue.addLast(SettingPushSwitchState(item, newMask))
                writeNextPushSwitch()
            }

            else -> {}
        }
    }

    private fun writeNextPushSwitch() {
        if (isWritingPushSwitch) return
        val state = settingPushSwitchStateQueue.removeFirstOrNull() ?: return
        isWritingPushSwitch = true
        RaltaraLogUtils.i(TAG, "write pushmask ${state.pushMask}")
        DeviceWriteModel.INSTANCE.setMessagePushParam(state.pushMask, object : DeviceWriteModel.OnDeviceWriteResultListener {
            override fun onStart() {}

            override fun onSuccess() {
                currentPushMask = state.pushMask
                isWritingPushSwitch = false
                PluginCmdFactory.getCmdOfCls(HousekeepingCmd::class.java)?.onMessagePushControlChange(state.pushMask)
                if (settingPushSwitchStateQueue.isEmpty()) refreshPushSwitch(currentPushMask)
                writeNextPushSwitch()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                RaltaraLogUtils.e(TAG, "write pushmask error errorCode:$errorCode errorMsg:$errorMsg")
                isWritingPushSwitch = false
                // The pending writes were built on the failed mask, so they are dropped and the
                // row shows the device's value again.
                settingPushSwitchStateQueue.clear()
                refreshPushSwitch(currentPushMask)
            }
        })
    }

    override fun onJumpItemClick(item: SettingItemEntity) {
        super.onJumpItemClick(item)
        when (item.settingType) {
            SettingItemEntity.SettingType.TYPE_MESSAGE_PUSH_TIME -> {
                val bundle = Bundle()
                bundle.putInt("edit_time_type", EDIT_TIME_TYPE_MSG_PUSH)
                val fragment = HousekeepingTimeFragment()
                fragment.arguments = bundle
                startFragmentForResult(fragment, ResourceIds.string.message_push)
            }

            else -> {
                if (!TextUtils.isEmpty(item.title)) RaltaraLogUtils.i(TAG, "onJumpItemClick ${item.title}")
            }
        }
    }
}
