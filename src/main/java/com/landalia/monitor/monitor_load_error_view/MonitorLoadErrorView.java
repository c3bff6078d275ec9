/*
 * Overlay for a monitor player that turns a play-state code plus message into a status line with a
 * 56dp top icon, a loading Lottie view and an action button. Callers drive it through setError,
 * setLoading and setCameraOffState, and setMonitorState rewrites the text, icon, visibility and
 * enabled flag for each state. currentPlayState is written only by setError(String) and
 * setLoading, and it gates the refresh tap so that onRefresh fires only in the idle state. The
 * action button forwards taps to the enter-into listener and to a one-shot open-camera listener.
 */
package com.landalia.monitor.monitor_load_error_view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.contact.Contact;
import com.landalia.dev_permisssion.DevPermissionUtils;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.fenrano.widget_gw_business.R_2;

/**
 * 监控播放错误信息页面
 */
public class MonitorLoadErrorView extends RelativeLayout {
    private static final String TAG = "MonitorLoadErrorView";
    private TextView mTvMonitorState;
    private Context context;


    //空闲
    public static final int STATE_IDLE = 0;
    //初始化
    public static final int STATE_INITIALIZED = 1;
    //准备中
    public static final int STATE_PREPARING = 2;
    //准备完成
    public static final int STATE_READY = 3;
    //加载中
    public static final int STATE_LOADING = 4;
    //播放中
    public static final int STATE_PLAY = 5;
    //暂停
    public static final int STATE_PAUSE = 6;
    //停止
    public static final int STATE_STOP = 7;
    //4g超时
    public static final int TIME_LIMIT_4G = 18;
    //4g无流量
    public static final int STATE_NOT_FLOW = 20;
    //当前播放状态
    private int currentPlayState = -1;
    /**
     * Icon currently on the status text, plus whether it is treated as a running
     * AnimationDrawable; it is kept so a later state can stop that animation before replacing it.
     */
    private StateDrawable mStateDrawable;
    public refreshClickListener listener;
    /**
     * Chooses the loading text: connecting_video when false, play_loading when true.
     */
    private boolean isMultiMonitor = false;
    private OnClickOpenCameraListener mOnClickOpenCameraListener;
    private TextView tvEnterInto;
    private EnterIntoClickListener mEnterIntoClickListener;
    private LottieAnimationView animationView;

    public MonitorLoadErrorView(Context context) {
        this(context, null);
    }

    public MonitorLoadErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MonitorLoadErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // The layout is inflated into this RelativeLayout itself, so the findViewById calls below
        // resolve against it and must come after.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R_2.layout.monitor_load_error, this);

        mTvMonitorState = findViewById(R_2.id.tv_iot_monitor_state);
        tvEnterInto = findViewById(R_2.id.tv_enter_into);
        animationView = findViewById(R_2.id.animation_view);
        // Both listeners may fire on one tap, enter-into first.
        tvEnterInto.setOnClickListener(v -> {
            if (mEnterIntoClickListener != null) {
                mEnterIntoClickListener.onEnterInto();
            }
            if (mOnClickOpenCameraListener != null) {
                mOnClickOpenCameraListener.onClickOpenCamera();
                // Cleared after firing, so the open-camera callback runs at most once until
                // setCameraOffState or setOnClickOpenCameraListener sets it again.
                mOnClickOpenCameraListener = null;
            }
        });

        mTvMonitorState.setOnClickListener(v -> {
            if (listener != null) {
                // Taps refresh only when the last recorded state is STATE_IDLE; because
                // currentPlayState starts at -1, taps do nothing until setError(String) has run.
                if (currentPlayState == STATE_IDLE) {
                    listener.onRefresh();
                }
            }

        });
    }

    /**
     * 设置错误，加载中信息
     *
     * @param error
     */
    public void setError(int code, String error) {
        // Unlike the overload below, this leaves currentPlayState untouched, so the refresh gate
        // keeps whatever state was recorded before.
        setMonitorState(code, error);
    }

    public void setError(String error) {
        // 0 为 未播放的错误
        setMonitorState(STATE_IDLE, error);
        currentPlayState = STATE_IDLE;
    }

    public void setLoading() {
        setMonitorState(STATE_LOADING, "");
        currentPlayState = STATE_LOADING;
    }

    private void setMonitorState(int state, String error) {
        RaltaraLogUtils.i(TAG, "setMonitorState " + state + ", error = " + error);

        int drawableRes;
        // Starts as true, but every branch except the loading group sets it false; the loading
        // group also sets drawableRes to -1, so no StateDrawable is created for it.
        boolean isAnimRunning = true;

        switch (state) {
            // For TIME_LIMIT_4G the caller's text is ignored and replaced with a fixed string and
            // the refresh icon.
            case TIME_LIMIT_4G:
                error = context.getString(com.landalia.res_shared.R_2.string.AA2271);
                drawableRes = com.landalia.res_shared.R_2.drawable.ic_iot_refresh;
                isAnimRunning = false;
                animationView.setVisibility(GONE);
                break;
            case STATE_IDLE:
            case STATE_STOP:
                // error must be non-null here because contains and equals are called on it; a
                // message containing the localized busy text becomes the max-viewer notice.
                if (error.contains(AppEnv.APP.getResources().getString(com.landalia.res_shared.R_2.string.busy))) {
                    //人数上限，显示人数上限
                    error = AppEnv.APP.getResources().getString(com.landalia.res_shared.R_2.string.maximum_viewer);
                    drawableRes = com.landalia.res_shared.R_2.drawable.ic_iot_reach_max_person;
                } else if (error.equals("20011")) {
                    error = context.getString(com.landalia.res_shared.R_2.string.unshared_tips);
                    drawableRes = com.landalia.res_shared.R_2.drawable.ic_iot_device_deleted;
                } else {
                    drawableRes = com.landalia.res_shared.R_2.drawable.ic_iot_refresh;
                }
                isAnimRunning = false;
                setEnabled(false);
                tvEnterInto.setVisibility(GONE);
                animationView.setVisibility(GONE);
                break;
            case STATE_PREPARING:
            case STATE_INITIALIZED:
            case STATE_READY:
            case STATE_LOADING:
                animationView.setVisibility(VISIBLE);
                // Loading text ignores the passed message; for example, setLoading passes an empty
                // string and still shows connecting_video when isMultiMonitor is false.
                if (!isMultiMonitor) {//是否是多目设备
                    error = getResources().getString(com.landalia.res_shared.R_2.string.connecting_video);
                } else {
                    error = context.getString(com.landalia.res_shared.R_2.string.play_loading);
                }
                // -1 means no icon; it is checked below to clear the compound drawables instead of
                // loading a resource.
                drawableRes = -1;
                setEnabled(false);
                tvEnterInto.setVisibility(GONE);

                break;
            // Pause keeps the caller's message and leaves the enabled flag unchanged, unlike idle,
            // loading and play.
            case STATE_PAUSE:
                drawableRes = com.landalia.res_shared.R_2.drawable.ic_iot_refresh;
                isAnimRunning = false;
                tvEnterInto.setVisibility(GONE);
                animationView.setVisibility(GONE);
                break;
            case STATE_PLAY:
                // Only STATE_PLAY re-enables the view; it also blanks the text and removes the
                // icon.
                setEnabled(true);
                drawableRes = -1;
                error = "";
                isAnimRunning = false;
                tvEnterInto.setVisibility(GONE);
                animationView.setVisibility(GONE);
                break;
            // The no-flow state shows the action button styled white on blue, but its label is not
            // set here, so it keeps whatever text it last had.
            case STATE_NOT_FLOW:
                error = context.getString(com.landalia.res_shared.R_2.string.AA2234);
                drawableRes = -1;
                isAnimRunning = false;
                tvEnterInto.setVisibility(View.VISIBLE);
                tvEnterInto.setTextColor(ResourcesCompat.getColor(getResources(), com.landalia.res_shared.R_2.color.white_100, null));
                tvEnterInto.setBackground(ResourcesCompat.getDrawable(getResources(), com.landalia.res_shared.R_2.drawable.shape_blue_bg, null));
                animationView.setVisibility(GONE);


                break;
            // Codes outside the listed constants keep the caller's message with the refresh icon
            // and leave the button visibility as it was.
            default:
                drawableRes = com.landalia.res_shared.R_2.drawable.ic_iot_refresh;
                isAnimRunning = false;
                animationView.setVisibility(GONE);
        }

        // If the previous icon was flagged as animating and the new state is not, the
        // AnimationDrawable is stopped and the reference is dropped before the new icon is set.
        if (mStateDrawable != null
                && StateDrawable.isAnim(mStateDrawable)
                && !isAnimRunning) {
            AnimationDrawable anim = (AnimationDrawable) StateDrawable.getDrawable(mStateDrawable);
            anim.stop();
            StateDrawable.setAnim(mStateDrawable, false);
            mStateDrawable = null;
        }

        mTvMonitorState.setText(error);
        if (drawableRes != -1) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), drawableRes);
            if (drawable != null) {
                // setCompoundDrawables draws nothing without bounds, so the icon is sized to a
                // 56dp square converted to pixels.
                drawable.setBounds(0, 0, DensityUtil.dip2px_2(context, 56), DensityUtil.dip2px_2(context, 56));
                mTvMonitorState.setCompoundDrawables(null, drawable, null, null);
                // mStateDrawable is replaced only when a new icon is set; when there is no icon it
                // keeps the previous reference.
                mStateDrawable = new StateDrawable(drawable, isAnimRunning);
                if (StateDrawable.isAnim(mStateDrawable)) {
                    ((AnimationDrawable) StateDrawable.getDrawable(mStateDrawable)).start();
                }
            }
        } else {
            mTvMonitorState.setCompoundDrawables(null, null, null, null);
        }
    }

    //相机已关闭
    public void setCameraOffState(String devId, OnClickOpenCameraListener listener) {
        animationView.setVisibility(GONE);
        mTvMonitorState.setVisibility(VISIBLE);
        // The device lookup goes through the component mediator; if the dev-list API or the
        // contact is missing, isShowOpen stays false.
        IDevListApi iDevListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        boolean isShowOpen = false;
        if (iDevListApi != null) {
            Contact contact = iDevListApi.obtainDevInfoWithDevId(devId);
            if (contact != null) {
                isShowOpen = DevPermissionUtils.INSTANCE.isMaster(contact);
            }

        }

        // The open-camera button appears only when DevPermissionUtils reports the device contact
        // as master.
        tvEnterInto.setVisibility(isShowOpen ? VISIBLE : GONE);
        mTvMonitorState.setText(com.landalia.res_shared.R_2.string.prinodex_text_camera_status_off);
        // Text size is forced to 14sp here and is not reset by setMonitorState, so it persists
        // into later states.
        mTvMonitorState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);


        tvEnterInto.setBackgroundResource(com.landalia.res_shared.R_2.drawable.shape_blue_bg);
        tvEnterInto.setText(com.landalia.res_shared.R_2.string.prinodex_tip_click_open_camera);


        tvEnterInto.setTextColor(context.getColor(com.landalia.res_shared.R_2.color.white_100));
        tvEnterInto.setCompoundDrawables(null, null, null, null);

        // Set last; the click handler in init clears it after its first tap.
        mOnClickOpenCameraListener = listener;
    }

    public void setIsMultiMonitor(boolean isMultiMonitor) {
        this.isMultiMonitor = isMultiMonitor;
    }

    public void setRefreshClickListener(refreshClickListener refreshClickListener) {
        listener = refreshClickListener;
    }


    public interface refreshClickListener {
        void onRefresh();
    }

    public void setOnClickOpenCameraListener(OnClickOpenCameraListener listener) {
        mOnClickOpenCameraListener = listener;
    }

    public interface OnClickOpenCameraListener {
        void onClickOpenCamera();
    }

    /**
     * Pairs a drawable with an animating flag; its accessors are static, take the instance as an
     * argument and dereference it, so a null argument throws.
     */
    public static final class StateDrawable {

        private Drawable drawable;
        private boolean isAnim;

        public StateDrawable(Drawable drawable, boolean isAnim) {
            this.drawable = drawable;
            this.isAnim = isAnim;
        }


        public static boolean isAnim(StateDrawable stateDrawable) {
            return stateDrawable.isAnim;
        }

        public static Drawable getDrawable(StateDrawable stateDrawable) {
            return stateDrawable.drawable;
        }

        public static void setAnim(StateDrawable stateDrawable, boolean isAnim) {
            stateDrawable.isAnim = isAnim;
        }

    }

    public void setEnterIntoClickListener(EnterIntoClickListener listener) {
        mEnterIntoClickListener = listener;
    }

    public interface EnterIntoClickListener {
        void onEnterInto();
    }


}
