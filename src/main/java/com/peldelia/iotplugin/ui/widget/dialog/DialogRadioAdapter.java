/*
 * Shows a single-choice list in which each row has a name, an optional hint and a radio image.
 * Names and hints arrive as two parallel string lists and are combined by position into DataItem
 * objects. A tap records the first marked index in preSelectIndex, clears the item at
 * selectPosition, marks the tapped item, redraws the list and reports the tapped index.
 * selectListData selects an item without notifying the listener, while setListData replaces the
 * data and reports index 0.
 */
package com.peldelia.iotplugin.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.peldelia.iotplugin.R;

import java.util.ArrayList;
import java.util.List;

public class DialogRadioAdapter extends RecyclerView.Adapter<DialogRadioAdapter.RadioHolder> {

    private static final String TAG = "DialogRadioAdapter";
    private Context context;
    private List<DataItem> list;
    private List<DataItem> hintList;
    // listener
    private OnItemClickListener listener;
    /**
     * Stays -1 until the first tap; a tap that finds no marked item keeps the previous value.
     */
    private int preSelectIndex = -1;

    public static class DataItem {
        String name;
        String hint;
        /**
         * Equals the item's position in the list, so the tap handler also uses it as the list
         * index.
         */
        int index;
        boolean isSelected;
        public DataItem(String name, String hint, int index, boolean isSelected) {
            this.name = name;
            this.hint = hint;
            this.index = index;
            this.isSelected = isSelected;
        }

        @Override
        public String toString() {
            return "DataItem{" +
                    "name='" + name + '\'' +
                    "hint='" + hint + '\'' +
                    ", index=" + index +
                    ", isSelected=" + isSelected +
                    '}';
        }
    }

    /**
     * The two lists are paired by position, so their sizes must match; if they differ, the
     * constructor returns before setting any field. A defPosition outside the range marks nothing:
     * with three names, -1 marks none, while 1 marks the second.
     */
    public DialogRadioAdapter(Context context, @NonNull List<String> dataItems,
                              @NonNull List<String> hintItems, int defPosition, boolean needBottomLine) {
        if (dataItems.size() != hintItems.size()) {
            return;
        }
        this.needBottomLine = needBottomLine;
        this.context = context;
        this.selectPosition = defPosition;
        list = new ArrayList<>();
        RaltaraLogUtils.e(TAG, "DialogRadioAdapter " + dataItems);
        list.clear();
        for (int i=0; i<dataItems.size(); i++) {
            list.add(new DataItem(dataItems.get(i), hintItems.get(i), i, defPosition == i));
        }
        RaltaraLogUtils.e(TAG, "DialogRadioAdapter " + list);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * The index of the marked item, or an out-of-range value when none is marked; the tap handler
     * checks the range before clearing it.
     */
    private int selectPosition;

    public int getPreSelectItemIndex() {
        return preSelectIndex;
    }

    /**
     * Marks only the item at selectPosition; an out-of-range value such as 5 with three items
     * clears every mark and keeps the old selectPosition.
     */
    public void selectListData(int selectPosition) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isSelected = false;
                if (selectPosition == i) {
                        list.get(i).isSelected = true;
                    this.selectPosition = selectPosition;
                }
            }
            notifyDataSetChanged();
        }
    }

    private boolean needBottomLine;
    public void setBottomLineVisible(boolean needBly) {
        this.needBottomLine = needBly;
        notifyDataSetChanged();
    }

    /**
     * Lists of different sizes leave the data unchanged. Otherwise the first item becomes
     * selected, and the listener is told index 0 before the redraw; preSelectIndex is not reset.
     */
    public void setListData(@NonNull List<String> dataItems, @NonNull List<String> hintItems) {
        if (dataItems.size() != hintItems.size()) {
            return;
        }
        this.selectPosition = 0;
        list.clear();
        for (int i=0; i < dataItems.size(); i++) {
            list.add(new DataItem(dataItems.get(i), hintItems.get(i), i, selectPosition == i));
        }
        if (listener != null) {
            listener.onItemClick(0);
        }
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RadioHolder holder, int position) {
        final DataItem item = list.get(position);
        holder.txName.setText(item.name);
        if (TextUtils.isEmpty(item.hint)) {
            holder.txHint.setVisibility(View.GONE);
        } else {
            holder.txHint.setVisibility(View.VISIBLE);
        }
        // The text is set even when the hint is hidden, so a recycled row never keeps an old hint.
        holder.txHint.setText(item.hint);
        holder.ivSelect.setImageResource(item.isSelected ? R.drawable.ic_choose_radio_check
                : R.drawable.ic_choose_uncheck);
        holder.view.setOnClickListener(view -> {
            RaltaraLogUtils.e(TAG, "onClick--" + item.index);
            // Scanning for the marked item before it is cleared captures the previous selection.
            for (int j=0; j<list.size(); j++) {
                if (list.get(j).isSelected) {
                    preSelectIndex = j;
                    break;
                }
            }
            if (selectPosition >= 0 && selectPosition < list.size()) {
                list.get(selectPosition).isSelected = false;
            }
            selectPosition = item.index;
            item.isSelected = true;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(item.index);
            }
        });

        // With the bottom line enabled, every row except the last shows it; when it is disabled,
        // the line keeps the visibility it has in the layout.
        if (needBottomLine) {
            if (position == list.size() - 1) {
                holder.horizontalLine.setVisibility(View.GONE);
                return;
            }
            holder.horizontalLine.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RadioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.xt_plugin_list_dialog_radio, parent, false);
        return new RadioHolder(view);
    }

    public class RadioHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView txName;
        private TextView txHint;
        private ImageView ivSelect;
        private View horizontalLine;
        public RadioHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            txName = view.findViewById(R.id.tx_name);
            txHint = view.findViewById(R.id.tx_hint);
            ivSelect = view.findViewById(R.id.iv_select);
            horizontalLine = view.findViewById(R.id.line);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
