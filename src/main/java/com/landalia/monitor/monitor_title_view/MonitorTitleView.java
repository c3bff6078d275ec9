/*
 * Wraps an inflated title bar that holds a back button, a title, a viewer count and a bit-rate
 * label, and adjusts them for two screen modes. The constructors store the context, then inflate
 * the layout and look up the child views, so every other method relies on those views existing.
 * Back clicks go to a listener that callers register afterwards. Callers push in the viewer count
 * and byte rate as they change, and the rate is shown as a whole number of B, KB or MB per second.
 */
package com.landalia.monitor.monitor_title_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.image.round_drawable.RoundDrawable;
import com.landalia.res_shared.R_2;

public class MonitorTitleView extends LinearLayout {
    private TextView title_tv;
    private Context context;
    private ImageView iv_back;
    private TextView tx_number;
    private TextView tx_bit_rate;
    private static final String TextFormat_KBite = "%dKB/S";
    private static final String TextFormat_Bite = "%dB/S";
    private static final String TextFormat_MBite = "%dMB/S";

    public interface backClickListener {
        void onback();
    }

    public static final int HORIZONTAL_SCREEN = 0;
    public static final int PORTRAIT_SCREEN = 1;

    private backClickListener listener;

    public MonitorTitleView(Context context) {
        this(context, null);
    }

    public MonitorTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context is saved before init runs because init uses it to fetch the layout inflater.
     */
    public MonitorTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(com.fenrano.widget_gw_business.R_2.layout.monitor_title_view, this);
        title_tv = view.findViewById(com.fenrano.widget_gw_business.R_2.id.title_tv);
        iv_back = view.findViewById(com.fenrano.widget_gw_business.R_2.id.iv_back);
        tx_number = view.findViewById(com.fenrano.widget_gw_business.R_2.id.tx_number);
        tx_bit_rate = view.findViewById(com.fenrano.widget_gw_business.R_2.id.tx_bit_rate);
        // The listener is read at click time, so it may be registered at any point after
        // construction; while it is null, taps on the back button do nothing.
        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onback();
                }
            }
        });
    }

    public TextView getTx_bit_rateView() {
        return tx_bit_rate;
    }

    /**
     * Passes an empty title, so in horizontal mode any title shown before is cleared.
     */
    public void screenType(int type){
        screenType(type,"");
    }

    public void screenType(int type, String title) {
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only HORIZONTAL_SCREEN shows the back button and title with white text; any other value,
        // not just PORTRAIT_SCREEN, hides both and uses gray text.
        if (type == HORIZONTAL_SCREEN) {
            iv_back.setVisibility(VISIBLE);
            title_tv.setVisibility(VISIBLE);
            title_tv.setText(title);
            tx_number.setTextColor(getResources().getColor(R_2.color.white_100));
            tx_bit_rate.setTextColor(getResources().getColor(R_2.color.white_100));
            param.topMargin = DensityUtil.dip2px(context, 22);
            param.addRule(RelativeLayout.ALIGN_PARENT_START);
        } else {

            iv_back.setVisibility(GONE);
            title_tv.setVisibility(GONE);
            tx_number.setTextColor(getResources().getColor(R_2.color.gray7));
            tx_bit_rate.setTextColor(getResources().getColor(R_2.color.gray7));
            param.addRule(RelativeLayout.BELOW, com.fenrano.gw_dialog_business.R_2.id.title);
            param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            param.topMargin = DensityUtil.dip2px_2(context, -1.0f);
        }

    }

    /**
     * 设置标题
     *
     * @param text
     */
    public void setTitleText(String text) {
        title_tv.setText(text);
    }

    public void setWatchNumber(int number, boolean p2p) {
        String peopleFormat = getResources().getString(R_2.string.monitor_people);
        // The count is turned into a string before formatting, and two spaces are appended after
        // the result.
        String waatch = GwStringUtils.formatStr(peopleFormat, "" + number) + "  ";
        tx_number.setText(waatch);
        // The text is updated in both cases, but the count is only shown when p2p is true.
        if (p2p) {
            tx_number.setVisibility(VISIBLE);
        } else {
            tx_number.setVisibility(GONE);
        }
    }


    public void setBackClickListener(backClickListener listener) {
        this.listener = listener;
    }

    public void setBitRate(int bitrate) {
        tx_bit_rate.setText(getBitRateString(bitrate));
        // The label becomes visible on the first rate update and stays visible afterwards, since
        // nothing here hides it again.
        if (tx_bit_rate.getVisibility() != VISIBLE) {
            tx_bit_rate.setVisibility(VISIBLE);
        }
    }

    /**
     * Scales by 1024 and truncates with integer division: 1023 gives 1023B/S, 1500 gives 1500 /
     * 1024 = 1 and so 1KB/S, and 2,500,000 gives 2,500,000 / 1,048,576 = 2 and so 2MB/S. Negative
     * input falls into the first branch unchanged.
     */
    private String getBitRateString(int bitrate) {
        String bitrateText;
        if (bitrate < 1024) {
            bitrateText = GwStringUtils.formatStr(TextFormat_Bite, bitrate);
        } else if (bitrate < 1024 * 1024) {
            bitrate = bitrate / 1024;
            bitrateText = GwStringUtils.formatStr(TextFormat_KBite, bitrate);
        } else {
            bitrate = bitrate / (1024 * 1024);
            bitrateText = GwStringUtils.formatStr(TextFormat_MBite, bitrate);
        }
        return bitrateText;
    }


    private Drawable getTextDrawable() {
        return new RoundDrawable(R_2.color.black_50, R_2.color.alpha, 0, 0);
    }

}
