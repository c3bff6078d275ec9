/*
 * Lists ChooseInfo entries as rows with a checkbox, and each tap flips that entry's selection in
 * place. The adapter keeps the caller's list itself rather than a copy, so the caller reads the
 * final choices from the same objects through getList. After each flip every row is redrawn, and
 * the optional listener receives the position and the new state.
 */
package com.peldelia.iotplugin.ui.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.entity.ChooseInfo;

import java.util.List;

public class DialogMultipleChoiceAdapter extends RecyclerView.Adapter<DialogMultipleChoiceAdapter.MultipleChoiceHolder> {

    private Context outerContext;
    List<ChooseInfo> list;

    private OnItemChooseListener chooseListener;

    /**
     * The list is kept by reference, so changes made through it elsewhere appear after the next
     * notify.
     */
    public DialogMultipleChoiceAdapter(Context context, List<ChooseInfo> list) {
        this.outerContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the list given to the constructor, including the selections changed by taps.
     */
    public List<ChooseInfo> getList() {
        return list;
    }

    public void setOnItemChooseListener(OnItemChooseListener l){
        chooseListener = l;
    }

    @Override
    public void onBindViewHolder(@NonNull final MultipleChoiceHolder holder, int position) {
        // A null entry is skipped, leaving that row's views as they were.
        final ChooseInfo chooseInfo = list.get(position);
        if (chooseInfo != null) {
            holder.txName.setText(chooseInfo.getStr());
            if (chooseInfo.isSelect()) {
                holder.ivSelect.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                holder.ivSelect.setImageResource(R.drawable.ic_checkbox_unchecked);
            }

            // The position is captured when the row is bound, and the listener receives that bound
            // value.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!chooseInfo.isSelect()) {
                        chooseInfo.setSelect(true);
                    }else{
                        chooseInfo.setSelect(false);
                    }
                    // Redraws the whole list so the checkbox image reflects the new flag before
                    // the listener is called.
                    notifyDataSetChanged();
                    if (chooseListener != null){
                        chooseListener.onItemChoose(position,chooseInfo.isSelect());
                    }
                }
            });

        }
    }

    @NonNull
    @Override
    public MultipleChoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(outerContext).inflate(R.layout.xt_plugin_list_dialog_choose_item, parent, false);
        return new MultipleChoiceHolder(view);
    }


    public class MultipleChoiceHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView txName;
        private ImageView ivSelect;

        public MultipleChoiceHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            txName = view.findViewById(R.id.tx_name);
            ivSelect = view.findViewById(R.id.iv_select);
        }
    }

    public interface OnItemChooseListener{
        void onItemChoose(int position, boolean isSelect);
    }
}
