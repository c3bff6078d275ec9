/*
 * Binds week-day items to rows that each hold a label and a check box, and turns a tap on a row
 * into a toggle. A tap first asks the optional EnableChecker whether toggling is allowed. It then
 * reports the new state and the row position to the checked-change listener before flipping the
 * box, so the listener and the box stay in step.
 */
package com.landalia.device_setting.tdevice.timeprotect.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.prinodex.impl_main.R;
import com.prinodex.library.adapter.base.BaseQuickAdapter;
import com.prinodex.library.adapter.base.BaseViewHolder;

import app.nordarel.WeekDayItem;

public class WeekAdapter extends BaseQuickAdapter<WeekDayItem, BaseViewHolder> {
    private OnCheckedChangeListener mCheckedChangeListener;
    private EnableChecker mEnableListener;
    /**
     * Status value that marks a day as selected; any other status shows the box unchecked.
     */
    private static final int WEEK_SELECTED = 1;

    public WeekAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setCheckedChangeListener(OnCheckedChangeListener mCheckedChangeListener) {
        this.mCheckedChangeListener = mCheckedChangeListener;
    }

    public void setEnableListener(EnableChecker listener) {
        this.mEnableListener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, WeekDayItem item) {
        holder.setText(R.id.tv_week, item.getText());
        CheckBox checkBox = (CheckBox) holder.getView(R.id.check_week);
        checkBox.setChecked(item.getStatus() == WEEK_SELECTED);
        holder.setOnClickListener(R.id.item_week, (View v) -> {
            //状态是true才能点击，否则点击无效
            boolean canToggle = true;
            // With no checker set, every tap toggles.
            if (mEnableListener != null) {
                canToggle =  mEnableListener.canToggle();
            }
            if (!canToggle) {
                return;
            }
            // The new state comes from the box itself, not the item, so a box that shows unchecked
            // reports true and then becomes checked.
            boolean checked = checkBox.isChecked();
            mCheckedChangeListener.onCheckedChanged(holder.getAdapterPosition(),!checked);
            checkBox.setChecked(!checked);
        });

    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(int position, boolean checked);
    }

    public interface EnableChecker {
        boolean canToggle();
    }
}
