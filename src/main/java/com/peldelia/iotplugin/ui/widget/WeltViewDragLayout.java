package com.peldelia.iotplugin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.customview.widget.ViewDragHelper;

import com.raltara.loglibs.RaltaraLogUtils;
import com.iot.saaslibs.message.bean.Action;
import com.iot.saaslibs.message.bean.ModelInfo;
import com.peldelia.iotplugin.BasicCls;
import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.data.DeviceInfoCache;
import com.peldelia.iotplugin.data.SPManager;
import com.peldelia.iotplugin.devicemanager.DeviceActionModel;
import com.peldelia.iotplugin.devicemanager.DeviceManager;
import com.peldelia.iotplugin.tools.ToastTools;
import com.peldelia.iotplugin.ui.setting.deviceshare.PermissionBits;
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog;
import com.peldelia.iotplugin.visitlog.VisitLogManager;
import com.peldelia.iotplugin.visitlog.VisitType;

import org.jetbrains.annotations.Nullable;

/**
 * Hosts a ViewDragFrameLayout plus two overlays: a calibration marker that only ViewDragHelper
 * drags, and an edge icon (moveIv) shown when a picture is tucked against a side. Marker releases
 * are clamped and reported to the listener as realX/realY.
 */
public class WeltViewDragLayout extends FrameLayout {
    private static final String TAG = "WeltViewDragLayout";
    private Context context;
    /**
     * Stay 0 until initView runs; onTelescoping and gongLittleVideoView use them to centre and
     * align moveIv.
     */
    private int moveIvWidth = 0;
    private int moveIvHeight = 0;
    //tag  TOP RIGHT LEFT BOTTOM
    private AppCompatImageView moveIv;
    private ViewDragFrameLayout frameLayout;
    private ViewDragHelper mViewDragHelper;
    private AppCompatImageView calibrationRectIv; //定位符
    /**
     * Marker's last laid-out position, refreshed on every onLayout; rejected drags settle back
     * here.
     */
    private int mDefaultY = 0;
    private int mDefaultX = 0;
    @DrawableRes
    private static final int DEFAULT_CALIBRATION_RECT_ICON = R.drawable.ic_jiaodian;
    /**
     * The two model values also serve as keys, via String.valueOf ("0" and "1"), when looking up
     * views with getDragIoTVideoView.
     */
    private int monitorModel = MONITOR_MODEL_TOP_SPEAR;
    public static final int MONITOR_MODEL_TOP_BALL = 0;
    public static final int MONITOR_MODEL_TOP_SPEAR = 1;

    private OnCalibrationRectMoveListener listener;

    public interface OnCalibrationRectMoveListener {
        /**
         * callback
         *
         * @param realX (=left+view宽度/2)/画中画宽度 * 640 - 320
         * @param realY 180-(top+view高度/2)/画中画高度 * 360
         */
        void calibrationRectMove(int realX, int realY);

        /**
         * 点击小人儿
         *
         */
        void moveIvClick();
    }

    public WeltViewDragLayout(@NonNull Context context) {
        this(context, null);
    }

    public WeltViewDragLayout(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeltViewDragLayout(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Order matters. removeAllViews and nulling the marker let initCalibrationWidget build a new
     * one. frameLayout is added first so moveIv and the marker draw above it. initView must run
     * before initEvent, which sets a click listener on moveIv.
     */
    public void addDragViewGroup(ViewDragFrameLayout frameLayout) {
        removeAllViews();
        calibrationRectIv = null;
        this.frameLayout = frameLayout;
        addView(frameLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        initView(context);
        initEvent();
    }

    /**
     * 初始化定位符
     *
     * @param key 当前操作的控件
     */
    public void initCalibrationWidget(String key) {
        // Builds the marker at most once per addDragViewGroup. It starts GONE; changeOrientation
        // or updateCalibrationVisibility make it visible.
        if (calibrationRectIv == null) {
            //定位框大小
            int calibrationRectIvWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_48);
            int calibrationRectIvHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp_48);
            //定位框距底部距离
            int calibrationRectIvBottom = context.getResources().getDimensionPixelOffset(R.dimen.dp_15);
            // 起始位置居于画中画的正中心
            if (getViewDragFrameLayout() != null) {
                DragVideoView dragIoTVideoView = getViewDragFrameLayout().getDragIoTVideoView(key);
                if (dragIoTVideoView == null) {
                    return;
                }
                View parentView = dragIoTVideoView.getDragView();
                if (parentView == null) {
                    return;
                }
                calibrationRectIv = new AppCompatImageView(context);
                FrameLayout.LayoutParams parentParams = (FrameLayout.LayoutParams) parentView.getLayoutParams();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(calibrationRectIvWidth, calibrationRectIvHeight);
                // Centres the marker on the drag view. Example: view 600px wide and marker 144px
                // give leftMargin 300 - 72 = 228. Vertically it is offset by the view's topMargin.
                layoutParams.leftMargin = parentParams.width / 2 - calibrationRectIvWidth / 2;
                layoutParams.topMargin = parentParams.topMargin + dragIoTVideoView.getHeight() / 2 - calibrationRectIvHeight / 2;
                calibrationRectIv.setLayoutParams(layoutParams);
                calibrationRectIv.setScaleType(ImageView.ScaleType.CENTER);
                calibrationRectIv.setClickable(true);
                calibrationRectIv.setImageResource(DEFAULT_CALIBRATION_RECT_ICON);
                // The tag records the drawable id currently shown.
                calibrationRectIv.setTag(DEFAULT_CALIBRATION_RECT_ICON);
                calibrationRectIv.setVisibility(GONE);
                addView(calibrationRectIv);
            }
        }
    }

    private void initEvent() {
        // Tapping the edge icon hides it and shows the picture stored under key "1" again. The
        // side is taken from moveIv's tag, as set by onTelescoping or gongLittleVideoView.
        moveIv.setOnClickListener(v -> {
            DragVideoView dragIoTVideoView = frameLayout.getDragIoTVideoView(String.valueOf(1));
            v.setVisibility(GONE);
            frameLayout.showDragIoTVideoView(v.getTag().toString(), dragIoTVideoView);
            if (listener != null) {
                listener.moveIvClick();
            }
        });
        frameLayout.setListener(new ViewDragFrameLayout.OnTelescopingListener() {
            @Override
            public int getWeltDistance() {
                return getResources().getDimensionPixelOffset(R.dimen.dp_9_5);
            }

            /*
             * @param tag        TOP RIGHT LEFT BOTTOM
             * @param x          当前位置x
             * @param y          当前位置y
             * @param degree     旋转角度
             * @param length     长度
             * @param parentView 需要添加的进去视图父布局
             */
            @Override
            public void onTelescoping(String tag, int x, int y, int degree, int length, View parentView) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) moveIv.getLayoutParams();
                moveIv.setVisibility(View.VISIBLE);
                // Furthest margins that keep the icon fully inside frameLayout. Example: width
                // 1080 and icon 276 give maxWidth 804.
                int maxWidth = frameLayout.getWidth() - moveIvWidth;
                int maxHeight = frameLayout.getHeight() - moveIvHeight;
                // dx/dy centre the icon along the edge on the tucked view.
                int dy = parentView.getHeight() / 2 - moveIvHeight / 2;
                int dx = parentView.getWidth() / 2 - moveIvWidth / 2;
                moveIv.setRotation(degree);
                // Each margin is pushed one weltDistance past its edge (negative for TOP/LEFT,
                // positive for RIGHT/BOTTOM), so the icon overhangs the border.
                int weltDistance = -getWeltDistance();
                int weltDistance2 = getWeltDistance();
                moveIv.setTag(tag);
                // With any other tag the margins stay as they were, yet the icon is still shown,
                // rotated and re-tagged.
                switch (tag) {
                    case "TOP":
                        layoutParams.topMargin = weltDistance;
                        layoutParams.leftMargin = x + dx;
                        break;
                    case "RIGHT":
                        layoutParams.topMargin = y + dy;
                        layoutParams.leftMargin = maxWidth + weltDistance2;
                        break;
                    case "LEFT":
                        layoutParams.topMargin = y + dy;
                        layoutParams.leftMargin = weltDistance;
                        break;
                    case "BOTTOM":
                        layoutParams.topMargin = maxHeight + weltDistance2;
                        layoutParams.leftMargin = x + dx;
                        break;
                }
                moveIv.setLayoutParams(layoutParams);
            }
        });
    }


    private void initView(Context mContext) {
        moveIvWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_92);
        moveIvHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_92);
        moveIv = new AppCompatImageView(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(moveIvWidth, moveIvHeight);
        moveIv.setLayoutParams(layoutParams);
        // Square icon. FIT_END aligns the image to the bottom/right of its box.
        moveIv.setScaleType(ImageView.ScaleType.FIT_END);
        moveIv.setVisibility(View.GONE);
        moveIv.setImageResource(R.drawable.ic_xiaoping);
        addView(moveIv);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onInterceptTouchEvent, onTouchEvent and computeScroll all use the helper created here.
        mViewDragHelper = ViewDragHelper.create(this, new CustomCallback(this));
        // 设置边界区域
        mViewDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_ALL);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Gestures with more than one pointer bypass the drag helper and get default FrameLayout
        // handling.
        if (event.getPointerCount() > 1) {
            return super.onInterceptTouchEvent(event);
        }
        return mViewDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            return super.onTouchEvent(event);
        }

        mViewDragHelper.processTouchEvent(event);
        // Returning true keeps this view receiving the rest of the single-pointer gesture.
        return true;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (calibrationRectIv == null) {
            return;
        }
        // The next rejected drag settles back to this position. onViewReleased writes the marker's
        // margins and changeCalibrationRectPos requests a layout, so after a relayout this becomes
        // the latest placed position.
        mDefaultX = calibrationRectIv.getLeft();
        mDefaultY = calibrationRectIv.getTop();
    }

    public static class CustomCallback extends ViewDragHelper.Callback {

        /**
         * Called when the captured view's position changes as the result of a drag or settle.
         *
         * @param capturedChild The child view that was moved
         * @param left          The new horizontal position of the child
         * @param top           The new vertical position of the child
         * @param dx            The amount of horizontal movement of the child since the previous
         * @param dy            The amount of vertical movement of the child since the previous
         */
        @Override
        public void onViewPositionChanged(@NonNull View capturedChild, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(capturedChild, left, top, dx, dy);
        }

        /**
         * Called when the view is no longer being captured.
         *
         * @param releasedChild
         * @param xvel          The xVelocity the view is moving at when it is released.
         * @param yvel          The yVelocity the view is moving at when it is released.
         */
        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            //处理第一次移动云台校准符时的提示框
            long firstMoveTimes = SPManager.INSTANCE.getCommonHint("FIRST_MOVE_RECT", false);
            ModelInfo modelInfo = DeviceManager.INSTANCE.getModelInfo();
            if (modelInfo != null) {
                Action action = modelInfo.getAction();
                int ptzCheck = action.ptzCheck.intVal;
                int ptzCheck2 = action.ptzCheck2.intVal;
                // While either ptzCheck flag equals 1, moves are refused. The user gets a toast,
                // the marker settles back and its normal icon returns.
                if (ptzCheck == 1 || ptzCheck2 == 1) {
                    ToastTools.INSTANCE.showToastLong(R.string.string_AA0042);
                    layout.mViewDragHelper.settleCapturedViewAt(layout.mDefaultX, layout.mDefaultY);
                    layout.invalidate();
                    if (layout.calibrationRectIv != null && layout.calibrationRectIv == releasedChild) {
                        layout.calibrationRectIv.setImageResource(DEFAULT_CALIBRATION_RECT_ICON);
                    }
                    return;
                }
            }

            // The first move ever only shows the confirm dialog and snaps back. Storing 1 makes
            // this happen once, and no coordinates are sent that time.
            if (firstMoveTimes <= 0) {
                layout.showSwitchResultDialog();
                SPManager.INSTANCE.saveCommonHint("FIRST_MOVE_RECT", 1L, false);
                layout.mViewDragHelper.settleCapturedViewAt(layout.mDefaultX, layout.mDefaultY);
                layout.invalidate();
                if (layout.calibrationRectIv != null && layout.calibrationRectIv == releasedChild) {
                    layout.calibrationRectIv.setImageResource(DEFAULT_CALIBRATION_RECT_ICON);
                }
                return;
            }


            // Clamping uses the child's position at release. Left never goes below 0. In TOP_BALL
            // mode top cannot rise above the bottom of the "0" view; otherwise top never goes
            // below 0.
            int dstLeft = releasedChild.getLeft() < 0 ? 0 : releasedChild.getLeft();
            int dstTop;
            if (layout.monitorModel == MONITOR_MODEL_TOP_BALL) {
                ViewDragFrameLayout viewGroup = layout.getViewDragFrameLayout();
                if (viewGroup != null) {
                    DragVideoView dragIoTVideoView = viewGroup.getDragIoTVideoView(String.valueOf(MONITOR_MODEL_TOP_BALL));
                    dstTop = dragIoTVideoView.getDragView().getHeight();
                    dstTop = releasedChild.getTop() < dstTop ? dstTop : releasedChild.getTop();
                } else {
                    dstTop = releasedChild.getTop();
                }
            } else {
                dstTop = releasedChild.getTop() < 0 ? 0 : releasedChild.getTop();
            }

            // Overrides the left clamp when the right edge passes the layout. Example: right 1100,
            // width 1080, child 144 give dstLeft 936.
            dstLeft = releasedChild.getRight() > layout.getWidth() ? layout.getWidth() - releasedChild.getWidth() : dstLeft;
            if (layout.monitorModel == MONITOR_MODEL_TOP_BALL) {
                // The lower bound is the layout height in TOP_BALL mode and the height of the "1"
                // view otherwise.
                dstTop = releasedChild.getBottom() > layout.getHeight() ? layout.getHeight() - releasedChild.getHeight() : dstTop;
            } else {
                ViewDragFrameLayout viewGroup = layout.getViewDragFrameLayout();
                if (viewGroup != null) {
                    DragVideoView dragIoTVideoView = viewGroup.getDragIoTVideoView(String.valueOf(MONITOR_MODEL_TOP_SPEAR));
                    dstTop = releasedChild.getBottom() > dragIoTVideoView.getDragView().getHeight() ? dragIoTVideoView.getDragView().getHeight() - releasedChild.getHeight() : dstTop;
                }
            }


            // Only starts the settle animation; computeScroll carries it forward.
            layout.mViewDragHelper.settleCapturedViewAt(dstLeft, dstTop);
            layout.invalidate();

            ViewDragFrameLayout viewGroup = layout.getViewDragFrameLayout();
            if (layout.listener != null && viewGroup != null) {
                View dragView = viewGroup.getDragIoTVideoView(String.valueOf(MONITOR_MODEL_TOP_SPEAR)).getDragView();
                if (dragView != null) {
                    // Despite its name this holds the drag view's width, used as the horizontal
                    // divisor.
                    int parentTop = dragView.getWidth();
                    int dragViewHeight = dragView.getHeight();
                    int releasedChildHeight = releasedChild.getHeight();
                    int releasedChildWidth = releasedChild.getWidth();

                    // Fraction of the width at the marker's centre. Example: (144/2 + 228) / 600 =
                    // 0.5 gives realX = 0. The range runs from -320 at the left edge to 320 at the
                    // right.
                    float widthScale = (float) (releasedChildWidth / 2 + dstLeft) / parentTop;

                    int realX;
                    float heightScale;
                    int realY;
                    if (layout.monitorModel == MONITOR_MODEL_TOP_BALL) {
                        realX = (int) (widthScale * 640 - 320);
                        // In TOP_BALL mode the marker sits below the upper view, so one drag-view
                        // height is subtracted first. Example: height 360, dstTop 468, child 144
                        // give 468 - 360 + 72 = 180, and realY = 180 - 180 = 0.
                        heightScale = dstTop - dragView.getHeight() + releasedChildHeight / 2;
                        realY = 180 - (int) ((heightScale / dragView.getHeight()) * 360);
                    } else {
                        realX = (int) (widthScale * 640 - 320);
                        // Example: (72 + 108) / 360 = 0.5 gives realY = 0. The top edge gives 180
                        // and the bottom gives -180. releasedChildHeight / 2 is integer division.
                        realY = 180 - (int) (((float) (releasedChildHeight / 2 + dstTop) / dragView.getHeight()) * 360);
                    }
                    RaltaraLogUtils.i(TAG, "realX = " + realX + " realY = " + realY);
                    layout.listener.calibrationRectMove(realX, realY);
                }
            }

            if (layout.calibrationRectIv != null) {
                // Saving the settled spot in the margins keeps a later layout pass from moving the
                // marker back to its old margins.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.calibrationRectIv.getLayoutParams();
                layoutParams.leftMargin = dstLeft;
                layoutParams.topMargin = dstTop;
                if (layout.calibrationRectIv != null && layout.calibrationRectIv == releasedChild) {
                    layout.calibrationRectIv.setImageResource(DEFAULT_CALIBRATION_RECT_ICON);
                }
            }
        }

        @Override
        public int getOrderedChildIndex(int index) {
            return super.getOrderedChildIndex(index);
        }

        /**
         * Called when a child view is captured for dragging or settling. The ID of the pointer
         * currently dragging the captured view is supplied. If activePointerId is
         * identified as {@link MotionEvent#INVALID_POINTER_ID} the capture is programmatic instead of
         * pointer-initiated.
         *
         * @param capturedChild     The child view that was captured
         * @param activePointerId   The ID of the pointer currently dragging the captured view,
         */
        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            // The pressed icon is shown while the marker is held; every release path restores the
            // default icon.
            if (layout.calibrationRectIv != null && layout.calibrationRectIv == capturedChild) {
                layout.calibrationRectIv.setImageResource(R.drawable.ic_anchor_point_pressed);
            }
        }

        /**
         * Called when the horizontal position of a captured view is about to change
         * as the result of a drag or settle. This method is called prior to the reported
         * change actually happening and provides the opportunity to alter the child's movement.
         *
         * @param child
         * @param left  The horizontal position in pixels dragged toward
         * @param dx    The signed difference from the last pixel offset
         * @return The new clamped horizontal position for the child
         */
        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // No bounds are applied while dragging; onViewReleased clamps the final position.
            return left;
        }

        /**
         * Called when the vertical position of a captured view is about to change
         * as the result of a drag or settle. This method is called prior to the reported
         * change actually happening and provides the opportunity to alter the child's movement.
         *
         * @param child
         * @param top   The vertical position in pixels dragged toward
         * @param dy    The signed difference from the last pixel offset
         * @return The new clamped vertical position for the child
         */
        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return top;
        }

        /**
         * Called when the child view should try to capture all future interaction
         * that occurs within the view automatically bypassing the "slop" logic.
         *
         * @param edgeFlags         A combination of edge flags describing the edge currently touched
         * @param activePointerId   ID of a pointer touching the edge
         * @see ViewDragHelper for more information
         */
        @Override
        public void onEdgeDragStarted(int edgeFlags, int activePointerId) {
            super.onEdgeDragStarted(edgeFlags, activePointerId);

        }

        @Override
        public boolean onEdgeLock(int edgeFlags) {
            return super.onEdgeLock(edgeFlags);
        }

        /**
         * Called when a view is being dragged. The callback should return true if the child is
         * eligible for dragging.
         * <p>
         * Note that the activePointerId can be {@link MotionEvent#INVALID_POINTER_ID}
         * in order to identify a captured view that is being moved using key events. This is achieved by using
         * {@link ViewDragHelper#captureChildView(View, int)} where the pointerId passed is
         * {@link MotionEvent#INVALID_POINTER_ID}.
         *
         * @param child         Child the user is attempting to capture
         * @param activePointId ID of the pointer attempting the capture,
         * @return true if capture should be allowed, false otherwise
         */
        @Override
        public boolean tryCaptureView(@NonNull View child, int activePointId) {
            // Only the marker can be dragged; moveIv and frameLayout are never captured.
            return child == layout.calibrationRectIv;
        }

        /**
         * Called when one of the tracked edges of the parent view has been touched
         * while no child view is currently captured.
         *
         * @param edgeFlags ViewDragHelper for more information
         * @param pointerId ViewDragHelper for more information
         */
        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            super.onEdgeTouched(edgeFlags, pointerId);

        }

        /**
         * Return the magnitude of a draggable child view's horizontal range of motion in pixels.
         * This method should return 0 for views that cannot move horizontally.
         *
         * @param child Child view to check
         * @return range of horizontal motion in pixels
         */
        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // Non-zero ranges let the helper pass touch slop on the clickable marker and capture
            // it.
            return child.getWidth();
        }

        /**
         * Return the magnitude of a draggable child view's vertical range of motion in pixels.
         * This method should return 0 for views that cannot move vertically.
         *
         * @param child Child view to check
         * @return range of vertical motion in pixels
         */
        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return child.getHeight();
        }

        /**
         * Called when the drag state changes.
         *
         * @param state New state, one of
         *              {@link ViewDragHelper#STATE_IDLE},
         *              {@link ViewDragHelper#STATE_DRAGGING} or
         *              {@link ViewDragHelper#STATE_SETTLING}
         */
        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
        }

        private final WeltViewDragLayout layout;

        public CustomCallback(WeltViewDragLayout layout) {
            this.layout = layout;
        }
    }

    /**
     * 方向为1时按云台权限显示定位符，否则隐藏
     *
     * @param orientation
     */
    public void changeOrientation(int orientation) {
        if (calibrationRectIv == null) {
            return;
        }

        // Orientation 1 shows the marker only when the PTZ permission check does not return
        // NEW_NO_PERMISSION.
        if (orientation != 1) {
            calibrationRectIv.setVisibility(View.GONE);
        } else {
            if (DeviceInfoCache.INSTANCE.checkNewPermission(PermissionBits.PermissionFunc.PTZ) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION) {
                calibrationRectIv.setVisibility(View.VISIBLE);
            } else {
                calibrationRectIv.setVisibility(View.GONE);
            }
        }
        // Re-applies the marker's current margins through setMonitorModel.
        setMonitorModel(monitorModel);
    }


    /**
     * 判断定位符显示状态
     */
    public void updateCalibrationVisibility(boolean isVisible) {
        if (calibrationRectIv == null) {
            return;
        }

        if (isVisible) {
            // Even when asked to show it, the marker stays hidden if the PTZ permission check
            // returns NEW_NO_PERMISSION.
            if (DeviceInfoCache.INSTANCE.checkNewPermission(PermissionBits.PermissionFunc.PTZ) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION) {
                calibrationRectIv.setVisibility(View.VISIBLE);
            } else {
                calibrationRectIv.setVisibility(View.GONE);
            }
        } else {
            calibrationRectIv.setVisibility(View.GONE);
        }
        setMonitorModel(monitorModel);
    }

    @Override
    public void computeScroll() {
        // Keeps redrawing until the settle from settleCapturedViewAt finishes.
        if (mViewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    /**
     * 改变定位符轨迹
     *
     * @param left
     * @param top
     */
    public void changeCalibrationRectPos(int left, int top) {
        // No-op until the marker exists. requestLayout applies the new margins, and onLayout then
        // records them as the settle-back position.
        if (calibrationRectIv == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.calibrationRectIv.getLayoutParams();
        layoutParams.topMargin = top;
        layoutParams.leftMargin = left;
        calibrationRectIv.requestLayout();
    }

    /**
     * 弹出点击结果对话框
     */
    private void showSwitchResultDialog() {
        ConfirmOrCancelDialog confirmOrCancelDialog = new ConfirmOrCancelDialog(context,
                context.getResources().getString(R.string.string_AA0040),
                context.getResources().getString(R.string.cancel),
                context.getResources().getString(R.string.string_AA0030));

        // Only the confirm button is shown. Confirming sends the PTZ check action and logs the
        // visit.
        confirmOrCancelDialog.hideLeftButton();
        confirmOrCancelDialog.setonClickListener(new ConfirmOrCancelDialog.onClickListener() {

            @Override
            public void onLeftClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                sendPtzCheckAction();
                VisitLogManager.INSTANCE.push(VisitType.OP_ANCHOR_PTZ_CHECK);
            }
        });
        confirmOrCancelDialog.showDialog();
    }

    private void sendPtzCheckAction() {
        // The result is only logged; the UI does not react to success or error.
        DeviceActionModel.Companion.getINSTANCE().sendPtzCheckAction(new DeviceActionModel.OnActionResultListener() {
            @Override
            public void onSuccess() {
                RaltaraLogUtils.i(TAG, "calibrationDialog sendPtzCheck2Action success");
            }

            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
                RaltaraLogUtils.e(TAG, "calibrationDialog sendPtzCheck2Action error " + errorCode + " errorMsg " + errorMsg);
            }
        });
    }

    /**
     * 获取小人儿
     */
    @androidx.annotation.Nullable
    public AppCompatImageView getMoveIv() {
        return moveIv;
    }

    public void gongLittleVideoView() {
        // Only dual devices have a picture to tuck away.
        if (!BasicCls.Companion.isDualDevice()) {
            return;
        }
        int distance = getResources().getDimensionPixelOffset(R.dimen.dp_9_5);
        moveIv.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) moveIv.getLayoutParams();
        DragVideoView dragIoTVideoView = frameLayout.getDragIoTVideoView(String.valueOf(MONITOR_MODEL_TOP_SPEAR));
        int top = dragIoTVideoView.getDragView().getTop();
        int centerX = dragIoTVideoView.getDragView().getLeft();
        int parentWidth = dragIoTVideoView.getWidth() / 2;
        // The side comes from comparing the view's left with half the screen width minus half the
        // view's width. Example: 2340 / 2 - 400 = 770, so a left above 770 docks RIGHT at rotation
        // 0; anything else docks LEFT at rotation 180.
        boolean left = BasicCls.Companion.getScreenWidth() / 2 - parentWidth < centerX;
        layoutParams.topMargin = top + dragIoTVideoView.getHeight() / 2 - moveIvHeight / 2;
        if (left) {
            moveIv.setTag("RIGHT");
            // Both sides overhang the border by distance, matching the weltDistance used in
            // onTelescoping.
            layoutParams.leftMargin = frameLayout.getWidth() - layoutParams.width + distance;
            moveIv.setRotation(0);
        } else {
            moveIv.setTag("LEFT");
            layoutParams.leftMargin = -distance;
            moveIv.setRotation(180);
        }
        frameLayout.hideDragIoTVideoView(dragIoTVideoView);
        moveIv.setLayoutParams(layoutParams);
    }

    @androidx.annotation.Nullable
    public ViewDragFrameLayout getViewDragFrameLayout() {
        return frameLayout;
    }

    public void setListener(OnCalibrationRectMoveListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the model. When the marker is visible and the "0" view and its drag view exist, the
     * marker's current margins are re-applied.
     */
    public void setMonitorModel(int monitorModel) {
        this.monitorModel = monitorModel;
        if (calibrationRectIv != null && calibrationRectIv.getVisibility() == View.VISIBLE) {
            if (getViewDragFrameLayout() != null) {
                DragVideoView dragIoTVideoView =
                        getViewDragFrameLayout()
                                .getDragIoTVideoView(String.valueOf(MONITOR_MODEL_TOP_BALL));
                if (dragIoTVideoView == null) {
                    return;
                }
                View parentView = dragIoTVideoView.getDragView();
                if (parentView == null) {
                    return;
                }
                FrameLayout.LayoutParams parentParams =
                        (FrameLayout.LayoutParams) calibrationRectIv.getLayoutParams();
                changeCalibrationRectPos(parentParams.leftMargin, parentParams.topMargin);
            }
        }
    }

    public int getMonitorModel() {
        return monitorModel;
    }

    public AppCompatImageView getCalibrationWidget() {
        return calibrationRectIv;
    }
}
