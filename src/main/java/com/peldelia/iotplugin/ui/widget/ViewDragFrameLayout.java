/*
 * Hosts draggable child views, each registered as a DragVideoView in videoViewMap, and places them
 * with margins, either stacked or overlapping. A ViewDragHelper built on attach gets intercepted
 * and direct touch events through CustomCallback, and computeScroll animates it. On release, a
 * view snaps to the nearer side inside its safe space. If its last dragged position crossed an
 * edge, the telescoping path runs instead: left and right drops settle beyond that edge with a
 * listener call, and the target is kept in moveViewMap. showDragIoTVideoView slides such a view
 * back from that record; hideDragIoTVideoView slides a view fully off screen.
 */
package com.peldelia.iotplugin.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.customview.widget.ViewDragHelper;

import com.peldelia.iotplugin.BasicCls;
import com.peldelia.iotplugin.tools.BasicTools;
import com.peldelia.iotplugin.tools.DimensTools;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ViewDragFrameLayout extends FrameLayout {

    private static final String TAG = "ViewDragFrameLayout";

    public static final int PORTRAIT_SORT_MODEL = 0x01;//竖屏排序

    public static final int OVERLAP_MODEL = 0x02;//叠加

    /**
     * Direction names produced by the release callback and accepted as the position argument of
     * showDragIoTVideoView.
     */
    public static final String TOP = "TOP";
    public static final String LEFT = "LEFT";
    public static final String RIGHT = "RIGHT";
    public static final String BOTTOM = "BOTTOM";

    private ViewDragHelper mViewDragHelper;

    //子视图叠加
    private int childSortModel = OVERLAP_MODEL;

    /**
     * Keyed by each DragVideoView's getTag(). The drag view's own View tag must print as the same
     * string, because tryCaptureView and onViewReleased look up entries by
     * String.valueOf(child.getTag()).
     */
    private final Map<String, DragVideoView> videoViewMap = new HashMap();

    private AppCompatImageView telescopingIv;

    /**
     * Settle target recorded for each view dropped past an edge, read back by showDragIoTVideoView
     * to slide it in again.
     */
    private final Map<View, int[]> moveViewMap = new HashMap<>();

    private OnTelescopingListener listener;

    public interface OnTelescopingListener {
        void onTelescoping(String direction, int left, int top, int angle, int spaceWeld,
                           View childView);

        int getWeltDistance();
    }

    public void setListener(OnTelescopingListener listener) {
        this.listener = listener;
    }

    public ViewDragFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public ViewDragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewDragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private ViewParent viewParent;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The helper exists only after attachment; touch handling, computeScroll, show and hide
        // all dereference it and would throw NullPointerException before then.
        mViewDragHelper = ViewDragHelper.create(this, new CustomCallback(this));
        // Edge tracking on all four sides only makes onEdgeDragStarted fire, and that callback
        // logs without capturing anything.
        mViewDragHelper.setEdgeTrackingEnabled(
            ViewDragHelper.EDGE_TOP | ViewDragHelper.EDGE_BOTTOM
                | ViewDragHelper.EDGE_LEFT | ViewDragHelper.EDGE_RIGHT);
    }

    public void changeSortModelAndRefresh(int model) {
        childSortModel = model;
        // Stacks drag views top to bottom in HashMap key iteration order, which is not the order
        // they were added. offset sums each entry's height plus its top. After the first entry, a
        // top of 0 puts the view just below the previous ones with a 0.5 dp gap; any other top
        // shifts it that far further down. Example: A(top 0, h 200), B(top 0, h 300), C(top 10, h
        // 100) get topMargins 0, 200 plus 0.5 dp, and 510.
        if (childSortModel == PORTRAIT_SORT_MODEL) {
            int offset = 0, index = 0;
            Set<String> strings = videoViewMap.keySet();
            for (String key : strings) {
                DragVideoView dragVideoView = videoViewMap.get(key);
                if (dragVideoView == null) {
                    continue;
                }
                View dragView = dragVideoView.getDragView();
                if (dragView == null) {
                    continue;
                }
                LayoutParams params = (LayoutParams) dragView.getLayoutParams();
                params.width = dragVideoView.getWidth();
                params.height = dragVideoView.getHeight();
                if (dragVideoView.getTop() == 0) {
                    if (index == 0) {
                        params.topMargin = dragVideoView.getTop();
                    } else {
                        params.topMargin = offset + DimensTools.Companion.dip2px(0.5f);
                    }
                } else {
                    params.topMargin = dragVideoView.getTop() + offset;
                }
                params.leftMargin = dragVideoView.getLeft();
                offset += dragVideoView.getHeight() + dragVideoView.getTop();
                index++;
            }
        } else {
            // Overlap: each drag view sits at its own left and top with its own size, so views may
            // cover each other.
            Set<String> strings = videoViewMap.keySet();
            for (String key : strings) {
                DragVideoView dragVideoView = videoViewMap.get(key);
                if (dragVideoView == null) {
                    continue;
                }
                View dragView = dragVideoView.getDragView();
                if (dragView == null) {
                    continue;
                }
                LayoutParams params = (LayoutParams) dragView.getLayoutParams();
                params.width = dragVideoView.getWidth();
                params.height = dragVideoView.getHeight();
                params.topMargin = dragVideoView.getTop();
                params.leftMargin = dragVideoView.getLeft();
                params.width = dragVideoView.getWidth();
                params.height = dragVideoView.getHeight();
            }
        }
        // Margins changed above only take effect after this layout request.
        requestLayout();
    }

    public DragVideoView getDragIoTVideoView(String viewUID) {
        return videoViewMap.get(viewUID);
    }

    /**
     * Stores the model without relaying out; the next addDragChildView or updateChildViewSort
     * applies it.
     */
    public void setChildSortModel(int childSortModel) {
        this.childSortModel = childSortModel;
    }

    /**
     * A repeated tag replaces the map entry, but the earlier drag view stays a child of this
     * layout. addView throws IllegalStateException if the drag view already has a parent. Each add
     * re-applies the current sort model to every entry.
     */
    public void addDragChildView(DragVideoView dragVideoView, Boolean refreshAll) {
        videoViewMap.put(dragVideoView.getTag(),
            dragVideoView);
        LayoutParams params =
            new LayoutParams(dragVideoView.getWidth(),
            dragVideoView.getHeight());
        addView(dragVideoView.getDragView(), params);
        changeSortModelAndRefresh(childSortModel);
    }

    private Context context;

    /**
     * Bridges ViewDragHelper to the outer layout: it decides which children may be dragged,
     * remembers the last proposed position, and on release chooses between snapping to a side and
     * pushing the view past an edge.
     */
    public static class CustomCallback extends ViewDragHelper.Callback {

        private final ViewDragFrameLayout layout;
        private int lastMoveLeft = 0;
        private int lastMoveTop = 0;

        public CustomCallback(ViewDragFrameLayout layout) {
            this.layout = layout;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Positions come back unchanged, so a view can be dragged past any edge; the last
            // proposed left and top are kept for the edge tests in onViewReleased.
            lastMoveLeft = left;
            return left;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            lastMoveTop = top;
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range lets the helper start a drag on this axis once the touch slop is
            // passed.
            return child.getWidth();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return child.getHeight();
        }

        @Override
        public int getOrderedChildIndex(int index) {
            return super.getOrderedChildIndex(index);
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            super.onEdgeDragStarted(edgeFlags, pointerId);
            Log.e("zh",
                "onEdgeDragStarted: edgeFlags = " + edgeFlags + " pointerId = " + pointerId);
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            super.onEdgeTouched(edgeFlags, pointerId);

        }

        @Override
        public boolean onEdgeLock(int edgeFlags) {
            return super.onEdgeLock(edgeFlags);
        }

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            //是否可拖动
            Object childViewUID = child.getTag();
            // Only a view whose tag maps to a DragVideoView with isSupportDrag true can be
            // captured.
            if (childViewUID == null) {
                return false;
            }
            String viewUid = String.valueOf(childViewUID);
            DragVideoView dragVideoView = layout.videoViewMap.get(viewUid);
            if (dragVideoView == null) {
                return false;
            }
            return dragVideoView.isSupportDrag();
        }

        /**
         * Must run inside onViewReleased, because ViewDragHelper.settleCapturedViewAt throws
         * IllegalStateException anywhere else. Only LEFT and RIGHT reach the listener, with the
         * safe space as spaceWeld (0 when the tag has no entry). TOP and BOTTOM settle at the
         * snapped spot. LEFT and RIGHT move one view width plus the safe space further out: with
         * layout 1080, view 300 and safe 16, a LEFT target of 16 becomes -300 and a RIGHT target
         * of 764 becomes 1080, just outside the layout.
         */
        private void disposeTelescoping(String direction, int left, int top, int angle, View child) {
            int weltDistance = 0;
            Object childViewUID = child.getTag();
            if (childViewUID != null) {
                String viewUid = String.valueOf(childViewUID);
                DragVideoView dragVideoView = layout.getDragIoTVideoView(viewUid);
                if (dragVideoView != null) {
                    weltDistance = dragVideoView.getSafeSpace();
                }
            }
            if (layout.getListener() != null && ("LEFT".equals(direction)
                || "RIGHT".equals(direction))) {
                layout.getListener()
                    .onTelescoping(direction, left, top, angle, weltDistance, child);
            }
            switch (direction) {
                case TOP:
                case BOTTOM: {
                    layout.getViewDragHelper().settleCapturedViewAt(left, top);
                    layout.getMoveViewMap().put(child, new int[] { left, top });
                    break;
                }
                case LEFT: {
                    int[] leftPos = new int[] { left - child.getWidth() - weltDistance, top };
                    layout.getViewDragHelper().settleCapturedViewAt(left - child.getWidth()
                        - weltDistance, top);
                    layout.getMoveViewMap().put(child, leftPos);
                    break;
                }
                case RIGHT: {
                    int[] leftPos = new int[] { child.getWidth() + left + weltDistance, top };
                    layout.getViewDragHelper().settleCapturedViewAt(child.getWidth() + left
                        + weltDistance, top);
                    layout.getMoveViewMap().put(child, leftPos);
                    break;
                }
            }
            layout.invalidate();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx,
                                          int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            // Seeds the last position with the view's real place, so a release without movement is
            // judged from there.
            lastMoveLeft = capturedChild.getLeft();
            lastMoveTop = capturedChild.getTop();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
        }

        @Override
        public void onViewReleased(@NonNull View view, float xVel, float yVel) {
            super.onViewReleased(view, xVel, yVel);
            Object childViewUID = view.getTag();
            if (childViewUID == null) {
                return;
            }
            String viewUid = String.valueOf(childViewUID);

            DragVideoView dragVideoView = (DragVideoView) layout.getVideoViewMap().get(viewUid);
            if (dragVideoView == null) {
                return;
            }
            int spaceSpacing = dragVideoView.getSafeSpace();
            // The view's centre decides the side. Example: layout 1080, view 300, safe 16: left
            // 200 gives a centre of 350 < 540, so the view goes to 16; left 600 gives 750, so it
            // goes to 1080 - 300 - 16 = 764.
            int halfWidth = layout.getWidth() / 2;
            int finalLeft;
            // snap to the nearer side
            if (view.getLeft() + view.getWidth() / 2 < halfWidth) {
                finalLeft = spaceSpacing;
            } else {
                finalLeft = layout.getWidth() - view.getWidth()
                    - spaceSpacing;
            }
            int finalTop;
            if (view.getLeft() < spaceSpacing) {
                finalTop = view.getLeft();
            } else {
                finalTop = view.getTop();
            }
            // This test sets finalTop unless the bottom check below overrides it: a top inside the
            // safe space moves down to it, and otherwise the view keeps its top.
            if (view.getTop() < spaceSpacing) {
                finalTop = spaceSpacing;
            } else {
                finalTop = view.getTop();
            }
            int clampedLeft;
            if (view.getRight() > layout.getWidth() - spaceSpacing) {
                clampedLeft = layout.getWidth() - spaceSpacing - view.getWidth();
            } else {
                clampedLeft = view.getLeft();
            }
            // A view whose bottom enters the bottom safe space is lifted so it ends that safe
            // space above the layout's bottom.
            if (view.getBottom() > layout.getHeight() - spaceSpacing) {
                finalTop = layout.getHeight() - spaceSpacing - view.getHeight();
            }
            // The last proposed position picks the edge, not the current one. Edges are checked
            // left, right, top, then bottom, and only the first match acts.
            if (lastMoveLeft < 0) {
                disposeTelescoping(LEFT, finalLeft,
                    finalTop, 180, view);
                return;
            }
            if (lastMoveLeft > layout.getWidth() - view.getWidth()) {
                disposeTelescoping(RIGHT, finalLeft,
                    finalTop, 0, view);
                return;
            }
            if (lastMoveTop < 0) {
                disposeTelescoping(TOP, finalLeft,
                    finalTop, 270, view);
                return;
            }
            if (lastMoveTop > layout.getHeight() - view.getHeight()) {
                disposeTelescoping(BOTTOM, finalLeft,
                    finalTop, 90, view);
                return;
            }
            layout.getViewDragHelper().settleCapturedViewAt(finalLeft, finalTop);
            layout.invalidate();
        }
    }


    /**
     * String.valueOf turns a null position into "null", which matches no case. Without a record,
     * LEFT slides to the safe space at the current top and RIGHT to the BasicCls screen width
     * minus view width and safe space; any other position only invalidates.
     */
    public void showDragIoTVideoView(String position, DragVideoView dragVideoView) {
        if (dragVideoView == null) {
            return;
        }
        int[] positions = moveViewMap.get(dragVideoView.getDragView());
        if (positions == null) {
            switch (String.valueOf(position)) {
                case LEFT: {
                    mViewDragHelper.smoothSlideViewTo(dragVideoView.getDragView(),
                        dragVideoView.getSafeSpace(),
                        dragVideoView.getDragView().getTop());
                }
                break;
                case RIGHT: {
                    mViewDragHelper.smoothSlideViewTo(dragVideoView.getDragView(),
                        BasicCls.Companion.getScreenWidth() - dragVideoView.getWidth() - (dragVideoView.getSafeSpace()),
                        dragVideoView.getDragView().getTop());
                }
                break;
                default: {

                }
            }
            invalidate();
            return;
        }
        // With a record, RIGHT subtracts view width and safe space from the recorded x, so a
        // record of 1080 with view 300 and safe 16 returns the view to 764. TOP uses the recorded
        // x with the safe space as top, and BOTTOM goes back to the exact record.
        switch (String.valueOf(position)) {
            case LEFT: {
                mViewDragHelper.smoothSlideViewTo(dragVideoView.getDragView(),
                    dragVideoView.getSafeSpace(),
                    positions[1]);
            }
            break;
            case RIGHT: {
                mViewDragHelper.smoothSlideViewTo(dragVideoView.getDragView(),
                    positions[0] - dragVideoView.getWidth()
                        - dragVideoView.getSafeSpace(), positions[1]);
            }
            break;
            case TOP: {
                mViewDragHelper.smoothSlideViewTo(dragVideoView.getDragView(), positions[0],
                    dragVideoView.getSafeSpace());
            }
            break;
            case BOTTOM: {
                mViewDragHelper.smoothSlideViewTo(dragVideoView.getDragView(), positions[0],
                    positions[1]);
            }
            break;
        }
        // Clears the records of all views, not only this one.
        moveViewMap.clear();
        invalidate();
    }

    /**
     * dragVideoView must be non-null. The view counts as on the right when its left passes half
     * the screen width minus half its own width, meaning its centre is past the middle; for screen
     * 1080 and view 300 that threshold is 390. A right view slides to at least the larger of the
     * real window width and the screen width, and a left view to minus its own width, so either
     * way it ends fully outside with its top kept.
     */
    public void hideDragIoTVideoView(DragVideoView dragVideoView) {
        int top = dragVideoView.getDragView().getTop();
        int left = dragVideoView.getDragView().getLeft();
        int diff = dragVideoView.getWidth() / 2;
        Point realyWindoSize = DimensTools.Companion.getRealWindowSize(context);
        boolean right =
            BasicCls.Companion.getScreenWidth() / 2 - diff < left;
        int width = BasicTools.Companion.getScreenWidth(this.context);
        int finalLeft = right ? Math.max(realyWindoSize.x, width) :
            -dragVideoView.getWidth();
        mViewDragHelper.smoothSlideViewTo(dragVideoView.getDragView(),
            finalLeft,
            top);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // continueSettling advances the animation one step and returns true while the view is
        // still moving; invalidating keeps frames coming until it stops.
        if (mViewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mViewDragHelper.shouldInterceptTouchEvent(ev);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mViewDragHelper.processTouchEvent(event);
        // Consuming every event keeps the rest of the gesture flowing to the helper.
        return true;
    }

    private boolean currentChildViewSort = true;

    public void updateChildViewSort(boolean currentChildViewSort) {
        this.currentChildViewSort = currentChildViewSort;
        changeSortModelAndRefresh(childSortModel);
    }

    public int getChildSortModel() {
        return childSortModel;
    }

    public ViewDragHelper getViewDragHelper() {
        return mViewDragHelper;
    }

    public Map getMoveViewMap() {
        return moveViewMap;
    }

    public Map getVideoViewMap() {
        return videoViewMap;
    }

    public OnTelescopingListener getListener() {
        return listener;
    }

    public void addDragChildView(DragVideoView dragVideoView) {
        addDragChildView(dragVideoView, false);
    }

    public void removeDragChildView(DragVideoView dragVideoView) {
        videoViewMap.remove(dragVideoView.getTag());
        removeView(dragVideoView.getDragView());
    }

    public void clearAllView() {
        videoViewMap.clear();
        // removeAllViews also drops any child that is not registered in videoViewMap.
        removeAllViews();
    }
}
