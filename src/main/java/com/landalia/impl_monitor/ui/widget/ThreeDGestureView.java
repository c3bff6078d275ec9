/*
 * Draws the on-screen marker for a three-dimensional positioning gesture and turns the gesture
 * into a camera command. onZoomPicture fits a dragged rectangle to the picture's aspect ratio,
 * stretches a direction image over it, and passes a zoom-in or zoom-out option with the box as
 * percentages to the listener. showCameraFocus places a fixed-size focus icon at a tap and reports
 * its position with a locate option. Both methods first detach this view from the container and
 * re-add it with new constraint margins, so one instance shows one marker at a time.
 */
package com.landalia.impl_monitor.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalia.direction_control.CameraSteeringWheelView;
import com.landalia.res_shared.R_2;
import com.p2p.core.ThreeDGestureType;

/**
 * 三维定位放大缩小手势view
 */
public class ThreeDGestureView extends AppCompatImageView {
    Context mContext;

    /**
     * 聚焦图案与容器边缘保留的距离
     */
    final int USELESS_MOVE_DISTANCE = 20;

    ImageView zoomInOrOutView;

    ImageView focusView;

    ImageView cameraFocusView;

    LayoutInflater inflater;

    public ThreeDGestureView(Context context) {
        this(context, null);
    }

    public ThreeDGestureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeDGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

    }

    /**
     * 绘制画面放大缩小时
     *
     * @param firstX                起始点x坐标
     * @param firstY                起始点y坐标
     * @param lastX                 结束点x坐标
     * @param lastY                 结束点y坐标
     * @param container             指定需要把图片添加到那个布局下面
     * @param gestureDrawableStatus 手势绘图状态,见{@link ThreeDGestureType}
     * @param pictureRateWidth      画面分辨率与屏幕分辨率之比的长
     * @param gestureMoveListener   三维定位手势监听器
     */
    public void onZoomPicture(float firstX, float firstY, float lastX, float lastY, ConstraintLayout container, ThreeDGestureType gestureDrawableStatus, float pictureRateWidth,
                              GestureMoveListener gestureMoveListener) {
        // With a listener, any other status is reported as a failure and the method returns here.
        if (!(gestureDrawableStatus == ThreeDGestureType.ZOOM_IN_PICTURE || gestureDrawableStatus == ThreeDGestureType.ZOOM_OUT_PICTURE) && gestureMoveListener != null) {
            gestureMoveListener.onFailure();
            return;
        }
        // Detached first so the addView below can re-add the same view with new layout params
        // without it already having a parent.
        container.removeView(this);
        int top = container.getTop();
        int left = container.getLeft();
        int right = container.getRight();
        int bottom = container.getBottom();

        // Clamping keeps the start corner no further left or up, and the end corner no further
        // right or down, than the container's bounds.
        firstX = firstX < left ? left : firstX;
        lastX = lastX > right ? right : lastX;
        firstY = firstY < top ? top : firstY;
        lastY = lastY > bottom ? bottom : lastY;

        float displayContentHeight = (lastY - firstY);
        float displayContentWidth = (lastX - firstX);

        // The longer side of the drag is kept and the other is derived from pictureRateWidth as
        // width divided by height; e.g. rate 2 and a drag from (100,100) to (500,200) is wide, so
        // 400 wide gives 200 high.
        if (displayContentWidth >= displayContentHeight) {
            float displayContentPixelWidth = (lastX - firstX);
            float displayContentPixelHeight = displayContentPixelWidth / pictureRateWidth;
            // Zoom in keeps the top edge fixed, so a derived height passing the bottom edge falls
            // back to the dragged height and recomputes the width; e.g. bottom 600, rate 2, drag
            // (100,500)-(500,550): 500+200 > 600, so the box becomes 100x50.
            if (gestureDrawableStatus == ThreeDGestureType.ZOOM_IN_PICTURE) {
                //放大画面的
                if (firstY + displayContentPixelHeight > bottom) {
                    //超出屏幕边界
                    displayContentPixelHeight = lastY - firstY;
                    displayContentPixelWidth = displayContentHeight * pictureRateWidth;
                }
            } else {
                //缩小画面的
                if (lastY - displayContentPixelHeight < top) {
                    //超出屏幕边界
                    displayContentPixelHeight = lastY - firstY;
                    displayContentPixelWidth = displayContentHeight * pictureRateWidth;
                }
            }
            displayContentWidth = displayContentPixelWidth;
            displayContentHeight = displayContentPixelHeight;
        } else {
            float displayContentPixelHeight = (lastY - firstY);
            // Tall drags keep the height and derive the width, checking the right edge for zoom in
            // and the left edge for zoom out, mirroring the wide branch.
            float displayContentPixelWidth = displayContentPixelHeight * pictureRateWidth;
            if (gestureDrawableStatus == ThreeDGestureType.ZOOM_IN_PICTURE) {
                //放大画面的
                if (firstX + displayContentPixelWidth > right) {
                    //超出屏幕边界
                    displayContentPixelWidth = lastX - firstX;
                    displayContentPixelHeight = displayContentWidth / pictureRateWidth;
                }
            } else {
                //缩小画面的
                if (lastX - displayContentPixelWidth < left) {
                    //超出屏幕边界
                    displayContentPixelWidth = lastX - firstX;
                    displayContentPixelHeight = displayContentWidth / pictureRateWidth;
                }
            }
            displayContentWidth = displayContentPixelWidth;
            displayContentHeight = displayContentPixelHeight;
        }

        //根据显示尺寸计算矩形另一端的坐标
        if (ThreeDGestureType.ZOOM_IN_PICTURE == gestureDrawableStatus) {
            //放大
            // 设置背景图片
            this.setImageResource(R_2.drawable.zoom_direction_control_move_to_bottomright);
            // Zoom in keeps the top-left corner and grows toward the bottom-right; zoom out keeps
            // the bottom-right corner and moves the top-left, matching the two direction images.
            lastX = firstX + displayContentWidth;
            lastY = firstY + displayContentHeight;
        } else {
            //缩小
            // 设置背景图片
            this.setImageResource(R_2.drawable.zoom_direction_control_move_to_topleft);
            firstX = lastX - displayContentWidth;
            firstY = lastY - displayContentHeight;
        }

        CameraSteeringWheelView.CommandOption cmdType = ThreeDGestureType.ZOOM_IN_PICTURE == gestureDrawableStatus ? CameraSteeringWheelView.CommandOption.THREE_D_ZOOM_IN
                : CameraSteeringWheelView.CommandOption.THREE_D_ZOOM_OUT;

        // MATCH_PARENT together with all four margins makes the view occupy exactly the computed
        // rectangle, measured from the container's start and top.
        ConstraintLayout.LayoutParams rlParam = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        //左方位和上方位对齐容器
        rlParam.startToStart = container.getId();
        rlParam.topToTop = container.getId();
        int marginTop = (int) firstY;
        rlParam.topMargin = marginTop;
        int marginLeft = (int) firstX;
        rlParam.leftMargin = marginLeft;
        int marginRight = container.getWidth() - (int) lastX;
        rlParam.rightMargin = marginRight;
        int marginBottom = container.getHeight() - (int) lastY;
        rlParam.bottomMargin = marginBottom;

        //设置图片充满整个矩形
        this.setScaleType(ScaleType.FIT_XY);

        container.addView(this, rlParam);

        // Bytes are centre x, centre y, width and height as truncated percentages of the
        // container's right and bottom; the 400x200 box at (100,100) in a container with right
        // 1000 and bottom 600 gives {30, 33, 40, 33}.
        byte[] args = new byte[4];
        args[0] = (byte) (((firstX + lastX) / 2.0f) * 100 / right);
        args[1] = (byte) (((firstY + lastY) / 2.0f) * 100 / bottom);
        args[2] = (byte) (displayContentWidth * 100 / right);
        args[3] = (byte) (displayContentHeight * 100 / bottom);

        if (gestureMoveListener != null) {
            gestureMoveListener.onSuccess(cmdType, args);
        }
    }

    /**
     * 显示手动聚焦的图案
     *
     * @param rlContainer         父容器
     * @param event               触摸事件触发后响应的的MotionEvent
     * @param gestureMoveListener 三维定位手势监听器
     */
    public void showCameraFocus(final ConstraintLayout rlContainer, MotionEvent event, GestureMoveListener gestureMoveListener) {
        rlContainer.removeView(this);
        float clickX = event.getX();
        float clickY = event.getY();
        // The icon is decoded on every call; its pixel size sets both the clamp limits and the
        // size of this view.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R_2.drawable.zoom_direction_control_click_change_focus);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // The tap is clamped so the icon's centre stays at least half its size plus
        // USELESS_MOVE_DISTANCE from each edge; e.g. a 60 px wide icon tapped at x = 10 moves to x
        // = 50, giving a left margin of 20. Halves use integer division.
        if (clickX < bitmapWidth / 2 + USELESS_MOVE_DISTANCE) {
            clickX = bitmapWidth / 2 + USELESS_MOVE_DISTANCE;
        }
        if (clickX > rlContainer.getWidth() - bitmapWidth / 2 - USELESS_MOVE_DISTANCE) {
            clickX = rlContainer.getWidth() - bitmapWidth / 2 - USELESS_MOVE_DISTANCE;
        }
        if (clickY < bitmapHeight / 2 + USELESS_MOVE_DISTANCE) {
            clickY = bitmapHeight / 2 + USELESS_MOVE_DISTANCE;
        }
        if (clickY > rlContainer.getHeight() - bitmapHeight / 2 - USELESS_MOVE_DISTANCE) {
            clickY = rlContainer.getHeight() - bitmapHeight / 2 - USELESS_MOVE_DISTANCE;
        }
        int marginLeft = (int) (clickX - bitmapWidth / 2);
        int marginTop = (int) (clickY - bitmapHeight / 2);
        int marginRight = rlContainer.getWidth() - (int) (bitmapWidth / 2 + clickX);
        int marginBottom = rlContainer.getHeight() - (int) (bitmapHeight / 2 + clickY);
        // Only the centre is sent, as percentages of the container's right and bottom; the two
        // size bytes stay zero for a focus tap.
        byte[] args = new byte[4];
        args[0] = (byte) (clickX * 100 / rlContainer.getRight());
        args[1] = (byte) (clickY * 100 / rlContainer.getBottom());
        args[2] = 0;
        args[3] = 0;
        setImageBitmap(bitmap);
        ConstraintLayout.LayoutParams rlParam = new ConstraintLayout.LayoutParams(bitmapWidth, bitmapHeight);
        //左方位和上方位对齐容器
        rlParam.startToStart = rlContainer.getId();
        rlParam.topToTop = rlContainer.getId();
        rlParam.topMargin = marginTop;
        rlParam.leftMargin = marginLeft;
        rlParam.rightMargin = marginRight;
        rlParam.bottomMargin = marginBottom;
        rlContainer.addView(this, rlParam);

        if (gestureMoveListener != null) {
            gestureMoveListener.onSuccess(CameraSteeringWheelView.CommandOption.THREE_D_ZOOM_LOCATE, args);
        }

    }

    /**
     * Callback for both gestures: onSuccess gets the command option and its four argument bytes,
     * onFailure is used by onZoomPicture for a status that is neither zoom type.
     */
    public interface GestureMoveListener {
        void onSuccess(CameraSteeringWheelView.CommandOption commandOption, byte[] optionalBytes);

        void onFailure();
    }
}
