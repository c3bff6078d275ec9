/*
 * Shows a screen-wide popup with a vertical list of devices, each row displaying the contact name
 * and a radio icon when selected. The height is fixed at construction from the expected item
 * count, while the rows come from whatever list setMenuList supplies. A row click clears every
 * selection, marks that row, redraws the list and then notifies the registered listener, so at
 * most one entry is marked after a click.
 */
package com.landalia.impl_monitor.ui.widget.device_list_popup_window;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.impl_monitor.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceListPopupWindow extends PopupWindow {

    private static final String TAG = "MonitorDeviceListView";

    /**
     * Caps the popup height at seven rows; longer lists scroll inside the RecyclerView.
     */
    private static final int MAX_SIZE = 7;

    private RecyclerView mRecyclerView;

    private DeviceItemAdapter mAdapter;

    private List<ContactDevice> mDeviceList = new ArrayList<>();

    private Context mContext;

    private OnItemClickedListener mOnItemClickedListener;

    public interface OnItemClickedListener {
        void onItemClicked(ContactDevice device);
    }

    public DeviceListPopupWindow(@NonNull Context context, int size) {
        super();
        this.mContext = context;
        this.init(size);
    }

    private void init(int size) {
        this.setWidth(DensityUtil.getScreenWidth2(AppEnv.APP));
        int maxSize = Math.min(size, MAX_SIZE);
        // Height is 50 dp per row up to MAX_SIZE; e.g. size 3 gives 150 dp, size 10 gives 350 dp,
        // and size 0 gives zero height.
        this.setHeight(DensityUtil.dip2px_2(AppEnv.APP, maxSize * 50));// 单项表项50
        View view = LayoutInflater.from(mContext).inflate(R.layout.monitor_device_list, (ViewGroup) this.getContentView());
        this.setContentView(view);
        mRecyclerView = view.findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new DeviceItemAdapter();
        mRecyclerView.setAdapter(mAdapter);
        setAnimationStyle(R.style.device_list_popupAnim);
    }

    public void setMenuList(List<ContactDevice> deviceList) {
        // The passed list itself becomes the adapter's data, so it must not be null and later
        // changes to it appear on the next rebind.
        this.mDeviceList = deviceList;
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.mOnItemClickedListener = listener;
    }

    public class DeviceItemAdapter extends RecyclerView.Adapter<DeviceItemHolder> {

        private DeviceItemAdapter() {
        }

        @Override
        public int getItemCount() {
            return mDeviceList.size();
        }

        @NonNull
        @Override
        public DeviceItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_monitor_device, parent, false);
            return new DeviceItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DeviceItemHolder holder, int position) {
            ContactDevice contactDevice = mDeviceList.get(position);
            // A null entry skips binding for that row.
            if (contactDevice == null) return;

            holder.textView.setText(contactDevice.getContact().getContactName());
            if (contactDevice.isSelected()) {
                // setCompoundDrawables draws nothing without bounds, so the bounds are set from
                // the drawable's minimum size first.
                Drawable selectedDrawable = ContextCompat.getDrawable(mContext, com.landalia.res_shared.R.drawable.ic_iot_radio);
                if (selectedDrawable != null) {
                    selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
                    holder.textView.setCompoundDrawables(null, null, selectedDrawable, null);
                }
            } else {
                // Clearing the icon matters because rows are recycled; a view that showed a
                // selected item would otherwise keep the mark.
                holder.textView.setCompoundDrawables(null, null, null, null);
            }
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing all entries before marking the clicked one keeps a single
                    // selection, and notifyDataSetChanged rebinds every row so the old mark
                    // disappears before the listener runs.
                    for (ContactDevice device : mDeviceList) {
                        device.setSelected(false);
                    }
                    contactDevice.setSelected(true);
                    mAdapter.notifyDataSetChanged();

                    if (mOnItemClickedListener != null) {
                        mOnItemClickedListener.onItemClicked(contactDevice);
                    }
                }
            });
        }
    }

    public static class DeviceItemHolder extends RecyclerView.ViewHolder {
        /**
         * Cached in the constructor so binding does not search the row's views each time.
         */
        TextView textView;

        public DeviceItemHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_monitor_device_item);
        }
    }
}
