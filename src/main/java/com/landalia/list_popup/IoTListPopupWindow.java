/*
 * Popup window that shows a list of names as text items, highlighting the item at the given index
 * and reporting a tap on a different item to a listener before closing. init sizes the window,
 * inflates the layout, and adds one item per entry through addItemView. mSelectedView tracks the
 * highlighted item so that a click can restore the old item's colour and colour the new one.
 */
package com.landalia.list_popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landalia.res_shared.R_2;
import com.fenrano.widget_gw_business.R;

import java.util.List;

public class IoTListPopupWindow extends PopupWindow {

    /**
     * Currently highlighted item; it stays null when selectedIndex matches no entry, e.g. -1 or an
     * index past the end of the list.
     */
    private View mSelectedView;
    private OnItemSelectedListener mOnItemSelectedListener;
    private LinearLayout mRootView;

    public IoTListPopupWindow(Context context,int width, int height, @NonNull List<SelectItem> modeList, int selectedIndex) {
        init(context,width, height, modeList, selectedIndex);
    }

    private void init(Context context,int width, int height, List<SelectItem> modeList, int selectedIndex) {
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        //设置布局（只能设置contentView，不能直接往PopupWindow添加布局）
        View pop = LayoutInflater.from(context).inflate(R.layout.popup_window_iot_list, (ViewGroup) getContentView());
        setContentView(pop);
        setBackgroundDrawable(null);
        setFocusable(false);


        mRootView = pop.findViewById(R.id.root_view);
        for (int i = 0; i < modeList.size(); i++) {
            SelectItem mode = modeList.get(i);
            // Items are added in list order, and the index each one later reports to the listener
            // is its position in modeList.
            addItemView(context,mode.getName(), i,i == selectedIndex);
        }
        setAnimationStyle(R_2.style.popupAnim);

    }

    private void addItemView(Context context, @NonNull String name, int index, boolean isSelected) {
        TextView textView = new TextView(context);
        textView.setText(name);
        if (isSelected) {
            textView.setTextColor(context.getResources().getColor(R_2.color.clickable_color));
            mSelectedView = textView;
        } else {
            textView.setTextColor(context.getResources().getColor(R_2.color.white_100));
        }
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already highlighted item does nothing: there is no callback and the
                // popup stays open.
                if (mSelectedView == v) {
                    return;
                }
                if (mSelectedView != null) {
                    ((TextView) mSelectedView).setTextColor(context.getResources().getColor(R_2.color.white_100));
                }
                mSelectedView = v;
                ((TextView) mSelectedView).setTextColor(context.getResources().getColor(R_2.color.clickable_color));
                // The listener is optional; with none set, the highlight still moves and the popup
                // still closes.
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(index);
                }
                // popupWindow消失
                dismiss();
            }
        });
        mRootView.addView(textView);

        //调整位置
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Height 0 with weight 1 gives each item an equal share of the root's space when the root
        // is vertical, e.g. four items in a 200-px-tall root get 50 px each.
        layoutParams.height = 0;
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.mOnItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
