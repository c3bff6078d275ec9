/*
 * Holds one alarm event as a mutable, serializable list item, covering media, timing, selection
 * and playback-progress state, plus evtCfg, whose bits drive the cloud-record and old-firmware
 * checks.
 */
package com.landalia.alarm_adapter.entity

import com.landalia.lib_json_kit.IJsonEntity
import com.landalia.lib_utils.bit.BitUtils
import event.EventItem
import java.io.File
import java.io.Serializable

/**
 * Every field has an empty, zero, false or null default, so an instance can be built with no
 * arguments, and data-class equality and copy cover every field.
 */
data class EventInfo(
    var imgUrl: String = "",
    var alarmTypes: MutableList<Int> = ArrayList(),
    var startTime: Long = 0,
    var endTime: Long = 0,
    var duration: Int = 0,
    var spanIndex: Int = 0,
    var isVideo: Boolean = false,
    var deviceId: String = "",
    var isSDCardPlayBack: Boolean = false,
    var alarmId: String = "", //事件id
    var summary: String = "",
    var detail: String = "",
    var isLocalAlarm: Boolean = false,//是否是本地报警
    var selected: Boolean = false, //点击全选为true选中

    var cloudTipItem: Boolean = false,
    var cloudTxt: CharSequence? = null,

    var id: Int = 0,
    var maxProgress: Long = 0,
    var currentProgress: Long = 0,
    var isPlaying: Boolean = false,
    var eventTitleTime: String = "",
    var loadEnd: Boolean = false,

    var playUrl: String? = null,
    var aiDefinitionImageFile: File? = null,
    var evtCfg: Int? = null,
) : IJsonEntity, EventItem, Serializable {
    //是否开启过云录（evtCfg 第1位或第2位为1）
    val hasOpenedCloudRecord: Boolean
        get() {
            // A null evtCfg gives false; otherwise either checked bit equal to 1 makes it true, so
            // one set bit is enough.
            return evtCfg?.let {
                val cloudRecordBit1 = BitUtils.getBitValue(it, 1) == 1
                val cloudRecordBit2 = BitUtils.getBitValue(it, 2) == 1
                cloudRecordBit1 || cloudRecordBit2
            } ?: false
        }

    //是旧固件的事件（evtCfg 为空或为0）
    fun isOldHarWareEvent(): Boolean =
        evtCfg == null || evtCfg?.let { it == 0 } ?: true

    /**
     * Marks this entry as a normal event row for the list adapter.
     */
    override fun getItemType(): Int {
        return EventItemType.EventItem.type
    }
}
