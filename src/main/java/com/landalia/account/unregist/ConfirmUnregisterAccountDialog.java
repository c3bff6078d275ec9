/*
 * Lets the user pick reasons for unregistering, using four toggle buttons and a free-text field,
 * before going on to UnregisterAccountActivity. Each toggle flips its own flag and restyles its
 * button. Every change, including text edits, calls checkTextColor, which enables and colours the
 * continue text when at least one flag is set or the text is non-empty. On continue, the four
 * toggles are combined into a bit mask and passed on with the trimmed text and the login type. The
 * wrong-click text only dismisses the dialog.
 */
package com.landalia.account.unregist;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.landalia.res_shared.R_2;
import com.landalia.widget_base_dialog.BaseDialog;

public class ConfirmUnregisterAccountDialog extends BaseDialog {
    private boolean deviceChecked = false;
    private boolean appChecked = false;
    private boolean adsChecked = false;
    private boolean otherChecked = false;
    /**
     * This is true whenever the reason text is non-empty, counting whitespace. It lets the text
     * alone enable continue.
     */
    private boolean etChecked = false;

    private Button deviceCb, appCb, adsCb, otherCb;
    private EditText et;

    private TextView wrongClickTv;
    private TextView continueTv;

    private TextView tx_char_num;
    private Context mContext;
    /**
     * This value is not read by the dialog itself; it is handed on unchanged to
     * UnregisterAccountActivity.
     */
    private String mLoginType;

    public ConfirmUnregisterAccountDialog(Context context, String loginType) {
        this(context, R_2.style.dialog, loginType);
    }

    public ConfirmUnregisterAccountDialog(Context context, int themeResId, String loginType) {
        super(context, themeResId);
        this.mContext = context;
        this.mLoginType = loginType;
        setContentView(com.landalia.compo_impl_account.R_2.layout.dialog_confirm_unregister_account);

        initView();
    }

    private void initView() {
        deviceCb = findViewById(com.landalia.compo_impl_account.R_2.id.device_cb);
        appCb = findViewById(com.landalia.compo_impl_account.R_2.id.app_cb);
        adsCb = findViewById(com.landalia.compo_impl_account.R_2.id.ads_cb);
        otherCb = findViewById(com.landalia.compo_impl_account.R_2.id.plotform_cb);
        et = findViewById(com.landalia.compo_impl_account.R_2.id.other_et);
        wrongClickTv = findViewById(com.landalia.compo_impl_account.R_2.id.wrongClickTv);
        continueTv = findViewById(com.landalia.compo_impl_account.R_2.id.continueTv);
        tx_char_num = findViewById(com.landalia.compo_impl_account.R_2.id.tx_char_num);

        // This matches the initial state, where every flag is false. Setting a click listener on a
        // view makes it clickable again, though, so the check in continueTv's handler is what
        // actually blocks an empty submission.
        continueTv.setClickable(false);

        deviceCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceChecked) {
                    deviceChecked = false;
                } else {
                    deviceChecked = true;
                }
                setButtonStyle(deviceCb, deviceChecked);
                checkTextColor();
            }
        });
        appCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appChecked) {
                    appChecked = false;
                } else {
                    appChecked = true;
                }
                setButtonStyle(appCb, appChecked);
                checkTextColor();
            }
        });
        adsCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adsChecked) {
                    adsChecked = false;
                } else {
                    adsChecked = true;
                }
                setButtonStyle(adsCb, adsChecked);
                checkTextColor();
            }
        });
        otherCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otherChecked) {
                    otherChecked = false;
                } else {
                    otherChecked = true;
                }
                setButtonStyle(otherCb, otherChecked);
                checkTextColor();
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tx_char_num.setText(count + "/100");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tx_char_num.setText(count + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {
                String charS = s.toString();
                // The counter shows the current length of the whole text against 100, including
                // spaces. This overwrites the values set by the two earlier callbacks.
                tx_char_num.setText(charS.length() + "/100");
                if (!TextUtils.isEmpty(s)) {
                    etChecked = true;
                } else {
                    etChecked = false;
                }

                checkTextColor();
            }
        });

        wrongClickTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        continueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same condition as in checkTextColor is repeated here because the listener
                // set below has made the view clickable again.
                if (deviceChecked || appChecked || adsChecked || otherChecked || etChecked) {
                    // The dialog is dismissed before the next screen starts, so it is not left
                    // showing behind it.
                    dismiss();


                    // Each toggle sets its own bit. For example, device and ads give 1 + 4 = 5,
                    // and all four give 15. If only text was entered, the value stays 0 and the
                    // reason comes only from the description.
                    int reasonType = 0;

                    if (deviceChecked) {
                        reasonType += 1;
                    }
                    if (appChecked) {
                        reasonType += 2;
                    }
                    if (adsChecked) {
                        reasonType += 4;
                    }
                    if (otherChecked) {
                        reasonType += 8;
                    }

                    // The text is trimmed here, so a whitespace-only entry passes the check above
                    // but arrives as an empty description.
                    UnregisterAccountActivity.startActivity(mContext, reasonType, et.getText().toString().trim(), mLoginType);
                }
            }
        });
    }

    /**
     * The selected and unselected states swap both the text colour and the background drawable, so
     * each toggle's look always follows its flag.
     */
    private void setButtonStyle(Button button, boolean selected) {
        if (selected) {
            button.setTextColor(mContext.getResources().getColor(R_2.color.share_link));
            button.setBackgroundResource(R_2.drawable.shape_unregisted_selected);
        } else {
            button.setBackgroundResource(R_2.drawable.shape_unregisted_default);
            button.setTextColor(mContext.getResources().getColor(R_2.color.black2));
        }
    }

    /**
     * This is called after every toggle and text change. It keeps continueTv's clickability and
     * colour in line with the same five flags that the continue handler checks.
     */
    private void checkTextColor() {

        if (deviceChecked || appChecked || adsChecked || otherChecked || etChecked) {
            continueTv.setClickable(true);
            continueTv.setTextColor(mContext.getResources().getColor(R_2.color.continue_bg));
        } else {
            continueTv.setClickable(false);
            continueTv.setTextColor(mContext.getResources().getColor(R_2.color.disable_continue_bg));
        }
    }

}
