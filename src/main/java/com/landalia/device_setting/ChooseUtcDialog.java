/*
 * Shows a dimmed dialog listing the given UTC offsets in a RecyclerView inside a ScrollView, and a
 * touch outside the dialog cancels it. The constructor inflates the layout and builds the adapter
 * straight away. A caller can then wire the selection callback with setItemListener and mark the
 * current entry with setSelectedIndex, and both pass their values straight to that adapter.
 */
package com.landalia.device_setting;

import android.content.Context;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landalia.base_gw_utils.widget.recycleview.ItemDecor.RecycleViewLinearLayoutManager;
import com.landalia.widget_base_dialog.BaseDialog;
import com.prinodex.impl_main.R;
import com.prinodex.impl_main.R;

public class ChooseUtcDialog extends BaseDialog {

    public TextView titleView;

    public RecyclerView recyclerView;

    public ScrollView scrollView;

    public Context context;

    public ChooseUtcRecyAdapter adapter;

    public double[] utcOffsets;

    public int selectedIndex = -1;

    public ChooseUtcRecyAdapter.UtcSelectListener itemListener;

    /**
     * utcOffsets is handed to the adapter unchanged, and the views and adapter are ready by the
     * time the constructor returns.
     */
    public ChooseUtcDialog(Context context, double[] utcOffsets) {
        super(context);
        this.context = context;
        this.utcOffsets = utcOffsets;
        setContentView(R.layout.dialog_chooose_device_utc);
        initViews();
    }

    public void setItemListener(ChooseUtcRecyAdapter.UtcSelectListener itemListener) {
        this.itemListener = itemListener;
        adapter.setChooseUtcAdapterListener(itemListener);
    }

    /**
     * This runs from the constructor after setContentView, so each findViewById resolves against
     * the dialog layout. The dimAmount of 0.5 only takes effect because FLAG_DIM_BEHIND is also
     * added.
     */
    public final void initViews() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.dimAmount = 0.5f;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        titleView = (TextView) findViewById(R.id.utc_title);
        scrollView = (ScrollView) findViewById(R.id.scv_utc);
        recyclerView = (RecyclerView) findViewById(R.id.rc_utc);
        RecycleViewLinearLayoutManager layoutManager = new RecycleViewLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChooseUtcRecyAdapter(context, utcOffsets);
        if (itemListener != null) {
            adapter.setChooseUtcAdapterListener(itemListener);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        // Scrolls the outer ScrollView to the top so the list starts at its first offset.
        scrollView.scrollTo(0, 0);
        if (selectedIndex > -1) {
            adapter.setSelectIndex(selectedIndex);
        }
        setCanceledOnTouchOutside(true);
    }

    /**
     * Negative indexes are ignored, so passing -1 cannot clear an earlier selection. Any value of
     * 0 or above is stored and pushed to the adapter.
     */
    public void setSelectedIndex(int selectedIndex) {
        if (selectedIndex > -1) {
            this.selectedIndex = selectedIndex;
            adapter.setSelectIndex(selectedIndex);
        }
    }
}
