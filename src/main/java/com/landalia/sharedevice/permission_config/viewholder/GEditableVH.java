package com.landalia.sharedevice.permission_config.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.switch_view.SwitchView;
import com.prinodex.impl_main.R;

/**
 * A G permission row the owner may switch: its name, the switch and the line under it. The
 * adapters bind it themselves.
 */
public class GEditableVH extends RecyclerView.ViewHolder {
    public TextView mTxName;
    public SwitchView mSwitchView;
    public View mLine;

    public GEditableVH(@NonNull View itemView) {
        super(itemView);
        mTxName = itemView.findViewById(R.id.tx_name);
        mSwitchView = itemView.findViewById(R.id.switch_view);
        mLine = itemView.findViewById(R.id.line);
    }
}
