/*
 * Shows a one-line notice (round header image, title, device text and close icon) inflated from
 * item_new_msg into this RelativeLayout. The constructor inflates the layout, looks up the child
 * views, then wires two click paths: a tap anywhere on the view reports onViewClick, and a tap on
 * the close icon reports onCloseClick, both to the OnViewListener set through setViewListener.
 * Callers fill the content through the overloaded setters, use hasNoticeMsg to check whether a
 * title is present, and call onCleared to blank it again.
 */
package com.landalia.impl_dev_list.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalia.impl_dev_list.R;
import com.landalia.lib_utils.image.ImageLoaderUtils;
import com.landalia.widget_common.circle_img.CircleImageView;

public class NewMsgLayout extends RelativeLayout {
    private View view;
    private CircleImageView header_riv;
    private TextView titleTv;
    private TextView deviceTv;
    private ImageView closeIv;
    private OnViewListener viewListener;

    public interface OnViewListener {
        void onViewClick();

        void onCloseClick();
    }

    public NewMsgLayout(Context context) {
        this(context, null);
    }

    public NewMsgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Passing this as root attaches the layout's children to this view, and inflate then
        // returns the root, so view is this layout itself.
        view = mInflater.inflate(R.layout.item_new_msg, this);
        // initView must run before initData, because initData attaches a listener to closeIv,
        // which is still null until initView looks it up.
        initView();
        initData();
    }

    private void initView() {
        header_riv = view.findViewById(R.id.msg_riv);
        titleTv = view.findViewById(R.id.title_tv);
        deviceTv = view.findViewById(R.id.device_tv);
        closeIv = view.findViewById(R.id.close_iv);
    }

    private void initData() {

        // viewListener is read when the click happens, so setViewListener may be called before or
        // after construction.
        view.setOnClickListener(v -> {
            if (viewListener != null)
                viewListener.onViewClick();

        });

        closeIv.setOnClickListener(v -> {
            if (viewListener != null)
                viewListener.onCloseClick();
        });
    }


    public void setDeviceTv(int deviceTv) {
        this.deviceTv.setText(deviceTv);
    }

    public void setDeviceTv(CharSequence deviceTv) {
        this.deviceTv.setText(deviceTv);
    }

    /**
     * The String overload loads a URI through ImageLoaderUtils and passes a shared default
     * drawable; the int overload sets a local drawable resource directly.
     */
    public void setHeader_riv(String header_riv) {
        ImageLoaderUtils.getInstance().loadImgUriToImageView(header_riv, this.header_riv, com.landalia.res_shared.R.drawable.default_system_msg_img);
    }

    public void setHeader_riv(int header_riv) {
        this.header_riv.setImageResource(header_riv);
    }

    public void setTitleTv(int titleTv) {
        this.titleTv.setText(titleTv);
    }

    public void setTitleTv(CharSequence titleTv) {
        this.titleTv.setText(titleTv);
    }

    /**
     * hasNoticeMsg depends only on the title text: a notice with a device line but an empty title
     * counts as having no message.
     */
    public boolean hasNoticeMsg() {
        return !TextUtils.isEmpty(this.titleTv.getText());
    }

    /**
     * Empties both texts and the header image, so hasNoticeMsg returns false afterwards.
     */
    public void onCleared() {
        this.titleTv.setText("");
        this.deviceTv.setText("");
        this.header_riv.setImageBitmap(null);
    }

    public void setViewListener(OnViewListener viewListener) {
        this.viewListener = viewListener;
    }
}
