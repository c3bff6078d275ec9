/*
 * Turns user presses into camera commands for one DirectionCallBack. A direction pad and two zoom
 * buttons are inflated from a portrait or a landscape layout. Each press is forwarded to the
 * callback as a CommandOption plus a 4-byte zero-filled array. Long presses on the pad send
 * TURN_UP, TURN_RIGHT, TURN_DOWN or TURN_LEFT, touches on the zoom buttons send ZOOM_IN or
 * ZOOM_OUT, and releasing either sends STOP. While a zoom button is held it shows a pressed image.
 * The layout choice lives in monitorLayoutDirect, which is read from XML at construction and
 * changed later by rebuilding the children.
 */
package com.landalia.direction_control;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.res_shared.R_2;

/**
 * @description 摄像头转向的方向盘、摇杆布局
 */

public class CameraSteeringWheelView extends FrameLayout implements View.OnTouchListener {
    private static final String TAG = "CameraSteeringWheelView";
    LayoutInflater inflater;
    Context mContext;
    OldDirectionControlView directionControlView;
    ImageView zoomBigView;
    ImageView zoomSmallView;
    private DirectionCallBack directionCallBack;
    /**
     * Layout selector: 1 inflates the portrait layout and any other value the landscape one.
     */
    int monitorLayoutDirect;

    /**
     * The pad's x and y are ignored, so only the direction index picks the command, and an unknown
     * index sends nothing. Each command goes out only if a callback has been set.
     */
    OldDirectionControlView.OnDirectionPressListener onDirectionPressListener = new OldDirectionControlView.OnDirectionPressListener() {
        @Override
        public void onLongPressedDown(int directionIndex, int x, int y) {
            switch (directionIndex) {
                case OldDirectionControlView.DIRECTION_TOP:
                    if (directionCallBack != null) {
                        directionCallBack.onDirectionChange(CommandOption.TURN_UP, new byte[4]);
                    }
                    break;
                case OldDirectionControlView.DIRECTION_RIGHT:
                    if (directionCallBack != null) {
                        directionCallBack.onDirectionChange(CommandOption.TURN_RIGHT, new byte[4]);
                    }
                    break;
                case OldDirectionControlView.DIRECTION_BOTTOM:
                    if (directionCallBack != null) {
                        directionCallBack.onDirectionChange(CommandOption.TURN_DOWN, new byte[4]);
                    }
                    break;
                case OldDirectionControlView.DIRECTION_LEFT:
                    if (directionCallBack != null) {
                        directionCallBack.onDirectionChange(CommandOption.TURN_LEFT, new byte[4]);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onLongPressedUp(int directionIndex, int x, int y) {
            if (directionCallBack != null) {
                directionCallBack.onDirectionChange(CommandOption.STOP, new byte[4]);

            }
        }
    };

    public CameraSteeringWheelView(Context context) {
        this(context, null);
    }

    public CameraSteeringWheelView(Context context, int direction) {
        this(context);
    }

    public CameraSteeringWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraSteeringWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // initAttr must run before initView, because the attribute decides which layout gets
        // inflated.
        initAttr(attrs);
        initView();
    }

    /**
     * 获取自定义属性
     */
    private void initAttr(AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, the field stays 0 and initView
        // picks the landscape layout. The default of 1 applies only when the XML omits
        // zoom_direct.
        if (attrs != null) {
            TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, R_2.styleable.ZoomFocus);
            monitorLayoutDirect = mTypedArray.getInt(R_2.styleable.ZoomFocus_zoom_direct, 1);
            // The TypedArray is returned to the platform right after its single read.
            mTypedArray.recycle();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        inflater = LayoutInflater.from(mContext);
        View view;
        RaltaraLogUtils.d(TAG, "monitorLayoutDirect：" + monitorLayoutDirect);
        if (monitorLayoutDirect == 1) {
            // The layout is inflated without a parent, so the root's own XML layout params are not
            // applied. The addView call below gives it WRAP_CONTENT in both directions.
            view = inflater.inflate(com.fenrano.widget_gw_business.R_2.layout.view_camera_steering_wheel_portrait_layout, null, false);
        } else {
            view = inflater.inflate(com.fenrano.widget_gw_business.R_2.layout.view_camera_steering_wheel_land_layout, null, false);
        }
        // These ids must exist in both layouts, or the listener setup below throws on a null view.
        directionControlView = view.findViewById(com.fenrano.widget_gw_business.R_2.id.center_direction_view);
        zoomBigView = view.findViewById(com.fenrano.widget_gw_business.R_2.id.zoom_big_imag);
        zoomSmallView = view.findViewById(com.fenrano.widget_gw_business.R_2.id.zoom_small_imag);

        directionControlView.setOnDirectionPressListener(onDirectionPressListener);
        zoomBigView.setOnTouchListener(this);
        zoomSmallView.setOnTouchListener(this);

        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * A press on a zoom button first shows its pressed image, then sends ZOOM_IN for the big
     * button or ZOOM_OUT for the small one. Any other view does nothing.
     */
    private void onHandDown(View view) {
        if (com.fenrano.widget_gw_business.R_2.id.zoom_big_imag == view.getId()) {
            setWheelBackground(OperateType.ZOOM_BIG_IMAGE);
            if (directionCallBack != null) {
                directionCallBack.onDirectionChange(CommandOption.ZOOM_IN, new byte[4]);
            }
        } else if (com.fenrano.widget_gw_business.R_2.id.zoom_small_imag == view.getId()) {
            setWheelBackground(OperateType.ZOOM_SMALL_IMAGE);
            if (directionCallBack != null) {
                directionCallBack.onDirectionChange(CommandOption.ZOOM_OUT, new byte[4]);
            }
        }
    }

    /**
     * Release or cancel on either zoom button restores both images and sends STOP.
     */
    private void onHandUp(View view) {
        if (com.fenrano.widget_gw_business.R_2.id.zoom_big_imag == view.getId() || com.fenrano.widget_gw_business.R_2.id.zoom_small_imag == view.getId()) {
            setWheelBackground(OperateType.NO_OPERATE);
            if (directionCallBack != null) {
                directionCallBack.onDirectionChange(CommandOption.STOP, new byte[4]);
            }
        }
    }

    /**
     * Only the pressed button's image changes. Any other type, including the MOVE values, resets
     * both buttons to their selector drawables.
     */
    private void setWheelBackground(OperateType type) {
        RaltaraLogUtils.d(TAG, "type：" + type);
        switch (type) {
            case ZOOM_BIG_IMAGE:
                zoomBigView.setImageResource(R_2.drawable.iot_control_pressed_add);
                break;
            case ZOOM_SMALL_IMAGE:
                zoomSmallView.setImageResource(R_2.drawable.iot_control_pressed_reduce);
                break;
            default:
                zoomBigView.setImageResource(R_2.drawable.selector_iot_control_zoom_big);
                zoomSmallView.setImageResource(R_2.drawable.selector_iot_control_zoom_small);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on DOWN keeps the touch stream coming, so the matching UP, or a CANCEL
        // when a parent takes the gesture, reaches onHandUp. Other actions return false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onHandDown(v);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            onHandUp(v);
            return true;
        }
        return false;
    }

    /**
     * 设置摇杆、方向盘的方向
     *
     * @param direction
     */
    public void setDirection(int direction) {
        // The old child views are dropped, and listeners are bound to the freshly inflated ones.
        // The callback field carries over unchanged, so the caller need not set it again.
        monitorLayoutDirect = direction;
        removeAllViews();
        initView();
    }

    public interface DirectionCallBack {
        void onDirectionChange(CommandOption command, byte[] option);
    }

    /**
     * Each constant carries a fixed numeric code in cmdOption, running from 0x00 to 0x09 in
     * declaration order.
     */
    public enum CommandOption {
        TURN_LEFT(0x00), //云左
        TURN_RIGHT(0x01), //云右
        TURN_UP(0x02), //云上
        TURN_DOWN(0x03), //云下
        ZOOM_OUT(0x04), //拉远
        ZOOM_IN(0x05), //拉近
        STOP(0x06), //停止
        THREE_D_ZOOM_IN(0x07),//三维拉近
        THREE_D_ZOOM_OUT(0x08),//三维拉远
        THREE_D_ZOOM_LOCATE(0x09);//三维定位

        public int cmdOption;

        CommandOption(int type) {
            this.cmdOption = type;
        }
    }

    public void setDirectionCallBack(DirectionCallBack callBack) {
        directionCallBack = callBack;
    }

    /**
     * Performs the same rebuild as setDirection.
     */
    public void setOrientation(int direction) {
        monitorLayoutDirect = direction;
        removeAllViews();
        initView();
    }

    /**
     * This applies only to the children that exist now. Views created by a later setDirection or
     * setOrientation start from their layout defaults.
     */
    public void setViewEnable(boolean isEnable) {
        setEnabled(isEnable);
        directionControlView.setViewEnable(isEnable);
        zoomBigView.setEnabled(isEnable);
        zoomSmallView.setEnabled(isEnable);
    }

    /**
     * Only NO_OPERATE and the two zoom types are acted on in this class, inside
     * setWheelBackground.
     */
    public enum OperateType {
        NO_OPERATE(0),  //无操作
        MOVE_TOP(1),   //向上移动
        MOVE_BOTTOM(2),//向下移动
        MOVE_LEFT(3),  //向左移动
        MOVE_RIGHT(4), //向右移动
        ZOOM_BIG_IMAGE(5),   //放大
        ZOOM_SMALL_IMAGE(6), //缩小
        DRAG_DIRECT(7);       //拖动角度

        int type;

        OperateType(int type) {
            this.type = type;
        }
    }
}
