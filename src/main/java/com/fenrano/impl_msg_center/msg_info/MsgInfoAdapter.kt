/*
 * Binds each message entry to a list row: the title and body text, an unread badge whose size and
 * text follow the count, a relative timestamp, and card margins that depend on the row position.
 * convert runs once per bound row and sets every value in both branches of each choice. A reused
 * row therefore never keeps a badge, body margin or card margin from an earlier item.
 * setReadCountBg only sizes and fills the badge view that convert has already looked up.
 */
package com.fenrano.impl_msg_center.msg_info

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.res_shared.R as R_2
import com.fenrano.api_msg_center.entity.MsgInfoListEntity
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class MsgInfoAdapter(resId: Int, msgInfoList: List<MsgInfoListEntity.MSGInfo>) :
    BaseQuickAdapter<MsgInfoListEntity.MSGInfo, BaseViewHolder>(resId, msgInfoList) {

    /**
     * 设置未读数量布局
     */
    private fun setReadCountBg(count: Int, tvReadCount: TextView) {
        // Width grows with the number of digits while the height stays 16dp: a count of 7 gets
        // 16dp, 42 gets 20dp, and 150 gets 24dp, which holds the three-character text 99+ set
        // below.
        val params = tvReadCount.layoutParams
        if (count < 10) {
            params?.width = DensityUtil.dip2px(mContext, 16)
        } else if (count < 100) {
            params?.width = DensityUtil.dip2px(mContext, 20)
        } else {
            params?.width = DensityUtil.dip2px(mContext, 24)
        }
        params?.height = DensityUtil.dip2px(mContext, 16)
        tvReadCount.layoutParams = params

        tvReadCount.setBackgroundResource(R_2.drawable.shape_8_fa2a2d)
        tvReadCount.text = if (count < 100) "$count" else "99+"
    }

    override fun convert(helper: BaseViewHolder, item: MsgInfoListEntity.MSGInfo) {
        helper.setText(com.fenrano.impl_msg_center.R_2.id.tv_msg_info_title, item.title)

        val tvBody = helper.getView<TextView>(com.fenrano.impl_msg_center.R_2.id.tv_msg_info_body)
        helper.setText(com.fenrano.impl_msg_center.R_2.id.tv_msg_info_body, item.body)

        // 未读数量逻辑
        val count = item.unReadCount ?: 0
        // A null unReadCount counts as 0, so the badge is shown only for a count of 1 or more. The
        // body then ends 40dp from the edge instead of 12dp to leave room for the badge.
        val isReadCountVisible = count > 0
        val msgBodyParams = tvBody.layoutParams as ViewGroup.MarginLayoutParams
        if (isReadCountVisible) {
            msgBodyParams.marginEnd = DensityUtil.dip2px(mContext, 40)
        } else {
            msgBodyParams.marginEnd = DensityUtil.dip2px(mContext, 12)
        }
        tvBody.layoutParams = msgBodyParams

        helper.setGone(com.fenrano.impl_msg_center.R_2.id.tv_unread_count, isReadCountVisible)
        helper.setText(com.fenrano.impl_msg_center.R_2.id.tv_unread_count, item.unReadCount.toString())
        val tvReadCount = helper.getView<View>(com.fenrano.impl_msg_center.R_2.id.tv_unread_count)
        setReadCountBg(count, tvReadCount as TextView)

        // 时间逻辑
        val msgCreateTime = item.time * 1000
        // item.time is treated as seconds and multiplied by 1000 before these checks, so 90
        // becomes 90000 milliseconds. Today and yesterday get a string resource plus HH:mm, other
        // dates this year drop the year, and anything older shows the full date.
        if (GwTimeUtils.isToday(msgCreateTime)) {
            helper.setText(
                com.fenrano.impl_msg_center.R_2.id.tv_msg_info_time,
                AppEnv.APP.resources.getString(R_2.string.today) + GwTimeUtils.dateFormatTime(msgCreateTime, "HH:mm")
            )
        } else if (GwTimeUtils.isYesterday(msgCreateTime)) {
            helper.setText(
                com.fenrano.impl_msg_center.R_2.id.tv_msg_info_time,
                AppEnv.APP.resources.getString(R_2.string.Yesterday) + GwTimeUtils.dateFormatTime(msgCreateTime, "HH:mm")
            )
        } else if (GwTimeUtils.isThisYear(msgCreateTime)) {
            helper.setText(com.fenrano.impl_msg_center.R_2.id.tv_msg_info_time, GwTimeUtils.dateFormatTime(msgCreateTime, "MM/dd HH:mm"))
        } else {
            helper.setText(com.fenrano.impl_msg_center.R_2.id.tv_msg_info_time, GwTimeUtils.dateFormatTime(msgCreateTime, "yyyy/MM/dd HH:mm"))
        }

        // 根据位置动态调整卡片外边距（顶部：第一条 12dp，其余 10dp；底部：最后一条 12dp，其余 0）
        val cl = helper.getView<ConstraintLayout>(com.fenrano.impl_msg_center.R_2.id.cl_item)
        val clParams = cl.layoutParams as ViewGroup.MarginLayoutParams
        // Both margins are written on every bind, including the 10dp and 0 cases, so a reused row
        // does not keep the 12dp of a first or last row. With itemCount 3, position 1 gets top
        // 10dp and bottom 0, and position 2 gets top 10dp and bottom 12dp.
        if (helper.layoutPosition == 0) {
            clParams.topMargin = DensityUtil.dip2px(mContext, 12)
        } else {
            clParams.topMargin = DensityUtil.dip2px(mContext, 10)
        }
        if (helper.layoutPosition == itemCount - 1) {
            clParams.bottomMargin = DensityUtil.dip2px(mContext, 12)
        } else {
            clParams.bottomMargin = 0
        }
        cl.layoutParams = clParams
    }
}
