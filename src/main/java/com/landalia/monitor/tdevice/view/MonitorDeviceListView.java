/*
 * Shows a vertical list of IoT devices by their remark names and marks the selected one with a
 * radio icon to the right of its name. Tapping a name clears the selection flag on every device,
 * sets it on the tapped one and rebinds the whole list, so the mark moves there. The height can be
 * capped by an XML attribute or by setMaxHeight. setDeviceName renames devices in place by ID
 * before refreshing the rows.
 */
package com.landalia.monitor.tdevice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.res_shared.R_2;
import com.landalia.t_saas.bean.IoTDevice;

import java.util.ArrayList;
import java.util.List;

/** 设备切换列表
 */
public class MonitorDeviceListView extends RecyclerView {
    private OnItemClickedListener mOnItemClickedListener;
    /**
     * Starts empty so the adapter can report zero rows before any list is supplied.
     */
    private List<IoTDevice> mDeviceList = new ArrayList<>();

    public List<IoTDevice> getMenuList() {
        return mDeviceList;
    }

    /**
     * Keeps the caller's list object itself, so later changes to it appear at the next refresh;
     * the list must not be null, because getItemCount reads its size.
     */
    public void setMenuList(List<IoTDevice> deviceList) {
        this.mDeviceList = deviceList;
        mAdapter.notifyDataSetChanged();
    }

    private DeviceAdapter mAdapter;


    /**
     * Height cap in pixels; zero or less means no cap.
     */
    private int maxHeight;

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // Integer.MIN_VALUE equals the AT_MOST mode bits, so the list may be shorter than
            // maxHeight but never taller.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, Integer.MIN_VALUE);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        this.requestLayout();
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
    }

    public MonitorDeviceListView(@NonNull Context context) {
        this(context, null);
    }


    public MonitorDeviceListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorDeviceListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R_2.styleable.MonitorDeviceListView);
        // getLayoutDimension also accepts match_parent and wrap_content, which come back negative
        // and so leave the height uncapped.
        maxHeight = a.getLayoutDimension(R_2.styleable.MonitorDeviceListView_maxHeight, maxHeight);
        // The attributes are read before initView, and the typed array is recycled once the value
        // is taken.
        a.recycle();
        initView(context);
    }



    private void initView(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        this.mAdapter = new DeviceAdapter();
        setAdapter(mAdapter);


    }

    public void setDeviceName(String nickName, String deviceID) {
        // With no devices there is nothing to rename, and no refresh happens.
        if(mDeviceList.isEmpty()){
            return;
        }
        // Every device whose ID matches is renamed, so duplicates all take the new name.
        for (IoTDevice device : mDeviceList) {
            if (device.getDeviceSync().getDeviceID().equals(deviceID)) {
                device.getDeviceSync().setRemarkName(nickName);
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    public class DeviceAdapter extends RecyclerView.Adapter<DeviceViewHolder> {
        @NonNull
        @Override
        public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(com.landalia.impl_monitor.R.layout.item_monitor_device, parent, false);
            return new DeviceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
            IoTDevice item = mDeviceList.get(position);
            holder.nameText.setText(item.getDeviceSync().getRemarkName());
            if(item.isSelected()) {
                Drawable drawable = ContextCompat.getDrawable(getContext(),R_2.drawable.ic_iot_radio);
                if(drawable!=null){
                    // setCompoundDrawables uses the drawable's existing bounds, so they are set to
                    // its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.nameText.setCompoundDrawables(null,null,drawable,null);
                }
            }else {
                // Recycled rows may still carry the icon, so unselected rows clear it explicitly.
                holder.nameText.setCompoundDrawables(null,null,null,null);
            }

            // The listener is set again on each bind so it captures the item now shown in this
            // row.
            holder.nameText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (IoTDevice ioTDevice : mDeviceList) {
                        ioTDevice.setSelected(false);
                    }
                    item.setSelected(true);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDeviceList.size();
        }
    }


    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(com.landalia.impl_monitor.R.id.tv_monitor_device_item);
        }

    }

    public interface OnItemClickedListener {
    }
}
