/*
 * Lists finished playback downloads and adds a delete-selection mode on top of them. Each row
 * shows the device's contact name or id, the first file's size and a video frame, and a date and
 * time span parsed from the record's download time. The cancel flag, set through
 * setShowDeleteView, switches rows between two behaviours. In selection mode, touches toggle
 * records in selectList and report counts to the SelectChangeListener. Otherwise, taps and long
 * presses go to the ItemClickListener. selectList is shared state that touches, showSelectAll and
 * clearSelectList change and getSelectList hands out.
 */
package com.landalia.playback;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.base_utils.file.GwFileUtils;
import com.landalia.contact.Contact;
import com.landalia.database_shared.olddb.download_list.PlaybackDownload;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.image.ImageLoaderUtils;
import com.landalia.res_shared.R_2;
import com.prinodex.impl_main.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DownloadedListAdapter extends RecyclerView.Adapter<DownloadedListAdapter.MyViewHolder> {
    private static final String TAG = "DownloadedListAdapter";
    private Context mContext;

    public DownloadedListAdapter(List<PlaybackDownload> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
    }

    public SelectChangeListener changeListener;
    private ItemClickListener onItemClickListener;
    /**
     * True while rows are in delete-selection mode: checkboxes show, touches toggle selection and
     * the item callbacks are not called.
     */
    private boolean cancel;
    /**
     * The constructor replaces this with the caller's own list reference, so changes the caller
     * makes to that list appear after a notify call.
     */
    private List<PlaybackDownload> datas = new ArrayList<>();
    /**
     * Records chosen for deletion; contains and remove compare with PlaybackDownload.equals, so
     * two equal records count as one selection.
     */
    private List<PlaybackDownload> selectList = new ArrayList<>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    public List<PlaybackDownload> getSelectList() {
        return selectList;
    }

    /**
     * Does not call notifyDataSetChanged, so checkmarks already on screen stay until rows are
     * rebound.
     */
    public void clearSelectList(){
        if(selectList != null){
            selectList.clear();
        }
    }

    public void setNotifyDataChangeListener(SelectChangeListener listener) {
        changeListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    /**
     * Switching mode rebinds every row, which shows or hides each checkbox and turns the item
     * callbacks on or off.
     */
    public void setShowDeleteView(boolean cancel) {
        this.cancel = cancel;
        notifyDataSetChanged();
    }

    /**
     * A true value adds every record not already in selectList, without clearing it first. A
     * false value empties the selection.
     */
    public void showSelectAll(boolean showSelectAll) {
        if (showSelectAll) {
            for (PlaybackDownload record : datas) {
                if (!selectList.contains(record)) {
                    selectList.add(record);
                }
            }
        } else {
            if (selectList != null) selectList.clear();
            else selectList = new ArrayList<>();

        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_downloaded_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each gray-text branch below sets a color that no other branch resets, so keeping this
        // holder out of reuse stops gray text carrying over to another record's row.
        holder.setIsRecyclable(false);
        final PlaybackDownload playbackDownload = datas.get(position);
        String nickName = playbackDownload.getDeviceId();
        // The device id is the fallback label; a matching contact's name replaces it, and if the
        // result is empty the no_use string is shown instead.
        Contact dbContact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(playbackDownload.getDeviceId());
        String videoPath = "";
        if(dbContact != null){
            nickName = dbContact.contactName;
        }
        if (cancel) {
            holder.selected_iv.setVisibility(View.VISIBLE);
        } else {
            holder.selected_iv.setVisibility(View.GONE);
        }

        holder.tvDeviceName.setText(TextUtils.isEmpty(nickName) ? mContext.getString(R_2.string.no_use) : nickName);
        List<String> path = playbackDownload.getPathList();

        // A record with no paths, or whose first file no longer exists, is shown in gray with no
        // size or frame, and its click path stays empty.
        if(path.isEmpty()) {
            holder.tvDeviceName.setTextColor(mContext.getResources().getColor(R_2.color.pass_gray));
            holder.tvDate.setTextColor(mContext.getResources().getColor(R_2.color.pass_gray));
            holder.tvTimeArea.setTextColor(mContext.getResources().getColor(R_2.color.pass_gray));
        }else{
            videoPath = path.get(0);
            File file = new File(videoPath);
            if(file.exists()) {
                holder.tvFileSize.setText(GwFileUtils.displayFileSize(file.length()));
                ImageLoaderUtils.getInstance().loadVideoFrame(mContext,videoPath,holder.ivHeaderPic);
            }else {
                holder.tvDeviceName.setTextColor(mContext.getResources().getColor(R_2.color.pass_gray));
                holder.tvDate.setTextColor(mContext.getResources().getColor(R_2.color.pass_gray));
                holder.tvTimeArea.setTextColor(mContext.getResources().getColor(R_2.color.pass_gray));
            }
        }


        // The download time is two epoch-second values joined by a dash; for example "100-160"
        // gives begin 100000 ms and end 160000 ms, each formatted as HH:mm:ss in the default time
        // zone. A value without a dash or with non-numeric parts throws here.
        String[] time = playbackDownload.getDownloadTime().split("-");
        holder.tvDate.setText(dateFormat.format(Long.valueOf(time[0]) * 1000L));
        String beginTime = timeFormat.format(Long.valueOf(time[0]) * 1000L);
        String endTime = timeFormat.format(Long.valueOf(time[1]) * 1000L);
        String timeArea = beginTime + "-" + endTime;
        holder.tvTimeArea.setText(timeArea);

        final PlaybackDownload download = datas.get(position);
        // The checkmark image reflects selectList on every bind, even when the checkbox itself is
        // hidden outside selection mode.
        if (selectList.contains(download)) {
            holder.selected_iv.setImageResource(R_2.drawable.bg_checkbox_check_1);
        } else {
            holder.selected_iv.setImageResource(R_2.drawable.icon_no_choose);
        }


        // An effectively final copy for the click handler; it stays "" when the record has no
        // path.
        String finalVideoPath = videoPath;
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                RaltaraLogUtils.i(TAG, "onTouch = " + event.getAction());
                // The selection is toggled only on ACTION_UP, so one tap changes it once rather
                // than on every touch event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    RaltaraLogUtils.i(TAG, "ACTION_UP cancel = " + cancel);
                    if (cancel) {
                        if (selectList.contains(download)) {
                            holder.selected_iv.setImageResource(R_2.drawable.unselected_icon);
                            selectList.remove(download);
                        } else {
                            holder.selected_iv.setImageResource(R_2.drawable.bg_checkbox_check_1);
                            selectList.add(download);
                        }
                        if (changeListener != null) {
                            // Reports the new count and whether every record is selected; for
                            // example, 3 of 3 gives (3, true) and 2 of 3 gives (2, false).
                            if (selectList.size() == datas.size()) {
                                changeListener.onSelectionChanged(selectList.size(), true);
                            } else {
                                changeListener.onSelectionChanged(selectList.size(), false);
                            }

                        }
                    }

                }
                // Returning false lets the same touch continue to the click and long-click
                // listeners, which do nothing while cancel is true.
                return false;
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only outside selection mode does a long press reach the listener and return
                // true, which consumes it so no click follows.
                if(!cancel) {
                    onItemClickListener.onItemClick(v, datas.get(position));
                    return true;
                }
                return false;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!cancel){
                    onItemClickListener.onItemClickWithPath(v,datas.get(position), finalVideoPath);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private ImageView selected_iv;
        private ImageView ivHeaderPic;
        private TextView tvDeviceName;
        private TextView tvDate;
        private TextView tvTimeArea;
        private TextView tvFileSize;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            selected_iv = itemView.findViewById(R.id.selected_iv);
            ivHeaderPic = itemView.findViewById(R.id.rv_download_header);
            tvDeviceName = itemView.findViewById(R.id.tv_download_device_name);
            tvDate = itemView.findViewById(R.id.tv_download_date);
            tvTimeArea = itemView.findViewById(R.id.tv_download_time_area);
            tvFileSize = itemView.findViewById(R.id.tv_download_state);
        }
    }

    /**
     * selectAll is true when the selection size equals the number of listed records.
     */
    public interface SelectChangeListener {
        void onSelectionChanged(int count, boolean selectAll);
    }

    public interface ItemClickListener {
       void onItemClick(View view, PlaybackDownload playbackInfo);

       void onItemClickWithPath(View view, PlaybackDownload playbackInfo, String path);
    }
}
