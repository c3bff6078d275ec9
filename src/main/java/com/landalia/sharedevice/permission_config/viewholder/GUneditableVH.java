package com.landalia.sharedevice.permission_config.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.sharedevice.entity.PermissionItem;
import com.prinodex.impl_main.R;

/**
 * A G permission row the owner may not change (the base permission): only its name is shown.
 */
public class GUneditableVH extends RecyclerView.ViewHolder {
    public TextView mTxName;

    public GUneditableVH(@NonNull View itemView) {
        super(itemView);
        mTxName = itemView.findViewById(R.id.tx_name);
    }

    public void onBindViewHolder(PermissionItem permissionItem) {
        mTxName.setText(permissionItem.getName());
    }
}
