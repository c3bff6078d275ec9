/*
 * Lists a device's sensors as plain text rows and hands edit and delete requests to a listener.
 * Each row is a bare TextView at least 50 dp high that shows the sensor's numeric type. A long
 * press builds a fresh SensorPopupWindow with that sensor, the row's position and its holder, so
 * the listener learns which row to change. The adapter keeps a reference to the caller's list, so
 * changes to that list need the usual notify calls.
 */
package com.landalia.device_setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.g_saas.entity.Sensor;
import com.landalia.widget_common.ktx._NumberKt;

import java.util.List;

/**
 * A device's sensors, one row each with the sensor's type; a long press on a row opens
 * SensorPopupWindow to edit or delete that sensor, reported to listener.
 */
public class SensorRecycleAdapter2 extends RecyclerView.Adapter<SensorRecycleAdapter2.ViewHolder> {

    private final Context context;
    private final List<Sensor> sensors;
    private final SensorPopupWindow.OnEditDeleteListener listener;

    public SensorRecycleAdapter2(Context context, List<Sensor> sensors, SensorPopupWindow.OnEditDeleteListener listener) {
        this.context = context;
        this.sensors = sensors;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setMinHeight(_NumberKt.getDp(50));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Sensor sensor = sensors.get(position);
        holder.name.setText(String.valueOf(sensor.getSensorType()));
        // The position is read when the press happens, not at bind time, so a row that moved after
        // binding still reports where it is now. The handler returns true so the long press is
        // consumed.
        holder.itemView.setOnLongClickListener(v -> {
            SensorPopupWindow popupWindow = new SensorPopupWindow(context, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setSensor(sensor);
            popupWindow.setPosition(holder.getAdapterPosition());
            popupWindow.setHolder(holder);
            popupWindow.setListener(listener);
            popupWindow.showAsDropDown(v);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return sensors.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = (TextView) itemView;
        }
    }
}
