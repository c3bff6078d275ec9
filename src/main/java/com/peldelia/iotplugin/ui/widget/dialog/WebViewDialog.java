/*
 * Shows a consent dialog with two checkboxes whose labels carry tappable links to protocol pages,
 * and reports the checkbox states back through a click listener. Every constructor stores its
 * arguments and then calls init(). init() inflates the layout, wires the buttons and the checkbox,
 * and turns both labels into links. The right button starts disabled and follows the
 * experience-plan checkbox. The link handlers read isSkipWebPage and mWebViewOrientation only when
 * tapped, so setting them after construction still takes effect.
 */
package com.peldelia.iotplugin.ui.widget.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raltara.loglibs.RaltaraLogUtils;
import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.basic.BaseDialog;
import com.peldelia.iotplugin.tools.DimensTools;
import com.peldelia.iotplugin.tools.PtHttpTools;
import com.peldelia.iotplugin.ui.host.WebPageActivity;
import com.peldelia.iotplugin.ui.webview.WebViewActivity;
import com.peldelia.iotplugin.ui.widget.DoorbellTextView;

public class WebViewDialog extends BaseDialog {

    private final String TAG ="WebViewDialog";
    private DoorbellTextView tvLeft;
    private DoorbellTextView tvRight;
    private TextView tvTitle;
    private TextView tvContentText;
    private Context context;
    /**
     * Receives button taps; while it is null, both buttons ignore taps and the dialog stays open.
     */
    private onClickListener listener;
    private String title;
    private String contentUrl;
    private int maxViewHeight;

    private String btnStr;
    /**
     * Picks the activity a link opens: WebPageActivity when true, otherwise WebViewActivity.
     */
    private boolean isSkipWebPage = false;
    /**
     * Passed only to WebViewActivity; WebPageActivity is started without an orientation.
     */
    private int mWebViewOrientation = Configuration.ORIENTATION_PORTRAIT;

    private CheckBox cbIsAgree;
    private CheckBox cbIsFixAgree;
    private TextView tvAgreeFixProtocol;
    private TextView tvCameraProtocol;

    /**
     * Reads the live state of the box bound to cb_agree_protocol, the same box that enables the
     * right button.
     */
    public boolean isAgreeExperiencePlan(){
        return cbIsAgree.isChecked();
    }

    public boolean isAgreeUserProtocol(){
        return cbIsFixAgree.isChecked();
    }

    public void isSkipWebPage(Boolean isSkipWebPage){
        this.isSkipWebPage = isSkipWebPage;
    }

    public interface onClickListener{
        void onLeftClick(View view);
        /**
         * Both flags are the checkbox states read at the moment of the tap.
         */
        void onRightClick(View view,boolean isAgreePaln,boolean isAgreeUserProtocol);
    }
    /**
     * Dim amount that all six constructors pass to BaseDialog.
     */
    private static final float DIMAMOUNT_OPACITY = 0.2f;
    public WebViewDialog(Context context) {
        super(context, DIMAMOUNT_OPACITY);
        this.context = context;
        init();
    }

    public WebViewDialog(Context context, String contentUrl) {
        super(context, DIMAMOUNT_OPACITY);
        this.context = context;
        this.contentUrl = contentUrl;
        init();
    }

    /**
     * The landscape flag is handed to the base dialog before init() builds the view.
     */
    public WebViewDialog(Context context, String contentUrl, boolean isLandscape) {
        super(context, DIMAMOUNT_OPACITY);
        this.context = context;
        this.contentUrl = contentUrl;
        setNeedTopMargin(isLandscape);
        init();
    }

    public WebViewDialog(Context context, boolean isLandscape) {
        super(context, DIMAMOUNT_OPACITY);
        this.context = context;
        setNeedTopMargin(isLandscape);
        init();
    }

    /**
     * The title must be stored before init(), because init() copies it into the title view only
     * then; a null or empty title keeps the layout's own text.
     */
    public WebViewDialog(Context context, String title, String contentUrl){
        super(context, DIMAMOUNT_OPACITY);
        this.context = context;
        this.title = title;
        this.contentUrl = contentUrl;
        init();
    }

    public WebViewDialog(Context context, int theme, String title, String contentUrl){
        super(context,theme,DIMAMOUNT_OPACITY);
        this.context = context;
        this.title = title;
        this.contentUrl = contentUrl;
        init();
    }

    /**
     * Looks up every view first, because the click handlers and both label builders below use
     * these fields.
     */
    private void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.xt_plugin_dialog_webview_layout, null);
        setContentView(view);
        tvTitle = view.findViewById(R.id.tx_title);
        tvLeft = view.findViewById(R.id.tx_left);
        tvRight = view.findViewById(R.id.tx_right);
        cbIsAgree = view.findViewById(R.id.cb_agree_protocol);
        cbIsFixAgree = view.findViewById(R.id.cb_agree_fix_protocol);
        tvContentText = view.findViewById(R.id.tv_content);
        tvAgreeFixProtocol = view.findViewById(R.id.tv_agree_fix_protocol);
        tvCameraProtocol = view.findViewById(R.id.tv_agree_protocol);
        maxViewHeight = DimensTools.Companion.getRealWindowSize(context).y;
        setCanceledOnTouchOutside(false);
        if(!TextUtils.isEmpty(this.title)) {
            tvTitle.setText(title);
        }
        tvContentText.setText(R.string.user_protocol_dialog_cotentent);

        if(!TextUtils.isEmpty(this.btnStr)){
            tvRight.setText(btnStr);
        }
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // The states are read before dismiss(), so the listener gets them as they were
                    // when tapped.
                    boolean agreePlan = cbIsAgree.isChecked();
                    boolean agreeUser = cbIsFixAgree.isChecked();
                    listener.onRightClick(v, agreePlan, agreeUser);
                    dismiss();
                }
            }
        });

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onLeftClick(v);
                    dismiss();
                }
            }
        });

        // Enables the right button exactly while this box is checked; the box bound to
        // cb_agree_fix_protocol has no effect on it.
        cbIsAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvRight.setEnabled(isChecked);
            }
        });
        // Disables the right button after the listener is attached, so it stays unusable until the
        // box is checked.
        tvRight.setEnabled(false);
        // Both builders take the label text that the layout already holds and add spans over part
        // of it.
        setPlanText();
        setUserProtocolText();
    }

    /**
     * Replaces any earlier listener; passing null makes both buttons inert.
     */
    public void setClickListener(onClickListener listener) {
        this.listener = listener;
    }

    /**
     * set WebView Orientation.
     *
     * @param webViewOrientation
     */
    public void setWebViewOrientation(int webViewOrientation) {
        this.mWebViewOrientation = webViewOrientation;
    }

    /**
     * just showDailog.
     */
    public void showDialg(){
        super.show();
    }

    @Override
    public boolean isPadShowCenter() {
        return true;
    }

    /**
     * Makes part of the tvAgreeFixProtocol label a coloured link: the characters right after the
     * join prefix, as many as the user_experience string has. For example, a 4-character join
     * string and an 11-character user_experience string mark characters 4 to 15, and setSpan
     * throws if the label is shorter than 15 characters.
     */
    private void setPlanText(){
        ClickableSpan protocol = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RaltaraLogUtils.i(TAG,"setPlanText");
                String url;
                    // The release-server check runs on each tap and chooses between two fixed page
                    // addresses.
                    if(PtHttpTools.Companion.isReleaseServer()) {
                            url = "https://api.vendor.example/pages/protocol/purchase_1.html";
                    }else{
                        url = "https://personalinfo.vendor.example/pages/protocol/user/experience.html";
                }
                if(isSkipWebPage){
                    WebPageActivity.Companion.startActivity(context, context.getString(R.string.user_use_plan), url);
                }else {
                    WebViewActivity.Companion.startActivity(context, context.getString(R.string.user_use_plan), url, 1, -1, mWebViewOrientation);
                }
            }

        };
        String join = context.getString(R.string.join);
        String userExperience = context.getString(R.string.user_experience);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(tvAgreeFixProtocol.getText());
        // 控制那部分文字需要监听点击
        builder.setSpan(protocol, join.length(), join.length() + userExperience.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This first setText carries only the click span; the colour span is added afterwards, and
        // the text is set again below.
        tvAgreeFixProtocol.setText(builder);

        // The colour is resolved from resources against the dialog's context.
        int color = ContextCompat.getColor(context,R.color.c_0A59F7);

        //设置样式
        builder.setSpan(new ForegroundColorSpan(color),join.length(), join.length() + userExperience.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置文字的颜色

        // 关键步骤：让控件支持点击事件
        tvAgreeFixProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // Setting the builder again leaves the label with both the click span and the colour span.
        tvAgreeFixProtocol.setText(builder);
    }

    /**
     * Does the same for tvCameraProtocol, but the link runs from the end of the agree_text prefix
     * to the end of the label. With a 2-character prefix and a 12-character label, characters 2 to
     * 12 become the link; setSpan throws if the label is shorter than the prefix.
     */
    private void setUserProtocolText(){
        String agreeStr = context.getString(R.string.agree_text);
        // The text is read before it is replaced, so the spans lie over the layout's original
        // wording.
        String userProtocolStr = tvCameraProtocol.getText().toString();
        ClickableSpan protocol = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RaltaraLogUtils.i(TAG,"setUserProtocolText");
                String url;
                    // As in setPlanText, the server check picks one of two fixed addresses on
                    // every tap.
                    if(PtHttpTools.Companion.isReleaseServer()) {
                            url = "https://api.vendor.example/pages/protocol/user.html";
                    }else{
                        url = "https://personalinfo.vendor.example/pages/protocol/user/user.html";
                }
                if(isSkipWebPage){
                    WebPageActivity.Companion.startActivity(context, context.getString(R.string.user_use_plan), url);
                }else {
                    WebViewActivity.Companion.startActivity(context, context.getString(R.string.user_use_plan), url, 1, -1, mWebViewOrientation);
                }
            }

        };

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(userProtocolStr);
        // 控制那部分文字需要监听点击
        builder.setSpan(protocol, agreeStr.length(), userProtocolStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Like setPlanText, this sets the text once before colouring and once after.
        tvCameraProtocol.setText(builder);

        int color = ContextCompat.getColor(context,R.color.c_0A59F7);

        //设置样式
        builder.setSpan(new ForegroundColorSpan(color),agreeStr.length(), userProtocolStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置文字的颜色

        // 关键步骤：让控件支持点击事件
        tvCameraProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvCameraProtocol.setText(builder);
    }
}
