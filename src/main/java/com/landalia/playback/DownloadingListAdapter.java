/*
 * Lists playback downloads still in progress, binding each record's contact name, date and time
 * span, percent progress, network speed, and a state label and icon chosen by its numeric state.
 * Taps and long presses go to an optional ItemActionListener with the row's record. A tap first
 * rewrites the state label before the listener runs. The adapter reads from the caller's list and
 * keeps no selection state of its own.
 */
package com.landalia.playback;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.contact.Contact;
import com.landalia.database_shared.olddb.download_list.PlaybackDownload;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.res_shared.R_2;
import com.prinodex.impl_main.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DownloadingListAdapter extends RecyclerView.Adapter<DownloadingListAdapter.MyViewHolder> {
    private static final String TAG = "DownloadingListAdapter";
    private Context mContext;

    public DownloadingListAdapter(List<PlaybackDownload> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
    }

    /**
     * Optional; when null, taps and long presses on rows do nothing beyond what onLongClick
     * returns.
     */
    private ItemActionListener onItemClickListener;
    private List<PlaybackDownload> datas = new ArrayList<>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public void setOnItemClickListener(ItemActionListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_downloading_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final PlaybackDownload play = datas.get(position);
        String nickName = play.getDeviceId();
        // The device id is the fallback label; a matching contact's name replaces it, and if that
        // is empty the no_use string is shown.
        Contact dbContact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(play.getDeviceId());
        if(dbContact != null){
            nickName = dbContact.contactName;
        }

        holder.tvDeviceName.setText(TextUtils.isEmpty(nickName) ? mContext.getString(R_2.string.no_use) : nickName);
        // Download time holds two epoch-second values joined by a dash; for example, "100-160"
        // gives 100000 ms to 160000 ms, shown as HH:mm:ss in the default time zone. A value
        // without a dash or with non-numeric parts throws here.
        String[] time = play.getDownloadTime().split("-");
        holder.tvDate.setText(dateFormat.format(Long.valueOf(time[0]) * 1000L));
        String beginTime = timeFormat.format(Long.valueOf(time[0]) * 1000L);
        String endTime = timeFormat.format(Long.valueOf(time[1]) * 1000L);
        String timeArea = beginTime + "-" + endTime;
        holder.tvTimeArea.setText(timeArea);
        RaltaraLogUtils.i(TAG, "playbackInfo.getProgress():" + play.getProgress() + ",playbackInfo.getTotal():" + play.getTotal());
        double result = 0;
        if (play.getTotal() > 0) {
            result = (double) play.getProgress() / (double) play.getTotal();
        }
        // Progress is used directly as a 0–100 percent. For example, 42 shows "42 %" and a bar at
        // 42 of 100.
        String strProgress = play.getProgress() + " %";
        holder.tvProgress.setText(strProgress);
        holder.pbCurProgress.setMax(100);
        holder.pbCurProgress.setProgress(play.getProgress());
        // An empty speed leaves whatever text the view already holds; states 3, 2, 5 and 4 below
        // overwrite it with "- B/s".
        if(!TextUtils.isEmpty(play.getNetSpeed())) {
            holder.tvDownloadSpeed.setText(play.getNetSpeed());
        }

        // Returning true consumes the long press even with no listener, so a click never follows
        // it.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(v, play);
                }
                return true;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before notifying, the label is set from the current state: 0 and 4 show the
                // pause text in gray, 2 shows the downloading text in red, and any other state
                // shows the downloading text in gray.
                if (onItemClickListener != null) {
                    holder.tvState.setTextColor(mContext.getResources().getColor(R_2.color.pass_gray));
                    switch (play.getState()) {
                        case 0:
                            holder.tvState.setText(mContext.getString(R_2.string.playback_downloading_list_pause));
                            break;
                        case 2:
                            holder.tvState.setTextColor(Color.RED);
                            holder.tvState.setText(mContext.getString(R_2.string.playback_downloading_list_ing));
                            break;
                        case 4:
                            holder.tvState.setText(mContext.getString(R_2.string.playback_downloading_list_pause));
                            break;
                        default:
                            holder.tvState.setText(mContext.getString(R_2.string.playback_downloading_list_ing));
                    }
                    onItemClickListener.onItemClick(v, play);
                }
            }
        });
        // Maps the state to label, icon and color: 0 shows downloading with the play icon, 3 shows
        // pause with the pause icon, 2 and 5 show failed plus try again in red, and 4 shows the
        // lineup text with the play icon.
        switch (play.getState()) {
            case 0:
                holder.tvState.setText(mContext.getString(R_2.string.playback_downloading_list_ing));
                holder.ivState.setImageResource(R_2.drawable.icon_play);
                holder.tvState.setTextColor(mContext.getResources().getColor(R_2.color.pass_gray));
                break;
            case 3:
                holder.tvDownloadSpeed.setText("- B/s");
                holder.ivState.setImageResource(R_2.drawable.icon_pause);
                holder.tvState.setText(mContext.getString(R_2.string.playback_downloading_list_pause));
                holder.tvState.setTextColor(mContext.getResources().getColor(R_2.color.pass_gray));
                break;
            case 2:
            case 5:
                holder.tvDownloadSpeed.setText("- B/s");
                holder.ivState.setImageResource(R_2.drawable.icon_pause);
                holder.tvState.setText(mContext.getString(R_2.string.playback_download_failed) + "," + mContext.getString(R_2.string.try_again));
                holder.tvState.setTextColor(Color.RED);
                break;
            case 4:
                holder.tvDownloadSpeed.setText("- B/s");
                holder.ivState.setImageResource(R_2.drawable.icon_play);
                holder.tvState.setTextColor(mContext.getResources().getColor(R_2.color.pass_gray));
                holder.tvState.setText(mContext.getString(R_2.string.playback_downloading_list_lineup));
                break;
            // Other states set only the label text, leaving the icon, color and speed as they
            // were.
            default:
                holder.tvState.setText(mContext.getString(R_2.string.playback_downloading_list_ing));
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private ImageView ivHeaderPic;
        private TextView tvDeviceName;
        private TextView tvDate;
        private TextView tvTimeArea;
        private ImageView ivState;
        private TextView tvState;
        private TextView tvDownloadSpeed;
        private TextView tvProgress;
        private ProgressBar pbCurProgress;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivState = itemView.findViewById(R.id.iv_download_state);
            ivHeaderPic = itemView.findViewById(R.id.rv_download_header);
            tvDeviceName = itemView.findViewById(R.id.tv_download_device_name);
            tvDate = itemView.findViewById(R.id.tv_download_date);
            tvTimeArea = itemView.findViewById(R.id.tv_download_time_area);
            tvState = itemView.findViewById(R.id.tv_download_state);
            tvDownloadSpeed = itemView.findViewById(R.id.tv_download_speed);
            tvProgress = itemView.findViewById(R.id.tv_download_progress);
            pbCurProgress = itemView.findViewById(R.id.pb_download_progress);
        }
    }

    /**
     * Both callbacks receive the row's view and the record bound at that position.
     */
    public interface ItemActionListener {
        void onItemLongClick(View view, PlaybackDownload playback);

        void onItemClick(View view, PlaybackDownload playback);
    }
}
