/*
 * Draws a square touch joystick and turns finger position into one of four directions. onMeasure
 * makes the view square and stores its center. On each down or move, onTouchEvent moves a knob
 * toward the finger, clamped inside a circle by invalidateCenterView, and directionPressed turns
 * the touch angle into a direction and shows that direction's highlight. The listener hears only
 * direction changes, plus one release event carrying DIRECTION_INVALID. viewEnable starts false,
 * so no direction events occur until setViewEnable(true).
 */
package com.landalia.direction_control;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrano.widget_gw_business.R;

public class OldDirectionControlView extends ConstraintLayout {
    /**
     * Direction codes passed to the listener; DIRECTION_INVALID means no direction or a release.
     */
    public static final int DIRECTION_INVALID = -1;
    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_RIGHT = 1;
    public static final int DIRECTION_BOTTOM = 2;
    public static final int DIRECTION_LEFT = 3;


    private ImageView center_control_iv;
    private ImageView control_iv;
    private ImageView control_top_iv;
    private ImageView control_right_iv;
    private ImageView control_bottom_iv;
    private ImageView control_left_iv;
    private CenterCircleView center_control_ccv;
    /**
     * Last touch position in view pixels, reset to the center on every measure.
     */
    private float mCoordinateX;
    private float mCoordinateY;
    private float mCenterX;
    private float mCenterY;
    /**
     * Checked first in onTouchEvent; while false, touches only hide the highlights.
     */
    private boolean viewEnable;

    /**
     * Last direction reported, compared so that moving inside one sector does not repeat
     * onLongPressedDown.
     */
    private int mDirectionPressed = DIRECTION_INVALID;
    private OnDirectionPressListener mOnDirectionPressListener;

    public OldDirectionControlView(Context context) {
        this(context, null);
    }


    public OldDirectionControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OldDirectionControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates straight into this view, then hides all four highlight images so none shows before
     * the first touch.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.old_direction_control, this);
        control_left_iv = (ImageView) findViewById(R.id.control_left_iv);
        control_right_iv = (ImageView) findViewById(R.id.control_right_iv);
        control_top_iv = (ImageView) findViewById(R.id.control_top_iv);
        control_bottom_iv = (ImageView) findViewById(R.id.control_bottom_iv);
        center_control_iv = (ImageView) findViewById(R.id.center_control_iv);
        center_control_ccv = (CenterCircleView) findViewById(R.id.center_control_ccv);

        control_iv = (ImageView) findViewById(R.id.control_iv);

        control_bottom_iv.setVisibility(GONE);
        control_right_iv.setVisibility(GONE);
        control_top_iv.setVisibility(GONE);
        control_left_iv.setVisibility(GONE);
    }

    /**
     * super.onMeasure measures the children with the original specs before the size is forced
     * square. Example: 300x200 specs give a 200x200 view with its center at 100.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int minSize = Math.min(widthSize, heightSize);

        setMeasuredDimension(minSize, minSize);

        // Integer halving, so an odd side such as 201 gives a center of 100.
        int center = minSize >> 1;

        mCoordinateX = mCenterX = center;
        mCoordinateY = mCenterY = center;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!viewEnable) {
            setViewDisable();
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        mCoordinateX = event.getX();
        mCoordinateY = event.getY();

        // Returning true keeps the gesture coming to this view.
        if (MotionEvent.ACTION_DOWN == action || MotionEvent.ACTION_MOVE == action) {
            center_control_iv.setVisibility(GONE);
            center_control_ccv.setVisibility(VISIBLE);
            invalidateCenterView();

            int directionIndex = directionPressed(mCoordinateX, mCoordinateY);
            // A change to DIRECTION_INVALID is also reported through onLongPressedDown.
            if (directionIndex != mDirectionPressed) {
                mDirectionPressed = directionIndex;
                if (mOnDirectionPressListener != null) {
                    mOnDirectionPressListener.onLongPressedDown(directionIndex, (int) mCoordinateX, (int) mCoordinateY);
                }
            }
            return true;
        } else if (MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action) {
            center_control_iv.setVisibility(VISIBLE);
            center_control_ccv.setVisibility(GONE);

            setViewDisable();
            mDirectionPressed = DIRECTION_INVALID;
            if (mOnDirectionPressListener != null) {
                mOnDirectionPressListener.onLongPressedUp(DIRECTION_INVALID, (int) mCoordinateX, (int) mCoordinateY);
            }
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Knob radius limit is half the side minus half of 50dp. Example: side 200px at density 1
     * gives a limit of 75. A touch at (200,100) lies 100px away, so it is scaled back to
     * (175,100), and the bitmap is drawn from x 150.
     */
    private void invalidateCenterView() {
        float current2CenterX = mCenterX - mCoordinateX;
        float current2CenterY = mCenterY - mCoordinateY;

        double current2Center = Math.sqrt(current2CenterX * current2CenterX + current2CenterY * current2CenterY);

        // keep the center circle inside the control's radius
        float centerRadius = mCenterY - (dp2px(50) >> 1);
        float realCoordinateX;
        float realCoordinateY;
        if (current2Center > centerRadius) {
            realCoordinateX = mCenterX - (float) (current2CenterX * centerRadius / current2Center);
            realCoordinateY = mCenterY - (float) (current2CenterY * centerRadius / current2Center);
        } else {
            realCoordinateX = mCoordinateX;
            realCoordinateY = mCoordinateY;
        }

        center_control_ccv.setBitmapX(realCoordinateX - (dp2px(50) >> 1));
        center_control_ccv.setBitmapY(realCoordinateY - (dp2px(50) >> 1));
        center_control_ccv.invalidate();
    }

    /**
     * Takes |atan(dy/dx)| in degrees, range 0 to 90. (0,45] gives left or right by x, and (45,90]
     * gives top or bottom by y. Example: dx 10, dy -30 gives 71.6 with y above center, so TOP. dx
     * 0 gives infinity, so 90; dy 0 gives 0, and the center point gives NaN, both INVALID.
     */
    private int directionPressed(float x, float y) {
        float current2CenterX = x - mCenterX;
        float current2CenterY = y - mCenterY;

        double current2Center = Math.abs(Math.toDegrees(Math.atan(current2CenterY / current2CenterX)));

        int directionIndex = DIRECTION_INVALID;

        // All highlights are cleared first so at most one is visible afterwards.
        setViewDisable();
        if (current2Center > 0 && current2Center <= 45) {
            if (x > mCenterX) {
                directionIndex = DIRECTION_RIGHT;
                control_right_iv.setVisibility(VISIBLE);
            } else {
                directionIndex = DIRECTION_LEFT;
                control_left_iv.setVisibility(VISIBLE);
            }
        } else if (current2Center > 45 && current2Center <= 90) {
            if (y > mCenterY) {
                directionIndex = DIRECTION_BOTTOM;
                control_bottom_iv.setVisibility(VISIBLE);
            } else {
                directionIndex = DIRECTION_TOP;
                control_top_iv.setVisibility(VISIBLE);
            }
        }

        return directionIndex;
    }

    /**
     * Uses the system display metrics, not this view's resources, and truncates to int.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }


    /**
     * Only hides the four highlight images; enabled state is left unchanged.
     */
    private void setViewDisable() {
        control_top_iv.setVisibility(GONE);
        control_right_iv.setVisibility(GONE);
        control_left_iv.setVisibility(GONE);
        control_bottom_iv.setVisibility(GONE);
    }

    public interface OnDirectionPressListener {

        void onLongPressedDown(int directionIndex, int x, int y);

        void onLongPressedUp(int directionIndex, int x, int y);
    }


    public void setOnDirectionPressListener(OnDirectionPressListener listener) {
        mOnDirectionPressListener = listener;
    }

    /**
     * 是否可用
     * @param enable
     */
    public void setViewEnable(boolean enable) {
        // Stores the flag that onTouchEvent checks, and passes the enabled state to this view and
        // both images.
        this.viewEnable = enable;
        setEnabled(enable);
        control_iv.setEnabled(enable);
        center_control_iv.setEnabled(enable);
    }


    public void isLand(boolean isLand) {
        // Swaps the control_iv image between the land and default selector resources.
        control_iv.setImageResource(isLand ? com.landalia.res_shared.R.drawable.selector_control_direction_land : com.landalia.res_shared.R.drawable.select_control_direction );

    }
}
