/*
 * Turns touches on a square joystick-style control into one of four directions and reports them,
 * with a camera id, to an OnDirectionPressListener. onMeasure makes the view square and fixes the
 * center. onTouchEvent sends each down or move through directionPressed, which hides all arrows,
 * picks a sector according to the SupportDirection mode and shows the matching arrow;
 * invalidateCenterView then moves the knob toward the finger, clamped to a circle. Release or
 * cancel hides the arrows, restores the static center image and reports an up event. Backgrounds
 * depend on orientation and on the showSmallBg and useLandUI flags, and touches are ignored until
 * setViewEnable(true) is called.
 */
package com.landalia.direction_control;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.fenrano.widget_gw_business.R_2;

/**
 * Extends ConstraintLayout so the inflated direction_control layout becomes its children; every
 * child reference is looked up once in initView, and the methods below assume they are non-null.
 */
public class DirectionControlView extends ConstraintLayout {

    /**
     * Log tag used by setControlIvWithPtzDir.
     */
    private final static String TAG = "DirectionControlView";

    /**
     * @brief 上
     */
    public static final int DIRECTION_TOP = 0;
    /**
     * @brief 右
     */
    public static final int DIRECTION_RIGHT = 1;
    /**
     * @brief 下
     */
    public static final int DIRECTION_BOTTOM = 2;
    /**
     * @brief 左
     */
    public static final int DIRECTION_LEFT = 3;
    /**
     * @brief 无效
     */
    public static final int DIRECTION_INVALID = -1;

    /**
     * @brief 触摸点坐标
     */
    private float mCoordinateX;
    /**
     * Last touch position in view coordinates. onMeasure resets it to the center, and each touch
     * event overwrites it before the direction and knob position are computed.
     */
    private float mCoordinateY;
    /**
     * @brief 圆心
     */
    private float mCenterX;
    /**
     * Half the square side from onMeasure. Because the view is forced square, mCenterX equals
     * mCenterY, and invalidateCenterView relies on this when it derives the radius from mCenterY
     * alone.
     */
    private float mCenterY;

    /**
     * @brief 滑动停留在的方位
     */
    private int mDirectionPressed = DIRECTION_INVALID;


    /**
     * Movable knob shown only while a finger is down; ivCenter is the static center shown at rest,
     * and the two swap visibility on down and on up or cancel.
     */
    private CenterCircleView control_center_iv;
    /**
     * Arrow overlays, one per direction; all stay GONE except the arrow for the current sector
     * while a press is active.
     */
    private ImageView control_top_iv;
    private ImageView control_right_iv;
    private ImageView control_left_iv;
    private ImageView control_bottom_iv;
    /**
     * Ring background whose drawable setControlIvWithPtzDir chooses from the supported directions,
     * the orientation and the size flags.
     */
    private ImageView control_iv;
    private ImageView ivCenter;
    /**
     * Defaults to false, so onTouchEvent only hides arrows and defers to super until
     * setViewEnable(true) is called.
     */
    private boolean viewEnable;
    private boolean showSmallBg = false;
    private boolean useLandUI = false;

    /**
     * Switches to small center and arrow drawables and resizes the control and its ring to a 134
     * dp square, the side arrows to 67 x 96 dp, the top and bottom arrows to 96 x 67 dp and the
     * static center to 46 dp. The flag is stored first because the helper calls below read it.
     */
    public void showSmallBg(boolean isSmall) {
        this.showSmallBg = isSmall;
        control_center_iv.setImageResId(R_2.drawable.iot_monitor_ptzcontrol_small_center);
        control_center_iv.showSmall();
        // Refreshes the ring now that showSmallBg is set; showBgWithOrientation at the end calls
        // it again with the same orientation.
        setControlIvWithPtzDir(getResources().getConfiguration().orientation);
        control_left_iv.setImageResource(R_2.drawable.iot_monitor_ptzcontrol_small_left);
        control_right_iv.setImageResource(R_2.drawable.iot_monitor_ptzcontrol_small_right);
        control_top_iv.setImageResource(R_2.drawable.iot_monitor_ptzcontrol_small_top);
        control_bottom_iv.setImageResource(R_2.drawable.iot_monitor_ptzcontrol_small_bottom);
        // getLayoutParams() must be non-null here, so this method works only after the view has
        // layout params, for example once it has been added to a parent.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(getContext(), 134);
        layoutParams.height = DensityUtil.dip2px(getContext(), 134);
        setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = control_iv.getLayoutParams();
        layoutParams1.width = DensityUtil.dip2px(getContext(), 134);
        layoutParams1.height = DensityUtil.dip2px(getContext(), 134);
        control_iv.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = control_left_iv.getLayoutParams();
        layoutParams2.width = DensityUtil.dip2px(getContext(), 67);
        layoutParams2.height = DensityUtil.dip2px(getContext(), 96);
        control_left_iv.setLayoutParams(layoutParams2);
        ViewGroup.LayoutParams layoutParams3 = control_right_iv.getLayoutParams();
        layoutParams3.width = DensityUtil.dip2px(getContext(), 67);
        layoutParams3.height = DensityUtil.dip2px(getContext(), 96);
        control_right_iv.setLayoutParams(layoutParams3);
        ViewGroup.LayoutParams layoutParams4 = control_top_iv.getLayoutParams();
        layoutParams4.width = DensityUtil.dip2px(getContext(), 96);
        layoutParams4.height = DensityUtil.dip2px(getContext(), 67);
        control_top_iv.setLayoutParams(layoutParams4);
        ViewGroup.LayoutParams layoutParams5 = control_bottom_iv.getLayoutParams();
        layoutParams5.width = DensityUtil.dip2px(getContext(), 96);
        layoutParams5.height = DensityUtil.dip2px(getContext(), 67);
        control_bottom_iv.setLayoutParams(layoutParams5);

        ViewGroup.LayoutParams layoutParams6 = ivCenter.getLayoutParams();
        layoutParams6.height = DensityUtil.dip2px(getContext(), 46);
        layoutParams6.width = DensityUtil.dip2px(getContext(), 46);
        ivCenter.setLayoutParams(layoutParams6);
        // Runs last so the center images follow the orientation; in landscape the land drawable
        // replaces the small center image set at the top.
        showBgWithOrientation(getContext().getResources().getConfiguration().orientation);
    }

    /**
     * Applies the same resizing as showSmallBg, but with a 128 dp square. It also sets useLandUI,
     * which makes showBgWithOrientation and setControlIvWithPtzDir pick land drawables whatever
     * the real orientation is. showSmallBg is left unchanged.
     */
    public void showLandUI() {
        useLandUI = true;
        control_center_iv.setImageResId(R_2.drawable.iot_monitor_ptzcontrol_small_center);
        control_center_iv.showSmall();
        setControlIvWithPtzDir(getResources().getConfiguration().orientation);
        control_left_iv.setImageResource(R_2.drawable.iot_monitor_ptzcontrol_small_left);
        control_right_iv.setImageResource(R_2.drawable.iot_monitor_ptzcontrol_small_right);
        control_top_iv.setImageResource(R_2.drawable.iot_monitor_ptzcontrol_small_top);
        control_bottom_iv.setImageResource(R_2.drawable.iot_monitor_ptzcontrol_small_bottom);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(getContext(), 128);
        layoutParams.height = DensityUtil.dip2px(getContext(), 128);
        setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = control_iv.getLayoutParams();
        layoutParams1.width = DensityUtil.dip2px(getContext(), 128);
        layoutParams1.height = DensityUtil.dip2px(getContext(), 128);
        control_iv.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = control_left_iv.getLayoutParams();
        layoutParams2.width = DensityUtil.dip2px(getContext(), 67);
        layoutParams2.height = DensityUtil.dip2px(getContext(), 96);
        control_left_iv.setLayoutParams(layoutParams2);
        ViewGroup.LayoutParams layoutParams3 = control_right_iv.getLayoutParams();
        layoutParams3.width = DensityUtil.dip2px(getContext(), 67);
        layoutParams3.height = DensityUtil.dip2px(getContext(), 96);
        control_right_iv.setLayoutParams(layoutParams3);
        ViewGroup.LayoutParams layoutParams4 = control_top_iv.getLayoutParams();
        layoutParams4.width = DensityUtil.dip2px(getContext(), 96);
        layoutParams4.height = DensityUtil.dip2px(getContext(), 67);
        control_top_iv.setLayoutParams(layoutParams4);
        ViewGroup.LayoutParams layoutParams5 = control_bottom_iv.getLayoutParams();
        layoutParams5.width = DensityUtil.dip2px(getContext(), 96);
        layoutParams5.height = DensityUtil.dip2px(getContext(), 67);
        control_bottom_iv.setLayoutParams(layoutParams5);

        ViewGroup.LayoutParams layoutParams6 = ivCenter.getLayoutParams();
        layoutParams6.height = DensityUtil.dip2px(getContext(), 46);
        layoutParams6.width = DensityUtil.dip2px(getContext(), 46);
        ivCenter.setLayoutParams(layoutParams6);
        // Because useLandUI is now true, this replaces the small center image set at the start
        // with the land drawable.
        showBgWithOrientation(getContext().getResources().getConfiguration().orientation);
    }

    /**
     * @brief 方向点下监听接口
     */
    public interface OnDirectionPressListener {
        /**
         * @brief 监听手指点下事件
         *
         * @param camId 摄像头第几个ID
         * @param direction 方向
         * @param bmpX 位置
         * @param bmpY 位置
         */
        void onLongPressedDown(int camId, int direction, int bmpX, int bmpY);

        /**
         * @brief 监听手指抬起事件
         *
         * @param camId 摄像头第几个ID
         * @param direction 方向
         * @param bmpX 位置
         * @param bmpY 位置
         */
        void onLongPressedUp(int camId, int direction, int bmpX, int bmpY);
    }

    /**
     * Optional; every callback site null-checks it, so with no listener touches only update the
     * visuals.
     */
    private OnDirectionPressListener mOnDirectionPressListener;

    public enum SupportDirection {
        SUPPORT_ALL,
        SUPPORT_HORIZONTAL,
        SUPPORT_VERTICAL,
    }

    /**
     * Selects which sector function directionPressed uses; all four directions by default.
     */
    private SupportDirection supportDirection = SupportDirection.SUPPORT_ALL;
    /**
     * Passed unchanged as camId to both listener callbacks; it changes only through
     * setSupportDirection.
     */
    private int currentCamId;

    public DirectionControlView(Context context) {
        this(context, null);
    }

    public DirectionControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so initView runs exactly once per instance.
     */
    public DirectionControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below can resolve them.
        LayoutInflater.from(context).inflate(R_2.layout.direction_control, this);
        control_left_iv = findViewById(R_2.id.control_left_iv);
        control_right_iv = findViewById(R_2.id.control_right_iv);
        control_top_iv = findViewById(R_2.id.control_top_iv);
        control_bottom_iv = findViewById(R_2.id.control_bottom_iv);
        control_center_iv = findViewById(R_2.id.center_control_ccv);
        ivCenter = findViewById(R_2.id.iv_center);
        control_iv = findViewById(R_2.id.control_iv);
        // Arrows start hidden and appear only while a press lands in their sector.
        control_bottom_iv.setVisibility(View.GONE);
        control_right_iv.setVisibility(View.GONE);
        control_top_iv.setVisibility(View.GONE);
        control_left_iv.setVisibility(View.GONE);
        showBgWithOrientation(context.getResources().getConfiguration().orientation);
    }

    /**
     * Chooses the knob and static center images: the land drawable if the device is landscape or
     * useLandUI is set, otherwise the small or normal center depending on showSmallBg. It finishes
     * by refreshing the ring for the same orientation.
     */
    private void showBgWithOrientation(int orientation) {
        //横屏背景
        if (Configuration.ORIENTATION_LANDSCAPE == orientation || useLandUI) {
            control_center_iv
                    .setImageResId(R_2.drawable.iot_monitor_ptzcontrol_land);
            ivCenter.setImageResource(R_2.drawable.iot_monitor_ptzcontrol_land);
        } else {
            control_center_iv.setImageResId(showSmallBg ? R_2.drawable.iot_monitor_ptzcontrol_small_center : R_2.drawable.iot_monitor_ptzcontrol_center);
            ivCenter.setImageResource(showSmallBg ? R_2.drawable.iot_monitor_ptzcontrol_small_center : R_2.drawable.iot_monitor_ptzcontrol_center);
        }
        setControlIvWithPtzDir(orientation);
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the backgrounds on rotation so the center and ring follow the new orientation
        // without recreating the view.
        showBgWithOrientation(newConfig.orientation);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Uses the spec sizes regardless of mode and keeps the smaller one, so the control is
        // square; for example, 268 x 300 gives 268.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);

        setMeasuredDimension(size, size);

        // Integer halving: 268 gives 134, and 269 also gives 134. Resetting the touch point to the
        // center keeps the knob centered until the next touch.
        float center = size >> 1;
        mCenterX = mCoordinateX = center;
        mCenterY = mCoordinateY = center;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops ancestors from intercepting, so a scrolling parent cannot take over the drag
        // mid-gesture; this happens even when the control is disabled.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (!viewEnable) {
            setViewDisable();
            return super.onTouchEvent(event);
        }
        // getAction() is compared without masking, so pointer events from extra fingers match no
        // case and fall through to super.
        int action = event.getAction();
        mCoordinateX = event.getX();
        mCoordinateY = event.getY();
        if (mCoordinateX > 100 || mCoordinateY > 100) {
            invalidate();
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                // Besides returning the sector, this hides all arrows and shows the arrow for the
                // new sector.
                int directionPressed = directionPressed(mCoordinateX, mCoordinateY);
                ivCenter.setVisibility(View.GONE);
                control_center_iv.setVisibility(View.VISIBLE);
                invalidateCenterView();
                // The listener hears a down only when the sector changes. A drag that stays on the
                // right fires once, and sliding from right to top fires a second down with
                // DIRECTION_TOP, with no up in between.
                if (directionPressed != mDirectionPressed) {
                    mDirectionPressed = directionPressed;
                    if (mOnDirectionPressListener != null) {
                        // 触摸点移动到了另一个方位
                        mOnDirectionPressListener.onLongPressedDown(currentCamId, mDirectionPressed, (int) mCoordinateX, (int)mCoordinateY);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Clears the arrows and resets mDirectionPressed, so the next press reports a down
                // even in the same sector as before.
                setViewDisable();
                ivCenter.setVisibility(View.VISIBLE);
                control_center_iv.setVisibility(View.GONE);
                mDirectionPressed = DIRECTION_INVALID;
                if (mOnDirectionPressListener != null) {
                    // An up is reported on every release, with DIRECTION_INVALID and the last
                    // touch point, even if no down was sent, for example when the press never left
                    // the exact center.
                    mOnDirectionPressListener.onLongPressedUp(currentCamId, DIRECTION_INVALID, (int) mCoordinateX, (int)mCoordinateY);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moves the knob's top-left so its middle follows the finger but stays within radius r.
     * Example: center 134 and width 56 give r = 134 - 28 = 106. A touch at (334,134) is 200 away,
     * so ptX = 134 + 106 = 240, and the knob is drawn at x = 212.
     */
    private void invalidateCenterView() {
        float x = mCenterX - mCoordinateX;
        float y = mCenterY - mCoordinateY;
        double distance = Math.sqrt(x * x + y * y);

        // Dimension resource converted to pixels; the smaller knob size is used when showSmallBg
        // is set.
        int width = (int)getResources().getDimension(showSmallBg ? com.landalia.res_shared.R_2.dimen.dp_46 : com.landalia.res_shared.R_2.dimen.dp_56);
        // Radius that keeps the whole knob inside the square: half the side minus half the knob.
        float r = mCenterY - (width >> 1);

        float ptX;
        float ptY;
        if (distance > r) {
            // Scales the offset vector down to length r along the same direction as the finger.
            ptX = mCenterX - (float) (x * r / distance);
            ptY = mCenterY - (float) (y * r / distance);
        } else {
            ptX = mCoordinateX;
            ptY = mCoordinateY;
        }

        // The knob position is its top-left corner, so half the knob width is subtracted from the
        // center point.
        control_center_iv.setBitmapX(ptX - (width >> 1));
        control_center_iv.setBitmapY(ptY - (width >> 1));
        control_center_iv.invalidate();
    }

    /**
     * Computes the angle as |atan(dy/dx)|, which runs from 0 to 90 degrees, measuring how far the
     * touch is from horizontal regardless of quadrant. With float division, dx = 0 gives 90
     * degrees, and a touch exactly at the center gives NaN, which fails every angle test.
     */
    private int directionPressed(float x, float y) {
        double angle = Math.abs(Math.toDegrees(Math.atan((y - mCenterY) / (x - mCenterX))));
        // All arrows are hidden first, so only the arrow the chosen sector function makes visible
        // stays shown.
        setViewDisable();
        switch (supportDirection) {
            case SUPPORT_HORIZONTAL:
                return supportHorizontalPressed(x, y, angle);
            case SUPPORT_VERTICAL:
                return supportVerticalPressed(x, y, angle);
            default:
                return supportAllPressed(x, y, angle);
        }
    }

    /**
     * Decides left or right from the horizontal position alone; y and angle are not used.
     */
    private int supportHorizontalPressed(float x, float y, double angle) {
        if (x < mCenterX) {
            control_left_iv.setVisibility(View.VISIBLE);
            return DIRECTION_LEFT;
        } else if (x > mCenterY) {
            control_right_iv.setVisibility(View.VISIBLE);
            return DIRECTION_RIGHT;
        }
        return DIRECTION_INVALID;
    }

    /**
     * Uses only which side of the center y lies on; y equal to the center returns
     * DIRECTION_INVALID with no arrow shown.
     */
    private int supportVerticalPressed(float x, float y, double angle) {
        if (y > mCenterY) {
            control_bottom_iv.setVisibility(View.VISIBLE);
            return DIRECTION_BOTTOM;
        } else if (y < mCenterY) {
            control_top_iv.setVisibility(View.VISIBLE);
            return DIRECTION_TOP;
        }
        return DIRECTION_INVALID;
    }

    /**
     * The 45 degree diagonals split the square into four sectors, and exactly 45 counts as
     * horizontal. Example with center 134: a touch at (200,100) gives dx 66 and dy -34, so the
     * angle is about 27 degrees, which is RIGHT. A touch at (150,20) gives about 82 degrees with y
     * above the center, which is TOP.
     */
    private int supportAllPressed(float x, float y, double angle) {
        if (x > mCenterX && angle <= 45) {
            control_right_iv.setVisibility(View.VISIBLE);
            return DIRECTION_RIGHT;
        } else if (x < mCenterX && angle <= 45) {
            control_left_iv.setVisibility(View.VISIBLE);
            return DIRECTION_LEFT;
        } else if (y > mCenterY && angle > 45) {
            control_bottom_iv.setVisibility(View.VISIBLE);
            return DIRECTION_BOTTOM;
        } else if (y < mCenterY && angle > 45) {
            control_top_iv.setVisibility(View.VISIBLE);
            return DIRECTION_TOP;
        }
        return DIRECTION_INVALID;
    }


    /**
     * Hides all four arrows; it is used before every sector choice, on release, and while
     * disabled.
     */
    private void setViewDisable() {
        control_top_iv.setVisibility(View.GONE);
        control_right_iv.setVisibility(View.GONE);
        control_left_iv.setVisibility(View.GONE);
        control_bottom_iv.setVisibility(View.GONE);
    }

    public void setOnDirectionPressListener(OnDirectionPressListener listener) {
        this.mOnDirectionPressListener = listener;
    }

    /**
     * Stores the mode and camera id together and redraws the ring to show the supported axes. A
     * press already in progress keeps its current sector until the next move.
     */
    public void setSupportDirection(int camId, SupportDirection direction) {
        supportDirection = direction;
        currentCamId = camId;
        setControlIvWithPtzDir(getResources().getConfiguration().orientation);
    }

    /**
     * Also enables or disables this view and the ring image, besides the flag that onTouchEvent
     * checks.
     */
    public void setViewEnable(boolean viewEnable) {
        this.viewEnable = viewEnable;
        setEnabled(viewEnable);
        control_iv.setEnabled(viewEnable);
    }

    /**
     * Sets the ring drawable. For horizontal or vertical, it uses the land variant when landscape
     * or useLandUI applies, otherwise the portrait variant of that axis.
     */
    private void setControlIvWithPtzDir(int orientation) {
        RaltaraLogUtils.i(TAG, "setControlIvWithPtzDir orientation:" + orientation + ",supportDirection:" + supportDirection);

        switch (supportDirection) {
            case SUPPORT_HORIZONTAL:
                if (Configuration.ORIENTATION_LANDSCAPE != orientation && !useLandUI) {
                    if (useLandUI) {
                        control_iv.setImageResource(R_2.drawable.ic_monitor_land_horizontal);
                    } else {
                        control_iv.setImageResource(showSmallBg ? R_2.drawable.ic_monitor_por_horizontal : R_2.drawable.ic_monitor_por_horizontal);
                    }
                } else {
                    control_iv.setImageResource(R_2.drawable.ic_monitor_land_horizontal);
                }
                break;
            case SUPPORT_VERTICAL:
                if (Configuration.ORIENTATION_LANDSCAPE != orientation && !useLandUI) {
                    if (useLandUI) {
                        control_iv.setImageResource(R_2.drawable.ic_monitor_land_vertical);
                    } else {
                        control_iv.setImageResource(showSmallBg ? R_2.drawable.ic_monitor_por_vertical : R_2.drawable.ic_monitor_por_vertical);
                    }
                } else {
                    control_iv.setImageResource(R_2.drawable.ic_monitor_land_vertical);
                }
                break;
            case SUPPORT_ALL:
                // For all directions, landscape or useLandUI selects the land ring; otherwise
                // showSmallBg chooses between the small and normal ring.
                if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                    control_iv.setImageResource(R_2.drawable.ic_monitor_ptz_land_bg);
                } else if (useLandUI) {
                    control_iv.setImageResource(R_2.drawable.ic_monitor_ptz_land_bg);
                } else {
                    control_iv.setImageResource(showSmallBg ? R_2.drawable.ic_monitor_ptz_small_bg : R_2.drawable.ic_monitor_ptz_bg);
                }
                break;
        }

    }
}
