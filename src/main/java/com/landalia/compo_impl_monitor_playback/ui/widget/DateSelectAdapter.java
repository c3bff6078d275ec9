/*
 * Binds a horizontal strip of day cells from a list of dates, where null entries become empty
 * filler cells. Each real date shows as MM/dd, gets a mark dot when its unpadded month/day is in
 * the mark list, and is highlighted gold or green when it sits at the selected position. List
 * replacements and cell clicks are forwarded to the OnListChangedListener, which decides scrolling
 * and selection and calls setSelectPosition to refresh the cells.
 */
package com.landalia.compo_impl_monitor_playback.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hdl.ruler.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import listener.OnListChangedListener;

import com.landalia.base_utils.ui.DensityUtil;

public class DateSelectAdapter extends RecyclerView.Adapter<DateSelectAdapter.DateSelectHolder> {

    private List<Date> list = new ArrayList<>(); //Date的年月日
    private Context context;
    private OnListChangedListener listener;
    /**
     * Index into list of the highlighted cell; a value outside the list highlights nothing.
     */
    private int selectPosition;
    private boolean mGold;
    /**
     * Entries are compared against unpadded month/day text such as '1/8', not the zero-padded text
     * shown in the cell.
     */
    private List<String> markList = new ArrayList<>();//1/8 <string> 月/日
    private boolean transparentBg = false; //是否需要背景
    /**
     * The holder most recently created by onCreateViewHolder.
     */
    private DateSelectHolder holder;


    public DateSelectAdapter(Context context) {
        this.context = context;
    }


    public void setDateType(boolean isGold) {
        mGold = isGold;
    }

    /**
     * Only replaces the data; the redraw comes when the listener answers onListChanged, which in
     * DateSelectRecycleView calls setSelectPosition and so notifyDataSetChanged. With no listener
     * set, nothing refreshes.
     */
    public void setList(List<Date> dateList, int position) {
        list.clear();
        list.addAll(dateList);
        if (listener != null) {
            listener.onListChanged(position);
        }
    }

    public void setOnListChangedListener(OnListChangedListener listener) {
        this.listener = listener;
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    public void setMarkList(List<String> markList) {
        // Keeps the caller's list itself, so later edits by the caller appear on the next bind.
        this.markList = markList;
        notifyDataSetChanged();
    }

    public void setTransparentBg(boolean transparentBg) {
        this.transparentBg = transparentBg;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public class DateSelectHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        private View markView;

        public DateSelectHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.date_tv);
            markView = itemView.findViewById(R.id.view_mark);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            // Seven cells share the screen width minus 84 dp: on a 1080 px screen at density 3
            // that is (1080 − 252) / 7 = 118 px each.
            params.width = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 84)) / 7;
            params.height = DensityUtil.dip2px(context, 20);
            textView.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(DateSelectHolder holder, int position) {
        Log.d("DateSelectAdapter", "selectionPosition：" + selectPosition + ",position:" + position);
        // Reset first because holders are recycled and may still show a dot from a previous cell.
        holder.markView.setVisibility(View.INVISIBLE);

        Date date = list.get(position);
        // A blank cell drops any old click listener and returns before its text size is set.
        if (date == null) {//空白日期
            holder.textView.setBackgroundResource(com.landalia.res_shared.R.color.white_100);
            holder.textView.setText("");
            holder.textView.setOnClickListener(null);
            return;
        } else {
            // Formatting then splitting yields zero-padded parts, so month 1 and day 8 display as
            // '01/08'.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dateStr = sdf.format(date);
            String[] split = dateStr.split("-");
            if (split.length < 3) {
                holder.textView.setText("");
                return;
            } else {
                holder.textView.setText(split[1] + "/" + split[2]);
                // parseInt drops the zero padding, so '01' and '08' are looked up as '1/8' to
                // match the mark list format.
                if (isMarkDate(Integer.parseInt(split[1]) + "/" + Integer.parseInt(split[2]))) {
                    holder.markView.setVisibility(View.VISIBLE);
                }

                if (selectPosition == position) { //选中的
                    // The gold flag only changes the selected cell's background; unselected cells
                    // use the gray or transparent style.
                    if (mGold) {
                        holder.textView.setBackgroundResource(R.drawable.shape_gold_date_bg);
                    } else {
                        holder.textView.setBackgroundResource(R.drawable.shape_green_date_bg);
                    }
                    holder.textView.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (!TextUtils.isEmpty(holder.textView.getText().toString())) {//可以选择的
                    if (transparentBg) {
                        holder.textView.setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        holder.textView.setBackgroundResource(R.drawable.shape_gray_date_bg);
                    }
                    holder.textView.setTextColor(Color.parseColor("#B2B2B2"));
                } else {
                    holder.textView.setBackgroundResource(com.landalia.res_shared.R.color.white_100);
                }
            }
        }
        // Any non-default system font scale pins the text at 12 dip, a unit that does not follow
        // font scale; a scale of exactly 1 keeps the layout's size.
        if (context.getResources().getConfiguration().fontScale != 1) {
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }
        // position is captured at bind time, and listener must already be set or the click throws
        // NullPointerException.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onListClick(position, holder.markView.getVisibility() == View.VISIBLE);
            }
        });
    }

    private boolean isMarkDate(String date) {
        // A null or empty mark list means no cell gets a dot.
        if (markList == null || markList.isEmpty()) {
            return false;
        }

        for (String s : markList) {
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(date)) {
                if (s.equals(date)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public DateSelectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        holder = new DateSelectHolder(View.inflate(context, R.layout.item_date, null));
        return holder;
    }
}
