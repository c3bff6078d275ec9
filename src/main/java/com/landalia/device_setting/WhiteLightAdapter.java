/*
 * Binds a list of white-light schedule entries to rows that show a zero-padded time, an on/off
 * label, an enable switch, a logo and a background. showView maps each entry's schedule flags to
 * text and styling, and onBindViewHolder wires switch and row clicks to a listener. That listener
 * is held in a static field, so one listener serves every adapter instance and every ViewHolder.
 * Each ViewHolder reads it when it is created to add long-click handling.
 */
package com.landalia.device_setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landalia.device_setting.entity.WhiteLightScheduleInfo;
import com.landalia.res_shared.R_2;
import com.landalia.switch_view.SwitchView;
import com.prinodex.impl_main.R;
import com.prinodex.impl_main.R;

import java.util.List;

public class WhiteLightAdapter extends
        RecyclerView.Adapter<WhiteLightAdapter.ViewHolder>

{
    private Context context;
    private List<WhiteLightScheduleInfo> infos;
    /**
     * Scratch values overwritten on each showView call; they hold nothing from one bind to the
     * next.
     */
    private String hour, min;
    private int logo, background, textColor;
    public static WhiteLightItemListener listener;


    public WhiteLightAdapter(Context context,List<WhiteLightScheduleInfo> infos){
        this.context = context;
        this.infos = infos;
    }

    /**
     * Writes the shared static listener, so setting it on one adapter replaces it for all
     * adapters. It should be set before rows are created, because holders only register long
     * clicks when a listener is already present.
     */
    public void setOnItemClickLinstener(WhiteLightItemListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount(){
        return infos.size();
    }

    /**
     * Pads single-digit parts with a leading zero, so hour 7 and minute 5 give "07:05", while 12
     * and 30 give "12:30". ScheduleON 0 selects the closed label and any other value the open one.
     * ScheduleON_EN 0 puts the switch in mode 2, and any other value puts it in mode 1.
     */
    public void showView(final ViewHolder holder,WhiteLightScheduleInfo d){
        min = String.valueOf(d.getMin());
        hour = String.valueOf(d.getHour());
        if(d.getHour()<10)
        {
            hour = "0"+d.getHour();
        }
        if(d.getMin()<10)
        {
            min = "0"+d.getMin();
        }

        holder.getTx_time().setText(hour+":"+min);
        holder.getTx_light_state().setText(d.getScheduleON()==0?context.getString(R_2.string.white_light_close):context.getString(R_2.string.white_light_open));
        holder.getImg_receive_alarm().setModeStatde(d.getScheduleON_EN()==0?2:1);
        // Three styling cases are checked in order. A disabled schedule (ScheduleON_EN 0) is grey
        // with the close artwork, whatever ScheduleON says. An enabled schedule with ScheduleON 0
        // uses the off artwork, and any other enabled schedule uses the on artwork, both in the
        // title colour.
        if (d.getScheduleON_EN()==0){
            logo = R_2.drawable.white_light_close;
            background = R_2.drawable.bg_white_light_close;
            textColor = R_2.color.gray_text2;
        }else if(d.getScheduleON()==0){
            logo = R_2.drawable.white_light_off;
            background = R_2.drawable.bg_white_light_off;
            textColor = R_2.color.title_black;
        }else {
            logo = R_2.drawable.white_light_on;
            background = R_2.drawable.bg_white_light_on;
            textColor = R_2.color.title_black;
        }
        holder.getImg_whitelight_logo().setImageResource(logo);
        holder.getLl_item_whitelight().setBackgroundResource(background);
        holder.getTx_time().setTextColor(context.getResources().getColor(textColor));
        holder.getTx_light_state().setTextColor(context.getResources().getColor(textColor));

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        showView(holder,infos.get(position));
        // Click handlers are attached only when a listener exists at bind time. The switch reports
        // the holder, the clicked view and the position, while the row reports just the position.
        if (listener != null){
            holder.getImg_receive_alarm().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSwitchClick(holder,view,position);
                }
            });
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position);
                }
            });
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_white_light,parent,false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tx_time, tx_light_state;
        private ImageView img_whitelight_logo;
        private SwitchView img_receive_alarm;
        private RelativeLayout ll_item_whitelight;
        private View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // findViewById ...............................................
            tx_time = (TextView) itemView.findViewById(R.id.tx_time);
            tx_light_state = (TextView) itemView.findViewById(R.id.tx_light_state);
            img_whitelight_logo = (ImageView) itemView.findViewById(R.id.img_whitelight_logo);
            img_receive_alarm = (SwitchView) itemView
                    .findViewById(R.id.img_receive_alarm);
            ll_item_whitelight = (RelativeLayout) itemView.findViewById(R.id.ll_item_whitelight);

            // The long-click handler is added once, when the holder is created, and it reports
            // getPosition at the moment of the press. A listener set later therefore never gets
            // long clicks from holders that already exist.
            if (listener != null){
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        listener.onItemLongClick(itemView,getPosition());
                        return true;
                    }
                });
            }
        }

        /**
         * These static accessors return the same views as the instance getters below, for callers
         * that hold a ViewHolder reference.
         */
        public static SwitchView alarmSwitchOf(ViewHolder holder){
            return holder.img_receive_alarm;
        }

        public static ImageView logoOf(ViewHolder holder){
            return holder.img_whitelight_logo;
        }

        public static RelativeLayout itemLayoutOf(ViewHolder holder){
            return holder.ll_item_whitelight;
        }

        public static View rootOf(ViewHolder holder){
            return holder.rootView;
        }

        public static TextView stateTextOf(ViewHolder holder){
            return holder.tx_light_state;
        }

        public static TextView timeTextOf(ViewHolder holder){
            return holder.tx_time;
        }

        public SwitchView getImg_receive_alarm() {
            return img_receive_alarm;
        }
        public ImageView getImg_whitelight_logo() {
            return img_whitelight_logo;
        }
        public RelativeLayout getLl_item_whitelight() {
            return ll_item_whitelight;
        }
        public TextView getTx_light_state() {
            return tx_light_state;
        }
        public TextView getTx_time() {
            return tx_time;
        }
    }

    /**
     * Callbacks for row taps, switch taps and long presses; the holder always consumes a long
     * press by returning true.
     */
    public interface WhiteLightItemListener{
        void onItemClick(int position);
        void onSwitchClick(ViewHolder holder,View view,int position);
        void onItemLongClick(View view,int position);
    }


}
