/*
 * Builds one control button by inflating a layout with an icon, a label and an alternate frame
 * into itself, and exposes setters for the icon, the shown label and whether the icon or the frame
 * is visible. The label passed at construction is also kept in itemText, which getItemText returns
 * even after setMenuTextMsg changes the shown text.
 */
package com.landalia.widget_device_control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalia.base_utils.local.LanguageUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.fenrano.widget_gw_business.R;

public class DeviceItemControl extends LinearLayout {

    private ImageView iv_img;
    private TextView tx_str;
    private String itemText;
    private int width;
    private FrameLayout deviceFl;
    private Context context;

    /**
     * DeviceControlView uses this constructor; it stores the text for getItemText before init
     * inflates and fills the children.
     */
    public DeviceItemControl(Context context, int imageRes, String text, int width) {
        super(context);
        this.context = context;
        this.width = width;
        itemText = text;
        init(context, imageRes, text);
    }

    public DeviceItemControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceItemControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void init(Context context, int imageRes, String text) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_device_control, this);
        deviceFl = findViewById(R.id.device_control_fl);
        iv_img = findViewById(R.id.iv_img);
        tx_str = findViewById(R.id.tx_str);
        iv_img.setImageResource(imageRes);
        // When LanguageUtils.isZhOrEn returns false, the label is top-aligned and centred
        // horizontally at a fixed 31dp height.
        if (!LanguageUtils.isZhOrEn(context)) {
            tx_str.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            tx_str.setHeight(DensityUtil.dip2px(context, 31.0F));
        }
        tx_str.setText(text);
    }

    public DeviceItemControl getDeviceItemControl() {
        return this;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMenuTextMsg(String text) {
        tx_str.setText(text);
    }

    /**
     * true shows the frame in place of the icon and gives the label a 9dp right margin; false
     * restores the icon and a zero margin. The cast requires LinearLayout.LayoutParams on the
     * label, and setLayoutParams is called again so the margin change takes effect.
     */
    public void setImageSize(boolean isChecked) {
        LayoutParams params = (LayoutParams) tx_str.getLayoutParams();
        if (isChecked) {
            deviceFl.setVisibility(View.VISIBLE);

            iv_img.setVisibility(View.GONE);
            params.rightMargin = DensityUtil.dip2px_2(context, 9.0F);
        } else {
            deviceFl.setVisibility(View.GONE);
            iv_img.setVisibility(View.VISIBLE);
            params.rightMargin = 0;
        }
        tx_str.setLayoutParams(params);
    }

    public void setImageViewResource(int res) {
        iv_img.setImageResource(res);
    }

    public ImageView getImgView() {
        return iv_img;
    }

    public String getItemText() {
        return itemText;
    }

    /**
     * These values do not match DeviceControlView.ControlItemViewType (SET is 3 here but 1 there),
     * so the two sets must not be mixed.
     */
    public class DeviceControlType {
        public static final int CALL = 0;
        public static final int DEFENCE = 1;
        public static final int PLAYBACK = 2;
        public static final int SET = 3;
        public static final int EDIT = 4;
    }
}
