/*
 * Binds each message entry to its list row: an icon chosen by tag, the title and summary, an
 * unread badge, and a time label whose format depends on how recent the message is. The base
 * adapter calls convert once per row being bound. Null items are accepted and fall back to the
 * default icon, null texts, a hidden badge and a time of zero.
 */
package com.fenrano.impl_msg_center.system

import android.view.View
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.res_shared.R as R_2
import com.fenrano.api_msg_center.entity.MsgListEntity
import com.fenrano.impl_msg_center.R
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

/**
 * One row per message tag of the system list: the tag's icon, title, summary, time (msgTime in
 * seconds) and its unread count, hidden at 0 and capped at "99+".
 */
class SystemMsgAdapter(resId: Int, datas: List<MsgListEntity.Msg?>) :
    BaseQuickAdapter<MsgListEntity.Msg?, BaseViewHolder>(resId, datas) {

    /**
     * Null and unknown tags both fall through to the default icon.
     */
    private fun iconOf(tag: String?): Int {
        return when (tag) {
            MsgListEntity.TAG_MSG_CENTER_FEEDBACK -> R.drawable.icon_feedback_msg
            MsgListEntity.TAG_MSG_CENTER_ALARM_EVENT -> R.drawable.icon_device_msg
            MsgListEntity.TAG_MSG_CENTER_FIRMWARE_UPDATE -> R.drawable.icon_device_update_msg
            MsgListEntity.TAG_MSG_CENTER_SHARE_GUEST -> R.drawable.icon_share_msg
            MsgListEntity.TAG_MSG_CENTER_COUPON_REMIND -> R.drawable.icon_coupon_msg
            MsgListEntity.TAG_MSG_CENTER_COINS_REMIND -> R.drawable.icon_coins_msg
            MsgListEntity.TAG_MSG_CENTER_APP_UPGRADE -> R.drawable.icon_app_update_msg
            MsgListEntity.TAG_MSG_CENTER_CUSTOMER_SRV -> R.drawable.icon_customer_msg
            MsgListEntity.TAG_MSG_CENTER_FCS -> R.drawable.icon_4g_msg
            MsgListEntity.TAG_MSG_CENTER_VSS -> R.drawable.icon_vas_msg
            else -> R.drawable.icon_defeault_msg
        }
    }

    override fun convert(helper: BaseViewHolder, item: MsgListEntity.Msg?) {
        helper.setImageResource(R.id.iv_msg_icon, iconOf(item?.tag))
        helper.setText(R.id.tv_msg_title, item?.title)
        helper.setText(R.id.tv_msg_summary, item?.summary)

        // A null item or a null count becomes 0, which hides the badge.
        val count = item?.unreadCnt ?: 0
        helper.getView<View>(R.id.tv_msg_unread_count).visibility = if (count > 0) View.VISIBLE else View.GONE
        // The text is set even when the badge is hidden. Examples: 5 shows "5", 99 shows "99", and
        // 100 or more shows "99+".
        helper.setText(R.id.tv_msg_unread_count, if (count < 100) "$count" else "99+")

        // Converts seconds to the milliseconds the time helpers take; for example, 60 becomes
        // 60000.
        val msgTime = (item?.msgTime ?: 0) * 1000
        // Branches are checked in order. Today and yesterday get the localized word directly
        // followed by HH:mm with no space, this year drops the year, and anything else shows the
        // full date.
        helper.setText(R.id.tv_msg_time, when {
            GwTimeUtils.isToday(msgTime) -> AppEnv.APP.resources.getString(R_2.string.today) + GwTimeUtils.dateFormatTime(msgTime, "HH:mm")
            GwTimeUtils.isYesterday(msgTime) -> AppEnv.APP.resources.getString(R_2.string.Yesterday) + GwTimeUtils.dateFormatTime(msgTime, "HH:mm")
            GwTimeUtils.isThisYear(msgTime) -> GwTimeUtils.dateFormatTime(msgTime, "MM/dd HH:mm")
            else -> GwTimeUtils.dateFormatTime(msgTime, "yyyy/MM/dd HH:mm")
        })
    }
}
