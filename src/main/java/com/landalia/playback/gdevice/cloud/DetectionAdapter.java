/*
 * Feeds a RecyclerView with detection events. When the value-added cloud service is off, it shows
 * a single privilege-description row; otherwise it shows one row per TimeSlot in the caller's
 * list. getItemCount and getItemViewType both branch on vasAvaiable, and onCreateViewHolder maps
 * view type 0 to the privilege holder and any other type to the event holder. onBindViewHolder
 * fills only event rows: it formats the slot's time, loads its thumbnail, picks the icon and label
 * by event type, and highlights the row whose slot equals currentSlot. setVasAvaiable and
 * updateTimeSlotItem each change state and then rebind every row.
 */
package com.landalia.playback.gdevice.cloud;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_utils.device.DeviceUtils;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.lib_utils.image.ImageLoaderUtils;
import com.landalia.res_shared.R_2;
import com.landalia.widget_common.round_image_view.RoundImageView;
import com.prinodex.impl_main.R;

import java.util.List;

import model.TimeSlot;

public class DetectionAdapter extends RecyclerView.Adapter<DetectionAdapter.BaseViewHolder> {
    private static final String TAG = "DetectionAdapter";
    /**
     * Has value 0, the same as TYPE_VAS_INAVAIABLE, so the type returned while cloud service is
     * off is the one onCreateViewHolder turns into the privilege layout.
     */
    public static final int TYPE_DEFAULT = 0;//没有开通云服务的时候
    private static final int TYPE_VAS_INAVAIABLE = 0;
    private static final int TYPE_VAS_NORMAL = 1;
    /**
     * Caller's list, read by position during binding; its size is the row count only while
     * vasAvaiable is true.
     */
    private List<TimeSlot> list;
    private Context context;
    /**
     * Starts true, so rows come from the list until setVasAvaiable(false) switches to the single
     * privilege row.
     */
    private boolean vasAvaiable = true;
    /**
     * Stays true until a measured, non-zero time-text width has been captured on a XiaoMi device;
     * after that the width is never re-measured.
     */
    private boolean firstIn = true;
    private int defaultTextWidth;//时间显示时默认的宽度
    /**
     * Row drawn as selected, matched with equals, so an equal but distinct TimeSlot also matches;
     * null means no row is highlighted.
     */
    private TimeSlot currentSlot;
    /**
     * Written by setClickable and read from row clicks through getRecordPrepare.
     */
    private boolean recordPrepare;

    private static OnDetectionItemClickListener listener;

    public DetectionAdapter(Context context, List<TimeSlot> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnDetectionItemClickListener {
    }

    public void setOnDetectionItemClickListener(OnDetectionItemClickListener onDetectionItemClickListener) {
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder{
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static boolean getRecordPrepare(DetectionAdapter adapter){
        return adapter.recordPrepare;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types 1 and above get the event row layout; only 0 gets the privilege layout, whose
        // holder binds nothing.
        if(viewType != TYPE_DEFAULT){
            return new ViewHolder1(LayoutInflater.from(context).inflate(R.layout.item_detection_desc,parent,false));
        } else {
            return new ViewHolder2(LayoutInflater.from(context).inflate(R.layout.layout_cloud_service_privilege,parent,false));
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 even when the list is empty, because the privilege row does not depend on it;
        // in service mode an empty list yields zero rows.
        if(!vasAvaiable){//没有开启任何云服务：只显示开启云服务
            return 1;
        } else {
            //开启了云服务，也有可能服务里面没有任何item
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position shares one type, so the mode alone decides which layout all rows use.
        if(!vasAvaiable){
            return TYPE_VAS_INAVAIABLE;
        }
        return TYPE_VAS_NORMAL;
    }

    public void setClickable(boolean clickable){
        this.recordPrepare = clickable;
    }

    public void setVasAvaiable(boolean vasAvaiable) {
        this.vasAvaiable = vasAvaiable;
        // A full refresh is needed because both the row count and the view type change with the
        // mode.
        notifyDataSetChanged();
    }

    /**
     * 当前列表适配器中的item状态刷新
     */
    public void updateTimeSlotItem(){
        // Clearing first makes the following rebind take the unselected branch for every row.
        this.currentSlot = null;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        // Privilege rows carry no data, so only event holders are filled.
        if(holder instanceof ViewHolder1){
            TimeSlot timeSlot = list.get(position);
            // The slot time is stored as a string; it is parsed to a long before being formatted
            // for display.
            ViewHolder1.getDetectionTimeTv((ViewHolder1) holder).setText(GwTimeUtils.ConvertTimeByLong2(GwNumUtils.INSTANCE.parseLong(timeSlot.getTime())));
            if(DeviceUtils.isXiaoMi()){
                // Early binds can run before the text view is measured and read 0, so capture is
                // retried on each bind until a non-zero width appears; a measured 120 px, for
                // example, stores 123 px.
                if(firstIn){
                    int measuredWidth = ViewHolder1.getDetectionTimeTv((ViewHolder1) holder).getMeasuredWidth();
                    if(measuredWidth != 0){
                        defaultTextWidth = measuredWidth + 3;
                        firstIn = false;
                    }
                }
                //小米手机上固定时间文本的宽度
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ViewHolder1.getDetectionTimeTv((ViewHolder1) holder).getLayoutParams();
                // Until a width is captured, the layout-defined width stays; afterwards the params
                // object is changed in place so every time text gets the first captured width.
                if(defaultTextWidth != 0){
                    params.width = defaultTextWidth;
                }
            }

            ImageLoaderUtils.getInstance().loadWithDefaultImage(R_2.drawable.smart_defence_default_bg,
                    timeSlot.getImageUrl(),
                    ViewHolder1.getIvAlarmPictrue((ViewHolder1) holder),
                    10,
                    null);

            // PIR and body detection share one look; an event type not listed here leaves the
            // logo, icon and text that this recycled holder showed before.
            switch (timeSlot.getEventType()){
                case VIDEO_PIR:
                case VIDEO_BODYDETECT:
                    ViewHolder1.getDetectionLogo((ViewHolder1) holder).setImageResource(R_2.drawable.shape_round_item_selected);
                    ViewHolder1.getDetectionDescIv((ViewHolder1) holder).setImageResource(R_2.drawable.selector_playback_bodydetect);
                    ViewHolder1.getDetectionDescTv((ViewHolder1) holder).setText(context.getResources().getString(R_2.string.allarm_type4));
                    break;
                case VIDEO_MD:
                    ViewHolder1.getDetectionLogo((ViewHolder1) holder).setImageResource(R_2.drawable.shape_round_blue_item);
                    ViewHolder1.getDetectionDescIv((ViewHolder1) holder).setImageResource(R_2.drawable.selector_playback_boxdetect);
                    ViewHolder1.getDetectionDescTv((ViewHolder1) holder).setText(context.getResources().getString(R_2.string.alarm_type_md));
                    break;
                case VIDEO_FORCE :
                    ViewHolder1.getDetectionLogo((ViewHolder1) holder).setImageResource(R_2.drawable.shape_round_blue_item);
                    ViewHolder1.getDetectionDescIv((ViewHolder1) holder).setImageResource(R_2.drawable.selector_playback_emergency);
                    ViewHolder1.getDetectionDescTv((ViewHolder1) holder).setText(context.getResources().getString(R_2.string.allarm_type3));
                    break;
                case VIDEO_DOORBELL:
                    ViewHolder1.getDetectionLogo((ViewHolder1) holder).setImageResource(R_2.drawable.shape_round_blue_item);
                    ViewHolder1.getDetectionDescIv((ViewHolder1) holder).setImageResource(R_2.drawable.selector_playback_doorbell);
                    ViewHolder1.getDetectionDescTv((ViewHolder1) holder).setText(context.getResources().getString(R_2.string.guest_coming));
                    break;
            }


            // Each bind replaces the click listener left on the holder by its previous item.
            ViewHolder1.getRootView((ViewHolder1) holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getRecordPrepare(DetectionAdapter.this)) return;
                }
            });

            // Both branches set every styled view, so a recycled holder never keeps another row's
            // highlight or hidden play header.
            if(currentSlot != null && currentSlot.equals(timeSlot)){
                ViewHolder1.getDetectionDescIv((ViewHolder1) holder).setSelected(true);
                ViewHolder1.getDetectionDescTv((ViewHolder1) holder).setSelected(true);
                ViewHolder1.getDetectionDescTv((ViewHolder1) holder).setTypeface(null, Typeface.BOLD);
                ViewHolder1.getBgIv((ViewHolder1) holder).setVisibility(View.VISIBLE);
                ViewHolder1.getHeaderPlayLl((ViewHolder1) holder).setVisibility(View.VISIBLE);
            }else {
                // Overrides the type-specific logo chosen in the switch, so only the highlighted
                // row keeps that logo.
                ViewHolder1.getDetectionLogo((ViewHolder1) holder).setImageResource(R_2.drawable.shape_round_item);
                ViewHolder1.getDetectionDescTv((ViewHolder1) holder).setTypeface(null, Typeface.NORMAL);
                ViewHolder1.getDetectionDescIv((ViewHolder1) holder).setSelected(false);
                ViewHolder1.getDetectionDescTv((ViewHolder1) holder).setSelected(false);
                ViewHolder1.getBgIv((ViewHolder1) holder).setVisibility(View.GONE);
                ViewHolder1.getHeaderPlayLl((ViewHolder1) holder).setVisibility(View.GONE);
            }

        }
    }

    /**
     * Looks up its child views once at creation; the static getters hand them to onBindViewHolder
     * on every rebind.
     */
    public static class ViewHolder1 extends BaseViewHolder{
        private View rootView;
        private TextView detection_time_tv;
        private TextView detection_desc_tv;
        private ImageView detection_logo;
        private ImageView detection_desc_iv;
        private RoundImageView iv_alarm_pictrue;
        private ImageView bg_iv;
        private LinearLayout header_play_ll;


        public ViewHolder1(View itemView) {
            super(itemView);
            rootView = itemView;

            detection_time_tv = itemView.findViewById(R.id.detection_time_tv);
            detection_desc_tv = itemView.findViewById(R.id.detection_desc_tv);
            detection_logo = itemView.findViewById(R.id.detection_logo_iv);
            detection_desc_iv = itemView.findViewById(R.id.detection_desc_iv);
            iv_alarm_pictrue = (RoundImageView) itemView.findViewById(R.id.iv_alarm_pictrue);
            bg_iv = itemView.findViewById(R.id.bg_iv);
            header_play_ll = itemView.findViewById(R.id.header_play_ll);

        }

        public static TextView getDetectionTimeTv(ViewHolder1 holder) {
            return holder.detection_time_tv;
        }

        public static ImageView getDetectionLogo(ViewHolder1 holder) {
            return holder.detection_logo;
        }

        public static ImageView getDetectionDescIv(ViewHolder1 holder) {
            return holder.detection_desc_iv;
        }

        public static TextView getDetectionDescTv(ViewHolder1 holder) {
            return holder.detection_desc_tv;
        }

        public static View getRootView(ViewHolder1 holder) {
            return holder.rootView;
        }

        public static RoundImageView getIvAlarmPictrue(ViewHolder1 holder) {
            return holder.iv_alarm_pictrue;
        }

        public static ImageView getBgIv(ViewHolder1 holder) {
            return holder.bg_iv;
        }

        public static LinearLayout getHeaderPlayLl(ViewHolder1 holder) {
            return holder.header_play_ll;
        }

    }

    /**
     * 没有开启任何云服务 显示特权说明页面
     */
    public static class ViewHolder2 extends BaseViewHolder{
        public ViewHolder2(View itemView) {
            super(itemView);
        }

    }



}
