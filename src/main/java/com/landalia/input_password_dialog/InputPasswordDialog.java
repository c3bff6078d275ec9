package com.landalia.input_password_dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.keyboard_utils.KeyBoardUtils;
import com.landalia.widget_base_dialog.BaseDialog;

/**
 * Asks for one line of text, a device password by default, and hands it to the listener together
 * with the contact id the dialog was opened for.
 */
public class InputPasswordDialog extends BaseDialog {
    /**
     * Type 0 shows the text as typed; any other type hides it as a password.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_PASSWORD = 1;

    private final TextView titleTv;
    private final TextView contentTv;
    private final EditText inputEt;
    private final TextView confirmTv;
    private final TextView cancelTv;
    private InputPasswordClickListener mListener;
    private String contactId = "";

    public InputPasswordDialog(Context context) {
        super(context, R.style.CustomnewDialog);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_input_password, null);
        setContentView(rootView);
        titleTv = rootView.findViewById(R.id.title);
        contentTv = rootView.findViewById(R.id.tv_content);
        inputEt = rootView.findViewById(R.id.et_password);
        confirmTv = rootView.findViewById(R.id.tv_yes);
        cancelTv = rootView.findViewById(R.id.tv_no);
        setType(TYPE_PASSWORD);
        confirmTv.setOnClickListener(v -> {
            KeyBoardUtils.hindKeyBoard(AppEnv.APP, v);
            if (mListener != null) {
                mListener.onOkClick(contactId, inputEt.getText().toString().trim());
            }
        });
        cancelTv.setOnClickListener(v -> {
            KeyBoardUtils.hindKeyBoard(AppEnv.APP, v);
            if (mListener != null) {
                mListener.onCancelClick();
            } else {
                dismiss();
            }
        });
    }

    public void setType(int type) {
        inputEt.setInputType(type == TYPE_TEXT
                ? InputType.TYPE_CLASS_TEXT
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Sets the texts of the dialog; an empty content hides that line. maxLength limits the input
     * and inputType is given to the input field as it is.
     */
    public void settingDialog(String title, String content, String hint, int maxLength,
                              String confirmText, String cancelText, int inputType) {
        titleTv.setText(title);
        contentTv.setText(content);
        contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        inputEt.setHint(hint);
        inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        inputEt.setInputType(inputType);
        confirmTv.setText(confirmText);
        cancelTv.setText(cancelText);
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setInputPasswordClickListener(InputPasswordClickListener listener) {
        this.mListener = listener;
    }

    public interface InputPasswordClickListener {
        void onCancelClick();

        void onOkClick(String contactId, String password);
    }
}
