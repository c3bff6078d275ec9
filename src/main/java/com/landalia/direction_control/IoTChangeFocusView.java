/*
 * Builds a composite control from a data-bound layout that holds a direction view and four
 * focus/zoom touch targets, and passes their presses on to listeners the caller sets. Touches on
 * the four targets go through onTouch to actionDown or actionUp, which report an ActionType and
 * swap that target's background. Long presses on the direction view are forwarded unchanged. The
 * showChangeFocus flag, read from the change_Focus attribute or set through setShowChangeFocus,
 * controls whether the focus and zoom pieces are visible. showUIWithOrientation picks land or
 * portrait drawables and text colors from the orientation or the useLandUI flag, and the
 * constructor runs initView before any other method reads viewBinding.
 */
package com.landalia.direction_control;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.fenrano.widget_gw_business.R;
import com.fenrano.widget_gw_business.databinding.LayoutIotChangeFocusBinding;

public class IoTChangeFocusView extends ConstraintLayout implements View.OnTouchListener {
    /**
     * Kept from the constructor and used for inflation and resource lookups.
     */
    private Context context;
    /**
     * Read at event time by the wrapper set in initView, so it may be set at any point after
     * construction; while null, direction presses are dropped.
     */
    private DirectionControlView.OnDirectionPressListener onDirectionPressListener;
    /**
     * While null, actionDown and actionUp report nothing and also leave the backgrounds unchanged,
     * because the background swap sits inside the null check.
     */
    private OnChangFocusTouchListener onChangFocusTouchListener;
    /**
     * Defaults to false when the attribute is absent; initUI applies it to all twelve focus and
     * zoom views.
     */
    private boolean showChangeFocus;
    private LayoutIotChangeFocusBinding viewBinding;
    private static final String TAG = "IoTChangeFocusView";
    /**
     * Camera id from the last setDirection call, returned by getPtzCamId; it stays 0 until
     * setDirection runs.
     */
    private int camId;
    /**
     * 是否使用Land UI
     */
    private boolean useLandUI = false;

    public IoTChangeFocusView(Context context) {
        this(context, null);
    }

    public IoTChangeFocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IoTChangeFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With the one- and two-argument constructors attrs may be null, and the TypedArray then
        // holds only defaults, so showChangeFocus is false.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IoTChangeFocusView);
        showChangeFocus = ta.getBoolean(R.styleable.IoTChangeFocusView_change_Focus, false);
        ta.recycle();
        // Must stay after the attribute read, because initView ends in initUI, which reads
        // showChangeFocus.
        initView();
    }

    /**
     * Applies showChangeFocus to the twelve focus and zoom views, then restyles them for the
     * current orientation; setShowChangeFocus and useLandUI call it again.
     */
    private void initUI() {
        viewBinding.ivFocusAddBg.setVisibility(showChangeFocus ? VISIBLE : GONE);
        viewBinding.ivFocusReduceBg.setVisibility(showChangeFocus ? VISIBLE : GONE);
        viewBinding.ivZoomAddBg.setVisibility(showChangeFocus ? VISIBLE : GONE);
        viewBinding.ivZoomReduceBg.setVisibility(showChangeFocus ? VISIBLE : GONE);
        viewBinding.ivAddZoom.setVisibility(showChangeFocus ? VISIBLE : GONE);
        viewBinding.ivReduceZoom.setVisibility(showChangeFocus ? VISIBLE : GONE);
        viewBinding.ivAddFocus.setVisibility(showChangeFocus ? VISIBLE : GONE);
        viewBinding.ivReduceFocus.setVisibility(showChangeFocus ? VISIBLE : GONE);

        viewBinding.tvZoom.setVisibility(showChangeFocus ? VISIBLE : GONE);
        viewBinding.tvFocus.setVisibility(showChangeFocus ? VISIBLE : GONE);

        viewBinding.ivFocusLeftBg.setVisibility(showChangeFocus ? VISIBLE : GONE);
        viewBinding.ivFocusRightBg.setVisibility(showChangeFocus ? VISIBLE : GONE);
        showUIWithOrientation(context.getResources().getConfiguration().orientation);
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added explicitly, so the binding root becomes
        // this layout's child.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.layout_iot_change_focus, this, false);
        addView(viewBinding.getRoot());

        // All four backgrounds share this one listener; onTouch and the action methods tell them
        // apart by view id.
        viewBinding.ivFocusAddBg.setOnTouchListener(this);
        viewBinding.ivFocusReduceBg.setOnTouchListener(this);
        viewBinding.ivZoomAddBg.setOnTouchListener(this);
        viewBinding.ivZoomReduceBg.setOnTouchListener(this);

        viewBinding.directionView.setOnDirectionPressListener(new DirectionControlView.OnDirectionPressListener() {
            @Override
            public void onLongPressedDown(int camId, int direction, final int bmpX, final int bmpY) {
                if (onDirectionPressListener != null) {
                    onDirectionPressListener.onLongPressedDown(camId, direction, bmpX, bmpY);
                }
            }

            @Override
            public void onLongPressedUp(int camId, int direction, final int bmpX, final int bmpY) {
                if (onDirectionPressListener != null) {
                    onDirectionPressListener.onLongPressedUp(camId, direction, bmpX, bmpY);
                }
            }
        });
        // Runs after the binding exists, since initUI dereferences viewBinding.
        initUI();
    }


    /**
     * Maps the touched id to its Down ActionType, notifies, then shows that target's pressed
     * drawable; any other id is only logged as an error.
     */
    private void actionDown(View view) {
        int viewId = view.getId();
        if (R.id.iv_focus_add_bg == viewId) {
            if (onChangFocusTouchListener != null) {
                onChangFocusTouchListener.onActionDown(ActionType.FocusAddDown);
                viewBinding.ivFocusAddBg.setBackgroundResource(R.drawable.ic_monitor_focus_add);
            }
        } else if (R.id.iv_focus_reduce_bg == viewId) {
            if (onChangFocusTouchListener != null) {
                onChangFocusTouchListener.onActionDown(ActionType.FocusReduceDown);
                viewBinding.ivFocusReduceBg.setBackgroundResource(R.drawable.ic_monitor_focus_reduce);
            }
        } else if (R.id.iv_zoom_reduce_bg == viewId) {
            if (onChangFocusTouchListener != null) {
                onChangFocusTouchListener.onActionDown(ActionType.ZoomReduceDown);
                viewBinding.ivZoomReduceBg.setBackgroundResource(R.drawable.ic_monitor_zoom_reduce);
            }
        } else if (R.id.iv_zoom_add_bg == viewId) {
            if (onChangFocusTouchListener != null) {
                onChangFocusTouchListener.onActionDown(ActionType.ZoomAddDown);
                viewBinding.ivZoomAddBg.setBackgroundResource(R.drawable.ic_monitor_zoom_add);
            }
        } else {
            RaltaraLogUtils.e(TAG, "actionDown view unKnown");
        }
    }

    /**
     * Mirrors actionDown with the Up types and resets the background to transparent. Example:
     * pressing iv_zoom_add_bg sends ZoomAddDown and shows the zoom-add drawable, and releasing it
     * sends ZoomAddUp and clears the background.
     */
    private void actionUp(View view) {
        int viewId = view.getId();
        if (R.id.iv_focus_add_bg == viewId) {
            if (onChangFocusTouchListener != null) {
                onChangFocusTouchListener.onActionUp(ActionType.FocusAddUp);
                viewBinding.ivFocusAddBg.setBackgroundColor(context.getResources().getColor(com.landalia.res_shared.R.color.transparent));
            }
        } else if (R.id.iv_focus_reduce_bg == viewId) {
            if (onChangFocusTouchListener != null) {
                onChangFocusTouchListener.onActionUp(ActionType.FocusReduceUp);
                viewBinding.ivFocusReduceBg.setBackgroundColor(context.getResources().getColor(com.landalia.res_shared.R.color.transparent));
            }
        } else if (R.id.iv_zoom_reduce_bg == viewId) {
            if (onChangFocusTouchListener != null) {
                onChangFocusTouchListener.onActionUp(ActionType.ZoomReduceUp);
                viewBinding.ivZoomReduceBg.setBackgroundColor(context.getResources().getColor(com.landalia.res_shared.R.color.transparent));
            }
        } else if (R.id.iv_zoom_add_bg == viewId) {
            if (onChangFocusTouchListener != null) {
                onChangFocusTouchListener.onActionUp(ActionType.ZoomAddUp);
                viewBinding.ivZoomAddBg.setBackgroundColor(context.getResources().getColor(com.landalia.res_shared.R.color.transparent));
            }
        } else {
            RaltaraLogUtils.e(TAG, "actionUp view unKnown");
        }
    }

    /**
     * Only restyles for the new orientation; visibility set by initUI is left as it is.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        showUIWithOrientation(newConfig.orientation);
    }

    private void showUIWithOrientation(int orientation) {
        // Example: in portrait with useLandUI true, land is true, so the labels turn white and the
        // land images are used.
        boolean land = Configuration.ORIENTATION_LANDSCAPE == orientation || useLandUI;
        viewBinding.ivFocusLeftBg.setImageResource(land ? R.drawable.iot_monitor_ptz_focus_left_land_bg : R.drawable.iot_monitor_ptz_focus_left_bg);
        viewBinding.ivFocusRightBg.setImageResource(land ? R.drawable.iot_monitor_ptz_focus_right_land_bg : R.drawable.iot_monitor_ptz_focus_right_bg);

        viewBinding.tvZoom.setTextColor(getResources().getColor(land ? com.landalia.res_shared.R.color.white_100 : com.landalia.res_shared.R.color.gray7));
        viewBinding.tvFocus.setTextColor(getResources().getColor(land ? com.landalia.res_shared.R.color.white_100 : com.landalia.res_shared.R.color.gray7));

        viewBinding.ivAddZoom.setImageResource(land ? com.landalia.res_shared.R.drawable.icon_common_add_white : com.landalia.res_shared.R.drawable.icon_common_add_gary);
        viewBinding.ivReduceZoom.setImageResource(land ? com.landalia.res_shared.R.drawable.icon_common_reduce_white : com.landalia.res_shared.R.drawable.icon_common_reduce_gray);
        viewBinding.ivAddFocus.setImageResource(land ? com.landalia.res_shared.R.drawable.icon_common_add_white : com.landalia.res_shared.R.drawable.icon_common_add_gary);
        viewBinding.ivReduceFocus.setImageResource(land ? com.landalia.res_shared.R.drawable.icon_common_reduce_white : com.landalia.res_shared.R.drawable.icon_common_reduce_gray);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on ACTION_DOWN claims the gesture so the later UP or CANCEL reaches this
        // listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            actionDown(v);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            actionUp(v);
        }
        return false;
    }

    /**
     * 是否可用
     *
     * @param enabled
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the direction view gets the enabled state here; the four focus and zoom targets
        // keep their touch listener either way.
        viewBinding.directionView.setViewEnable(enabled);
    }

    /**
     * Each constant carries an int code from 0 to 7: Up states take even codes and Down states
     * take odd ones.
     */
    public enum ActionType {
        FocusAddUp(0),
        FocusAddDown(1),
        FocusReduceUp(2),
        FocusReduceDown(3),
        ZoomAddUp(4),
        ZoomAddDown(5),
        ZoomReduceUp(6),
        ZoomReduceDown(7);

        ActionType(int type) {
            this.type = type;
        }

        int type;
    }

    /**
     * Each target produces a Down from actionDown and the matching Up from actionUp.
     */
    public interface OnChangFocusTouchListener {
        void onActionDown(ActionType type);

        void onActionUp(ActionType type);
    }

    public void setOnDirectionPressListener(DirectionControlView.OnDirectionPressListener listener) {
        onDirectionPressListener = listener;
    }

    public void setOnChangFocusTouchListener(OnChangFocusTouchListener listener) {
        onChangFocusTouchListener = listener;
    }


    public void setShowChangeFocus(boolean showChangeFocus) {
        this.showChangeFocus = showChangeFocus;
        // Re-runs initUI so the visibility and orientation styling take effect at once.
        initUI();
    }

    /**
     * Resizes both this view and the direction view to 134dp squares, then switches the direction
     * view to its small background. getLayoutParams returns null until the view has layout params,
     * so call this only after it has been added to a parent.
     */
    public void showSmallBg() {
        RaltaraLogUtils.i(TAG, "showSmallBg");
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(getContext(), 134);
        layoutParams.height = DensityUtil.dip2px(getContext(), 134);
        setLayoutParams(layoutParams);

        ViewGroup.LayoutParams directionLp = viewBinding.directionView.getLayoutParams();
        directionLp.width = DensityUtil.dip2px(getContext(), 134);
        directionLp.height = DensityUtil.dip2px(getContext(), 134);
        viewBinding.directionView.setLayoutParams(directionLp);
        viewBinding.directionView.showSmallBg(true);
    }

    /**
     * Stores camId for getPtzCamId and passes both values to the direction view.
     */
    public void setDirection(int camId, DirectionControlView.SupportDirection direction) {
        RaltaraLogUtils.i(TAG, "deviceSupport dir:" + direction);
        this.camId = camId;
        viewBinding.directionView.setSupportDirection(camId, direction);
    }

    /**
     * Sets the flag before initUI so the restyle picks land resources, then resizes through
     * showLandUI; the switch is one-way.
     */
    public void useLandUI() {
        useLandUI = true;
        initUI();
        showLandUI();
    }

    /**
     * Converts fixed dp sizes to pixels: a 128dp square for the direction view, 126x144dp for the
     * side backgrounds and 126x72dp for the four button backgrounds. Each child needs layout
     * params from the inflated layout.
     */
    private void showLandUI() {
        ViewGroup.LayoutParams directionLp = viewBinding.directionView.getLayoutParams();
        directionLp.width = DensityUtil.dip2px(getContext(), 128);
        directionLp.height = DensityUtil.dip2px(getContext(), 128);
        viewBinding.directionView.setLayoutParams(directionLp);

        ViewGroup.LayoutParams leftLp = viewBinding.ivFocusLeftBg.getLayoutParams();
        leftLp.width = DensityUtil.dip2px(getContext(), 126);
        leftLp.height = DensityUtil.dip2px(getContext(), 144);
        viewBinding.ivFocusLeftBg.setLayoutParams(leftLp);

        ViewGroup.LayoutParams rightLp = viewBinding.ivFocusRightBg.getLayoutParams();
        rightLp.width = DensityUtil.dip2px(getContext(), 126);
        rightLp.height = DensityUtil.dip2px(getContext(), 144);
        viewBinding.ivFocusRightBg.setLayoutParams(rightLp);

        ViewGroup.LayoutParams zoomAdd = viewBinding.ivZoomAddBg.getLayoutParams();
        zoomAdd.width = DensityUtil.dip2px(getContext(), 126);
        zoomAdd.height = DensityUtil.dip2px(getContext(), 72);
        viewBinding.ivZoomAddBg.setLayoutParams(zoomAdd);


        ViewGroup.LayoutParams zoomSum = viewBinding.ivZoomReduceBg.getLayoutParams();
        zoomSum.width = DensityUtil.dip2px(getContext(), 126);
        zoomSum.height = DensityUtil.dip2px(getContext(), 72);
        viewBinding.ivZoomReduceBg.setLayoutParams(zoomSum);

        ViewGroup.LayoutParams focusAdd = viewBinding.ivFocusAddBg.getLayoutParams();
        focusAdd.width = DensityUtil.dip2px(getContext(), 126);
        focusAdd.height = DensityUtil.dip2px(getContext(), 72);
        viewBinding.ivFocusAddBg.setLayoutParams(focusAdd);

        ViewGroup.LayoutParams focusSum = viewBinding.ivFocusReduceBg.getLayoutParams();
        focusSum.width = DensityUtil.dip2px(getContext(), 126);
        focusSum.height = DensityUtil.dip2px(getContext(), 72);
        viewBinding.ivFocusReduceBg.setLayoutParams(focusSum);

        viewBinding.directionView.showLandUI();
    }

    public int getPtzCamId() {
        return camId;
    }
}
