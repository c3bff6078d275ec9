/*
 * Binds a list of GuestItemData into rows of one shared layout, filling each row in one of two
 * ways chosen by the item's dataType. getItemViewType maps dataType to view type 0 or 1.
 * onBindViewHolder then fills the name, a status or time line, an avatar and an action icon, and
 * wires the icon to one of the two OnItemClickedListener callbacks. The constructor keeps the
 * caller's list itself, so the rows follow whatever that list holds when RecyclerView next asks.
 */
package com.landalia.sharedevice.guest_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.res_shared.R_2;
import com.landalia.sharedevice.entity.GuestItemData;
import com.prinodex.impl_main.R;

import java.util.List;

public class DevGuestListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "DevGuestListAdapter";
    /**
     * Backing list shared with the caller; its size and order define the rows.
     */
    private List<GuestItemData> mItemList;
    private Context mContext;
    /**
     * Receives taps on each row's action icon; set through setItemOnclickListener.
     */
    private OnItemClickedListener mOnItemClickedListener;

    public DevGuestListAdapter(@NonNull Context context, @NonNull List<GuestItemData> itemList) {
        this.mContext = context;
        this.mItemList = itemList;

    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Precondition: position lies within mItemList, which holds for the positions RecyclerView
        // binds.
        GuestItemData itemData = mItemList.get(position);

        // dataType 1 or 3 gives view type 0, 0 or 2 gives 1, and any other value falls back to 0;
        // for example dataType 2 is filled by the second branch of onBindViewHolder.
        switch (itemData.dataType) {
            case (1):
            case (3):
                return 0;
            case (0):
            case (2):
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds this class's ViewHolder for every view
        // type.
        ViewHolder viewHolder = (ViewHolder) holder;

        // The type is recomputed from the item rather than read from the holder, so both agree
        // only while the item at this position is unchanged.
        int type = getItemViewType(position);
        switch (type) {
            case (0): {
                GuestItemData itemData = mItemList.get(position);

                // Any exception while filling the row is logged with the position and item and
                // then swallowed, so one bad item leaves its row partly filled instead of stopping
                // the list.
                try {
                    ViewHolder.getShareSetIv(viewHolder).setImageResource(R_2.drawable.share_delete);
                    String guestName = itemData.getGuestName();
                    // A null name is shown as empty text, so a recycled row does not keep the
                    // previous guest's name.
                    String name = guestName != null ? guestName : "";

                    ViewHolder.getNameView(viewHolder).setText(name);
                    // isInvalidShare picks which of two fixed status strings takes the place of
                    // the time line for these items.
                    if (itemData.isInvalidShare()) {
                        ViewHolder.getTxTime(viewHolder).setText(R_2.string.AA2567);
                    } else {
                        ViewHolder.getTxTime(viewHolder).setText(R_2.string.waiting_for_confirm);
                    }

                    ViewHolder.getShareSetIv(viewHolder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The item and position are captured at bind time, so the callback
                            // reports the position this row had when it was last bound.
                            mOnItemClickedListener.onItemClicked(itemData, position);
                        }
                    });

                    // A non-empty head URL is loaded by Glide with the default head as
                    // placeholder; an empty one sets the default directly, which also replaces an
                    // image left on a recycled row.
                    if (!itemData.getHeadUrl().isEmpty()) {
                        Glide.with(mContext).load(itemData.getHeadUrl()).placeholder(R_2.drawable.default_share_head).into(ViewHolder.getHeadIV(viewHolder));
                    } else {
                        ViewHolder.getHeadIV(viewHolder).setImageResource(R_2.drawable.default_share_head);
                    }
                } catch (Exception e) {
                    RaltaraLogUtils.e(TAG, "onBindViewHolder(position = " + position + "), itemData = " + itemData, e);
                }
            }
            break;
            case (1): {

                GuestItemData itemData = mItemList.get(position);
                try {
                    ViewHolder.getShareSetIv(viewHolder).setImageResource(R_2.drawable.share_more);
                    String guestName = itemData.getGuestName();
                    String name = guestName != null ? guestName : "";
                    ViewHolder.getNameView(viewHolder).setText(name);

                    // A negative permission shows only the creation time; otherwise the
                    // share-accept text is appended after one space, giving "<time> <accept
                    // text>".
                    if (itemData.getPermission() < 0) {
                        ViewHolder.getTxTime(viewHolder).setText(itemData.getCreateTimeInStr());
                    } else {
                        ViewHolder.getTxTime(viewHolder).setText(itemData.getCreateTimeInStr() + " " + GwContextUtils.getString(R_2.string.share_accept));
                    }
                    ViewHolder.getShareSetIv(viewHolder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener is read into a local and checked, so a tap before any
                            // listener is set does nothing.
                            DevGuestListAdapter.OnItemClickedListener listener =
                                    mOnItemClickedListener;
                            if (listener != null) {
                                listener.onDeleteClicked(itemData, position);
                            }
                        }
                    });
                } catch (Exception e) {
                    RaltaraLogUtils.e(TAG, "onBindViewHolder(position = " + position + "), itemData = " + itemData, e);
                }
            }
            break;
            default:
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves both view types; inflating without a parent means the layout_
        // attributes on the XML root are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_visitor, null);
        return new ViewHolder(view);
    }

    public void setItemOnclickListener(OnItemClickedListener l) {
        mOnItemClickedListener = l;
    }

    /**
     * Looks up the row's views once at creation so binding does not search the hierarchy again;
     * the static getters give the adapter access to the private fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView tx_time;
        private ImageView iv_new, iv_delete, share_set_iv, headIV;
        private View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            name = (TextView) itemView.findViewById(R.id.tx_name);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            tx_time = (TextView) itemView.findViewById(R.id.tx_time);
            iv_new = (ImageView) itemView.findViewById(R.id.iv_new);
            share_set_iv = itemView.findViewById(R.id.share_set_iv);
            headIV = (ImageView) itemView.findViewById(R.id.iv_head);
        }

        public static ImageView getHeadIV(ViewHolder viewHolder) {
            return viewHolder.headIV;
        }

        public static TextView getNameView(ViewHolder viewHolder) {
            return viewHolder.name;
        }

        public static ImageView getShareSetIv(ViewHolder viewHolder) {
            return viewHolder.share_set_iv;
        }

        public static TextView getTxTime(ViewHolder viewHolder) {
            return viewHolder.tx_time;
        }
    }

    /**
     * Callbacks for a row's action icon: view type 0 rows call onItemClicked and view type 1 rows
     * call onDeleteClicked, each with the item and its bind-time position.
     */
    public interface OnItemClickedListener {
        void onItemClicked(GuestItemData data, int position);

        void onDeleteClicked(GuestItemData data, int position);
    }
}
