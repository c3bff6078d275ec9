/*
 * A dialog with a title, one text field and two text buttons, inflated from the dialog_input
 * layout. Every constructor calls initUI, which binds the views and wires both click handlers; the
 * colour-taking constructors then style the buttons. The left button passes the trimmed text to
 * onLeftClick without checks. The right button validates the text first, then calls onRightClick.
 * Callers must set the listener before any button can be tapped, because both handlers call it
 * without a null check.
 */
package com.landalia.input_dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.landalia.lib_utils.view.GwToast;
import com.landalia.res_shared.R_2;

public class InputDialog extends Dialog {
    /** selector：蓝色字体 */
    public static final int SELECTOR_BLUE_TEXT = R_2.color.selector_blue_text_button;
    /** selector：灰色字体 */
    public static final int SELECTOR_GARY_TEXT = R_2.color.selector_gray_text_button;

    private TextView tvTitle;
    private EditText etInput;
    private TextView tvRight;
    private TextView tvLeft;
    private Context mContext;
    /**
     * Holds this same instance so the click lambdas can hand the dialog to listener callbacks,
     * which can then dismiss it.
     */
    private InputDialog dialog;
    private MyInputClickListener inputClickListener;
    /**
     * Defaults to true, so the 8-character minimum applies unless needCheckLength(false) is
     * called.
     */
    private boolean needCheckLength = true;

    @SuppressLint("UseCompatLoadingForColorStateLists")
    public InputDialog(Context context) {
        super(context, R_2.style.CustomnewDialog);
        initUI(context);
        // Default constructor colours the left button blue and the right button gray.
        tvLeft.setTextColor(context.getResources().getColorStateList(SELECTOR_BLUE_TEXT));
        tvRight.setTextColor(context.getResources().getColorStateList(SELECTOR_GARY_TEXT));
    }

    /**
     * Does nothing unless a view inside the dialog has focus. It relies on mContext, which initUI
     * sets before any click can happen.
     */
    private void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    private void initUI(Context context) {
        // Both fields are set first because the click handlers and hideSoftKeyboard read them.
        dialog = this;
        mContext = context;
        View view = LayoutInflater.from(context).inflate(com.fenrano.gw_dialog_business.R_2.layout.dialog_input, null);
        setContentView(view);
        etInput = view.findViewById(com.fenrano.gw_dialog_business.R_2.id.input1);
        tvTitle = view.findViewById(com.fenrano.gw_dialog_business.R_2.id.title_text);
        tvRight = view.findViewById(com.fenrano.gw_dialog_business.R_2.id.button2_text);
        tvLeft = view.findViewById(com.fenrano.gw_dialog_business.R_2.id.button1_text);

        // Plain text is the starting input type; setEtType can replace it later.
        etInput.setInputType(InputType.TYPE_CLASS_TEXT);

        tvLeft.setOnClickListener(v -> {
            hideSoftKeyboard();
            // The left button never validates; the listener receives trimmed text.
            inputClickListener.onLeftClick(dialog, v, etInput.getText().toString().trim());
        });
        tvRight.setOnClickListener(v -> {
            String inputTextInText = etInput.getText().toString();
            if (needCheckLength) {
                // Length is counted on the untrimmed text, so spaces count. "abc12345" (8
                // characters) passes, while "abc" shows the wifi_pwd_error toast and the listener
                // is not called.
                boolean isLegitimate = !TextUtils.isEmpty(inputTextInText) && inputTextInText.length() >= MIN_PASSWORD_NUMBER;
                if (isLegitimate) {
                    hideSoftKeyboard();
                    // This checked path passes the text untrimmed, while the unchecked path at the
                    // bottom trims it.
                    inputClickListener.onRightClick(dialog, v, inputTextInText);
                    /** 非法输入 */
                } else {
                    if (TextUtils.isEmpty(inputTextInText)) {
                        // An empty field shows the AA580 toast for 2000 ms, in both the checked
                        // and unchecked paths.
                        GwToast.show(mContext.getString(R_2.string.AA580), 2000);
                    } else {
                        GwToast.show(mContext.getString(R_2.string.wifi_pwd_error), 2000);
                    }
                }
            } else {
                // Without the length check, only an empty field is rejected. Whitespace-only text
                // passes the check and reaches the listener as "" after trimming.
                if (TextUtils.isEmpty(inputTextInText)) {
                    GwToast.show(mContext.getString(R_2.string.AA580), 2000);
                } else {
                    hideSoftKeyboard();
                    inputClickListener.onRightClick(dialog, v, etInput.getText().toString().trim());
                }
            }
        });
    }


    /** 设置标题 */
    public void setInputTitle(String title) {
        tvTitle.setText(title);
    }

    /** 设置输入框的提示 */
    public void setInputHintText(String hintText) {
        etInput.setHint(hintText);
    }

    /** 设置编辑框文本输入的类型 */
    public void setEtType(int etType) {
        etInput.setInputType(etType);
    }

    /** 设置左边按钮的内容 */
    public void setLeftText(String text) {
        this.tvLeft.setText(text);
    }

    /** 设置右边按钮的内容 */
    public void setRightText(String text) {
        this.tvRight.setText(text);
    }

    /** 设置编辑框字符串的最大长度 */
    public void setMaxCharacter(int maxlenght) {
        InputFilter inputFilter = new InputFilter.AllCaps();
        // Replaces any existing filters with a single length filter, the same effect as
        // setEdiTestMaxLength.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxlenght)});
    }

    /** 显示InputDialog */
    public void inputDialogShow() {
        this.show();
    }

    /** 关闭dialog */
    public void inputDialogDismiss() {
        this.dismiss();
    }

    /** 设置编辑框的Maxwidth */
    public void setMaxWidth(int editTextWidth) {
        etInput.setMaxWidth(editTextWidth);
    }

    /** 设置编辑框的EMS宽度 */
    public void setEMS(int EmsNumber) {
        etInput.setMaxEms(EmsNumber);
    }

    /** 字体居中 */
    public void setTitleGravity() {
        tvTitle.setGravity(Gravity.CENTER);
    }

    /** 设置编辑框显示的文本信息 */
    public void setEdText(String etInputMsg) {
        etInput.setText(etInputMsg);
        // Puts the cursor after the new text. The argument must be non-null because its length is
        // read.
        etInput.setSelection(etInputMsg.length());
    }

    /** 设置标题和提示文本 */
    public void setText(String title, String hintText, String editText, String lefText, String rightText) {
        // Sets the hint, text and both button labels in one call, each through its own setter.
        setInputTitle(title);
        setEditedHint(hintText);
        setEdText(editText);
        setLeftText(lefText);
        setRightText(rightText);
    }

    /** 设置编辑框最大可输入文本的长度 */
    public void setEdiTestMaxLength(int length) {
        InputFilter inputFilter = new InputFilter.LengthFilter(length);
        // Replaces all filters, so any earlier filter set by setMaxCharacter is dropped.
        etInput.setFilters(new InputFilter[]{inputFilter});
    }

    /** 设置editText的提示文本 */
    public void setEditedHint(String hintStr) {
        etInput.setHint(hintStr);
    }

    /** 设置左右字体颜色 */
    public void setRightTextColor(int textColor) {
        tvRight.setTextColor(textColor);
    }

    public void setLeftTextColor(int textColor) {
        tvLeft.setTextColor(textColor);
    }

    /**
     * 是否需要检测密码的，如果是wifi密码，则需要；其他密码则不需要
     */
    public void needCheckLength(boolean needCheckLength) {
        this.needCheckLength = needCheckLength;

    }

    /**
     * Minimum right-button input length, enforced only while needCheckLength is true.
     */
    private static final int MIN_PASSWORD_NUMBER = 8;

    /**
     * Neither handler dismisses the dialog, so closing it is up to the implementation through the
     * dialog argument.
     */
    public interface MyInputClickListener {
        void onLeftClick(Dialog dialog, View view, String inputText);

        void onRightClick(Dialog dialog, View view, String inputText);
    }

    public void setOnMyInputClickListener(MyInputClickListener inputClickListener) {
        this.inputClickListener = inputClickListener;
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    public InputDialog(Context context, int textColor1, int textColor2) {
        super(context, R_2.style.CustomnewDialog);
        initUI(context);
        // textColor1 and textColor2 are colour state list resource ids, not colour values like
        // those taken by setLeftTextColor and setRightTextColor.
        tvLeft.setTextColor(context.getResources().getColorStateList(textColor1));
        tvRight.setTextColor(context.getResources().getColorStateList(textColor2));
    }

    public InputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // This constructor and the theme constructor below apply no button colours, so the
        // layout's own colours stay.
        super(context, cancelable, cancelListener);
        initUI(context);
    }



    public InputDialog(Context context, int themeResId) {
        // Uses the caller's theme instead of CustomnewDialog.
        super(context, themeResId);
        initUI(context);
    }

}
