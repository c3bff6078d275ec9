/*
 * Shows the given PermissionItem list in a dialog whose RecyclerView uses
 * GuestPermissionConfigAdapter, and closes through cancel or save buttons that report to a
 * PermissionDialogListener. The constructor builds the whole view, so the setters can be called
 * right after construction. Each toggle is written straight into its item with setStateOn, and
 * save passes that same list to onSave; cancel does not undo toggles already written.
 */
package com.landalia.sharedevice.permission_config.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.lib_skin.DynamicSkinHelper;
import com.landalia.res_shared.R_2;
import com.landalia.sharedevice.entity.PermissionItem;
import com.landalia.widget_base_dialog.BaseDialog;
import com.prinodex.impl_main.R;

import java.util.List;

public class PermissionConfigDialog extends BaseDialog {
    @NonNull
    public final List<PermissionItem> permissionItems;
    public Context context;
    public RecyclerView permissionRecycler;
    public GuestPermissionConfigAdapter permissionAdapter;
    public PermissionDialogListener dialogListener;
    public TextView cancelText, saveText, titleText;

    public PermissionConfigDialog(@NonNull Context context, @NonNull List<PermissionItem> item) {
        super(context, R_2.style.dialog);
        this.context = context;
        this.permissionItems = item;
        initView();
    }

    /**
     * Final so a subclass cannot override a method that the constructor calls before the subclass
     * is initialised.
     */
    public final void initView() {
        setContentView(R.layout.dialog_visitor_permission);
        permissionRecycler = findViewById(R.id.recyclerView);
        permissionAdapter = new GuestPermissionConfigAdapter(context, permissionItems);
        permissionRecycler.setLayoutManager(new LinearLayoutManager(context));
        permissionRecycler.setAdapter(permissionAdapter);
        DynamicSkinHelper.bind(permissionRecycler);
        // More than six items caps the list at 270dp so it scrolls; six or fewer keep the layout's
        // own height.
        if (permissionItems.size() > 6) {
            permissionRecycler.getLayoutParams().height = DensityUtil.dip2px(AppEnv.APP, 270);
        }

        // The adapter only changes what a row shows, so this listener is what stores each toggle
        // in the shared item.
        permissionAdapter.setOnItemClickListener((selected, item, position) -> item.setStateOn(selected));
        cancelText = findViewById(R.id.tx_cancel);
        saveText = findViewById(R.id.tx_save);
        // Both buttons dismiss first and then notify the listener, if one is set.
        cancelText.setOnClickListener(view -> {
            dismiss();
            if (dialogListener != null) {
                dialogListener.onCancel();
            }
        });
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (dialogListener != null) {
                    dialogListener.onSave(permissionItems);
                }
            }
        });
        titleText = findViewById(R.id.permission_dialog_title);
        // Swallow the back key so the dialog is closed only through its buttons.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Both the down and up events of a back press carry repeat count 0 and are
                // consumed; auto-repeat events return false and go to default handling.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * A null or empty text leaves the current button label unchanged.
     */
    public void setSaveText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        this.saveText.setText(text);
    }

    /**
     * A null or empty title leaves the current title text unchanged.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        this.titleText.setText(title);
    }

    public void setDialogListener(PermissionDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public interface PermissionDialogListener {
        void onCancel();

        void onSave(List<PermissionItem> itemList);
    }
}
