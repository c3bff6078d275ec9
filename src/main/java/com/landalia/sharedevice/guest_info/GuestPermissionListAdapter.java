/*
 * Binds a list of PermissionItem objects into a RecyclerView using three row kinds: an IoT row, an
 * editable switch row and a read-only row. getItemViewType picks the kind for each item, checking
 * isIotDev before editable. onBindViewHolder calls getItemViewType again to cast the holder, so
 * its cases must match the holders built in onCreateViewHolder. Taps on editable rows change the
 * shown state and report the new checked value through OnPermissionItemClickListener; the adapter
 * never writes to a PermissionItem, so the listener owns the model change. The list is kept by
 * reference, so after the owner changes it, RecyclerView needs a notify call to redraw.
 */
package com.landalia.sharedevice.guest_info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.lib_skin.SkinViewHelper;
import com.landalia.res_shared.R_2;
import com.landalia.sharedevice.entity.PermissionItem;
import com.landalia.sharedevice.permission_config.viewholder.GEditableVH;
import com.landalia.sharedevice.permission_config.viewholder.GUneditableVH;
import com.landalia.sharedevice.permission_config.viewholder.TVH;
import com.prinodex.impl_main.R;

import java.util.List;

public class GuestPermissionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "GuestPermissionListAdapter";
    /**
     * View type ids. These values must stay in step with the switch cases in onCreateViewHolder
     * and onBindViewHolder.
     */
    private static final int TYPE_G_UNEDITABLE_PERMISSION_ITEM = 0;
    private static final int TYPE_G_EDITABLE_PERMISSION_ITEM = 1;
    private static final int TYPE_T_PERMISSION_ITEM = 2;
    private Context mContext;
    /**
     * The caller's list itself, not a copy, so later changes to it are seen on the next bind.
     */
    private List<PermissionItem> mPermissionItemList;
    private GuestPermissionListAdapter.OnPermissionItemClickListener mOnItemClickListener;

    public GuestPermissionListAdapter(@NonNull Context context, @NonNull List<PermissionItem> permissionItemList) {
        mContext = context;
        mPermissionItemList = permissionItemList;
    }

    @Override
    public int getItemCount() {
        return mPermissionItemList.size();
    }

    /**
     * An item with isIotDev and editable both true still gets TYPE_T_PERMISSION_ITEM, because the
     * IoT check runs first. A position past the end falls back to the read-only type.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < mPermissionItemList.size()) {
            PermissionItem item = mPermissionItemList.get(position);
            if (item.getIsIotDev()) {
                return TYPE_T_PERMISSION_ITEM;
            }
            if (item.getEditable()) {
                return TYPE_G_EDITABLE_PERMISSION_ITEM;
            }
        }
        return TYPE_G_UNEDITABLE_PERMISSION_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputed from the item rather than read from the holder. This matches the holder's
        // type only while the list is unchanged since the holder was created.
        int viewType =  getItemViewType(position);
        switch (viewType) {
            case TYPE_G_UNEDITABLE_PERMISSION_ITEM:
                GUneditableVH guneditableVH = (GUneditableVH) holder;
                PermissionItem permissionItem = mPermissionItemList.get(position);
                guneditableVH.onBindViewHolder(permissionItem);
                break;
            case TYPE_G_EDITABLE_PERMISSION_ITEM:
                GEditableVH editableVh = (GEditableVH) holder;
                PermissionItem permission = mPermissionItemList.get(position);
                editableVh.mTxName.setText(permission.getName());

                // Maps item state to switch mode: 1 becomes 1 (the checked mode, per the click
                // handler below), 0 becomes 2 (unchecked), and any other value becomes 0.
                if (permission.getState() == 1) {
                    editableVh.mSwitchView.setModeStatde(1);
                } else if (permission.getState() == 0) {
                    editableVh.mSwitchView.setModeStatde(2);
                } else {
                    editableVh.mSwitchView.setModeStatde(0);
                }
                // A new listener is set on each bind, replacing the one from the row's previous
                // item. It captures the permission and position from this bind.
                editableVh.mSwitchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mode 1 flips to 2 and reports false; mode 2 flips to 1 and reports true.
                        // Mode 0 matches neither branch, so taps on it do nothing.
                        if (editableVh.mSwitchView.getModeStatde() == 1) {
                            editableVh.mSwitchView.setModeStatde(2);
                            GuestPermissionListAdapter.OnPermissionItemClickListener listener = mOnItemClickListener;
                            if (listener != null) {
                                listener.onItemStateChanged(false, permission, position);
                            }
                        } else if (editableVh.mSwitchView.getModeStatde() == 2) {
                            editableVh.mSwitchView.setModeStatde(1);
                            OnPermissionItemClickListener listener = mOnItemClickListener;
                            if (listener != null) {
                                listener.onItemStateChanged(true, permission, position);
                            }
                        }
                    }
                });

                // Shows the separator on every row except the last.
                if (position < mPermissionItemList.size() - 1) {
                    editableVh.mLine.setVisibility(View.VISIBLE);
                } else {
                    editableVh.mLine.setVisibility(View.GONE);
                }
                break;
            case TYPE_T_PERMISSION_ITEM:
                TVH tvh = (TVH) holder;
                PermissionItem iotPermissionItem = mPermissionItemList.get(position);
                tvh.mTvTPermissionName.setText(iotPermissionItem.getName());
                tvh.mTvTPermissionDescribe.setText(iotPermissionItem.getDescribe());
                // Read-only IoT rows use bg_checkbox_uncheck_1 for the on state, whereas editable
                // rows use bg_checkbox_check_1. Clicks are disabled.
                if (!iotPermissionItem.getEditable()) {
                    if(iotPermissionItem.isStateOn()){
                        tvh.mIvStatus.setBackgroundResource(R_2.drawable.bg_checkbox_uncheck_1);
                    }else{
                        tvh.mIvStatus.setBackgroundResource(R_2.drawable.bg_unselected_3);
                    }
                    tvh.mItemView.setClickable(false);
                } else {

                    if (iotPermissionItem.isStateOn()) {
                        tvh.mIvStatus.setBackgroundResource(R_2.drawable.bg_checkbox_check_1);
                    } else {
                        tvh.mIvStatus.setBackgroundResource(R_2.drawable.bg_unselected_3);
                    }

                    // The direction is chosen from isStateOn(), which this adapter never changes,
                    // so the next tap flips the same way unless the listener updates the item.
                    tvh.mItemView.setOnClickListener((v)->{
                                if (iotPermissionItem.isStateOn()) {
                                    tvh.mIvStatus.setBackgroundResource(R_2.drawable.bg_unselected_3);
                                    if(mOnItemClickListener != null){
                                        mOnItemClickListener.onItemStateChanged(false,iotPermissionItem,position);
                                    }
                                } else {
                                    tvh.mIvStatus.setBackgroundResource(R_2.drawable.bg_checkbox_check_1);
                                    if(mOnItemClickListener != null){
                                        mOnItemClickListener.onItemStateChanged(true,iotPermissionItem,position);
                                    }
                                }
                                // Applies the skin again to the drawable just set as background.
                                SkinViewHelper.applySkinToImageView(tvh.mIvStatus);

                    });

                }

                // Hides the dividing line on the last row only.
                if (position == mPermissionItemList.size() - 1) {
                    tvh.mViewDividingLine.setVisibility(View.GONE);
                } else {
                    tvh.mViewDividingLine.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // An unknown viewType leaves viewHolder null. Inflating with a null parent means the
        // root's layout_ attributes are not applied.
        switch (viewType) {
            case TYPE_G_UNEDITABLE_PERMISSION_ITEM:
                viewHolder = new GUneditableVH(LayoutInflater.from(mContext).inflate(R.layout.list_visitor_static, null));
                break;
            case TYPE_G_EDITABLE_PERMISSION_ITEM:
                viewHolder = new GEditableVH(LayoutInflater.from(mContext).inflate(R.layout.item_g_guest_permission_item, null));
                break;
            case TYPE_T_PERMISSION_ITEM:
                viewHolder = new TVH(LayoutInflater.from(mContext).inflate(R.layout.item_t_guest_permission_item, null));
                break;
        }
        return viewHolder;

    }

    /**
     * Only one listener is kept; a new call replaces it and null stops the reports.
     */
    public void setOnItemClickListener(GuestPermissionListAdapter.OnPermissionItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnPermissionItemClickListener {
        /**
         * isChecked is the state after the tap, and position is the adapter position captured when
         * the row was bound.
         */
        void onItemStateChanged(boolean isChecked, PermissionItem permissionItem, int position);
    }

}
