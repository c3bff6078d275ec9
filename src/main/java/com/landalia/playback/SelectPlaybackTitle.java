/*
 * A horizontal two-tab title for choosing between cloud playback (mode 1) and SD card playback
 * (mode 2). It inflates its children, listens for taps on both tab texts and keeps the current
 * choice in selectMode. refreshTextColors repaints the tab texts and indicators from selectMode,
 * tDevice and titleVisible. setVisible and setIsTDevice only store their flag and change
 * visibility or backgrounds, so colors that depend on those flags change on the next
 * refreshTextColors call, which setSelectMode and a tab change make.
 */
package com.landalia.playback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.landalia.res_shared.R_2;
import com.prinodex.impl_main.R;

public class SelectPlaybackTitle extends LinearLayout implements View.OnClickListener {

    public LinearLayout cloudPlaybackLayout;
    public TextView cloudText;
    public TextView sdcardText;
    public View view;
    /**
     * 1 selects the cloud tab and 2 the SD card tab, as onClick sets them; the default of 1 makes
     * cloud the initial choice.
     */
    public int selectMode = 1;
    public OnSelectListener selectListener;
    public View sdcardIndicator;
    public View cloudIndicator;
    /**
     * When false, refreshTextColors leaves sdcardIndicator alone and paints the SD card text in
     * the highlight color whatever the mode.
     */
    public boolean titleVisible;
    /**
     * Set on every tap, including a tap on the tab that is already selected, so it can differ from
     * selectMode only in that it is updated before the early return.
     */
    public int lastClickedMode;
    public boolean tDevice;

    /**
     * Hiding also hides the divider line and the SD card indicator; showing again reveals only the
     * layout and leaves those two as they were.
     */
    public void setVisible(boolean visible) {
        titleVisible = visible;

        if (visible) {
            cloudPlaybackLayout.setVisibility(VISIBLE);
        } else {
            cloudPlaybackLayout.setVisibility(GONE);
            view.setVisibility(GONE);
            sdcardIndicator.setVisibility(GONE);
        }
    }

    /**
     * 点击互斥
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // A tap on the already selected tab returns early, so selectListener fires only when the
        // mode actually changes.
        int id = v.getId();
        if (id == R.id.tv_cloud_playback) {
            lastClickedMode = 1;
            if (selectMode == 1) {
                return;
            }
            selectMode = 1;
            refreshTextColors();
            if (selectListener != null) {
                selectListener.onSelect(selectMode);
            }
        } else if (id == R.id.tv_sdcard_playback) {
            lastClickedMode = 2;
            if (selectMode == 2) {
                return;
            }
            selectMode = 2;
            refreshTextColors();
            if (selectListener != null) {
                selectListener.onSelect(selectMode);
            }
        }

    }

    /**
     * Both indicators always get the same background; text colors are not repainted here.
     */
    public void setIsTDevice(boolean isTdevice) {
        this.tDevice = isTdevice;
        cloudIndicator.setBackgroundResource(tDevice
                ? R.drawable.shape_playback_title_banner
                : R.drawable.shape_playback_title_white);
        sdcardIndicator.setBackgroundResource(tDevice
                ? R.drawable.shape_playback_title_banner
                : R.drawable.shape_playback_title_white);
    }

    public interface OnSelectListener {
        public void onSelect(int selectType);
    }

    public SelectPlaybackTitle(Context context) {
        this(context, null);
    }

    public SelectPlaybackTitle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectPlaybackTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        // Runs after super so the inflated children exist before findViewById is called on them.
        init(context);
    }

    public final void init(Context context) {
        // Passing this as the root attaches the layout's children directly to this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_select_textview, this);
        cloudPlaybackLayout = findViewById(R.id.ll_cloud_playback);
        view = findViewById(R.id.view_line);
        cloudText = findViewById(R.id.tv_cloud_playback);
        sdcardText = findViewById(R.id.tv_sdcard_playback);
        cloudIndicator = findViewById(R.id.view_cloud_playback);
        sdcardIndicator = findViewById(R.id.view_sdcard_playback);

        sdcardText.setOnClickListener(this);
        cloudText.setOnClickListener(this);
        // Applies the default mode with tDevice and titleVisible still false: cloud text becomes
        // white_100, SD card text gray7 and then white_100 from the titleVisible branch.
        refreshTextColors();
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 刷新颜色
     */
    public final void refreshTextColors() {
        // Default palette: the selected tab is white_100 and the other gray7.
        cloudText.setTextColor(selectMode == 1 ? getResources().getColor(R_2.color.white_100) : getResources().getColor(R_2.color.gray7));
        sdcardText.setTextColor(selectMode == 1 ? getResources().getColor(R_2.color.gray7) : getResources().getColor(R_2.color.white_100));
        // Overrides the default palette with black2 for the selected tab and marks the matching
        // indicator selected.
        if (tDevice) {
            cloudText.setTextColor(selectMode == 1 ? getResources().getColor(R_2.color.black2) : getResources().getColor(R_2.color.gray7));
            sdcardText.setTextColor(selectMode == 1 ? getResources().getColor(R_2.color.gray7) : getResources().getColor(R_2.color.black2));
            cloudIndicator.setSelected(selectMode == 1);
            sdcardIndicator.setSelected(selectMode == 2);
        }

        // The cloud indicator follows selectMode even when the title is hidden; INVISIBLE keeps
        // its space in the layout.
        cloudIndicator.setVisibility(selectMode == 1 ? View.VISIBLE : View.INVISIBLE);
        // 出现title的时候凸显selectMode
        if (titleVisible) {
            sdcardIndicator.setVisibility(selectMode == 1 ? View.INVISIBLE : View.VISIBLE);

        } else {
            // For example, with tDevice false and selectMode 1, the SD card text is first set to
            // gray7 and then replaced here by white_100.
            sdcardText.setTextColor(tDevice
                    ? getResources().getColor(R_2.color.black2)
                    : getResources().getColor(R_2.color.white_100));
        }
    }

    /**
     * 设置选中播放方式
     *
     * @param selectMode selectMode
     */
    public void setSelectMode(int selectMode) {
        // No range check and no listener call; text colors treat any value other than 1 as the SD
        // card tab.
        this.selectMode = selectMode;
        refreshTextColors();
    }
}
