/*
 * Shows a full-width, bottom-anchored dialog with one wheel picker of strings, plus title,
 * subtitle, save and cancel controls. The constructor sets the layout, then initUI binds and
 * styles the views, so every public setter can rely on its view existing. The wheel callback and
 * setSelected both write selectedData and selectPos, and the save button reads them. Call setData
 * before setSelected, because setSelected takes its text from the wheel's current data.
 */
package com.landalia.wheel_pick_dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.aigestudio.wheelpicker.WheelPicker;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.res_shared.R_2;
import com.landalia.widget_base_dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class PickDialog extends BaseDialog {

    /**
     * Receives the chosen text and its index on Save; result is null if neither the wheel callback
     * nor setSelected with non-empty data has set it.
     */
    public interface PickDataListener {
        void pickData(String result, int pickPos);
    }

    private TextView tvTitle;
    private TextView tvSubTitle;
    private WheelPicker pickview_period;
    private ImageView ivSave, ivCancel;
    /**
     * Latest selection, written by the wheel callback and by setSelected; they stay null and 0
     * until one of those runs.
     */
    private String selectedData;
    private int selectPos;

    private PickDataListener pickDatalistener;

    public PickDialog(Context context) {
        this(context, R_2.style.dialog);
    }

    public PickDialog(Context context, int theme) {
        super(context, theme);
        // The layout must be in place before initUI, or every findViewById there would return
        // null.
        setContentView(com.fenrano.gw_dialog_business.R_2.layout.dialog_pick);

        initUI();
    }

    private void initUI() {
        ivSave = findViewById(com.fenrano.gw_dialog_business.R_2.id.iv_save);
        ivCancel = findViewById(com.fenrano.gw_dialog_business.R_2.id.iv_cancel);
        tvTitle = findViewById(com.fenrano.gw_dialog_business.R_2.id.tv_title);
        tvSubTitle = findViewById(com.fenrano.gw_dialog_business.R_2.id.tv_sub_title);
        pickview_period = findViewById(com.fenrano.gw_dialog_business.R_2.id.wheel_view);

        pickview_period.setSelectedItemTextColor(getContext().getResources().getColor(R_2.color.black_90));
        pickview_period.setVisibleItemCount(5);
        pickview_period.setCyclic(true);//可循环滚动
        //textSize(时间选择器当前项)
        pickview_period.setItemTextSize(DensityUtil.sp2px(getContext(), 25f));
        //每一项不等宽
        pickview_period.setSameWidth(false);
        //设置弯曲效果
        pickview_period.setCurved(true);
        //设置大气压效果
        pickview_period.setAtmospheric(true);
        // The data is cast to String, which holds because setData only hands the wheel a list of
        // strings.
        pickview_period.setOnItemSelectedListener((picker, data, position) -> {
            selectedData = (String) data;
            selectPos = position;
        });

        ivSave.setOnClickListener(v -> {
            // Dismisses first, then reports the stored values; with no listener set, the choice is
            // simply dropped.
            dismiss();
            if (pickDatalistener != null) {
                pickDatalistener.pickData(selectedData, selectPos);
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Width MATCH_PARENT plus BOTTOM gravity makes the window span the screen along its lower
        // edge.
        WindowManager.LayoutParams wmp = getWindow().getAttributes();
        wmp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(wmp);

        /**设置窗口展示与消失的动画**/
        getWindow().setWindowAnimations(R_2.style.dialog_up_down);
    }

    public void setTitle(@StringRes int resid) {
        tvTitle.setText(resid);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setSubTitle(@StringRes int resid) {
        tvSubTitle.setText(resid);
    }

    public void setSubTitle(CharSequence content) {
        tvSubTitle.setText(content);
    }

    public void showSubTitle(boolean isShow) {
        tvSubTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setSaveImg(@DrawableRes int resId) {
        ivSave.setImageResource(resId);
    }

    public void setCancelImg(@DrawableRes int resId) {
        ivCancel.setImageResource(resId);
    }

    public void setSelectItemTxtColor(@ColorRes int resId) {
        pickview_period.setSelectedItemTextColor(getContext().getResources().getColor(resId));
    }

    public void setItemTxtColor(@ColorRes int resId) {
        pickview_period.setItemTextColor(getContext().getResources().getColor(resId));
    }

    /**
     * The value goes straight to the wheel, unlike the constructor's default, which converts 25 sp
     * to pixels first, so pass an already converted size.
     */
    public void setItemTxtSize(int size){
        pickview_period.setItemTextSize(size);
    }

    /**
     * Writes into the wheel's existing params; the cast requires the wheel's parent in the layout
     * to be a RelativeLayout.
     */
    public void setPickViewHeight(int height){
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) pickview_period.getLayoutParams();
        llp.height = height;
    }

    public void setCyclic(boolean circulation){
        pickview_period.setCyclic(circulation);
    }

    public void setItemSpace(int dp){
        pickview_period.setItemSpace(dp);
    }

    public void setVisibleCount(int visibleCount){
        pickview_period.setVisibleItemCount(visibleCount);
    }

    public void setData(List<String> data) {
        // Copies into a fresh list, so later changes to the caller's list don't alter the wheel; a
        // null argument throws in addAll.
        List<String> list = new ArrayList<>();
        list.addAll(data);
        pickview_period.setData(list);
    }

    /**
     * Sets selectPos and selectedData so Save reports this position and its text even if the user
     * never scrolls.
     */
    public void setSelected(int pos) {
        selectPos = pos;
        pickview_period.setSelectedItemPosition(pos, false);
        pickview_period.setMaximumWidthTextPosition(pos);
        List wheelData = pickview_period.getData();
        // With no data yet, or an empty list, selectedData keeps its previous value.
        if (wheelData != null && !wheelData.isEmpty()) {
            selectedData = (String) wheelData.get(pickview_period.getCurrentItemPosition());
        }
    }

    /**
     * Replaces any earlier listener; passing null makes Save only dismiss.
     */
    public void setPickDataListener(PickDataListener pickDatalistener) {
        this.pickDatalistener = pickDatalistener;
    }
}
