/*
 * Binds MultiTimeZoneEntity items into list rows with a radio button, a UTC offset label and a
 * localized description. onCreateViewHolder inflates a row, and ViewHodler looks up its three
 * views once. onBindViewHolder fills them on each bind and forwards radio taps to the binder's
 * listener along with the entity and its current adapter position.
 */
package com.peldelia.iotplugin.ui.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.entity.MultiTimeZoneEntity;
import com.peldelia.iotplugin.tools.BasicTools;

public class TimeZoneBinder extends BaseViewBinder<MultiTimeZoneEntity,TimeZoneBinder.ViewHodler, ImpViewBinder<MultiTimeZoneEntity>> {

    /**
     * Formats an offset in hours. 8.0 gives "UTC+8" and 5.75 gives "UTC+5.75". A negative value
     * keeps its own minus sign after a space, so -3.0 gives "UTC -3" and -3.5 gives "UTC -3.5".
     */
    private String timeZoneToString( double timeFloat){
        String str_time_zone = String.valueOf(timeFloat);
        // The dot is escaped because split takes a regular expression.
        String time_str[] = str_time_zone.split("\\.");
        if (time_str.length>1){
            // A zero fraction means a whole-hour offset, so the value is printed as an int to drop
            // the ".0".
            if (time_str[1].equals("0")){
                if (timeFloat>=0){
                    str_time_zone = "UTC+" + (int)timeFloat;
                }else{
                    str_time_zone = "UTC " + (int)timeFloat;
                }
            }else{
                if (timeFloat>=0){
                    str_time_zone = "UTC+" + timeFloat;
                }else{
                    str_time_zone = "UTC " + timeFloat;
                }
            }
        }
        return str_time_zone;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler viewHolder, @NonNull MultiTimeZoneEntity multiTimeZoneEntity) {
        ViewHodler.getTxUtc(viewHolder).setText(timeZoneToString(multiTimeZoneEntity.getTimeZone()));
        // Uses the Chinese description when the row's context is Chinese, and the other
        // description otherwise.
        if (BasicTools.Companion.isZh(viewHolder.itemView.getContext())) {
            ViewHodler.getTxTimeZoneDescription(viewHolder).setText(multiTimeZoneEntity.getDescriptionZh());
        }else{
            ViewHodler.getTxTimeZoneDescription(viewHolder).setText(multiTimeZoneEntity.getDescriptionEs());
        }

        // The checked state comes only from isChoose. A tap does not change the entity here;
        // updating it is left to the listener.
        ViewHodler.getRbTimeZone(viewHolder).setChecked(multiTimeZoneEntity.isChoose());
        ViewHodler.getRbTimeZone(viewHolder).setOnClickListener(v -> {
            // The position is read when the tap happens, not at bind time, so it stays correct
            // after items move.
            getListner().onItemClickListner(multiTimeZoneEntity,viewHolder.getAdapterPosition());
        });
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View inflate = inflater.inflate(R.layout.xt_plugin_item_time_zone, parent, false);
        return new ViewHodler(inflate);
    }

    public static class ViewHodler extends RecyclerView.ViewHolder{

        private RadioButton rbTimeZone;
        private TextView txUtc;
        private TextView txTimeZoneDescription;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            rbTimeZone = itemView.findViewById(R.id.rb_time_zone);
            txTimeZoneDescription = itemView.findViewById(R.id.tx_time_zone_description);
            txUtc = itemView.findViewById(R.id.tx_utc);
        }

        /**
         * These static getters expose the holder's private views to the binder.
         */
        public static TextView getTxUtc(ViewHodler holder){
            return holder.txUtc;
        }

        public static TextView getTxTimeZoneDescription(ViewHodler holder){
            return holder.txTimeZoneDescription;
        }
        public static RadioButton getRbTimeZone(ViewHodler holder){
            return holder.rbTimeZone;
        }
    }

}
