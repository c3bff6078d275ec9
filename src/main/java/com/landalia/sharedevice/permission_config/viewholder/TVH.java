package com.landalia.sharedevice.permission_config.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinodex.impl_main.R;

/**
 * A T (IoT) permission row: name, description, the check image and the dividing line. The whole
 * row takes the taps. The adapters bind it themselves.
 */
public class TVH extends RecyclerView.ViewHolder {
    public View mItemView;
    public TextView mTvTPermissionName;
    public TextView mTvTPermissionDescribe;
    public ImageView mIvStatus;
    public View mViewDividingLine;

    public TVH(@NonNull View itemView) {
        super(itemView);
        mItemView = itemView;
        mTvTPermissionName = itemView.findViewById(R.id.tv_t_permission_name);
        mTvTPermissionDescribe = itemView.findViewById(R.id.tv_t_permission_describe);
        mIvStatus = itemView.findViewById(R.id.iv_status);
        mViewDividingLine = itemView.findViewById(R.id.view_dividing_line);
    }
}
