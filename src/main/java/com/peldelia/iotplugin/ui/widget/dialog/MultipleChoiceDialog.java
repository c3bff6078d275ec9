/*
 * Shows a list of ChooseInfo items in a RecyclerView with a title and two buttons, displayed
 * through BaseDialog.showBottom. Each constructor stores its arguments and then calls init, so the
 * title, button text and divider flag take effect only when passed to a constructor. Item toggles
 * from DialogMultipleChoiceAdapter go to the choose listener. When required is set, they also
 * enable or grey out the right button, depending on whether any item is selected. Both buttons
 * hand the adapter's current list to the onClickListener.
 */
package com.peldelia.iotplugin.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.basic.BaseDialog;
import com.peldelia.iotplugin.entity.ChooseInfo;
import com.peldelia.iotplugin.tools.DimensTools;
import com.peldelia.iotplugin.ui.widget.CustomDecoration;

import java.util.List;

public class MultipleChoiceDialog extends BaseDialog {

    private Context context;
    private List<ChooseInfo> list;
    private String leftStr;
    private String rightStr;
    private String title;
    private boolean mIsShowDivider;
    private boolean required;           //是否单独解释处理 右边按钮不可点
    public boolean isSelectConfirm = true;      //是否默认选中当前项确认按钮
    private DialogMultipleChoiceAdapter.OnItemChooseListener chooseListener;

    public void setChooseListener(DialogMultipleChoiceAdapter.OnItemChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    /**
     * Only this constructor sets button labels. The divider stays off.
     */
    public MultipleChoiceDialog(Context context, String title, String leftStr, String rightStr, List<ChooseInfo> list){
        super(context);
        this.context = context;
        this.list = list;
        this.title = title;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        init();
    }

    /**
     * The only constructor that can add dividers. Button labels come from the layout.
     */
    public MultipleChoiceDialog(Context context, String title, List<ChooseInfo> list, boolean isShowDivider){
        super(context);
        this.context = context;
        this.list = list;
        this.title = title;
        this.mIsShowDivider = isShowDivider;
        init();
    }

    /**
     * Uses the given theme, with no divider and no button labels.
     */
    public MultipleChoiceDialog(Context context, int theme, String title, List<ChooseInfo> list){
        super(context, theme);
        this.context = context;
        this.list = list;
        this.title = title;
        init();
    }

    /**
     * Both methods receive the adapter's list as it stands at click time, including each item's
     * selection flag.
     */
    public interface onClickListener{
        void leftClick(List<ChooseInfo> list);
        void rightClick(List<ChooseInfo> list);
    }

    private onClickListener listener;

    public void setonClickListener(onClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isPadShowCenter() {
        return true;
    }

    private void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.xt_plugin_dialog_choose, null);
        setContentView(view);
        RecyclerView mRecyclerView = view.findViewById(R.id.choosee_recyclerview);
        TextView txTitle = view.findViewById(R.id.tx_title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        if (mIsShowDivider){
            //先创建自定义分割线
            CustomDecoration customDecoration = new CustomDecoration();

            //在设置 item 之间的分割线的颜色
            customDecoration.setColor(ContextCompat.getColor(context, R.color.c_0D000000));

            //设置 item 之间分割线的高度
            customDecoration.setDividerHeight(
                    DimensTools.Companion.dip2px(context, 0.5f)
            );

            //给 RecyclerView 添加 分割效果
            mRecyclerView.addItemDecoration(customDecoration);
        }

        final DialogMultipleChoiceAdapter adapter = new DialogMultipleChoiceAdapter(context, list);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);

        // Looked up on the dialog rather than on the inflated view. This works because
        // setContentView has already run.
        TextView tLeftBtn = findViewById(R.id.tx_left);
        TextView tRightBtn = findViewById(R.id.tx_right);

        if (!TextUtils.isEmpty(title)){
            txTitle.setText(title);
        }

        if (!TextUtils.isEmpty(leftStr)){
            tLeftBtn.setText(leftStr);
        }

        if (!TextUtils.isEmpty(rightStr)){
            tRightBtn.setText(rightStr);
        }

        // Runs on every item toggle. The choose listener is told first. The right button is
        // refreshed only when required and isSelectConfirm are both true, and both flags are read
        // at click time, so their setters work after construction.
        adapter.setOnItemChooseListener((position, isSelect) -> {
            if (null != chooseListener) chooseListener.onItemChoose(position, isSelect);
            if (required && null != adapter.getList() && isSelectConfirm){
                boolean isClickUse = false;
                // The right button is enabled if at least one item is selected. With three items
                // all unselected it becomes unclickable at half alpha, and selecting any one
                // brings back full alpha. Until the first toggle it keeps its state from the
                // layout.
                for (ChooseInfo info : adapter.getList()){
                    if (info.isSelect()) {
                        isClickUse = true;
                        break;
                    }
                }
                tRightBtn.setClickable(isClickUse);
                tRightBtn.setEnabled(isClickUse);
                tRightBtn.setAlpha(isClickUse ? 1 : 0.5f);
            }
        });

        // Neither button dismisses the dialog here, so the listener must do that.
        tLeftBtn.setOnClickListener(v -> {
            if (null != listener){
                listener.leftClick(adapter.getList());
            }
        });

        tRightBtn.setOnClickListener(v -> {
            if (null != listener){
                listener.rightClick(adapter.getList());
            }
        });
    }

    /**
     * Passes match-parent width and height to BaseDialog.showBottom.
     */
    public void showDialog() {
        showBottom(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
    }

    /**
     * Takes effect at the next item toggle, not at once.
     */
    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setSelectConfirm(boolean selectConfirm) {
        isSelectConfirm = selectConfirm;
    }
}
