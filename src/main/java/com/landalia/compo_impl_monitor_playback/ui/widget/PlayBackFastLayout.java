/*
 * Inflates a small layout holding one text view and shows either a given string or a whole number
 * of seconds formatted as HH:mm:ss.
 */
package com.landalia.compo_impl_monitor_playback.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.compo_impl_monitor_playback.R;

public class PlayBackFastLayout extends LinearLayout {

    private TextView fastTime;

    public PlayBackFastLayout(Context context) {
        super(context);
        init(context);
    }

    public PlayBackFastLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(
                R.layout.fast_linearlayout, this);
        // Inflating with this as root attaches the layout and returns this view, so the text view
        // is looked up inside it.
        fastTime = (TextView) linearLayout.findViewById(R.id.fast_time);
    }

    public void setFastTime(int fastTime) {
        // Seconds are multiplied by 1000 in int arithmetic before formatting, so 90 becomes 90,000
        // ms for the formatter.
        this.fastTime.setText(GwTimeUtils.ConvertTimeByString(fastTime * 1000, "HH:mm:ss"));
    }


    public void setFastTime(String fastTime) {
        this.fastTime.setText(fastTime);
    }
}
