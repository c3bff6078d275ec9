/*
 * Shows a list of PermissionItem entries as three kinds of row and turns taps on editable rows
 * into onPermissionChanged callbacks. getItemViewType picks the kind, onCreateViewHolder inflates
 * a matching layout and holder class, and onBindViewHolder fills the row. For the two editable
 * kinds it also attaches click handlers that update what is shown and report the new value with
 * the item and position. The adapter never writes the new value into the item; that is left to the
 * listener. The T-kind toggle reads the item's state, so its display alternates only if the
 * listener stores the change.
 */
package com.landalia.sharedevice.permission_config.dialog;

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

public class GuestPermissionConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type values returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder, so each must keep mapping to one holder class.
     */
    public static final int TYPE_G_UNEDITABLE_PERMISSION_ITEM = 0;
    public static final int TYPE_G_EDITABLE_PERMISSION_ITEM = 1;
    private static final int TYPE_T_PERMISSION_ITEM = 2;

    /**
     * List shared with the caller; PermissionConfigDialog passes the same list that it later hands
     * to onSave.
     */
    private List<PermissionItem> mPermissionItemList;
    private Context mContext;
    private OnItemClickListener2 mOnItemClickListener;

    public GuestPermissionConfigAdapter(@NonNull Context context, @NonNull List<PermissionItem> permissionItemList) {
        this.mContext = context;
        this.mPermissionItemList = permissionItemList;
    }

    @Override
    public int getItemCount() {
        return mPermissionItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An out-of-range position falls back to the uneditable type instead of throwing.
        if (position < mPermissionItemList.size()) {
            PermissionItem permissionItem = mPermissionItemList.get(position);
            // The IoT flag is checked first, so an IoT item becomes a T row whether or not it is
            // editable; editable decides only among the other items.
            if (permissionItem.getIsIotDev()) {
                return TYPE_T_PERMISSION_ITEM;
            } else if (permissionItem.getEditable()) {
                return TYPE_G_EDITABLE_PERMISSION_ITEM;
            } else {
                return TYPE_G_UNEDITABLE_PERMISSION_ITEM;
            }
        }
        return TYPE_G_UNEDITABLE_PERMISSION_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_G_UNEDITABLE_PERMISSION_ITEM: {
                GUneditableVH viewHolder = (GUneditableVH) holder;
                PermissionItem permissionItem = mPermissionItemList.get(position);
                viewHolder.onBindViewHolder(permissionItem);
            }
            break;
            case TYPE_G_EDITABLE_PERMISSION_ITEM: {

                GEditableVH editableVH = (GEditableVH) holder;
                PermissionItem item = mPermissionItemList.get(position);
                editableVH.mTxName.setText(item.getName());

                // State 1 shows switch mode 1, state 0 shows mode 2, and any other state shows
                // mode 0; for example state -1 gives mode 0.
                if (item.getState() == 1) {
                    (editableVH).mSwitchView.setModeStatde(1);
                } else if (item.getState() == 0) {
                    (editableVH).mSwitchView.setModeStatde(2);
                } else {
                    (editableVH).mSwitchView.setModeStatde(0);
                }

                (editableVH).mSwitchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps toggle between modes 1 and 2: leaving 1 reports false and leaving 2
                        // reports true, while in mode 0 a tap changes nothing and reports nothing.
                        if ((editableVH).mSwitchView.getModeStatde() == 1) {
                            (editableVH).mSwitchView.setModeStatde(2);
                            OnItemClickListener2 listener = mOnItemClickListener;
                            if (listener != null) {
                                listener.onPermissionChanged(false, item, position);
                            }
                        } else if ((editableVH).mSwitchView.getModeStatde() == 2) {
                            (editableVH).mSwitchView.setModeStatde(1);
                            OnItemClickListener2 listener = mOnItemClickListener;
                            if (listener != null) {
                                listener.onPermissionChanged(true, item, position);
                            }
                        }
                    }
                });

                // The separator shows under every editable row but the last; with 4 items, rows 0
                // to 2 show it and row 3 hides it.
                if (position < mPermissionItemList.size() - 1) {
                    (editableVH).mLine.setVisibility(View.VISIBLE);
                } else {
                    (editableVH).mLine.setVisibility(View.GONE);
                }

            }
            break;
            case TYPE_T_PERMISSION_ITEM: {
                TVH viewHolder = (TVH) holder;
                PermissionItem permissionItem = mPermissionItemList.get(position);
                viewHolder.mTvTPermissionName.setText(permissionItem.getName());
                viewHolder.mTvTPermissionDescribe.setText(permissionItem.getDescribe());
                // Non-editable T rows use a separate drawable for the on state and turn clicking
                // off, which also keeps touches from reaching a listener left on this recycled
                // view by an earlier bind.
                if (!permissionItem.getEditable()) {
                    if (permissionItem.isStateOn()) {
                        viewHolder.mIvStatus.setBackgroundResource(R_2.drawable.bg_checkbox_uncheck_1);
                    } else {
                        viewHolder.mIvStatus.setBackgroundResource(R_2.drawable.bg_unselected_3);
                    }
                    viewHolder.mItemView.setClickable(false);
                } else {
                    if (permissionItem.isStateOn()) {
                        viewHolder.mIvStatus.setBackgroundResource(R_2.drawable.bg_checkbox_check_1);
                    } else {
                        viewHolder.mIvStatus.setBackgroundResource(R_2.drawable.bg_unselected_3);
                    }
                    // The tap decides from permissionItem.isStateOn, not from the drawable shown,
                    // and changes only the drawable; the item's state changes only if the listener
                    // stores it, as PermissionConfigDialog does through setStateOn.
                    viewHolder.mItemView.setOnClickListener(view -> {
                        if (permissionItem.isStateOn()) {
                            viewHolder.mIvStatus.setBackgroundResource(R_2.drawable.bg_unselected_3);
                            OnItemClickListener2 listener = mOnItemClickListener;
                            if (listener != null) {
                                listener.onPermissionChanged(false, permissionItem, position);
                            }
                        } else {
                            viewHolder.mIvStatus.setBackgroundResource(R_2.drawable.bg_checkbox_check_1);
                            OnItemClickListener2 listener = mOnItemClickListener;
                            if (listener != null) {
                                listener.onPermissionChanged(true, permissionItem, position);
                            }
                        }
                        // Passes the status image back through the skin helper after its
                        // background was replaced, so the new drawable follows the active skin.
                        SkinViewHelper.applySkinToImageView(viewHolder.mIvStatus);
                    });
                }
                // Same last-row rule as the editable rows, with the branches written the other way
                // round.
                if (position == mPermissionItemList.size() - 1) {
                    viewHolder.mViewDividingLine.setVisibility(View.GONE);
                } else {
                    viewHolder.mViewDividingLine.setVisibility(View.VISIBLE);
                }
            }
            break;
            default:
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type gets its own layout and holder class; inflating without a parent means
        // the layout_ attributes on each XML root are not applied.
        switch (viewType) {
            case TYPE_G_UNEDITABLE_PERMISSION_ITEM: {
                return new GUneditableVH(LayoutInflater.from(mContext).inflate(R.layout.list_visitor_static, null));
            }
            case TYPE_G_EDITABLE_PERMISSION_ITEM: {
                return new GEditableVH(LayoutInflater.from(mContext).inflate(R.layout.item_g_guest_permission_item, null));
            }
            case TYPE_T_PERMISSION_ITEM: {
                return new TVH(LayoutInflater.from(mContext).inflate(R.layout.item_t_guest_permission_item, null));
            }
        }
        return null;
    }

    /**
     * Replaces any earlier listener; with null, taps still flip the display but nothing is
     * reported, since every handler checks for it.
     */
    public void setOnItemClickListener(OnItemClickListener2 l) {
        mOnItemClickListener = l;
    }


    /**
     * selected is the value after the tap, item is the bound PermissionItem and position is the
     * row's position at bind time.
     */
    public interface OnItemClickListener2 {
        void onPermissionChanged(boolean selected, PermissionItem item, int position);
    }
}
