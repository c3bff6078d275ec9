/*
 * Shows the privacy-policy consent dialog at two thirds of the screen height. Its message makes
 * the privacy policy and user agreement titles clickable links to their pages. Yes stores the
 * agreement in PrivatePolicyKVMgr and notifies the PolicyListener, while No only notifies; both
 * dismiss the dialog first. The listener must be set through setPolicyAndCheckListener before a
 * click; otherwise a click only closes the dialog, and for yes nothing is recorded.
 */
package com.landalia.account.private_policy;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landalia.account.key_value.PrivatePolicyKVMgr;
import com.landalia.account.utils.PrivatePolicyUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.res_shared.R;
import com.landalia.widget_base_dialog.BaseDialog;
import com.landalia.widget_common.immersive._DialogKt;

public class PrivatePolicyDialog extends BaseDialog {
    private TextView yesTv;
    private TextView noTv;
    private TextView content;
    private PolicyListener listener;
    private Context mContext;

    /**
     * Uses the shared dialog style; the two-argument constructor builds the views and applies
     * immersive system UI at once, so the dialog is ready as soon as it is constructed.
     */
    public PrivatePolicyDialog(Context context) {
        this(context, R.style.dialog);
    }

    public PrivatePolicyDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        initView();
        _DialogKt.immerSystemUi(this, true);
    }

    private void initView() {
        View layout = LayoutInflater.from(mContext).inflate(com.landalia.compo_impl_account.R.layout.dialog_private_policy, null);
        setContentView(layout);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // Height is two thirds of the screen height reported by DensityUtil, e.g. 2400 pixels
        // gives 1600.
        layoutParams.height = DensityUtil.getScreenHeight2(AppEnv.APP) * 2 / 3;
        layout.setLayoutParams(layoutParams);
        yesTv = (TextView) layout.findViewById(com.landalia.compo_impl_account.R.id.tv_yes);
        noTv = (TextView) layout.findViewById(com.landalia.compo_impl_account.R.id.tv_no);
        content = (TextView) layout.findViewById(com.landalia.compo_impl_account.R.id.content);


        String placeHolder1 = mContext.getString(R.string.private_policy);
        String placeHolder2 = mContext.getString(R.string.user_policy);


        String privateContext = mContext.getString(R.string.private_policy_content);
        // The two localized titles are substituted into the policy text, and their positions in
        // the result decide where the links go.
        String filedContentNew = GwStringUtils.formatStr(privateContext, placeHolder1,placeHolder2);
        SpannableString spannableString = new SpannableString(filedContentNew);


        ClickableSpan mSpanClicks2 = null;
        ClickableSpan mSpanClicks = null;
        // lastIndexOf links the last occurrence of each title; a title found at position 0, or not
        // found, gets no link.
        int privatePolicyIndex = filedContentNew.lastIndexOf(placeHolder1);
        if (privatePolicyIndex > 0) {
            mSpanClicks = new TextClick() {
                @Override
                public void onClick(View view) {
                    PrivatePolicyUtils.gotoPrivacyPolicyPage();
                }
            };
            spannableString.setSpan(mSpanClicks, filedContentNew.lastIndexOf(placeHolder1),
                    filedContentNew.lastIndexOf(placeHolder1) + placeHolder1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int userPolicyIndex = filedContentNew.lastIndexOf(placeHolder2);
        if (userPolicyIndex > 0) {
            mSpanClicks2 = new TextClick() {
                @Override
                public void onClick(View view) {
                    PrivatePolicyUtils.gotoUserProtocolPage();
                }
            };
            spannableString.setSpan(mSpanClicks2, filedContentNew.lastIndexOf(placeHolder2),
                    filedContentNew.lastIndexOf(placeHolder2) + placeHolder2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The styled text is used only when both titles were linked; otherwise the plain formatted
        // string is appended and nothing in it is clickable.
        if (privatePolicyIndex >0&& userPolicyIndex >0) {
            content.append(spannableString);
        } else {
            content.append(filedContentNew);
        }

        // Needed for the ClickableSpans to receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());


        // Agreement is persisted only when a listener is attached, and it is written before
        // onPolicyConfirm, so the listener already sees the flag as agreed.
        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    PrivatePolicyKVMgr.INSTANCE.setHasAgreedPrivatePolicy(true);
                    listener.onPolicyConfirm();
                }
            }
        });

        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onPolicyCancel();
                }
            }
        });
    }

    public void setPolicyAndCheckListener(PolicyListener listener) {
        this.listener = listener;
    }

    public interface PolicyListener {
        void onPolicyCancel();

        void onPolicyConfirm();
    }


    /**
     * Shared style for both links: drawn in the protocol blue color from resources.
     */
    public abstract class TextClick extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.bg_protocol_blue));
            //去掉下划线
            ds.setUnderlineText(false);
        }

    }
}
