/*
 * Shows device nicknames as tappable tags that wrap into rows, and tracks which tag is selected.
 * updateDeviceNames rebuilds one inflated child per NicknameBean; an "add" entry shows an icon in
 * place of text. onMeasure computes a Rect for each child into mChildRects, and onLayout then
 * places each child at the Rect with the same index, so layout relies on the preceding measure
 * pass over the same children. The selection lives in selectPosition. It is set by setSelectItem
 * or by tapping a non-add tag, and a tap reports the bean to the optional listener before the
 * highlight changes.
 */
package com.landalia.compo_impl_confignet.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.compo_impl_config_net.R_2;
import com.landalia.compo_impl_confignet.entity.NicknameBean;
import com.landalia.lib_skin.DynamicSkinHelper;
import com.landalia.lib_skin.SkinManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 设备别名标签界面
 */
public class TagLayout extends ViewGroup {

    private static final String TAG = "TagLayout";

    /**
     * Filled by onMeasure in child order, so entry i is the bounds of child i for onLayout.
     */
    private List<Rect> mChildRects = new ArrayList<>();

    /**
     * Pixel gaps between tags, converted from 16dp once in initData.
     */
    private int CHILD_HORIZONTAL_MARGIN;
    private int CHILD_VERTICAL_MARGIN;

    //设备别名数据
    private List<NicknameBean> nicknameBeanList = new ArrayList<>();
    /**
     * Index into nicknameBeanList; it is not reset when the list is replaced.
     */
    private int selectPosition;
    private OnDeviceItemClickListener mListener;

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public interface OnDeviceItemClickListener {
        void onItemClick(NicknameBean deviceNicknameBean);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        CHILD_HORIZONTAL_MARGIN = DensityUtil.dip2px(context, 16);
        CHILD_VERTICAL_MARGIN = DensityUtil.dip2px(context, 16);
    }

    public int getSelectItem() {
        return selectPosition;
    }

    /**
     * Falls back to the first bean when selectPosition is past the end, and returns null only for
     * an empty list; e.g. with 3 beans and selectPosition 5 it returns bean 0.
     */
    public NicknameBean getSelectNickName() {
        NicknameBean nicknameBean = null;
        if (!nicknameBeanList.isEmpty() && selectPosition < nicknameBeanList.size()) {
            nicknameBean = nicknameBeanList.get(selectPosition);
        }
        if (nicknameBean == null && !nicknameBeanList.isEmpty()) {
            nicknameBean = nicknameBeanList.get(0);
        }
        return nicknameBean;
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            // Assumes a measure pass has already filled one Rect per current child.
            Rect rect = mChildRects.get(i);
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //先清空集合，保证数据量
        mChildRects.clear();
        //获取当前ViewGroup的宽度
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Only the width spec is read; heightMeasureSpec is ignored and the height comes from the
        // rows.
        int childCount = this.getChildCount();
        int lineWidthUsed = 0;
        int lineHeight = 0;
        int rowMaxHeight = 0;
        int selfHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            //直接将位置信息封装到Rect中
            child.measure(0, 0);
            int childMeasuredWidth = child.getMeasuredWidth();
            int childMeasuredHeight = child.getMeasuredHeight();

            // The wrap test leaves out the trailing gap. With selfWidth 300, 100px tags and a 16px
            // gap, tags go at x 0 and 116 (used 232), and the third wraps because 232 + 100 > 300.
            if (lineWidthUsed + childMeasuredWidth > selfWidth) {
                // The row step uses the tallest child of the finished row, plus the vertical gap.
                lineHeight += rowMaxHeight + CHILD_VERTICAL_MARGIN;
                lineWidthUsed = 0;
                rowMaxHeight = 0;
            }
            rowMaxHeight = Math.max(rowMaxHeight, childMeasuredHeight);
            mChildRects.add(new Rect(lineWidthUsed, lineHeight, lineWidthUsed +
                    childMeasuredWidth, lineHeight + childMeasuredHeight));
            // The gap is added after each tag, so the next tag in the row starts past it.
            lineWidthUsed += childMeasuredWidth + CHILD_HORIZONTAL_MARGIN;

            // Height is the top of the last row plus that row's tallest child; with no children it
            // stays 0.
            if ((i == childCount - 1)) {
                selfHeight = lineHeight + rowMaxHeight;
            }
        }
        this.setMeasuredDimension(selfWidth, selfHeight);
    }

    public void setOnDeviceItemClickListener(OnDeviceItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置默认选定项
     */
    public void setSelectItem(int selectItem) {
        int childCount = this.getChildCount();
        this.selectPosition = selectItem;
        for (int i = 0; i < childCount; i++) {
            View childAt = this.getChildAt(i);
            TextView deviceTV = childAt.findViewById(R_2.id.device_tv);
            if (selectItem == i) {
                childAt.setBackground(DynamicSkinHelper.INSTANCE.createSelectedBackground(SkinManager.getPrimaryColor(), 16, null));
                deviceTV.setTextColor(this.getContext().getResources().getColor(com.landalia.res_shared.R_2.color.color_2976FF));
            } else {
                childAt.setBackgroundResource(com.landalia.res_shared.R_2.drawable.shape_device_name_unselected);
                deviceTV.setTextColor(this.getContext().getResources().getColor(com.landalia.res_shared.R_2.color.black_90));
            }
        }
    }

    /**
     * 更新UI界面
     *
     * @param names 设备别名数据
     */
    public void updateDeviceNames(List<NicknameBean> names) {
        // Replaces all tags and copies the given beans into the internal list, which click
        // handling and getSelectNickName read later.
        this.removeAllViews();
        nicknameBeanList.clear();
        nicknameBeanList.addAll(names);
        for (final NicknameBean nicknameBean : nicknameBeanList) {
            final View deviceNameView = LayoutInflater.from(this.getContext()).inflate(R_2.layout.item_device_name, null);
            // Fixed 32dp height with wrap-content width; the minimum width of 56dp keeps short
            // names from making tiny tags.
            deviceNameView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(this.getContext(), 32)));
            deviceNameView.setMinimumWidth(DensityUtil.dip2px(AppEnv.APP, 56));
            final TextView deviceTV = deviceNameView.findViewById(R_2.id.device_tv);
            final AppCompatImageView addIv = deviceNameView.findViewById(R_2.id.iv_add);
            // The add entry keeps the layout's own background and text color, because only the
            // text branch sets them.
            if (nicknameBean.isAddUI()) {
                addIv.setVisibility(VISIBLE);
                deviceTV.setVisibility(GONE);
            } else {
                deviceTV.setTextColor(this.getContext().getResources().getColor(com.landalia.res_shared.R_2.color.black_90));
                deviceTV.setText(nicknameBean.getValue());
                deviceNameView.setBackgroundResource(com.landalia.res_shared.R_2.drawable.shape_device_name_unselected);
                addIv.setVisibility(GONE);
                deviceTV.setVisibility(VISIBLE);
            }
            this.addView(deviceNameView);
            deviceNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RaltaraLogUtils.i(TAG, "click data:" + nicknameBean);
                    // The add entry returns here only when a listener is set. With no listener it
                    // falls through and is highlighted like any other tag.
                    if (mListener != null) {
                        mListener.onItemClick(nicknameBean);
                        if (nicknameBean.isAddUI()) {
                            RaltaraLogUtils.i(TAG, "click add Item");
                            return;
                        }
                    }
                    int childCount = TagLayout.this.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = TagLayout.this.getChildAt(i);
                        TextView deviceTV = childAt.findViewById(R_2.id.device_tv);
                        childAt.setBackgroundResource(com.landalia.res_shared.R_2.drawable.shape_device_name_unselected);
                        deviceTV.setTextColor(TagLayout.this.getContext().getResources().getColor(com.landalia.res_shared.R_2.color.black_90));
                    }
                    deviceNameView.setBackground(DynamicSkinHelper.INSTANCE.createSelectedBackground(SkinManager.getPrimaryColor(), 16, null));
                    deviceTV.setTextColor(TagLayout.this.getContext().getResources().getColor(com.landalia.res_shared.R_2.color.color_2976FF));
                    // indexOf uses equals, so among equal beans the first match's index is stored.
                    selectPosition = nicknameBeanList.indexOf(nicknameBean);
                }
            });
        }
    }

}
