/*
 * Shows a banner inside its parent layout in one of two styles: a mobile-data notice (TYPE_4G) or
 * a renewal prompt (TYPE_VAS). Each public show method first calls setFlowType, which stores
 * mType, restyles the text, icon and background, and sizes the view for the current orientation
 * and parent kind. It then calls startShow, which makes the view visible and may queue a timeout
 * message on the WeakHandler. Taps, the close button and the timeout are reported through
 * OnEventClickListener, with GA events chosen by orientation. Orientation changes reapply the
 * layout parameters for the stored mType.
 */
package com.landalia.mobile_flow_tip_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.base_statistics.ga.kits.GA;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.mobile_flow_tip_view.alpha_animation_utils.AlphaAnimationUtil;
import com.landalia.res_shared.R_2;
import com.landalia.widget_common.immersive._ContextKt;

/**
 * @function setDuration 设置展示时长
 */
public class MobileFlowTipView extends LinearLayout implements WeakHandler.IHandler {

    private TextView tv;
    private RelativeLayout more_rl;

    /**
     * Optional. Each callback site checks for null, so without a listener the timeout is silent
     * and the more button does nothing at all.
     */
    private OnEventClickListener listener;
    /**
     * Created at the end of initView. startShow and close both clear its queue, so at most one
     * timeout message is pending at a time.
     */
    private WeakHandler weakHandler;
    /**
     * Used only by the VAS style. When null or empty, the two default renewal strings are joined
     * instead. A new value shows on the next showVasTip, not immediately.
     */
    private String tipTxt;
    /**
     * Delay in milliseconds before the timeout message. It is read when startShow runs, so
     * setDuration affects the next timed show, not one already running.
     */
    private int duration = 5000;
    private final static String TAG = "MobileFlowTipView";
    /**
     * Only changes the landscape VAS top margin: 52dp when true, 22dp otherwise.
     */
    private boolean cloudPlayback;
    private ImageView moreIv;
    private LinearLayout ll_mobile_flow_tip;
    private ImageView iv_close_mobile_flow_tip;

    public MobileFlowTipView(Context context) {
        this(context, null);
    }

    public MobileFlowTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MobileFlowTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void addAnim() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R_2.anim.vas_right_in);
        startAnimation(animation);
    }

    /**
     * Measures the pixel width of the default renewal text at 13sp. Its result is only written to
     * the debug log in setViewParams.
     */
    private int getGoToBuyLength() {
        return getLineLength(getResources().getString(R_2.string.cloud_service_to_expire).concat(
                        getResources().getString(R_2.string.go_for_renewal)),
                DensityUtil.sp2px(AppEnv.APP, 13));
    }

    /**
     * Builds a fresh Paint on each call and truncates the measured float width to int. For
     * example, a width of 211.7 returns 211.
     */
    private static int getLineLength(String line, float textSize) {
        Paint pFont = new Paint();
        pFont.setTextSize(textSize);
        return (int) pFont.measureText(line);

    }

    public static final int TYPE_4G = 1;
    public static final int TYPE_VAS = 2;
    /**
     * Defaults to TYPE_4G, so a configuration change before any show method lays the view out in
     * the 4G style.
     */
    private int mType = TYPE_4G;

    /**
     * Message code for the delayed timeout. handleMsg ignores any other code.
     */
    private static final int TIMEOUT_MSG = 17;

    private void initView(Context context) {
        @SuppressLint("inflateParams")
        View rootView = inflate(context, com.fenrano.widget_gw_business.R_2.layout.moblie_flow_tip, null);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(rootView);
        ll_mobile_flow_tip = rootView.findViewById(com.fenrano.widget_gw_business.R_2.id.ll_mobile_flow_tip);
        iv_close_mobile_flow_tip = rootView.findViewById(com.fenrano.widget_gw_business.R_2.id.iv_close_mobile_flow_tip);
        // Close button, visible only in the VAS style. It logs a GA event by orientation, reports
        // onClose with the current type, then hides at once. The hide also cancels any pending
        // timeout.
        iv_close_mobile_flow_tip.setOnClickListener(v -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                GA.onEvent("monitor_vertical_cloudtip_off", "TJ_MONITOR_VERTICAL_CLOUDTIP_OFF");
            } else {
                GA.onEvent("monitor_full_cloudtip_off", "TJ_MONITOR_FULL_CLOUDTIP_OFF");
            }
            if (listener != null)
                listener.onClose(mType);
            close(false);
        });
        tv = rootView.findViewById(com.fenrano.widget_gw_business.R_2.id.tv_mobile_flow_tip);
        // Tapping the text acts only in the VAS style. In the 4G style it does nothing.
        tv.setOnClickListener(v -> {
            if (mType == TYPE_VAS) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    GA.onEvent("monitor_vertical_cloudtip_go", "TJ_MONITOR_VERTICAL_CLOUDTIP_GO");
                } else {
                    GA.onEvent("monitor_full_cloudtip_go", "TJ_MONITOR_FULL_CLOUDTIP_GO");
                }
                if (listener != null)
                    listener.onToBuyCloud();
            }
        });
        more_rl = rootView.findViewById(com.fenrano.widget_gw_business.R_2.id.more_rl);
        moreIv = rootView.findViewById(com.fenrano.widget_gw_business.R_2.id.more_iv);
        // The more icon doubles as the renewal arrow (VAS) or the close icon (4G). Because the
        // whole branch sits inside the null check, with no listener it neither logs nor hides.
        more_rl.setOnClickListener(v -> {
            if (listener != null) {
                if (mType == TYPE_VAS) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        GA.onEvent("monitor_vertical_cloudtip_go", "TJ_MONITOR_VERTICAL_CLOUDTIP_GO");
                    } else {
                        GA.onEvent("monitor_full_cloudtip_go", "TJ_MONITOR_FULL_CLOUDTIP_GO");
                    }
                    listener.onToBuyCloud();
                } else {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        GA.onEvent("monitor_vertical_datause_off", "TJ_MONITOR_VERTICAL_DATAUSE_OFF");
                    } else {
                        GA.onEvent("monitor_full_datause_off", "TJ_MONITOR_FULL_DATAUSE_OFF");
                    }
                    weakHandler.removeCallbacksAndMessages(null);
                    // The view is hidden before onClose runs, so the listener sees it already
                    // gone.
                    close(false);
                    listener.onClose(mType);
                }
            }
        });
        // The view stays hidden until a show method runs. The handler is created after the click
        // lambdas, which only read it when tapped.
        this.setVisibility(GONE);
        weakHandler = new WeakHandler(this);
    }


    /**
     * @function setFlowType 设置样式
     */
    private void setFlowType(int type) {
        RaltaraLogUtils.d(TAG, "setFlowType：" + getResources().getConfiguration().orientation);
        // mType is stored before the layout helpers run, so later rotations and clicks use this
        // style.
        mType = type;
        if (type == TYPE_VAS) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setViewParams(true);
            } else {
                setViewLandParams(true);
            }
            ll_mobile_flow_tip.setBackgroundResource(R_2.drawable.shape_vas_tip_bg);
            // Uses tipTxt when it is set. Otherwise the default renewal text is built from the
            // same two strings that getGoToBuyLength measures.
            if (TextUtils.isEmpty(tipTxt)) {
                tv.setText(getResources().getString(R_2.string.cloud_service_to_expire).concat(
                        getResources().getString(R_2.string.go_for_renewal)));
            } else {
                tv.setText(tipTxt);
            }
            tv.setTextColor(getResources().getColor(R_2.color.vas_bg));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // VAS icon: 21dp square with an 11dp left and 8dp right margin. The 4G branch uses a
            // 25dp square with only an 11dp right margin.
            params.width = DensityUtil.dip2px_2(AppEnv.APP, 21);
            params.height = DensityUtil.dip2px_2(AppEnv.APP, 21);
            params.rightMargin =  DensityUtil.dip2px_2(AppEnv.APP, 8);
            params.leftMargin =DensityUtil.dip2px_2(AppEnv.APP, 11);
            moreIv.setLayoutParams(params);
            moreIv.setImageResource(R_2.drawable.vas_next);
            LinearLayout.LayoutParams tvparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvparams.leftMargin = DensityUtil.dip2px_2(AppEnv.APP, 12);
            tv.setLayoutParams(tvparams);
            // The separate close button exists only in the VAS style. The 4G style closes through
            // the more icon.
            iv_close_mobile_flow_tip.setVisibility(VISIBLE);
        } else if (type == TYPE_4G) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setViewParams(false);
            } else {
                setViewLandParams(false);
            }
            ll_mobile_flow_tip.setBackgroundColor(getResources().getColor(R_2.color.black_45));
            tv.setText(getResources().getString(R_2.string.data_traffic_tips));
            tv.setTextColor(getResources().getColor(R_2.color.white_100));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.width = DensityUtil.dip2px_2(AppEnv.APP, 25);
            params.height = DensityUtil.dip2px_2(AppEnv.APP, 25);
            params.rightMargin = DensityUtil.dip2px_2(AppEnv.APP, 11);
            moreIv.setImageResource(R_2.drawable.flow_close);
            moreIv.setLayoutParams(params);
            LinearLayout.LayoutParams tvparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvparams.leftMargin = DensityUtil.dip2px_2(AppEnv.APP, 15);
            tv.setLayoutParams(tvparams);
            iv_close_mobile_flow_tip.setVisibility(GONE);
        }
    }

    /**
     * @function setViewLandParams 适配横屏
     */
    private void setViewLandParams(boolean vas) {
        RaltaraLogUtils.d(TAG, "setViewLandParams vas:" + vas);
        // With no parent, or a parent that is neither RelativeLayout nor ConstraintLayout, the
        // view keeps its current layout params.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            if (parent instanceof RelativeLayout) {
                if (vas) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            DensityUtil.dip2px_2(AppEnv.APP, 32));
                    if (cloudPlayback) {
                        params.topMargin = DensityUtil.dip2px_2(AppEnv.APP, 52);
                    } else {
                        params.topMargin = DensityUtil.dip2px_2(AppEnv.APP, 22);
                    }
                    params.rightMargin = DensityUtil.dip2px_2(AppEnv.APP, 30);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    this.setLayoutParams(params);
                } else {
                    // The 4G landscape banner is the screen width minus 36dp, pinned to the bottom
                    // and centred. At 3 px per dp, a 2340 px width gives 2340 − 108 = 2232 px.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            DensityUtil.getScreenWidth2(AppEnv.APP) - DensityUtil.dip2px_2(AppEnv.APP, 36),
                            DensityUtil.dip2px_2(AppEnv.APP, 50));
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    this.setLayoutParams(params);
                }
            } else if (parent instanceof ConstraintLayout) {
                if (vas) {
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            DensityUtil.dip2px_2(AppEnv.APP, 32));
                    if (cloudPlayback) {
                        params.topMargin = DensityUtil.dip2px_2(AppEnv.APP, 52);
                    } else {
                        params.topMargin = DensityUtil.dip2px_2(AppEnv.APP, 22);
                    }
                    params.rightMargin = DensityUtil.dip2px_2(AppEnv.APP, 30);
                    // Anchors the VAS banner to the parent's top-end corner through the parent's
                    // id, matching the ALIGN_PARENT_RIGHT rule in the RelativeLayout branch.
                    params.topToTop = parent.getId();
                    params.endToEnd = parent.getId();
                    this.setLayoutParams(params);
                } else {
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                            DensityUtil.getScreenWidth2(AppEnv.APP) - DensityUtil.dip2px_2(AppEnv.APP, 36),
                            DensityUtil.dip2px_2(AppEnv.APP, 50));
                    // Constraining both start and end to the parent centres the fixed-width 4G
                    // banner horizontally, at the bottom.
                    params.bottomToBottom = parent.getId();
                    params.startToStart = parent.getId();
                    params.endToEnd = parent.getId();
                    this.setLayoutParams(params);
                }
            }
        }
    }
    /**
     * @function setViewParams 适配竖屏
     */
    private void setViewParams(boolean vas) {
        RaltaraLogUtils.d(TAG, "setViewParams vas:" + vas);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            if (parent instanceof RelativeLayout) {
                if (vas) {
                    // The measured width is only logged. The params below still use WRAP_CONTENT
                    // for the width.
                    int lineLength = getGoToBuyLength();
                    RaltaraLogUtils.d(TAG, "setViewParams lineLength：" + lineLength);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            DensityUtil.dip2px_2(AppEnv.APP, 32));
                    params.topMargin = DensityUtil.dip2px_2(AppEnv.APP, 7);
                    params.rightMargin = DensityUtil.dip2px_2(AppEnv.APP, 12);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    this.setLayoutParams(params);
                } else {
                    // 4G portrait banner: full screen width, 50dp high, at the top of a
                    // RelativeLayout parent.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            DensityUtil.getScreenWidth2(AppEnv.APP),
                            DensityUtil.dip2px_2(AppEnv.APP, 50));
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    this.setLayoutParams(params);
                }
            } else if (parent instanceof ConstraintLayout) {
                if (vas) {
                    int lineLength = getGoToBuyLength();
                    RaltaraLogUtils.d(TAG, "setViewParams lineLength：" + lineLength);
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            DensityUtil.dip2px_2(AppEnv.APP, 32));
                    // The top margin is the title_height dimension, truncated to int, plus the
                    // status bar height. For example, 132.0 px and 72 px give 204 px.
                    params.topMargin = (int) GwContextUtils.getResources().getDimension(R_2.dimen.title_height) + _ContextKt.getStatusBarHeight(getContext());
                    params.rightMargin = DensityUtil.dip2px_2(AppEnv.APP, 12);
                    params.topToTop = parent.getId();
                    params.endToEnd = parent.getId();
                    this.setLayoutParams(params);
                } else {
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                            DensityUtil.getScreenWidth2(AppEnv.APP),
                            DensityUtil.dip2px_2(AppEnv.APP, 50));
                    // The ConstraintLayout 4G banner gets the same title and status bar offset,
                    // which the RelativeLayout branch does not apply.
                    params.topMargin = (int) GwContextUtils.getResources().getDimension(R_2.dimen.title_height) + _ContextKt.getStatusBarHeight(getContext());
                    params.topToTop = parent.getId();
                    params.startToStart = parent.getId();
                    params.endToEnd = parent.getId();
                    this.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Any pending timeout is cleared before a new one is queued, so a repeated show restarts the
     * countdown. Without a timer the banner stays up until it is closed.
     */
    private void startShow(boolean isTimer) {
        this.setVisibility(VISIBLE);
        weakHandler.removeCallbacksAndMessages(null);
        if (isTimer) {
            weakHandler.sendEmptyMessageDelayed(TIMEOUT_MSG, duration);
        }
    }

    /**
     * @function close 关闭
     */
    private void close(boolean isAni) {
        // Clearing messages first stops onFlowTimeOut from firing after the banner is already
        // closed.
        weakHandler.removeCallbacksAndMessages(null);
        // The public close() fades out through AlphaAnimationUtil. The click handlers pass false
        // and hide at once.
        if (isAni) {
            AlphaAnimationUtil.hideAlphaAnim(MobileFlowTipView.this);
        } else {
            this.setVisibility(GONE);
        }
    }

    /**
     * Animated close for callers, often used in answer to onFlowTimeOut.
     */
    public void close() {
        close(true);
    }

    /**
     * @function show4GTip 展示4G提示
     */
    public void show4GTip() {
        // The 4G notice is always timed.
        setFlowType(TYPE_4G);
        startShow(true);
    }

    /**
     * @function showVasTip 展示增值提示
     */
    public void showVasTip(boolean isTimer) {
        // The VAS prompt also plays the slide-in animation each time it is shown, and its timer is
        // optional.
        setFlowType(TYPE_VAS);
        addAnim();
        startShow(isTimer);
    }

    public void setTipText(String text) {
        this.tipTxt = text;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Returns the text currently shown, which may be a default string rather than tipTxt.
     */
    public String getTipText() {
        return tv.getText().toString();
    }

    /**
     * The timeout only notifies the listener and does not hide the view. Without a listener the
     * banner stays visible.
     */
    @Override
    public void handleMsg(Message msg) {
        if (msg.what == TIMEOUT_MSG) {
            if (listener != null) {
                listener.onFlowTimeOut();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        RaltaraLogUtils.d(TAG, "onConfigurationChanged" + newConfig.orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mType == TYPE_VAS) {
                setViewParams(true);
            } else {
                setViewParams(false);
            }
        } else {
            if (mType == TYPE_VAS) {
                setViewLandParams(true);
            } else {
                setViewLandParams(false);
            }
        }
    }

    /**
     * Read only when landscape VAS params are built, so set it before showing or before rotating.
     */
    public void setCloudPlayback(boolean b) {
        this.cloudPlayback = b;
    }

    public interface OnEventClickListener {
        void onToBuyCloud();

        /**
         * Receives the style that was showing, so one listener can tell a data-notice close from a
         * renewal close.
         */
        void onClose(int type);

        void onFlowTimeOut();
    }

    /**
     * @function setOnEventListener 设置回调监听
     */
    public void setOnEventListener(OnEventClickListener listener) {
        this.listener = listener;
    }
}
