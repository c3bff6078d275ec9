/*
 * Lists sensors in a bottom popup built from the popwin_sensor_list layout. The window keeps its
 * own copy of the sensor list, and an inner adapter reads that copy. updateSensorList replaces the
 * whole copy, and updateSensor redraws a single row. getSensored switches between the list and a
 * loading hint. Row clicks go to the listener with the row's current position and sensor.
 */
package com.landalia.impl_monitor.ui.widget.sensor_list_popup_window

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landalia.g_saas.entity.Sensor
import com.landalia.impl_monitor.R as R_2

/**
 * Bottom popup of the monitor's more-function menu listing the device's sensors. Each row shows
 * the sensor's lamp switch; a click is handed to the listener, which sends the change.
 */
class SensorListPopupWindow(
    activity: Activity?,
    height: Int,
    sensorList: MutableList<Sensor>?,
) : PopupWindow(
    activity?.let { LayoutInflater.from(it).inflate(R_2.layout.popwin_sensor_list, null) },
    ViewGroup.LayoutParams.MATCH_PARENT,
    height,
    true
) {

    // A single-method interface, so a Kotlin lambda can be passed.
    fun interface OnItemClickedListener {
        fun onItemClicked(position: Int, sensor: Sensor?)
    }

    private var onItemClickedListener: OnItemClickedListener? = null
    private val sensors = mutableListOf<Sensor>()
    private val adapter = SensorAdapter()
    // When activity is null the content view is null, so both lookups give null and every later
    // use goes through ?. calls.
    private val rvSensor: RecyclerView? = contentView?.findViewById(R_2.id.rv_sensor_list)
    private val loadingView: View? = contentView?.findViewById(R_2.id.tv_loading)

    init {
        // A transparent background together with outside-touchable lets a tap outside the window
        // reach it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        rvSensor?.layoutManager = LinearLayoutManager(activity)
        rvSensor?.adapter = adapter
        updateSensorList(sensorList)
    }

    /**
     * 1 once the sensor data has loaded: the list is shown. Any other value shows the loading
     * hint instead.
     */
    fun getSensored(sensored: Int) {
        // For example, 0 or 2 hides the list and shows the loading view. Only 1 does the reverse.
        val loaded = sensored == 1
        rvSensor?.visibility = if (loaded) View.VISIBLE else View.GONE
        loadingView?.visibility = if (loaded) View.GONE else View.VISIBLE
    }

    fun setOnItemClickedListener(listener: OnItemClickedListener?) {
        onItemClickedListener = listener
    }

    // Copies the entries into the window's own list, so the caller's list can change without
    // affecting the adapter. Null leaves the list empty.
    fun updateSensorList(sensorList: MutableList<Sensor>?) {
        sensors.clear()
        sensorList?.let { sensors.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    // Positions outside the current list are ignored, so a stale index from an older list cannot
    // reach the adapter.
    fun updateSensor(position: Int) {
        if (position in sensors.indices) {
            adapter.notifyItemChanged(position)
        }
    }

    private inner class SensorAdapter : RecyclerView.Adapter<SensorHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SensorHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R_2.layout.item_popwin_sensor_list, parent, false)
            return SensorHolder(view)
        }

        override fun getItemCount(): Int = sensors.size

        override fun onBindViewHolder(holder: SensorHolder, position: Int) {
            val sensor = sensors[position]
            // The row label is its 1-based position, not a name from the sensor. Position 0 shows
            // "1".
            holder.tvName.text = (position + 1).toString()
            // Lamp states 1 and 3 are the switched-on states.
            val lampState = sensor.lampState.toInt()
            holder.ivSwitch.isSelected = lampState == 1 || lampState == 3
            // A sensor that is not a control sensor gets a disabled switch icon, though the row
            // itself still takes clicks.
            holder.ivSwitch.isEnabled = sensor.isControlSensor()
            holder.itemView.setOnClickListener {
                // The position is read at click time rather than captured at bind time, so it
                // stays right after rows move. NO_POSITION appears while a row is being removed,
                // and such a click is dropped.
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClickedListener?.onItemClicked(pos, sensors.getOrNull(pos))
                }
            }
        }
    }

    // Looks up the two row views once per holder, so binding does not search the layout again.
    private class SensorHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R_2.id.tx_sensor_name)
        val ivSwitch: ImageView = itemView.findViewById(R_2.id.iv_sensor_mode_switch)
    }
}
