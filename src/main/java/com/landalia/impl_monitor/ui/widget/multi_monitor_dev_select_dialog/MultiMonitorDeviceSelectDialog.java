/*
 * Shows a dialog that lists the device contacts fetched through the component mediator, lets the
 * user tick several, and reports the ticked contact ids through an OnButtonClickedListener. Each
 * constructor inflates the layout, then initView creates the views and empty collections before
 * initData builds one item entity per contact. Each entity is marked from either the caller's ids
 * or the user's saved multi-device list. The adapter pushes its current selection back via
 * onDataChanged, which also dims the confirm button, and confirm only fires with more than one id
 * selected.
 */
package com.landalia.impl_monitor.ui.widget.multi_monitor_dev_select_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_monitor.api.IMonitorCompoApi;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.contact.Contact;
import com.landalia.impl_monitor.R;
import com.landalia.impl_monitor.mmkv.MonitorSPUtils;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.widget_base_dialog.BaseDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MultiMonitorDeviceSelectDialog extends BaseDialog implements IMonitorCompoApi.IMultiMonitorDeviceSelectDialog {
    private static final String TAG = "MultiMonitorDeviceSelectDialog";
    private MultiMonitorDeviceSelectAdapter adapter;
    private Context mContext;
    private List<MultiMonitorDeviceSelectItemEntity> list;
    private TextView cancelTv, confirmTv;
    private ListView lv;
    /**
     * Ids currently chosen. The adapter's list replaces this on each data change, and it is passed
     * as-is to onConfirm.
     */
    private ArrayList<String> contactIds;
    public OnButtonClickedListener listener;

    public MultiMonitorDeviceSelectDialog(Context context) {
        // An empty id makes initData treat the selection as absent, so the saved multi-device list
        // decides what is ticked.
        this(context, "");
    }

    public MultiMonitorDeviceSelectDialog(Context mContext, int themeResId, List<String> contactIds) {
        super(mContext, themeResId);
        this.mContext = mContext;
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_multi_monitor_device_select, null));
        initView();
        initData(contactIds);
    }


    public MultiMonitorDeviceSelectDialog(Context context, List<String> contactIds) {
        this(context, com.landalia.res_shared.R.style.transparent_dialog, contactIds);
    }

    public MultiMonitorDeviceSelectDialog(Context mContext, String contactId) {
        super(mContext, com.landalia.res_shared.R.style.transparent_dialog);
        this.mContext = mContext;
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_multi_monitor_device_select, null));
        initView();
        initData(contactId);
    }

    private void initView() {
        cancelTv = (TextView) findViewById(R.id.cancel);
        confirmTv = (TextView) findViewById(R.id.confirm);
        lv = (ListView) findViewById(R.id.lv);
        list = new ArrayList<>();
        contactIds = new ArrayList<>();
        // Applies the landscape sizing once at creation; callers can invoke it again when the
        // orientation changes.
        resetWindowLayoutParams(true);
    }

    @Override
    public void resetWindowLayoutParams(boolean isLandscape) {
        RaltaraLogUtils.d(TAG, "resetDialogWindow:" + isLandscape);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        if (isLandscape) {
            // Landscape sets only the width and leaves the height untouched, e.g. a 2000 px wide
            // screen gives a 1560 px wide dialog.
            lp.width = (int) (screenWidth * 0.78);
        } else {
            lp.width = (int) (screenWidth * 0.65);
            // Portrait sets both dimensions, e.g. a 1080x2340 px screen yields a 702x1989 px
            // dialog.
            lp.height = (int) (screenHeight * 0.85);
        }
        this.getWindow().setAttributes(lp);
    }

    private void initData(String contactId) {
        List<String> list = null;
        if (!TextUtils.isEmpty(contactId)) {
            list = new ArrayList<>();
            list.add(contactId);
        }
        initData(list);
    }

    private void initData(List<String> contactIds) {
        // Neither the back key nor an outside touch closes the dialog; only the two buttons or an
        // empty device list dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        IDevListApi api = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        List<Contact> allContacts = new ArrayList<>();
        if (api != null) {
            allContacts.addAll(api.obtainDevListForJava());
        }

        // With no devices the dialog dismisses itself during construction, and no adapter or click
        // listeners are installed.
        if (allContacts.isEmpty()) {
            dismiss();
            return;
        }

        // Sorting by Contact's natural order fixes the row order before any selection flags are
        // assigned.
        Collections.sort(allContacts);

        boolean isPreSelectedNull = contactIds == null || contactIds.size() == 0;

        if (isPreSelectedNull) {
            AccountSPApi accountApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
            // Without an account component, the saved list is looked up under an empty user id.
            String userId = accountApi != null ? accountApi.getUserId() : "";
            List<String> multiDevList = MonitorSPUtils.getInstance().getMultiDevList(userId, String.class);
            // If nothing is saved, no rows are added at all.
            if (multiDevList != null) {
                for (int i = 0; i < allContacts.size(); i++) {
                    boolean selected = multiDevList.contains(allContacts.get(i).contactId);
                    if (selected) {
                        // Restored rows are ticked with the alpha flag false, and their ids seed
                        // the contactIds field so confirm can start enabled.
                        list.add(new MultiMonitorDeviceSelectItemEntity(allContacts.get(i), true, false));
                        this.contactIds.add(allContacts.get(i).contactId);
                    } else {
                        list.add(new MultiMonitorDeviceSelectItemEntity(allContacts.get(i), false, false));
                    }
                }
            }
        } else {
            for (int i = 0; i < allContacts.size(); i++) {
                boolean selected = false;
                // Ids that match no listed device are ignored; matching rows are ticked and get
                // the alpha flag, and the contactIds field stays empty until the adapter reports.
                for (String s : contactIds) {
                    if (allContacts.get(i).contactId.equals(s)) {
                        selected = true;
                        break;
                    }
                }
                list.add(new MultiMonitorDeviceSelectItemEntity(allContacts.get(i), selected, selected));
            }
        }
        adapter = new MultiMonitorDeviceSelectAdapter(mContext, list, isPreSelectedNull);
        adapter.setOnDataChangedListener(new MultiMonitorDeviceSelectAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged(ArrayList<String> contactIds) {
                // Fewer than two ids dims confirm to half opacity, matching the guard in its click
                // handler.
                if (contactIds.size() <= 1) {
                    confirmTv.setAlpha(0.5f);
                } else {
                    confirmTv.setAlpha(1.0f);
                }
                MultiMonitorDeviceSelectDialog.this.contactIds = contactIds;
            }
        });
        lv.setAdapter(adapter);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the listener runs, and it closes even when no listener
                // is set.
                dismiss();
                if (null != listener) {
                    listener.onCancel();
                }
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps with zero or one id selected do nothing; for example, one ticked device
                // leaves the dialog open.
                if (MultiMonitorDeviceSelectDialog.this.contactIds.size() > 1) {
                    dismiss();
                    if (null != listener) {
                        listener.onConfirm(MultiMonitorDeviceSelectDialog.this.contactIds);
                    }
                }
            }
        });

        // Sets the initial state: two restored ids give full opacity, one gives 0.5.
        if (this.contactIds.size() <= 1) {
            confirmTv.setAlpha(0.5f);
        } else {
            confirmTv.setAlpha(1.0f);
        }
    }

    public interface OnButtonClickedListener {
        void onCancel();

        void onConfirm(@NotNull ArrayList<String> contactIds);
    }

    public void setOnButtonClickedListener(OnButtonClickedListener listener) {
        this.listener = listener;
    }
}
