/*
 * Binds the rows of an event list: title rows that fold or unfold their group, and event rows that
 * show either a cloud event (thumbnail, time, video progress bar) or an SD card event (a time
 * tile). convert branches on the item type code and casts to the matching entity. Event rows also
 * get a nested grid of event-type tags, press feedback from a touch listener, and start/end
 * margins chosen by the item's span index so grid columns get gaps. onBindViewHolder catches a
 * progress payload and updates only the seek bar. The selection-mode and panorama flags are stored
 * here and read on each bind.
 */
package com.landalia.alarm_adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landalia.alarm_adapter.entity.EventInfo;
import com.landalia.alarm_adapter.entity.EventItemType;
import com.landalia.alarm_adapter.entity.EventTitle;
import com.landalia.alarm_seek_bar.AlarmSeekBar;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.widget_common.round_image_view.GwRoundImageView;
import com.fenrano.widget_gw_business.R;
import com.prinodex.library.adapter.base.BaseMultiItemQuickAdapter;
import com.prinodex.library.adapter.base.BaseViewHolder;

import java.util.List;

import event.EventItem;

public class IotAlarmAdapter1 extends BaseMultiItemQuickAdapter<EventItem, BaseViewHolder> {

    /**
     * Read while binding event rows to toggle the selection icon; setChooseEvent changes it and
     * then rebinds every row through notifyDataSetChanged.
     */
    private boolean isChooseEvent = false;
    /**
     * Passed to the thumbnail loader and switches the cloud thumbnail to CENTER_INSIDE during
     * binding; setPanoramaDevice sets it without a refresh, so only rows bound afterwards see the
     * change.
     */
    private boolean isPanoramaModel = false;
    /**
     * Pass this as the payload to notifyItemChanged so onBindViewHolder refreshes just the seek
     * bar and skips the full convert pass.
     */
    public static final String PAYLOAD_UPDATE_PROGRESS = "update_progress";
    /**
     * Called when a title row's arrow is tapped, with the arrow's selected state, the row's layout
     * position and its EventTitle.
     */
    public OnEventTitleConfigListener onEventTitleConfigListener;

    public IotAlarmAdapter1(List<EventItem> data) {
        super(data);
        // Layouts are keyed by the type code; convert casts by the same codes, so a title-typed
        // item must be an EventTitle and an event-typed item an EventInfo.
        addItemType(EventItemType.EventTitle.getType(), R.layout.item_cloud_playback_event_title);
        addItemType(EventItemType.EventItem.getType(), R.layout.item_cloud_playback_event);
    }


    /**
     * A non-positive count or an empty URL shows the default background and returns without
     * starting a load; otherwise one load is started, and the count is only checked here.
     */
    private void loadImageWithRetry(ImageView imageView, String url, int maxRetryCount) {
        if (maxRetryCount <= 0 || TextUtils.isEmpty(url)) {
            imageView.setImageResource(com.landalia.res_shared.R.drawable.smart_defence_default_bg);
            return;
        }
        // Clears any request still bound to this recycled view so an image from an earlier row
        // cannot land on it.
        Glide.with(mContext).clear(imageView);
        // Resets the scale type to MATRIX with an identity matrix before loading, so a matrix left
        // over from an earlier bind does not carry over.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(new Matrix());
        // The value stored in the view's tag under R.id.iv_event is passed to the loader together
        // with the panorama flag.
        EventThumbLoadUtils.INSTANCE.loadEventThumb(mContext, url, com.landalia.res_shared.R.drawable.smart_defence_default_bg,
                imageView, imageView.getTag(R.id.iv_event), false, isPanoramaModel);
    }

    /**
     * A new adapter and GridLayoutManager are built on every bind, so the tag grid always matches
     * the current item's type list.
     */
    private void setEventType(List<Integer> eventTypes, BaseViewHolder helper, boolean isSdCardPlayback) {
        EventTypeAdapter eventTypeAdapter = new EventTypeAdapter(isSdCardPlayback, eventTypes);
        RecyclerView rvEventType = helper.getView(isSdCardPlayback ? R.id.rv_local_event_type : R.id.rv_cloud_event_type);
        int spanCount;
        // SD rows use as many columns as there are types, capped at 4: 2 types give 2 columns and
        // 6 give 4. Cloud rows always use 4.
        spanCount = isSdCardPlayback ? Math.min(eventTypes.size(), 4) : 4;
        rvEventType.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        rvEventType.setAdapter(eventTypeAdapter);

    }

    public void setChooseEvent(boolean isChooseEvent) {
        this.isChooseEvent = isChooseEvent;
        notifyDataSetChanged();
    }

    public void setOnEventTitleConfigListener(OnEventTitleConfigListener onEventTitleConfigListener) {
        this.onEventTitleConfigListener = onEventTitleConfigListener;
    }

    public void setPanoramaDevice(boolean isPanoramaDevice) {
        this.isPanoramaModel = isPanoramaDevice;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(@NonNull BaseViewHolder helper, EventItem item) {
        // Title rows only get text, fold state and the mode icon. Every other type code goes down
        // the event branch and is cast to EventInfo.
        int itemViewType = item.getItemType();
        if (EventItemType.EventTitle.getType() == itemViewType) {
            // setTitle item
            EventTitle eventTitle = (EventTitle) item;
            helper.setText(R.id.tv_event_hour, eventTitle.getTitle());
            helper.setImageResource(R.id.iv_arrow, com.landalia.res_shared.R.drawable.select_expand_fold_list);
            // The position is read when the click happens, through getLayoutPosition, so it stays
            // correct after rows are inserted or removed above.
            helper.getView(R.id.iv_arrow).setOnClickListener((v) -> {
                if (onEventTitleConfigListener != null) {
                    onEventTitleConfigListener.onVisibleChild(v.isSelected(), helper.getLayoutPosition(), eventTitle);
                }
            });
            // The arrow's selected state mirrors the fold flag, and the click listener reports
            // that state back.
            helper.getView(R.id.iv_arrow).setSelected(eventTitle.getFoldChild());
            helper.setImageResource(R.id.iv_change_mode, com.landalia.res_shared.R.drawable.icon_common_recycler_linear);
            helper.setGone(R.id.iv_change_mode, eventTitle.getShowChangeRvConfig());

        } else {
            // set event item
            EventInfo eventInfo = (EventInfo) item;
            AppCompatImageView ivEventSelect = helper.getView(R.id.iv_event_select);
            // The selection icon's visibility follows the adapter-wide flag, while its checked
            // state comes from the item.
            helper.setGone(R.id.iv_event_select, isChooseEvent);
            ivEventSelect.setSelected(eventInfo.getSelected());
            // The cloud and SD layouts are toggled with opposite flags, so exactly one of them is
            // in play for a row.
            helper.setGone(R.id.cl_cloud_playback_event, !eventInfo.isSDCardPlayBack());
            helper.setGone(R.id.cl_sdcard_playback_event, eventInfo.isSDCardPlayBack());
            setEventType(eventInfo.getAlarmTypes(), helper, eventInfo.isSDCardPlayBack());
            helper.setImageResource(R.id.iv_event_type, eventInfo.isVideo() ? com.landalia.res_shared.R.drawable.icon_common_event_video : com.landalia.res_shared.R.drawable.icon_common_event_picture);
            if (!eventInfo.isSDCardPlayBack()) {
                // The start time is multiplied by 1000L, so a seconds value such as 1,700,000,000
                // becomes 1,700,000,000,000 ms in long arithmetic without int overflow.
                helper.setText(R.id.tv_event_time, GwTimeUtils.ConvertTimeByLong2(eventInfo.getStartTime() * 1000L));
                GwRoundImageView ivEvent = helper.getView(R.id.iv_event);
                if (isPanoramaModel) {
                    ivEvent.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
                loadImageWithRetry(ivEvent, eventInfo.getImgUrl(), 3);
                // The progress bar is tied to playback: it is toggled on only when this event is a
                // video and is currently playing.
                helper.setGone(R.id.video_seek, eventInfo.isPlaying() && eventInfo.isVideo());
                AlarmSeekBar seekBar = helper.getView(R.id.video_seek);
                seekBar.setMaxProgress(eventInfo.getMaxProgress());
                seekBar.setProgress(eventInfo.getCurrentProgress());
                seekBar.setRadius(DensityUtil.dip2px(AppEnv.APP, 8));
            } else {
                View view = helper.getView(R.id.cl_sdcard_playback_event);
                view.setBackgroundResource(com.landalia.res_shared.R.drawable.select_sd_card_event_bg);
                view.setSelected(eventInfo.getSelected());
                helper.setText(R.id.tv_time, GwTimeUtils.ConvertTimeByLong2(eventInfo.getStartTime() * 1000L));
            }

            // Each event returns false, so the touch is never consumed and click handling on the
            // row still runs. DOWN applies press feedback, and UP or CANCEL removes it.
            helper.itemView.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!eventInfo.isSDCardPlayBack()) {
                            GwRoundImageView ivEvent = helper.getView(R.id.iv_event);
                            // Cloud rows dim the thumbnail with a 40% black mask, while SD rows
                            // swap the tile background for a highlighted shape.
                            ivEvent.setMaskColorRes(com.landalia.res_shared.R.color.black_40);
                        } else {
                            View viewSdcard = helper.getView(R.id.cl_sdcard_playback_event);
                            viewSdcard.setBackgroundResource(R.drawable.shape_radius4_33256fff_stoke1_4d256fff);
                        }
                        return false;
                    case MotionEvent.ACTION_UP:
                    // CANCEL is handled together with UP so the highlight is cleared when a scroll
                    // steals the gesture.
                    case MotionEvent.ACTION_CANCEL:
                        if (!eventInfo.isSDCardPlayBack()) {
                            GwRoundImageView ivEvent = helper.getView(R.id.iv_event);
                            ivEvent.setMaskColor(Color.TRANSPARENT);
                        } else {
                            View view = helper.getView(R.id.cl_sdcard_playback_event);
                            // Restores the selector background, which shows the selected look
                            // again through the state set during binding.
                            view.setBackgroundResource(com.landalia.res_shared.R.drawable.select_sd_card_event_bg);
                        }
                        return false;
                }
                return false;
            });

            // Margins are edited in place on the existing layout params; a span index outside the
            // handled ones keeps whatever margins an earlier bind left on this recycled view.
            ConstraintLayout constraint = helper.getView(R.id.cl_item_alarm);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) constraint.getLayoutParams();
            // For SD rows with indexes 0–3, each cell loses 6dp in total and each gap between
            // neighbours is 8dp (6+2, 4+4, 2+6), so columns come out equal in width.
            if (eventInfo.isSDCardPlayBack()) {
                int spanIndex = eventInfo.getSpanIndex();
                if (spanIndex == 0) {
                    marginLayoutParams.setMarginStart(DensityUtil.dip2px(mContext, 0));
                    marginLayoutParams.setMarginEnd(DensityUtil.dip2px(mContext, 6));
                } else if (spanIndex == 1) {
                    marginLayoutParams.setMarginStart(DensityUtil.dip2px(mContext, 2));
                    marginLayoutParams.setMarginEnd(DensityUtil.dip2px(mContext, 4));
                } else if (spanIndex == 2) {
                    marginLayoutParams.setMarginStart(DensityUtil.dip2px(mContext, 4));
                    marginLayoutParams.setMarginEnd(DensityUtil.dip2px(mContext, 2));
                } else if (spanIndex == 3) {
                    marginLayoutParams.setMarginStart(DensityUtil.dip2px(mContext, 6));
                    marginLayoutParams.setMarginEnd(DensityUtil.dip2px(mContext, 0));
                }
            } else {
                // For cloud rows with indexes 0–2, the gaps are 7dp (5+2, then 2+5) and the outer
                // edges get 0dp.
                int spanIndex = eventInfo.getSpanIndex();
                if (spanIndex == 0) {
                    marginLayoutParams.setMarginStart(DensityUtil.dip2px(mContext, 0));
                    marginLayoutParams.setMarginEnd(DensityUtil.dip2px(mContext, 5));
                } else if (spanIndex == 1) {
                    marginLayoutParams.setMarginStart(DensityUtil.dip2px(mContext, 2));
                    marginLayoutParams.setMarginEnd(DensityUtil.dip2px(mContext, 2));
                } else if (spanIndex == 2) {
                    marginLayoutParams.setMarginStart(DensityUtil.dip2px(mContext, 5));
                    marginLayoutParams.setMarginEnd(DensityUtil.dip2px(mContext, 0));
                }
            }


        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is checked; an empty list, or any other payload, goes through the
        // normal bind below.
        if (!payloads.isEmpty()) {
            Object payload = payloads.get(0);
            EventInfo item = (EventInfo) getItem(position);

            if (PAYLOAD_UPDATE_PROGRESS.equals(payload) && item != null) {
                // 更新进度条
                AlarmSeekBar itemView = holder.getView(R.id.video_seek);
                itemView.setMaxProgress(item.getMaxProgress());
                itemView.setProgress(item.getCurrentProgress());
                return;
            }
        }
        // Lets the superclass run the normal bind path, which ends in convert.
        super.onBindViewHolder(holder, position, payloads);
    }

}
