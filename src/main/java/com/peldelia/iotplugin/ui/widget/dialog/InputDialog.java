/*
 * Builds a text-entry dialog with a title, an input field, cancel and confirm buttons, an error
 * line under the field, and optional secondary and hint lines. The constructor inflates the
 * layout, wires every view in initView and sets the default error text. The dialog registers
 * itself as the field's TextWatcher, so each edit runs onTextChanged, which shows or clears the
 * error and enables or disables confirm from the length limit, minimum size, required flag and
 * character-type regex. Setters called later rebuild filters or input type on the live views, and
 * the filter setter called last decides the active filter set. Confirm and cancel go through one
 * stored InputOnClickLisener, which the other listener interfaces are adapted into.
 */
package com.peldelia.iotplugin.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.raltara.loglibs.RaltaraLogUtils;
import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.basic.BaseDialog;
import com.peldelia.iotplugin.tools.BasicTools;
import com.peldelia.iotplugin.tools.DimensTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入默认弹窗
 */
public class InputDialog extends BaseDialog implements TextWatcher {
    private static final String TAG = "InputDialog";
    private Context mainContext;
    private View viewLine;
    private TextView txCancel;
    private TextView txConfirm;
    private TextView txTitle;
    private EditText etText;
    private TextView txError;
    /**
     * Maximum characters accepted before the error shows; the field's length filter lets one extra
     * character through so the overflow can be detected.
     */
    private int inputLimit = 20; // 默认输入限制
    private InputOnClickLisener inputOnClickLisener;
    private String currentText;
    /**
     * Values above 1 make onTextChanged validate the text with the shared regex helper; the
     * shorter constructors pass 1, which skips that check.
     */
    private int mCharType = 0; // 内容限制类型
    private ImageView ivDelete;
    private AppCompatTextView viceTv;
    private InputErrorClickListener hintClickListener;
    private boolean require;

    private boolean isTvHintShowStatus;
    private boolean isViceShowStatus;
    private int mInputMinSize = 0;//不填默认不限制，最小输入多少个符。
    private AppCompatTextView tvHint;
    private InputErrorClickListener errorClickListener;
    /**
     * When false, confirm only reports the text and leaves the dialog and keyboard open.
     */
    private boolean isConfirmDismiss = true;
    private boolean isPwd = false;
    //键盘高度监听
    private boolean mIsKeyboardActive = false;
    /**
     * Last keyboard height stored by the layout listener; it is only written when the keyboard
     * counts as open, so it keeps the previous value after the keyboard closes.
     */
    private int mKeyboardHeight = 0;
    private Handler mHandler;
    private Runnable mHideRunnable;
    /**
     * Set by setInputLimitValid; when true, filter rebuilds also add the emoji-prohibiting filter.
     */
    private boolean isInputLimitValid = false;

    /**
     * When true, filter rebuilds add an emoji filter whose callback shows or clears the
     * special-character hint in the error line.
     */
    private boolean isLimitEmoji = false;

    private boolean isOnlyCharNumber = false;

    // 键盘状态变化回调
    public interface KeyboardLayoutListener{
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }
    /**
     * Default keyboard callback; it only logs the state, and the nested layout listener reaches it
     * through getKeyboardListener.
     */
    private KeyboardLayoutListener mListener = (isActive, keyboardHeight) -> {
        RaltaraLogUtils.i("InputDialog","isActive:"+isActive+"; keyboardHeight:"+keyboardHeight);
    };

    private View idViewLine;
    private boolean isShowEye=false;
    private ImageView ivEye;

    public InputDialog(Context context, int inputLimit) {
        this(context,inputLimit,false);
    }
    /**
     * Delegates with no minimum size, no custom error text and character type 1, so no regex check
     * runs.
     */
    public InputDialog(Context context, int inputLimit,boolean isShowKeyBoard) {
        this(context,inputLimit, 0,isShowKeyBoard,null,1);

    }

    /**
     * Order matters here: initView must run after setContentView so findViewById finds the views,
     * and before setDialogInfo and the error-text setup, which both use those views.
     */
    public InputDialog(Context context, int inputLimit, int min,boolean isShowKeyBoard,String inputErrorTips,int charType) {
        super(context);
        mainContext = context;
        this.inputLimit = inputLimit;
        mCharType= charType;
        mInputMinSize=min;
        // The third argument is a tenth of the window height, e.g. a 2000px window gives 200px;
        // the other three are 12dp, 12dp and 16dp converted to pixels.
        setContentView(R.layout.xt_plugin_dialog_input
                , DimensTools.Companion.dip2px(getContext(), 12)
                , (int)(DimensTools.Companion.getWindowSize(context).y * 0.1F)
                , DimensTools.Companion.dip2px(getContext(), 12)
                , DimensTools.Companion.dip2px(getContext(), 16));

        initView();
        // Empty strings leave every view's layout text untouched, because each branch of
        // setDialogInfo skips empty values.
        setDialogInfo("", "", "", "");
        // Focusing the field and forcing the soft input state makes the keyboard open as soon as
        // the dialog window appears.
        if (isShowKeyBoard) {
            etText.setFocusable(true);
            etText.setFocusableInTouchMode(true);
            etText.requestFocus();
            if (getWindow()!=null){
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
        // Without custom tips, the error line holds the limit message formatted with inputLimit,
        // e.g. a limit of 20 puts 20 into the format.
        if(!TextUtils.isEmpty(inputErrorTips)){
            txError.setText(inputErrorTips);
        } else{
            txError.setText(String.format(mainContext.getString(R.string.input_length_limit_format),inputLimit));
        }
    }

    private void getInputEditH() {
    }

    /**
     * Finds each view, applies the current input type and filters, and installs every click, focus
     * and text listener; it runs once from the constructor, while the option flags still hold
     * their defaults.
     */
    private void initView() {
        txTitle = findViewById(R.id.tx_title);
        etText = findViewById(R.id.et_text);
        setInputType();
        txCancel = findViewById(R.id.tx_cancel);
        txConfirm = findViewById(R.id.tx_confirm);
        ivDelete = findViewById(R.id.iv_delete);
        ivEye=findViewById(R.id.iv_eye);
        txError = findViewById(R.id.tx_error);
        // The error line also acts as a tappable link, forwarding to errorClickListener when one
        // is set.
        txError.setOnClickListener(view -> {
            if(null == errorClickListener){
                return;
            }
            errorClickListener.onClick();
        });
        viewLine = findViewById(R.id.view_line);
        idViewLine = findViewById(R.id.id_line_view);
        viceTv = findViewById(R.id.id_vice_title_tv);
        tvHint = findViewById(R.id.tv_hint);
        tvHint.setOnClickListener(view -> {
            if(null == hintClickListener){
                return;
            }
            hintClickListener.onClick();
        });
        setInputFilter(isOnlyCharNumber);
        // Gaining focus resets the underline to the normal colour; losing focus leaves it
        // unchanged.
        etText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                viewLine.setBackgroundResource(R.color.c_000000);
            }
        });
        // Registering the dialog itself as watcher is what drives onTextChanged for validation.
        etText.addTextChangedListener(this);

        // Cancel hides the keyboard before notifying the listener and closing.
        txCancel.setOnClickListener(view -> {
            BasicTools.Companion.hindKeyBoard(etText);
            if(null != inputOnClickLisener){
                inputOnClickLisener.onCancel();
            }
            dismiss();
        });

        txConfirm.setOnClickListener(view -> {
            // Empty text or more than 64 characters shows the error line with the red underline
            // and returns without notifying the listener or dismissing.
            if ((TextUtils.isEmpty(etText.getText().toString()) || (64 < etText.getText().toString().length()))) {
                txError.setVisibility(View.VISIBLE);
                viewLine.setBackgroundResource(R.color.c_input_dialog_error_tips_text);
                return;
            }
            if(null != inputOnClickLisener){
                inputOnClickLisener.onConfirm(etText.getText().toString());
            }
            if(isConfirmDismiss){
                BasicTools.Companion.hindKeyBoard(etText);
                dismiss();
            }
        });
        ivDelete.setOnClickListener((View v)->{
            etText.setText("");
        });
        // The eye's selected state tracks visibility: selecting switches to a visible-password
        // type, and deselecting restores the type chosen by isPwd.
        ivEye.setOnClickListener((View v)-> {
            boolean newStatus = !v.isSelected();
            if(newStatus){
                etText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            else{
                setInputType();
            }
            v.setSelected(newStatus);
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text.
            etText.setSelection(etText.getText().length());
        });
        setCanceledOnTouchOutside(true);
        // Dismissal drops any callbacks pending on mHandler; mHandler is assigned just below,
        // which works because this listener only runs when the dialog is dismissed later.
        setOnDismissListener((DialogInterface dialog) -> {
            mHandler.removeCallbacksAndMessages(null);
        });
        mHandler = new Handler();
        // When run, hides a visible error line and restores the normal underline colour.
        mHideRunnable = () -> {
            if(txError.getVisibility()==View.VISIBLE) {
                txError.setVisibility(View.GONE);
                viewLine.setBackgroundResource(R.color.c_000000);
            }
        };
        // During construction both flags are still false, so both lines start hidden;
        // viceTvShowStatus and viceTvHintTipsStatus change them afterwards.
        if(isViceShowStatus){
            viceTv.setVisibility(View.VISIBLE);
        } else{
            viceTv.setVisibility(View.GONE);
        }

        if(isTvHintShowStatus){
            tvHint.setVisibility(View.VISIBLE);
        } else{
            tvHint.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the divider between the buttons only when both buttons are visible.
     */
    private void lineShowStatus(){
        if(txConfirm.getVisibility() == View.VISIBLE && txCancel.getVisibility() == View.VISIBLE){
            idViewLine.setVisibility(View.VISIBLE);
        } else{
            idViewLine.setVisibility(View.GONE);
        }
    }

    /**
     * Static accessors let the nested layout listener read and write the dialog's keyboard state.
     */
    public static KeyboardLayoutListener getKeyboardListener(InputDialog inputDialog) {
        return inputDialog.mListener;
    }

    public static void setKeyboardActive(InputDialog inputDialog, boolean isKeyboardActive) {
        inputDialog.mIsKeyboardActive = isKeyboardActive;
    }

    /**
     * 输入框长度达到上限
     */
    private void onReachLimit() {
        // Marks the overflow state: error line shown, red underline, and confirm dimmed to half
        // opacity and disabled until a shorter text passes onTextChanged.
        RaltaraLogUtils.i(TAG, "onTextChanged text length is larger than limit");
        txError.setVisibility(View.VISIBLE);
        viewLine.setBackgroundResource(R.color.c_input_dialog_error_tips_text);
        txConfirm.setAlpha(0.5F);
        txConfirm.setEnabled(false);
    }

    /**
     * Measures the soft keyboard on each global layout pass by comparing the screen height with
     * the bottom of the window's visible frame.
     */
    public class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        int mScreenHeight =0;

        private KeyboardOnGlobalChangeListener() {
        }

        /**
         * Caches the display height after the first read; a zero result is not cached and is read
         * again next time.
         */
        private int getScreenHeight() {
            if(mScreenHeight > 0)
                return mScreenHeight;
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            return mScreenHeight = display.getHeight();
        }
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = getScreenHeight();
            // Example: a 2000px screen with a visible bottom at 1200px gives 800px, above the
            // 400px threshold, so the keyboard counts as open with height 800.
            int heightDifference = screenHeight - r.bottom;//键盘高度
            boolean isKeyboardActive = false;
            // A difference of at most a fifth of the screen counts as no keyboard, so small
            // changes such as system bars are ignored; the raw difference still goes to the
            // listener either way.
            if (Math.abs(heightDifference) > (screenHeight / 5)) {
                setKeyboardHeight(InputDialog.this, heightDifference);
                isKeyboardActive = true;
            }
            setKeyboardActive(InputDialog.this, isKeyboardActive);
            KeyboardLayoutListener listener = getKeyboardListener(InputDialog.this);
            if(listener != null) {
                listener.onKeyboardStateChanged(isKeyboardActive, heightDifference);
            }
        }
    }

    public static void setKeyboardHeight(InputDialog inputDialog, int keyboardHeight) {
        inputDialog.mKeyboardHeight = keyboardHeight;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        RaltaraLogUtils.i(TAG, "onTextChanged s = " + s.toString());

        // Text longer than inputLimit, which typing can reach because the length filter admits one
        // extra character, triggers the overflow state and skips the checks below.
        if(s.toString().length() > inputLimit){
            onReachLimit();
            return;
        }
        txError.setVisibility(View.GONE);
        viewLine.setBackgroundResource(R.color.c_000000);
        // Confirm is disabled when the text is shorter than a positive minimum, empty while
        // required, or fails the regex for character types above 1. Example: limit 20, minimum 6,
        // text "abcd" has 4 characters, so confirm is dimmed; "abcdef" enables it if the other
        // tests pass.
        if((mInputMinSize>0 && s.toString().length()<mInputMinSize)||
                (require&& s.toString().isEmpty())||
                (mCharType>1 && !BasicTools.Companion.inputCommonRegex(s.toString(),mCharType))){
                txConfirm.setAlpha(0.5F);
                txConfirm.setEnabled(false);
        } else {
            txConfirm.setEnabled(true);
            txConfirm.setAlpha(1F);
        }
        // Only text that passed the limit check is recorded here.
        currentText = s.toString();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 设置最大的输入内容
     */
    public void maxInputLength(int maxLength) {
        // Replaces all current filters, including emoji and character filters, with a single
        // length filter.
        if (etText != null) {
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(maxLength);
            etText.setFilters(filterArray);
        }
    }

    /**
     * Rebuilds the filter array from the current flags: a length cap of inputLimit + 1 when the
     * limit is positive, then the emoji-prohibiting, emoji-hint and letters-and-digits filters as
     * their flags require. The new array replaces any filters set before.
     */
    private void setInputFilter(Boolean onlyCharNumber) {
        if (etText != null) {
            List<InputFilter> filters = new ArrayList<>();
            if (inputLimit > 0) {
                // One character beyond the limit is admitted so onTextChanged can see the overflow
                // and show the error, rather than the extra input being dropped.
                filters.add(new InputFilter.LengthFilter(inputLimit + 1));
            }
            if(isInputLimitValid){
                filters.add(BasicTools.Companion.getInputFilterProhibitEmoji(mainContext));
            }
            if(isLimitEmoji){
                filters.add(BasicTools.Companion.getEmojiFilter((Boolean isHint) -> {
                    if(isHint){
                        txError.setVisibility(View.VISIBLE);
                        txError.setText(R.string.special_str_hint);
                    } else{
                        txError.setVisibility(View.GONE);
                        txError.setText("");
                    }
                    return null;
                }));
            }
            if(onlyCharNumber){
                filters.add(BasicTools.Companion.getCharNumberFilter());
            }
            etText.setFilters(filters.toArray(new InputFilter[0]));
        }
    }

    /**
     * Chooses masked-password or plain-text input from isPwd; the eye toggle calls this to leave
     * visible-password mode.
     */
    private void setInputType(){
        if(etText!=null){
            if(isPwd) {
                etText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else{
                etText.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
    }

    @Override
    public boolean isPadShowCenter() {
        return true;
    }

    public void setCancelColor(int color) {
        if (txCancel != null)
            txCancel.setTextColor(ContextCompat.getColor(mainContext, color));
    }

    public void setCancelText(String sourTitle) {
        if (TextUtils.isEmpty(sourTitle)) return;
        if (txCancel != null)
            txCancel.setText(sourTitle);
    }

    public void setCancelText(int resId) {
        if (txCancel == null) return;
        txCancel.setText(resId);
    }

    public void setConfirmColor(int color) {
        if (txConfirm != null)
            txConfirm.setTextColor(ContextCompat.getColor(mainContext, color));
    }

    public void setConfirmDismiss(boolean dismiss){
        isConfirmDismiss = dismiss;
    }
    public void setConfirmText(String sourTitle) {
        if (TextUtils.isEmpty(sourTitle)) return;
        if (txConfirm != null)
            txConfirm.setText(sourTitle);
    }

    public void setConfirmText(int resId) {
        if (txConfirm == null) return;
        txConfirm.setText(resId);
    }

    public void setContentTopMargin(int leftDistance){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getmContentView().getLayoutParams();
        RaltaraLogUtils.i(TAG, "leftMargin:"+layoutParams.leftMargin+"; topMargin:"+layoutParams.topMargin+"; rightMargin:"+layoutParams.rightMargin+"; bottomMargin:"+layoutParams.bottomMargin);
    }


    public void setDialogInfo(String title, String yes, String cancel, String type) {
        if (!TextUtils.isEmpty(title) && txTitle != null)
            txTitle.setText(title);
        if (!TextUtils.isEmpty(yes) && txCancel != null)
            txCancel.setText(yes);
        if (!TextUtils.isEmpty(cancel) && txConfirm != null)
            txConfirm.setText(cancel);
        if (!TextUtils.isEmpty(type) && etText != null)
            etText.setText(type);
    }

    public void setDialogInfo(int title, int cancel, int confirm, int hint) {
        if (txTitle != null)
            txTitle.setText(title);
        if (txCancel != null)
            txCancel.setText(cancel);
        if (txConfirm != null)
            txConfirm.setText(confirm);
        if (etText != null)
            etText.setHint(hint);
    }

    public void setEditText(String editText){
        if (editText != null && etText != null){
            etText.setText(editText);
            // Filters may shorten the text below editText.length(), and selecting past the end
            // throws, so that error is logged.
            try {
                etText.setSelection(editText.length());
            } catch (IndexOutOfBoundsException e) {
                RaltaraLogUtils.e(TAG,"setSelection error "+e.getMessage());
            }
        }
    }

    public void setEditTextHint(String editTextHint){
        if (!TextUtils.isEmpty(editTextHint) && etText != null)
            etText.setHint(editTextHint);
    }

    public void setEditTextHint(int resId) {
        if (etText == null) return;
        etText.setHint(resId);
    }

    /**
     * 设置对话框的最大限制
     */
    public void setInputLimitValid(boolean isValid){
        // With a positive limit, the field is sized to inputLimit ems and its filters are replaced
        // by the emoji-prohibiting filter plus an exact inputLimit cap, so typing stops at the
        // limit instead of reaching the overflow state. The flag also makes later filter rebuilds
        // include the emoji-prohibiting filter.
        isInputLimitValid = isValid;
        if(inputLimit > 0 && isValid && etText!=null){
            etText.setMaxEms(inputLimit);
            etText.setFilters(new InputFilter[]{
                    BasicTools.Companion.getInputFilterProhibitEmoji(mainContext),
                    new InputFilter.LengthFilter(inputLimit)
            });
        }
    }
    /**
     * 输入完成 或 取消 简单记录一下
     */
    public interface InputOnClickLisener {
        void onConfirm(String content);

        void onCancel();
    }

    /**
     * Only one listener is stored; each overload replaces the one set before.
     */
    public void setInputOnClickListener(InputOnClickLisener inputOnClickLisener) {
        this.inputOnClickLisener = inputOnClickLisener;
    }

    /**
     * 输入完成，回调时带上对话框本身
     */
    public interface OnInputListener {
        void onInputFinish(InputDialog dialog, String content);
    }

    public void setInputOnClickListener(OnInputListener onInputListener) {
        // Adapts the callback to the stored listener; cancel does nothing.
        setInputOnClickListener(new InputOnClickLisener() {
            @Override
            public void onConfirm(String content) {
                onInputListener.onInputFinish(InputDialog.this, content);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 取消与确认点击，回调时带上对话框本身
     */
    public interface OnInputClickListener {
        void oncancelClick(InputDialog dialog, View view);

        void onconfirmClick(InputDialog dialog, String text);
    }

    public void setInputOnClickListener(OnInputClickListener onInputClickListener) {
        // Adapts the callback to the stored listener, passing the dialog and, for cancel, the
        // cancel view back.
        setInputOnClickListener(new InputOnClickLisener() {
            @Override
            public void onConfirm(String content) {
                onInputClickListener.onconfirmClick(InputDialog.this, content);
            }

            @Override
            public void onCancel() {
                onInputClickListener.oncancelClick(InputDialog.this, txCancel);
            }
        });
    }

    /**
     * 错误提示框点击检查
     */
    public interface InputErrorClickListener {
        void onClick();
    }

    public void setErrorClickListener(InputErrorClickListener errorClickListener) {
        this.errorClickListener = errorClickListener;
    }

    public void setHintClickListener(InputErrorClickListener hintClickListener) {
        this.hintClickListener = hintClickListener;
    }

    public void setTitleText(String titleText) {
        if(TextUtils.isEmpty(titleText)) return;
        if (txTitle != null) {
            txTitle.setText(titleText);
        }
    }

    public void setTitleText(int resId) {
        if (txTitle == null) return;
        txTitle.setText(resId);
    }


    /**
     * Rebuilds the filters from the length limit and emoji flags, without the letters-and-digits
     * filter, and also sizes the field to inputLimit ems. Because every filter setter replaces the
     * whole set, whichever one runs last decides the active filters.
     */
    public void setLimitEmoji(boolean isLimit){
        isLimitEmoji = isLimit;
        List<InputFilter> filters = new ArrayList<>();
        if (inputLimit > 0 && etText != null) {
            filters.add(new InputFilter.LengthFilter(inputLimit + 1));
            etText.setMaxEms(inputLimit);
        }
        if(isInputLimitValid){
            filters.add(BasicTools.Companion.getInputFilterProhibitEmoji(mainContext));
        }
        if(isLimitEmoji){
            filters.add(BasicTools.Companion.getEmojiFilter((Boolean isHint) -> {
                if(isHint){
                    txError.setVisibility(View.VISIBLE);
                    txError.setText(R.string.special_str_hint);
                } else{
                    txError.setVisibility(View.GONE);
                    txError.setText("");
                }
                return null;
            }));
        }
        if(etText!=null)
            etText.setFilters(filters.toArray(new InputFilter[0]));
    }

    /**
     * 设置对话框仅能输入字母和数字
     */
    public void setOnlyCharNumber(boolean isOnlyCharNumber){
        // Stores the flag and rebuilds all filters at once, including the length and emoji
        // filters.
        this.isOnlyCharNumber=isOnlyCharNumber;
        setInputFilter(isOnlyCharNumber);
    }

    public void setTxError(String errorTips) {
        if(null==txError){
            return;
        }
        txError.setVisibility(View.VISIBLE);
        txError.setText(errorTips);
    }

    /**
     * Shows the text in the hint line rather than the error line, in the given colour.
     */
    public void setTxErrorStyle(String errorTips,int textColor,int textSize) {
        if(null==tvHint){
            return;
        }
        tvHint.setVisibility(View.VISIBLE);
        tvHint.setText(errorTips);
        tvHint.setTextColor(textColor);
    }


    public void setEditText(int resId) {
        if (etText == null) return;
        etText.setText(resId);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden after the base dismissal; cancel and confirm also hide it before
        // dismissing.
        super.dismiss();
        BasicTools.Companion.hindKeyBoard(etText);
    }

    public int getKeyboardHeight() {
        return mKeyboardHeight;
    }

    public boolean isKeyboardActive() {
        return mIsKeyboardActive;
    }

    public void toDestroy() {
        if (inputOnClickLisener != null) {
            inputOnClickLisener = null;
        }
    }

    public void viceTvHintTipsStatus(boolean status){
        // The flag is stored first so the state holds without the view; the view is updated at
        // once when present.
        isTvHintShowStatus = status;
        if(tvHint == null){
            return;
        }
        if(isTvHintShowStatus){
            tvHint.setVisibility(View.VISIBLE);
        } else{
            tvHint.setVisibility(View.GONE);
        }
    }
    public void viceTvShowStatus(boolean status){
        isViceShowStatus = status;
        if(null == viceTv){
            return;
        }
        if(isViceShowStatus){
            viceTv.setVisibility(View.VISIBLE);
        } else{
            viceTv.setVisibility(View.GONE);
        }
    }

    public void setPwd(boolean isPwd){
        // Reapplies the input type at once; it leaves the eye's selected state as it is.
        this.isPwd=isPwd;
        setInputType();
    }

    public boolean isRequire() {
        return require;
    }

    public void setRequire(boolean require) {
        // Updates confirm from the current text: enabled at full opacity when non-empty, dimmed
        // and disabled when empty. Later edits apply the flag itself through onTextChanged.
        this.require=require;
        if(etText!=null&&txConfirm!=null) {
            String text = etText.getText().toString();
        txConfirm.setEnabled(!TextUtils.isEmpty(text));
            txConfirm.setAlpha(TextUtils.isEmpty(text) ? 0.5F : 1F);
        }
    }

    public void setShowEye(boolean showEye) {
        // Hiding the eye leaves the current input type as it is, even if it was in
        // visible-password mode.
        isShowEye=showEye;
        if(isShowEye) {
            ivEye.setVisibility(View.VISIBLE);
        } else{
            ivEye.setVisibility(View.GONE);
        }

    }
}
