/*
 * Builds a single-choice list dialog. init inflates one row per string and marks the row at
 * selectPosition with the select icon and every other row with the unselect icon. Rows and their
 * icons go into parallel lists at matching indexes. A tap first moves the mark through selectItem,
 * then, after a 100 ms Handler delay, reports the row's index and text to the listener. The dialog
 * never dismisses itself after a choice; it closes through the listener or a touch outside.
 */
package com.landalia.radio_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalia.res_shared.R_2;

import java.util.ArrayList;
import java.util.List;

public class RadioDialog extends Dialog {

    private Context context;
    /**
     * itemViews and ivSelects line up by index: entry i of each belongs to row i.
     */
    List<View> itemViews = new ArrayList<>();
    List<ImageView> ivSelects = new ArrayList<>();
    List<TextView> txNames = new ArrayList<>();
    /**
     * Read only when the delayed callback fires, so a listener set within 100 ms of a tap still
     * receives that tap.
     */
    public onItemClickListenr listener;

    public RadioDialog(Context context, String title, String[] items, int selectPosition) {
        super(context, R_2.style.dialog);
        this.context = context;
        init(title, items, selectPosition);
    }

    /**
     * This constructor does not build any content, so the caller has to call init.
     */
    public RadioDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * A selectPosition outside 0 to items.length-1, for example -1, leaves every row unselected.
     */
    public void init(String title, String[] items, int selectPosition){
        View view = LayoutInflater.from(context).inflate(com.fenrano.gw_dialog_business.R_2.layout.dialog_radio, null);
        setContentView(view);
        TextView tv_title = view.findViewById(com.fenrano.gw_dialog_business.R_2.id.title);
        tv_title.setText(title);
        ViewGroup ll_radio = (LinearLayout) view.findViewById(com.fenrano.gw_dialog_business.R_2.id.ll_radio);
        for (int i = 0; i < items.length; i++) {
            View itemView = LayoutInflater.from(context).inflate(com.fenrano.gw_dialog_business.R_2.layout.item_radio, null);
            ImageView iv_select = itemView.findViewById(com.fenrano.gw_dialog_business.R_2.id.iv_select);
            TextView tv_phone = itemView.findViewById(com.fenrano.gw_dialog_business.R_2.id.tv_phone);
            if (selectPosition == i) {
                iv_select.setImageResource(R_2.drawable.icon_select);
            } else {
                iv_select.setImageResource(R_2.drawable.icon_unselect);
            }
            tv_phone.setText(items[i]);
            ll_radio.addView(itemView);
            itemViews.add(itemView);
            ivSelects.add(iv_select);
            // A copy of i is needed because the click listener can only capture an effectively
            // final variable, and the loop counter is not.
            int finalI = i;
            itemViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(finalI);
                    // A Handler made on the click thread posts the callback to run about 100 ms
                    // later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null){
                                listener.onItemClick(finalI, items[finalI]);
                            }
                        }
                    }, 100);

                }
            });
        }
        // A touch outside dismisses the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    /**
     * 选择item
     */
    public void selectItem(int index) {
        // Resets every icon so only the row at index shows as selected. For example, with three
        // rows and index 1, rows 0 and 2 get icon_unselect. An index outside the list clears every
        // mark, and the listener is not called.
        for (int i = 0; i < itemViews.size(); i++) {
            if (i == index) {
                ivSelects.get(i).setImageResource(R_2.drawable.icon_select);
            } else {
                ivSelects.get(i).setImageResource(R_2.drawable.icon_unselect);
            }
        }
    }

    public void setOnItemClickListener(onItemClickListenr listener){
        this.listener = listener;
    }

    /**
     * position is the zero-based row index, and content is the string shown in that row.
     */
    public interface onItemClickListenr{
        void onItemClick(int position, String content);
    }
}
