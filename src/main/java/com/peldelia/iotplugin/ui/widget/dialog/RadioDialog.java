/*
 * Shows a single-choice list in a dialog. Each constructor stores the title, an optional
 * description, the items, optional per-item hints, the initial selection and a listener, then
 * calls init. The layout depends on whether a description was given. A DialogRadioAdapter renders
 * the rows and reports taps; the dialog keeps the tapped position and hands it to the listener
 * when confirm is pressed. Whenever the cancel or confirm visibility changes, a divider between
 * them is shown or hidden to match.
 */
package com.peldelia.iotplugin.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.basic.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class RadioDialog extends BaseDialog {

    private TextView txConfirm;

    private TextView txCancel;

    private TextView tvHint;

    private onClickListener listener;

    private List<String> list;

    /**
     * Negative means nothing is preselected. It is updated on each row tap and passed to
     * onConfirmClick.
     */
    private int selectPosition;

    private String title;

    private DialogRadioAdapter radioAdapter;

    private View lineView;

    private List<String> hintList;

    private String description;

    private RecyclerView recyclerview;

    /**
     * Passed to the adapter. It is true unless the needBottomLine constructor sets it otherwise.
     */
    private boolean needBottomLine = true;

    /**
     * The confirm button is shown only when isNeedConfirm is true. The constructors without that
     * flag hide it.
     */
    public RadioDialog(Context context, String title, List<String> list, int selectPosition, onClickListener listener, boolean isNeedConfirm) {
        super(context);
        this.selectPosition = selectPosition;
        this.title = title;
        this.list = list;
        this.listener = listener;
        init(isNeedConfirm);
    }

    public RadioDialog(Context context, String title, List<String> list, int selectPosition, onClickListener listener) {
        super(context);
        this.selectPosition = selectPosition;
        this.title = title;
        this.list = list;
        this.listener = listener;
        init(false);
    }

    public RadioDialog(Context context, String title, String description, List<String> list, int selectPosition, onClickListener listener) {
        super(context);
        this.selectPosition = selectPosition;
        this.title = title;
        this.description = description;
        this.list = list;
        this.listener = listener;
        init(false);
    }

    public RadioDialog(Context context, String title, String description, List<String> list, int selectPosition, boolean needBottomLine, onClickListener listener) {
        super(context);
        this.selectPosition = selectPosition;
        this.title = title;
        this.description = description;
        this.list = list;
        this.listener = listener;
        this.needBottomLine = needBottomLine;
        init(false);
    }

    public RadioDialog(Context context, String title, List<String> list, List<String> hintList, int selectPosition, onClickListener listener, boolean isNeedConfirm) {
        super(context);
        this.selectPosition = selectPosition;
        this.title = title;
        this.list = list;
        this.hintList = hintList;
        this.listener = listener;
        init(isNeedConfirm);
    }

    private void init(boolean isNeedConfirm) {

        // description must be assigned before init runs, which every constructor does. An empty
        // description selects the plain layout; otherwise the subtitle layout is used.
        setContentView(LayoutInflater.from(getContext()).inflate(
                TextUtils.isEmpty(description)?R.layout.xt_plugin_dialog_radio : R.layout.xt_plugin_dialog_subtitle_radio,
                null));

        TextView tv = findViewById(R.id.tx_title);
        // Only touched when description is non-empty, which is when the subtitle layout has been
        // inflated.
        TextView tvDescription = findViewById(R.id.tv_desc);
        tvHint = findViewById(R.id.hint_tv);
        txCancel = findViewById(R.id.tx_cancel);
        txConfirm = findViewById(R.id.tx_confirm);
        lineView = findViewById(R.id.id_line_view);
        recyclerview = findViewById(R.id.radio_recyclerview);
        if (!TextUtils.isEmpty(title)) tv.setText(title);
        if (!TextUtils.isEmpty(description)) {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(description);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(manager);

        // Pads the hints with empty strings so there is one per item. For example, 3 items with no
        // hints give ["", "", ""].
        if (hintList==null||hintList.size()==0) {
            hintList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                hintList.add("");
            }
        }
        radioAdapter = new DialogRadioAdapter(getContext(), list, hintList, selectPosition, needBottomLine);

        recyclerview.setAdapter(radioAdapter);
        txConfirm.setVisibility(isNeedConfirm ? View.VISIBLE : View.GONE);

        // With a negative selection, confirm starts disabled and at half opacity until the first
        // row tap.
        txConfirm.setEnabled(selectPosition >=0 );
        if (selectPosition<0){
            txConfirm.setEnabled(false);
            txConfirm.setAlpha(0.5f);
        }
        lineShowStatus();
        // The first tap re-enables confirm and restores full opacity. The isEnabled check makes
        // this happen only once.
        radioAdapter.setListener(position -> {
            this.selectPosition = position;
            if (!txConfirm.isEnabled()){
                txConfirm.setEnabled(true);
                txConfirm.setAlpha(1.0f);
            }
            if (listener != null) listener.onItemClick(position);
        });
        // Both buttons dismiss the dialog first and then notify the listener.
        txCancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onCancelClick();
        });
        txConfirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onConfirmClick(selectPosition);
        });

    }


    /**
     * The divider is shown only when both buttons are visible. Each visibility setter calls this
     * again.
     */
    private void lineShowStatus() {
        if (txConfirm.getVisibility() == View.VISIBLE && txCancel.getVisibility() == View.VISIBLE) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isPadShowCenter() {
        return true;
    }

    /**
     * Delegates to the adapter and returns -1 if no adapter exists.
     */
    public int getPreSelectItemIndex() {
        if (radioAdapter == null) return -1;
        return radioAdapter.getPreSelectItemIndex();
    }

    /**
     * Changes only the adapter's selection. selectPosition is not updated, so confirm still
     * reports the last tapped or initial position.
     */
    public void selectListData(int selectPosition) {
        if (radioAdapter == null) return;
        radioAdapter.selectListData(selectPosition);
    }

    public void setCancelText(String text) {
        txCancel.setText(text);
    }

    public boolean getCancelVisible() {
        return txCancel.getVisibility() == View.VISIBLE;
    }

    public void setCancelVisible(boolean visible) {
        txCancel.setVisibility(visible ? View.VISIBLE : View.GONE);
        lineShowStatus();
    }


    public void setConfirmText(String text) {
        txConfirm.setText(text);
    }

    public void setConfirmVisible(boolean visible) {
        txConfirm.setVisibility(visible ? View.VISIBLE : View.GONE);
        lineShowStatus();
    }

    /**
     * The hint view may be absent from the inflated layout, hence the null check.
     */
    public void setTvHint(boolean visible){
        if (tvHint==null) return;
        tvHint.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public void setonClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        super.show();
    }

    public interface onClickListener {
        void onItemClick(int position);

        void onCancelClick();

        void onConfirmClick(int position);
    }

}
