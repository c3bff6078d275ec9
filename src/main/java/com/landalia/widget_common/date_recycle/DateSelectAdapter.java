/*
 * Draws each DateBean as one item of the date strip. convert sets the date text and the visibility
 * of the sign marker, fixes the end margin and optional width, then applies the selected or normal
 * styling. setItemWidth stores a width and redraws all items so every one of them picks it up.
 */
package com.landalia.widget_common.date_recycle;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.widget_common.R;
import com.prinodex.library.adapter.base.BaseQuickAdapter;
import com.prinodex.library.adapter.base.BaseViewHolder;

public class DateSelectAdapter extends BaseQuickAdapter<DateBean, BaseViewHolder> {
    /**
     * 0, the default, leaves the width from the item layout unchanged; only positive values
     * override it.
     */
    private int itemWidth;
    public DateSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        // Rebinds every visible item so convert applies the new width right away.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, DateBean item) {
        helper.setText(R.id.tv_date, item.date);
        helper.setGone(R.id.view_sign,item.signHaveData);
        // The layout params are changed in place; the changes apply in the layout pass that
        // follows binding.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        //item间距16dp，最后一项为14dp
        layoutParams.setMarginEnd(DensityUtil.dip2px(mContext,  (helper.getLayoutPosition() == getData().size() - 1)?14:16));
        // With a list of 5, positions 0 to 3 get a 16 dp end margin and position 4 gets 14 dp.
        if (itemWidth > 0) {
            layoutParams.width = itemWidth;
        }
        if (item.select) {
            // A selected item gets the selected drawable and colour without any check, so
            // dateSelectColor 0 gives a colour value of 0.
            helper.setBackgroundRes(R.id.tv_date, R.drawable.shape_select_date);
            helper.setTextColor(R.id.tv_date, item.dateSelectColor);

        }
        else {
            helper.setBackgroundColor(R.id.tv_date,Color.TRANSPARENT);
            // When the normal colour is 0, the text colour is left as is, so a recycled view keeps
            // whatever colour it last had.
            if(item.dateNormalColor!=0){
                helper.setTextColor(R.id.tv_date,item.dateNormalColor);
            }

        }


    }
}
