/*
 * Shows a list of strings in a popup sized to its content, backed by a vertical RecyclerView. The
 * popup registers itself as the adapter's click listener. It forwards each tapped item to an
 * optional outer listener and then dismisses itself. Touches outside close it, and it takes focus.
 */
package com.landalia.impl_monitor.ui.widget.string_window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.impl_monitor.R;

import java.util.List;

public class ListPopupWindow extends PopupWindow implements StringListPopupWindowAdapter.OnItemClickListener {
    private static final String TAG = "ListPopupWindow";
    /**
     * Stored as passed in and exposed by getItemList; notifyDataChanged asks the adapter to redraw
     * its rows.
     */
    private List<WindowBaseStringItem> itemList;

    public List<WindowBaseStringItem> getItemList() {
        return itemList;
    }
    private OnItemClickListener mListener;
    private StringListPopupWindowAdapter stringListPopupWindowAdapter;

    public ListPopupWindow(Context context, List<WindowBaseStringItem> itemList) {
        this(context, itemList, null);
    }

    /**
     * Runs only from the three-argument constructor, after the listener is set. It creates the
     * adapter, so notifyDataChanged depends on it having run.
     */
    private void init(Context context, List<WindowBaseStringItem> itemList) {
        this.itemList = itemList;
        RaltaraLogUtils.d(TAG, "init: init RecyclerView");
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated with no parent, so the root's own layout params are not applied; the window's
        // WRAP_CONTENT size governs.
        View inflate = LayoutInflater.from(context).inflate(R.layout.popup_window_monitor_list, null);
        setContentView(inflate);
        RecyclerView recyclerView = inflate.findViewById(R.id.rv_monitor_popup_window_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        stringListPopupWindowAdapter = new StringListPopupWindowAdapter(itemList);
        recyclerView.setAdapter(stringListPopupWindowAdapter);

        setOutsideTouchable(true);
        setFocusable(true);
        stringListPopupWindowAdapter.setOnItemClickListener(this);
    }

    public void notifyDataChanged() {
        stringListPopupWindowAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(@NonNull WindowBaseStringItem item) {
        RaltaraLogUtils.i(TAG, "onItemClick: item = " + item);
        if (mListener != null) {
            mListener.onItemClick(item);
        }
        // Dismiss runs even when no listener is set, so any tap closes the popup.
        dismiss();
    }

    /**
     * Replaces any listener given to the constructor; null stops forwarding but not the dismiss.
     */
    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        mListener = onItemClickListener;

    }

    /**
     * listener may be null, which is what the two-argument constructor passes.
     */
    public ListPopupWindow(Context context, List<WindowBaseStringItem> itemList, OnItemClickListener listener) {

        mListener = listener;
        RaltaraLogUtils.d(TAG, "ListPopupWindow: init RecyclerView");
        init(context, itemList);
    }

    public interface OnItemClickListener {
        void onItemClick(@NonNull WindowBaseStringItem item);
    }
}
