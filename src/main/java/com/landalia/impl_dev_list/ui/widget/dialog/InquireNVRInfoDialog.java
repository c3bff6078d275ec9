/*
 * A dialog that shows NVR information, with a confirm button and a "view more info" link. Each
 * show() resets it to the link visible and the info text hidden. setNVRInfos then swaps them and
 * fills the text, so it must be called after show(), or the reset will hide the text again. The
 * confirm button dismisses the dialog. The link only notifies the OnClickMoreInfo callback and
 * leaves the dialog open, so that callback can fetch data and call setNVRInfos.
 */
package com.landalia.impl_dev_list.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landalia.impl_dev_list.R;
import com.landalia.widget_base_dialog.BaseDialog;

public class InquireNVRInfoDialog extends BaseDialog implements View.OnClickListener {

    Context context;
    TextView confirmTV;
    TextView displayInfosTV;
    TextView viewMoreInfoTV;
    OnClickMoreInfo clickMoreInfo;

    public InquireNVRInfoDialog(@NonNull Context context) {
        this(context, com.landalia.res_shared.R.style.dialog);
    }

    public InquireNVRInfoDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.dialog_inquiry_nvr_info);
        initUI();
    }

    private void initUI() {
        confirmTV = (TextView) findViewById(R.id.tv_confirm);
        displayInfosTV = (TextView) findViewById(R.id.nvr_infos_iv);
        viewMoreInfoTV = (TextView) findViewById(R.id.view_more_info_iv);
        confirmTV.setOnClickListener(this);
        viewMoreInfoTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.tv_confirm) {
            this.dismiss();
        } else if (id == R.id.view_more_info_iv) {
            // A tap on the link before setClickMoreInfo has been called does nothing.
            if (null != clickMoreInfo) {
                clickMoreInfo.onClick();
            }
        }
    }

    public void setClickMoreInfo(OnClickMoreInfo onClickMoreInfo) {
        this.clickMoreInfo = onClickMoreInfo;
    }

    public void setNVRInfos(String nvrInfos) {
        // Null or empty info is ignored, which leaves the link visible so the user can try again.
        if (TextUtils.isEmpty(nvrInfos)) {
            return;
        }
        displayInfosTV.setVisibility(View.VISIBLE);
        viewMoreInfoTV.setVisibility(View.GONE);
        displayInfosTV.setText(nvrInfos);
    }

    @Override
    public void show() {
        // The reset runs after super.show(), so it applies on every show.
        super.show();
        displayInfosTV.setVisibility(View.GONE);
        viewMoreInfoTV.setVisibility(View.VISIBLE);
    }

    public interface OnClickMoreInfo {
        void onClick();
    }
}
