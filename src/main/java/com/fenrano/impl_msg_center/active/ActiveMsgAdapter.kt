/*
 * Binds each notice row of a BaseQuickAdapter list: convert loads the notice picture, applies a
 * masked look when status is 2, writes a prefixed expiry time and sets a top margin from the row's
 * position. The fragment supplies the row layout and the list, and convert keeps no state between
 * calls.
 */
package com.fenrano.impl_msg_center.active

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.widget_common.round_image_view.GwRoundImageView
import com.fenrano.api_msg_center.entity.NoticeListEntity
import com.fenrano.impl_msg_center.R_2
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class ActiveMsgAdapter (resId: Int, datas: List<NoticeListEntity.Notice?>) :
    BaseQuickAdapter<NoticeListEntity.Notice?, BaseViewHolder>(resId, datas) {
    override fun convert(helper: BaseViewHolder, item: NoticeListEntity.Notice?) {
        // The image view may be missing from the row layout, so both the load and the mask are
        // guarded; the same placeholder drawable covers the wait and a failed load.
        var imagView: GwRoundImageView? = helper.getView(R_2.id.iv_active_msg);
        if(null != imagView) {
            Glide.with(AppEnv.APP)
                .load(item?.picUrl)
                .placeholder(R_2.drawable.icon_active_place_holder)
                .error(R_2.drawable.icon_active_place_holder)
                .into(imagView);
        }
        // Status 2 drives both the expire marker's visibility and a black_65 mask; any other
        // status, or a null item, gets a transparent mask.
        helper.setGone(R_2.id.iv_active_expire, 2 == item?.status);
        imagView?.setMaskColorRes(
            if (2 == item?.status) {
                com.landalia.res_shared.R_2.color.black_65
            } else {
                com.landalia.res_shared.R_2.color.transparent
            });
        val textContent: StringBuilder = StringBuilder();
        // The text is the AA2516 string followed by the expire time; a null item leaves only the
        // prefix.
        textContent.append(AppEnv.APP.getResources().getString(com.landalia.res_shared.R_2.string.AA2516));
        item?.let {
            // expireTime is multiplied by 1000 before formatting, so a value of 60 is passed as
            // 60000.
            textContent.append(GwTimeUtils.dateFormatTime(
                it.expireTime * 1000,
                "yyyy-MM-dd HH:mm:ss"));
        }
        helper.setText(R_2.id.tv_active_msg, textContent.toString());

        val params = helper.getView<ConstraintLayout>(R_2.id.cl_item)?.layoutParams as RecyclerView.LayoutParams;

        // The first row gets 12dp above it and later rows 30dp; a negative position, such as
        // NO_POSITION, gets no margin.
        if (helper.getLayoutPosition() > 0) {
            params.topMargin = DensityUtil.dip2px(mContext, 30);
        } else if (helper.getLayoutPosition() == 0) {
            params.topMargin = DensityUtil.dip2px(mContext, 12);
        } else {
            params.topMargin = 0;
        }
    }
}
