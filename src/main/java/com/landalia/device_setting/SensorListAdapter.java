/*
 * Binds one shared Sensor to an expandable list, showing a switch per group and option rows per
 * child, and flips the sensor's flags when those are clicked. Every group shows the same
 * childNames rows. A group header maps to flag index 7 for that group, and child rows 1 to 3 map
 * to flag indexes 0 to 2. Each click changes the Sensor in place and then passes the positions and
 * that Sensor to the SensorClickListener.
 */
package com.landalia.device_setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.g_saas.entity.Sensor;
import com.landalia.res_shared.R_2;
import com.landalia.switch_view.SwitchView;
import com.prinodex.impl_main.R;

public class SensorListAdapter extends BaseExpandableListAdapter {

    public Context context;
    /**
     * String resource ids for group titles, one group per entry, so getGroupCount is this array's
     * length.
     */
    public int[] groupNames;
    /**
     * String resource ids for child rows; every group gets all of them, so getChildrenCount
     * ignores groupPosition.
     */
    public int[] childNames;
    /**
     * The click handlers change this object in place; the constructor keeps the caller's
     * reference.
     */
    public Sensor sensor;
    /**
     * Both click handlers call this without a null check, so setListener must run before the list
     * can be clicked.
     */
    public SensorClickListener listener;

    public SensorListAdapter(Context context, int[] groupNames, int[] childNames, Sensor sensor) {
        this.context = context;
        this.groupNames = groupNames;
        this.childNames = childNames;
        this.sensor = sensor;
    }

    public void setListener(SensorClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return groupNames.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childNames.length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the resource id boxed as an Integer, not the title text.
        return groupNames[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childNames[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions (see getGroupId and getChildId), so they are not reported as
        // stable.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder gHolder = null;
        if (convertView == null) {
            // Inflated without a parent, so the layout root's layout_ attributes are not applied;
            // the holder stored as the tag spares later binds the findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_sensor, null);
            gHolder = new GroupHolder();
            gHolder.nameView = convertView.findViewById(R.id.tx_sensor_name);
            gHolder.switchView = convertView.findViewById(R.id.iv_sensor_mode_switch);
            convertView.setTag(gHolder);
        } else {
            gHolder = (GroupHolder) convertView.getTag();
        }
        gHolder.nameView.setText(GwContextUtils.getString(groupNames[groupPosition]));
        // Switch state 1 when the sensor flag at index 7 for this group is set, 2 otherwise; e.g.
        // group 2 reads getSensorStateAtMode(2, 7).
        if (sensor.getSensorStateAtMode(groupPosition, 7)) {
            gHolder.switchView.setModeStatde(1);
        } else {
            gHolder.switchView.setModeStatde(2);
        }
        // A new listener is set on every bind because views are recycled, and the captured
        // groupPosition must match the row now shown.
        gHolder.switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, then reports it; the adapter does not redraw the switch itself
                // here.
                if (sensor.getSensorStateAtMode(groupPosition, 7)) {
                    sensor.setSensorStateAtMode(groupPosition, 7, false);
                } else {
                    sensor.setSensorStateAtMode(groupPosition, 7, true);
                }
                listener.onGroupClick(groupPosition, sensor);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean
            isLastChild, View convertView, ViewGroup parent) {
        ChildHolder cHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_items_sensor, null);
            cHolder = new ChildHolder();
            cHolder.textView = convertView.findViewById(R.id.tx_sensor_item);
            cHolder.checkBox = convertView.findViewById(R.id.iv_checkbox);
            convertView.setTag(cHolder);
        } else {
            cHolder = (ChildHolder) convertView.getTag();
        }
        cHolder.textView.setText(GwContextUtils.getString(childNames[childPosition]));
        // Row 0 shows an arrow and has no flag; rows 1 to 3 show flag childPosition - 1, e.g.
        // child 3 in group 1 reads state (1, 2). Rows above 3 get no image set here.
        if (childPosition == 0) {
            cHolder.checkBox.setImageResource(R_2.drawable.right_arrow);
        } else if (childPosition <= 3) {
            if (sensor.getSensorStateAtMode(groupPosition, childPosition - 1)) {
                cHolder.checkBox.setImageResource(R_2.drawable.checkbox_selected);
            } else {
                cHolder.checkBox.setImageResource(R_2.drawable.checkbox_up);
            }
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 0 is not toggled but still reaches onChildClick with childPosition 0.
                if (childPosition != 0) {
                    if (sensor.getSensorStateAtMode(groupPosition, childPosition - 1)) {
                        sensor.setSensorStateAtMode(groupPosition, childPosition - 1, false);
                    } else {
                        sensor.setSensorStateAtMode(groupPosition, childPosition - 1, true);
                    }
                }
                listener.onChildClick(groupPosition, childPosition, sensor);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable through the list; clicks reach the handler that getChildView
        // sets on each child view.
        return false;
    }

    public static class GroupHolder {
        public TextView nameView;
        public SwitchView switchView;
    }

    public static class ChildHolder {
        public TextView textView;
        public ImageView checkBox;
    }

    public interface SensorClickListener {
        void onGroupClick(int groupPosition, Sensor sensor);

        void onChildClick(int groupPosition, int childPosition, Sensor sensor);
    }

}
