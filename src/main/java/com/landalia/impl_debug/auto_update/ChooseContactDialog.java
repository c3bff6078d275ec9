/*
 * A dialog that lists contacts in a RecyclerView with single-choice checkboxes. Confirm hands the
 * chosen contact to OnChooseClickListener and closes, or shows a toast when nothing is chosen. The
 * selection lives only in the adapter's checkContact. Each checkbox change or row tap updates it
 * and calls notifyDataSetChanged, so every row rebinds and at most one box shows checked. Views
 * and the adapter are built in the constructor, so setters work right after construction.
 */
package com.landalia.impl_debug.auto_update;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.contact.Contact;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.res_shared.R_2;
import com.landalia.widget_base_dialog.BaseDialog;
import com.prinodex.library.adapter.base.BaseQuickAdapter;
import com.prinodex.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChooseContactDialog extends BaseDialog {

    private RecyclerView rvChoose;
    private TextView tvTitle, tvCancel, tvConfirm;
    private ChooseContactAdapter adapter;
    /**
     * Optional; without it, confirm still dismisses the dialog after a valid choice.
     */
    private OnChooseClickListener listener;

    public ChooseContactDialog(Context context, List<Contact> contacts) {
        super(context, R_2.style.dialog);
        // Builds views, adapter and click handlers now, so the adapter exists before setNeedShowId
        // or setListener is called.
        initView(context, contacts);
    }

    private void initListener() {
        tvConfirm.setOnClickListener(v -> {
            Contact checkContact = adapter.getCheckContact();
            if (checkContact == null) {
                GwToast.showShort(R_2.string.selecte_least_one);
                return;
            }
            if (listener != null) {
                listener.onConfirm(checkContact);
            }
            dismiss();
        });
        tvCancel.setOnClickListener(v -> dismiss());
    }

    private void initView(Context context, List<Contact> contacts) {
        // Layout and view ids come from the impl_debug resources, while style, strings and the row
        // layout come from res_shared.
        View view = LayoutInflater.from(context).inflate(com.landalia.impl_debug.R_2.layout.dialog_choose_recycler, null);
        setContentView(view);
        tvTitle = view.findViewById(com.landalia.impl_debug.R_2.id.tv_title);
        rvChoose = view.findViewById(com.landalia.impl_debug.R_2.id.rv_choose);
        tvCancel = view.findViewById(com.landalia.impl_debug.R_2.id.tv_cancel);
        tvConfirm = view.findViewById(com.landalia.impl_debug.R_2.id.tv_confirm);

        adapter = new ChooseContactAdapter(R_2.layout.multi_monitor_list_item, contacts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvChoose.setLayoutManager(layoutManager);
        rvChoose.setAdapter(adapter);
        // With six or more contacts the scrollbar stays visible; with five or fewer it fades as
        // usual.
        if (contacts.size() > 5) {
            rvChoose.setScrollbarFadingEnabled(false);
        } else {
            rvChoose.setScrollbarFadingEnabled(true);
        }
        initListener();
    }

    /**
     * Rebinds all rows so the id suffix is added or dropped.
     */
    public void setNeedShowId(boolean needShowId) {
        if (adapter != null) {
            adapter.setNeedShowId(needShowId);
        }
    }

    /**
     * String overload of the title setter; it sets the text on the dialog's own title view.
     */
    public void setTitle(String text) {
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }

    @Override
    public void setTitle(int text) {
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }

    public void setListener(OnChooseClickListener listener) {
        this.listener = listener;
    }

    public interface OnChooseClickListener {
        void onConfirm(Contact checkContact);
    }

    public static class ChooseContactAdapter extends BaseQuickAdapter<Contact, BaseViewHolder> {

        private static final String TAG = "ChooseContactAdapter";
        /**
         * Single selected contact, matched by contactId; null when nothing is selected.
         */
        private Contact checkContact;
        private boolean needShowId;

        public ChooseContactAdapter(int layoutResId, List<Contact> data) {
            super(layoutResId, data);
        }

        /**
         * Unchecking any row clears the selection outright. Every row is then rebound so the other
         * boxes reflect the single choice.
         */
        private void setCheckContact(Contact checkContact, boolean isCheck) {
            if (isCheck) {
                this.checkContact = checkContact;
            } else {
                this.checkContact = null;
            }
            notifyDataSetChanged();
        }

        public Contact getCheckContact() {
            return checkContact;
        }

        public void setNeedShowId(boolean needShowId) {
            this.needShowId = needShowId;
            notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder helper, Contact item) {
            if (needShowId) {
                helper.setText(R_2.id.tv, item.contactName + "(" + item.contactId + ")");
            } else {
                helper.setText(R_2.id.tv, item.contactName);
            }

            CheckBox checkBox = helper.getView(com.fenrano.gw_dialog_business.R_2.id.cb);
            checkBox.setClickable(true);

            // The listener is detached before the box state is restored. Otherwise a recycled view
            // would fire the previous item's listener and change the selection.
            helper.setOnCheckedChangeListener(com.fenrano.gw_dialog_business.R_2.id.cb, null);

            // Matches by contactId, so a different Contact object with the same id still shows as
            // checked.
            if (checkContact != null && checkContact.contactId.equals(item.contactId)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            helper.setOnCheckedChangeListener(com.fenrano.gw_dialog_business.R_2.id.cb, (CompoundButton buttonView, boolean isChecked) -> {
                RaltaraLogUtils.d(TAG, "onCheckedChanged:" + item.toString() + ",isChecked:" + isChecked);
                setCheckContact(item, isChecked);
            });

            helper.itemView.setOnClickListener(v -> {
                // A row tap toggles the row. Tapping an unselected row selects it, and tapping the
                // selected row clears the selection. For example, with A selected, tapping B
                // selects B and tapping B again clears it. A selection with an empty id counts as
                // no selection.
                setCheckContact(item, checkContact == null || TextUtils.isEmpty(checkContact.contactId) || !checkContact.contactId.equals(item.contactId));
            });
        }
    }
}
