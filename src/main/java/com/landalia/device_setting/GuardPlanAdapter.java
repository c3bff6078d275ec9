/*
 * Renders guard-plan entries as rows, each showing a zero-padded time, an enable switch and a home
 * or away label with its icon. It holds the caller's own list rather than a copy. Switch taps, row
 * taps and row long presses are forwarded to one OnItemClickListener2 kept in a static field, so
 * every adapter and holder shares it. setOnItemClickLinstener must be called before holders are
 * created, because each holder's constructor decides whether to attach the long-press handler.
 */
package com.landalia.device_setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landalia.device_setting.entity.GuardPlanScheduleInfo;
import com.landalia.switch_view.SwitchView;
import com.prinodex.impl_main.R;

import java.util.ArrayList;

/**
 * 布防计划adapter
 */
public class GuardPlanAdapter extends RecyclerView.Adapter<GuardPlanAdapter.ViewHolder> {
    private Context context;
    private ArrayList<GuardPlanScheduleInfo> infos;
    /**
     * Static: the listener most recently set on any instance serves all instances and their
     * holders.
     */
    public static OnItemClickListener2 listener;
    /**
     * Scratch strings that showView overwrites for each row.
     */
    private String min, hour;

    public GuardPlanAdapter(Context context, ArrayList<GuardPlanScheduleInfo> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    public void setOnItemClickLinstener(OnItemClickListener2 Linstener) {
        listener = Linstener;
    }

    /**
     * Also called directly by GuardPlanActivity to redraw one row after a switch toggle. An hour
     * or minute below 10 gets a leading zero, so hour 7 and minute 5 show as 07:05. The switch
     * gets state 2 when the enable byte is 0 and state 1 otherwise.
     */
    public void showView(ViewHolder holder, GuardPlanScheduleInfo info) {
        min = String.valueOf(info.getMin());
        hour = String.valueOf(info.getHour());
        if (info.getHour() < 10) {
            hour = "0" + info.getHour();
        }
        if (info.getMin() < 10) {
            min = "0" + info.getMin();
        }
        holder.tx_time.setText(hour + ":" + min);
        holder.sw_mode_en.setModeStatde(
                info.getScheduleEN() == 0 ? 2 : 1);
        // 布防模式：1 为外出，其余为在家
        if (info.getGuardPlanMode() == 1) {
            holder.tx_mode.setText(com.landalia.res_shared.R.string.mode_text_office);
            holder.img_mode.setImageResource(com.landalia.res_shared.R.drawable.mode_small_out);
        } else {
            holder.tx_mode.setText(com.landalia.res_shared.R.string.mode_text_home);
            holder.img_mode.setImageResource(com.landalia.res_shared.R.drawable.mode_small_home);
        }
    }

    /**
     * Click handlers are attached only if a listener is set, and they report the position passed
     * to this bind call. The switch reports a toggle, and the row as a whole reports an edit
     * request.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        showView(holder, infos.get(position));
        if (listener != null) {
            holder.sw_mode_en.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSwitchClick(holder, view, position);
                }
            });
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEditRequest(position);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, so the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guard_plan, parent, false));
    }

    /**
     * 定义监听接口，其它类通过实现接口实现点击操作
     */
    public interface OnItemClickListener2 {
        void onSwitchClick(ViewHolder holder, View view, int position);

        void onDeleteRequest(View view, int position);

        void onEditRequest(int position);
    }

    /**
     * Caches the row's views once per holder; the getters and setters expose them to other
     * classes.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tx_time;
        private SwitchView sw_mode_en;
        private TextView tx_mode;
        private View rootView;
        private ImageView img_mode;
        private LinearLayout ll_item_guard_plan;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            tx_time = (TextView) view.findViewById(R.id.tx_time);
            sw_mode_en = (SwitchView) view.findViewById(R.id.sw_mode_en);
            tx_mode = (TextView) view.findViewById(R.id.tx_mode);
            img_mode = (ImageView) view.findViewById(R.id.img_mode);
            ll_item_guard_plan = (LinearLayout) view.findViewById(R.id.ll_item_guard_plan);
            // The long-press handler is attached only if a listener exists when the holder is
            // built. It reports the holder's position at the moment of the press.
            if (listener != null) {
                view.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        listener.onDeleteRequest(view, ViewHolder.this.getPosition());
                        return true;
                    }
                });
            }
        }

        public LinearLayout getLl_item_guard_plan() {
            return ll_item_guard_plan;
        }

        public void setLl_item_guard_plan(LinearLayout ll_item_guard_plan) {
            this.ll_item_guard_plan = ll_item_guard_plan;
        }

        public TextView getTx_time() {
            return tx_time;
        }

        public void setTx_time(TextView tx_time) {
            this.tx_time = tx_time;
        }

        public View getRootView() {
            return rootView;
        }

        public void setRootView(View rootView) {
            this.rootView = rootView;
        }

        public SwitchView getSw_mode_en() {
            return sw_mode_en;
        }

        public void setSw_mode_en(SwitchView sw_mode_en) {
            this.sw_mode_en = sw_mode_en;
        }

        public TextView getTx_mode() {
            return tx_mode;
        }

        public void setTx_mode(TextView tx_mode) {
            this.tx_mode = tx_mode;
        }

        public ImageView getImg_mode() {
            return img_mode;
        }

        public void setImg_mode(ImageView img_mode) {
            this.img_mode = img_mode;
        }


    }


}
