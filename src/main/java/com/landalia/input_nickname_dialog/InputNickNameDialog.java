/*
 * Nickname entry dialog with an EditText, a confirm button and a cancel button. A TextWatcher
 * checks every edit: empty text or text with special characters greys out confirm and makes it
 * unclickable; other text enables confirm and is cut to the length limit with EmojiTextUtils, with
 * a toast. Confirm hands the trimmed text to the listener, and cancel notifies it; both hide the
 * keyboard first. The default text passes through the same watcher during construction, so a later
 * setMaxInputLength does not re-trim it.
 */
package com.landalia.input_nickname_dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.keyboard_utils.KeyBoardUtils;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.base_utils.str_utils.SpecialCharactersUtil;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.widget_base_dialog.BaseDialog;
import com.fenrano.gw_dialog_business.R_2;

public class InputNickNameDialog extends BaseDialog {
    private static final String TAG = "InputNickNameDialog";
    private Context context;
    private OnNickNameListener mListener;
    private EditText nameEt;
    /**
     * Limit in break-iterator characters, read on each text change.
     */
    private int length = 15;
    private String defaultText;
    TextView confirmTv, cancelTv;
    private TextView titleTv;
    /**
     * True while the watcher rewrites the field itself, so the nested afterTextChanged call that
     * setText triggers does nothing.
     */
    private boolean isAdjusting = false;

    public InputNickNameDialog(Context context) {
        this(context, "");
    }

    public InputNickNameDialog(Context context, String defaultText) {
        this(context, com.landalia.res_shared.R_2.style.CustomnewDialog, defaultText);
    }

    /**
     * Every constructor ends here; views are built and the default text applied before the caller
     * can set a listener or a limit.
     */
    public InputNickNameDialog(Context context, int themeResId, String defaultText) {
        super(context, themeResId);
        this.context = context;
        this.defaultText = defaultText;
        initView(defaultText);
    }

    private void initView(String defaultText) {
        View rootView = LayoutInflater.from(context).inflate(R_2.layout.dialog_input_nickname, null);
        setContentView(rootView);

        confirmTv = rootView.findViewById(R_2.id.tv_yes);
        cancelTv = rootView.findViewById(R_2.id.tv_no);
        titleTv = rootView.findViewById(R_2.id.title);
        nameEt = rootView.findViewById(R_2.id.nickname_et);
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skipped during the watcher's own setText, which keeps the confirm state set by
                // the outer call.
                if (!isAdjusting) {
                    // 处理编辑事件
                    String currentText = s.toString();
                    // 检查输入是否为空
                    if (TextUtils.isEmpty(currentText)) {
                        confirmTv.setTextColor(context.getResources().getColor(com.landalia.res_shared.R_2.color.gray7));
                        confirmTv.setClickable(false);
                        return;
                    }
                    // This runs before trimming, so invalid text keeps its full length and gets no
                    // limit toast.
                    if (SpecialCharactersUtil.containSpecialChar(currentText)) {
                        GwToast.showLong(context.getString(com.landalia.res_shared.R_2.string.device_name_error));
                        confirmTv.setTextColor(context.getResources().getColor(com.landalia.res_shared.R_2.color.gray7));
                        confirmTv.setClickable(false);
                        return;
                    }
                    confirmTv.setTextColor(context.getResources().getColor(com.landalia.res_shared.R_2.color.clickable_color));
                    confirmTv.setClickable(true);

                    try {
                        // With length 15 and 16 emoji entered, trimmed holds the first 15; the
                        // toast shows "15" and the field is replaced.
                        String trimmed = EmojiTextUtils.trimToMaxCharacters(currentText, length);
                        if (!currentText.equals(trimmed)) {
                            // 显示 Toast
                            GwToast.showLong(GwStringUtils.formatStr(context.getResources().getString(com.landalia.res_shared.R_2.string.limit_to_nickname), "" + length));
                            // 更新 EditText
                            isAdjusting = true; // 防止死循环
                            nameEt.setText(trimmed);
                            // The cursor goes after the last char of the trimmed text, since
                            // setText would otherwise reset it.
                            nameEt.setSelection(trimmed.length()); // 设置光标位置
                            isAdjusting = false; // 重置标志
                        }
                    } catch (Exception e) {
                        RaltaraLogUtils.e(TAG, "afterTextChanged: ", e);
                    }
                }
            }
        });
        // Nothing in this handler dismisses the dialog; the listener decides what happens next.
        confirmTv.setOnClickListener(v -> {
            // 隐藏键盘
            KeyBoardUtils.hindKeyBoard(AppEnv.APP, v);
            if (mListener != null) {
                // Leading and trailing spaces are dropped, so "  Bob " arrives as "Bob", and text
                // of spaces only, which enables confirm, arrives as an empty string.
                String displayName = nameEt.getText().toString().trim();
                mListener.onConfirmClick(displayName);
            }
        });
        cancelTv.setOnClickListener(v -> {
            // 隐藏键盘
            KeyBoardUtils.hindKeyBoard(AppEnv.APP, v);
            if (mListener != null) {
                mListener.onCancelClick();
            }
        });
        // Runs after the watcher and click listeners are attached, so the initial text is validated
        // and trimmed to the current limit like typed input.
        nameEt.setText(defaultText);
    }

    public void setTitleTv(String text) {
        titleTv.setText(text);
    }

    public void setCancelColor(int color) {
        if (cancelTv != null) {
            cancelTv.setTextColor(color);
        }
    }

    public void setHintColot(int color) {
        nameEt.setHintTextColor(color);
    }

    public void setHintText(String text) {
        nameEt.setHint(text);
    }

    /**
     * Applies from the next edit on; text already in the field is not re-checked.
     */
    public void setMaxInputLength(int length) {
        this.length = length;
    }

    /**
     * Goes through the watcher, so the text is checked and may be cut.
     */
    public void setNameEt(String name) {
        this.nameEt.setText(name);
    }

    public void setOnNickNameListener(InputNickNameDialog.OnNickNameListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Sets the text with the cursor at the end, then sets the confirm state from the name argument
     * itself; name must not be null because isEmpty is called on it.
     */
    public void setSelection(String name) {
        if (nameEt != null) {
            nameEt.setText(name);
            nameEt.setSelection(nameEt.getText().length());
            boolean valid = !name.isEmpty() && !SpecialCharactersUtil.containSpecialChar(name);
            confirmTv.setClickable(valid);
            confirmTv.setTextColor(context.getResources().getColor(valid ? com.landalia.res_shared.R_2.color.clickable_color : com.landalia.res_shared.R_2.color.gray7));
        }
    }

    /**
     * Callback for the two buttons; onConfirmClick receives the trimmed field text.
     */
    public interface OnNickNameListener {
        void onConfirmClick(String nickname);

        void onCancelClick();
    }
}
