/*
 * Shows a non-cancellable dialog saying that agreements have changed, with two buttons and
 * tappable agreement names in the body text. The constructor inflates the layout and wires both
 * buttons. The caller then passes one of the three type constants to changeShowDialogContent,
 * which fills the hint and the body and attaches link spans, and then calls showDialg. Each link
 * opens a web page activity titled with that agreement's name, at an address chosen by whether the
 * release server is in use. The last type passed is kept and returned by getChangeType.
 */
package com.peldelia.iotplugin.ui.widget.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.raltara.loglibs.RaltaraLogUtils;
import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.basic.BaseDialog;
import com.peldelia.iotplugin.tools.PtHttpTools;
import com.peldelia.iotplugin.ui.host.WebPageActivity;

public class ProtocolChangeDialog extends BaseDialog {

    private final String TAG = "ProtocolChangeDialog";

    private TextView tvContentHint, tvContent;

    private TextView tvLeftTv,tvRightTv;

    /**
     * When no listener is set, a button tap returns before dismiss(), so the dialog stays open.
     */
    private onClickListener listener;

    //是否需要跳转网页
    private boolean isSkipWebPage = false;

    //标明是哪种发生协议变更的类型  1  隐私协议、用户协议  & 使用计划  都变更
//                          2  隐私协议、用户协议 变更
//                          3  使用计划变更
    private int changeType = 1;

    /**
     * Kept so that the string lookups, the static getDialogContext and the link spans all use the
     * context the dialog was built with.
     */
    private Context context;

    /**
     * The three type values match the changeType comment: 1 means every agreement changed, 2 means
     * only the user and privacy agreements, 3 means only the usage plan.
     */
    public static final int SHOW_ALL_CHANGE = 1;

    public static final int SHOW_PROTOCOL_CHANGE = 2;

    public static final int SHOW_PLAN_CHANGE = 3;

    public ProtocolChangeDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private int mWebViewOrientation = Configuration.ORIENTATION_PORTRAIT;

    private void init() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.xt_plugin_dialog_protocol_change, null);
        setContentView(inflate);
        tvContent = inflate.findViewById(R.id.tv_content);
        tvContentHint = inflate.findViewById(R.id.tv_content_hint);

        tvLeftTv = inflate.findViewById(R.id.tx_left);
        tvRightTv = inflate.findViewById(R.id.tx_right);
        // The callback runs before dismiss(), so the listener still sees the dialog as showing.
        tvLeftTv.setOnClickListener(v -> {
            if (listener==null) return;
            listener.onLeftClick(v);
            dismiss();
        });

        tvRightTv.setOnClickListener(v -> {
            if (listener==null) return;
            listener.onRightClick(v);
            dismiss();
        });

        // Touches outside the dialog do not close it, so the user is led to answer with one of the
        // two buttons.
        setCanceledOnTouchOutside(false);

    }

    /**
     * A static accessor that lets the anonymous spans below reach the outer dialog's context.
     */
    public static Context getDialogContext(ProtocolChangeDialog dialog){
        return dialog.context;
    }



    /**
     * 更改展示Dialog内容
     *
     * @param type  发生协议变更的类型  1  隐私协议、用户协议  & 使用计划  都变更
     *                               2  隐私协议、用户协议 变更
     *                               3 使用计划变更
     */
    public void changeShowDialogContent(int type){

        // A type outside 1 to 3 leaves both texts empty and matches no span case, so the body ends
        // up blank.
        RaltaraLogUtils.i(TAG, "changeShowDialogContent type = " +type);
        // Stored first so getChangeType reports what is shown, even if a later step fails.
        changeType = type;
        String userPrivacy = context.getString(R.string.user_privacy_title);
        String userPlan = context.getString(R.string.user_use_plan);
        String userProtocol = context.getString(R.string.user_protocol_title);

        String tvHintDescription = "";
        switch (type){
            // The titles are joined in a fixed order (protocol, privacy, plan) with a
            // one-character separator. The span offsets computed below rely on exactly this order
            // and separator length.
            case SHOW_ALL_CHANGE : tvHintDescription = context.getString(R.string.user_protocol_content_change_hint, userProtocol + "、" +userPrivacy + "、" +userPlan); break;
            case SHOW_PROTOCOL_CHANGE : tvHintDescription = context.getString(R.string.user_protocol_content_change_hint, userProtocol + "、" +userPrivacy); break;
            case SHOW_PLAN_CHANGE : tvHintDescription = context.getString(R.string.user_protocol_content_change_hint, userPlan); break;
        }
        if (tvContentHint!=null) tvContentHint.setText(tvHintDescription);

        String tvDescription = "";
        switch (type){
            case SHOW_ALL_CHANGE : tvDescription = context.getString(R.string.user_protocol_content_protocol_change_hint, userProtocol + "、" +userPrivacy + "、" +userPlan); break;
            case SHOW_PROTOCOL_CHANGE : tvDescription = context.getString(R.string.user_protocol_content_protocol_change_hint, userProtocol + "、" +userPrivacy ); break;
            // Only the plan-only case uses a different body string resource. The hint above uses
            // the same resource in all three cases.
            case SHOW_PLAN_CHANGE : tvDescription = context.getString(R.string.user_protocol_content_plan_change_hint, userPlan ); break;
        }
        tvContent.setText(tvDescription);

        ClickableSpan userProtocolSpain = new ClickableSpan() {
            @Override
            public void onClick(@androidx.annotation.NonNull View widget) {
                // The address is chosen when the link is tapped, not when the text is built, so it
                // follows the server setting at tap time.
                String address = PtHttpTools.Companion.isReleaseServer()?
                    "https://release.example/pages/protocol/user.html" :
                    "https://test.example/pages/protocol/user/user.html";
                WebPageActivity.Companion.startActivity(getDialogContext(ProtocolChangeDialog.this), getDialogContext(ProtocolChangeDialog.this).getString(R.string.user_protocol_title), address);
            }

            @Override
            public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                // Draws the link in the paint's link colour with no underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacySpain = new ClickableSpan() {
            @Override
            public void onClick(@androidx.annotation.NonNull View widget) {
                String address = PtHttpTools.Companion.isReleaseServer()?
                        "https://release.example/pages/protocol/privacy.html" :
                        "https://test.example/pages/protocol/privacy/privacy.html";
                WebPageActivity.Companion.startActivity(getDialogContext(ProtocolChangeDialog.this), getDialogContext(ProtocolChangeDialog.this).getString(R.string.user_privacy_title), address);
            }

            @Override
            public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);

            }
        };

        ClickableSpan usePlanSpain = new ClickableSpan() {
            @Override
            public void onClick(@androidx.annotation.NonNull View widget) {
                String address = PtHttpTools.Companion.isReleaseServer() ?
                        "https://release.example/pages/protocol/purchase_1.html" :
                        "https://test.example/pages/protocol/user/experience.html";
                WebPageActivity.Companion.startActivity(getDialogContext(ProtocolChangeDialog.this), getDialogContext(ProtocolChangeDialog.this).getString(R.string.user_use_plan), address);
            }

            @Override
            public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);

            }
        };

        //设置超链接
        SpannableStringBuilder span = new SpannableStringBuilder();
        // Copies the plain text just set, so indexes found in tvDescription line up with positions
        // in this builder.
        span.append(tvContent.getText());
        int themeColor = ContextCompat.getColor(context, R.color.c_0A59F7);
        switch (type){
            case SHOW_ALL_CHANGE :{
                // The protocol title must appear in the formatted text. The privacy and plan
                // ranges are derived from its first occurrence. For example, with the protocol
                // title at index 10 and both titles 4 characters long, the protocol range is
                // 10–14, privacy is 15–19 (after one separator), and the plan starts at 20.
                int startIndexUserProtocol = tvDescription.indexOf(userProtocol);
                ForegroundColorSpan protocolForegroundColor = new ForegroundColorSpan(themeColor);
                span.setSpan(userProtocolSpain,startIndexUserProtocol,startIndexUserProtocol+userProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(protocolForegroundColor, startIndexUserProtocol, startIndexUserProtocol + userProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan privacyForegroundColor = new ForegroundColorSpan(themeColor);
                // +1 skips the single separator after the protocol title.
                span.setSpan(privacySpain,startIndexUserProtocol+userProtocol.length()+1,startIndexUserProtocol+userProtocol.length()+1+userPrivacy.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(privacyForegroundColor,startIndexUserProtocol+userProtocol.length()+1,startIndexUserProtocol+userProtocol.length()+1+userPrivacy.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan usePlanForegroundColor = new ForegroundColorSpan(themeColor);
                // +2 skips both separators. The plan therefore starts at protocol start + both
                // title lengths + 2.
                span.setSpan(usePlanSpain,startIndexUserProtocol+userProtocol.length()+userPrivacy.length()+2,startIndexUserProtocol+userProtocol.length()+userPrivacy.length()+2+userPlan.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(usePlanForegroundColor,startIndexUserProtocol+userProtocol.length()+userPrivacy.length()+2,startIndexUserProtocol+userProtocol.length()+userPrivacy.length()+2+userPlan.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                break;
            }
            case SHOW_PROTOCOL_CHANGE:{

                // The same layout as the full case, without the plan range.
                int startIndexUserProtocol = tvDescription.indexOf(userProtocol);
                ForegroundColorSpan protocolForegroundColor = new ForegroundColorSpan(themeColor);
                span.setSpan(userProtocolSpain,startIndexUserProtocol,startIndexUserProtocol+userProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(protocolForegroundColor, startIndexUserProtocol, startIndexUserProtocol + userProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan privacyForegroundColor = new ForegroundColorSpan(themeColor);
                span.setSpan(privacySpain,startIndexUserProtocol+userProtocol.length()+1,startIndexUserProtocol+userProtocol.length()+1+userPrivacy.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(privacyForegroundColor,startIndexUserProtocol+userProtocol.length()+1,startIndexUserProtocol+userProtocol.length()+1+userPrivacy.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                break;
            }
            case SHOW_PLAN_CHANGE: {
                // The plan title is located directly, since it is the only linked name in this
                // text.
                int startIndexUserProtocol = tvDescription.indexOf(userPlan);
                ForegroundColorSpan protocolForegroundColor = new ForegroundColorSpan(themeColor);
                span.setSpan(usePlanSpain,startIndexUserProtocol,startIndexUserProtocol+userPlan.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(protocolForegroundColor, startIndexUserProtocol, startIndexUserProtocol + userPlan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
        }
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());//如果想点击文本继续起作用，必须加这句才行
        // Replaces the plain body with the spanned copy. The movement method set just above is
        // what routes taps to the ClickableSpans.
        tvContent.setText(span);

    }

    /**
     * Returns 1 until changeShowDialogContent has been called.
     */
    public int getChangeType(){
        return changeType;
    }

    public void setClickListener(ProtocolChangeDialog.onClickListener listener){
        this.listener = listener;
    }

    /**
     * Call this after changeShowDialogContent. Otherwise the body shows only the layout's default
     * text.
     */
    public void showDialg(){
        super.show();
    }

    /**
     * The left and right callbacks map to tx_left and tx_right. After either callback returns, the
     * dialog dismisses itself.
     */
    public interface onClickListener {

        void onLeftClick(View view);

        void onRightClick(View view);
    }

}
