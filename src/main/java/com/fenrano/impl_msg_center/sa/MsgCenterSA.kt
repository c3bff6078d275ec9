package com.fenrano.impl_msg_center.sa

import com.landalia.base_statistics.sa.kits.SA

/**
 * Msg_Center_Act and Msg_Center are the event names; the other keys are properties, and which
 * property is present tells events sharing a name apart.
 */
object MsgCenterSA: SA.IEvent {

    private const val KEY_MSG_ACT_CLICK = "Msg_Act_Click"
    private const val KEY_MSG_CENTER = "Msg_Center"
    private const val KEY_MSG_CENTER_ACT = "Msg_Center_Act"
    private const val KEY_MSG_ACT_VIEW = "Msg_Act_View"
    private const val KEY_MSG_TAG = "Msg_tag"
    private const val KEY_MSG_TYPE = "Msg_type"
    private const val KEY_MSG_TIMES = "Msg_Times"

    /**
     * 用户打开消息中心活动tab；
     * 活动id, 用户点击了哪一条活动
     */
    fun receiveMsgAct(id: Long) {
        // A fresh map per call keeps properties from one event out of the next. The id goes out as
        // text, e.g. 42L becomes "42".
        val data = hashMapOf<String, String>()
        data[KEY_MSG_ACT_VIEW] = id.toString()
        // Shares the event name with clickMsgAct; only Msg_Act_View versus Msg_Act_Click separates
        // a view from a click.
        SA.track(KEY_MSG_CENTER_ACT, data)
    }

    /**
     * 分类成分：[sys: 系统通知 | act: 活动消息| alarm: 警报消息| access: 门禁| contact: 联系人| calling: 来电| all: 全部]
     */
    fun clickMsgTag(tag: String) {
        val data = hashMapOf<String, String>()
        data[KEY_MSG_TAG] = tag
        // Msg_Center is also sent by clickMsgType and openMsgCenterCount; a tag-only event is one
        // with no Msg_type key.
        SA.track(KEY_MSG_CENTER, data)
    }

    /**
     * 分类成分：[sys: 系统通知 | act: 活动消息| alarm: 警报消息| access: 门禁| contact: 联系人| calling: 来电| all: 全部]
     * 具体类型，如未选中则没有这一项；[device_online：设备上线通知 | alarm_pic：异常侦测报警 | security_alarm: 安防报警 | device_upgrade: 设备升级成功 volume_notice: 流量通知 | face: 人像识别 | access: 门禁 | calling: 来电]
     */
    fun clickMsgType(tag: String, type: String) {
        val data = hashMapOf<String, String>()
        data[KEY_MSG_TAG] = tag
        data[KEY_MSG_TYPE] = type
        SA.track(KEY_MSG_CENTER, data)
    }

    /**
     * 统计打开消息中心的次数，类型字符串，多次打开、多次统计（次数）
     */
    fun openMsgCenterCount(count: String) {
        val data = hashMapOf<String, String>()
        data[KEY_MSG_TIMES] = count
        SA.track(KEY_MSG_CENTER, data)
    }

    /**
     * 主页卡片点击了一条通知
     * 活动id
     */
    fun clickMsgAct(id: Long) {
        val data = hashMapOf<String, String>()
        data[KEY_MSG_ACT_CLICK] = id.toString()
        SA.track(KEY_MSG_CENTER_ACT, data)
    }
}
