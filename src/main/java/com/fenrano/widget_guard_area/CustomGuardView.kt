/*
 * Draws a background image read from a file path, then overlays editable polygon detection zones
 * held in guardViewMap, keyed by zone number. The vertices of the selected zone are drawn as small
 * circles. Touch input either drags one vertex or drags the whole selected zone, and an
 * overlapping vertex drag is undone on release. addGuardArea only queues a centre point; the
 * default hexagon is built during the next onDraw. getGuardViewList converts view coordinates to
 * video coordinates using the sizes passed to setVideoWidth and setVideoHeight. Change tracking
 * compares guardViewMap with the oldGuardViewMap snapshot, and listeners report selection, limits,
 * boundary hits and touch state.
 */
package com.fenrano.widget_guard_area

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.bitmap_utils.BitmapUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.lib_skin.SkinManager
import java.util.Arrays
import java.util.Collections
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Keeps zone vertices as mutable PointF lists in view pixels; drag, rescale and move operations
 * write those objects or replace the lists.
 */
class CustomGuardView constructor(
    context: Context, attr: AttributeSet?
) : View(context, attr) {

    /**
     * The grid is HOR_LINE_COUNT columns by VER_LINE_COUNT rows, 32 × 18 = 576 cells.
     * MAX_GUARD_COUNT = 1 caps zone creation and limits equalsHaveChange to key 0.
     * GUARD_DEFAULT_LENGTH is in pixels, not dp.
     */
    companion object {
        private const val TAG = "CustomGuardView"

        /** 水平方向线条的条数  */
        private const val HOR_LINE_COUNT = 32

        /** 垂直方向线条的条数  */
        private const val VER_LINE_COUNT = 18

        /** 圆点的半径 单位 dp  */
        private const val CIRCLE_RADIUS = 3F

        /** 布防区域的默认长度  */
        private const val GUARD_DEFAULT_LENGTH : Int = 300

        /** 检测区域的最大个数 */
        private const val MAX_GUARD_COUNT = 1
    }

    /**
     * File path of the background image; drawBg decodes it again on every draw.
     */
    private var bitmapPath: String? = null

    /**
     * Receives true when no more zones can be added, and false when adding is possible again.
     */
    private var onAddMoreThanMaxListener :((aboveMax: Boolean) -> Unit)? = null

    private var onOverLappingListener :(() -> Unit)? = null

    private var onDragOverBoundaryListener :(() -> Unit)? = null

    private var onMoveOverBoundaryListener :(() -> Unit)? = null

    private var onSelectListener:((select: Boolean) -> Unit)? = null
    private var onHaveChangeListener: ((haveChange: Boolean) -> Unit)? = null
    private var onTouchNowListener: ((touch: Boolean) -> Unit)? = null

    /** 每个检测区域在设置状态下的索引 */
    private var guardViewIndex: Int? = null

    /**
     * Zone key used by drawSelectRectF. It is set by vertex hits, whole-zone drags, new zones and
     * clickDeleteBitmap, and that last one can set it to -1.
     */
    private var drawViewIndex = 0

    /** 是否点中了检测区域的顶点圆圈  */
    private var clickCircle = false

    /** 按下时选中了检测区域, 可进行整体拖动 */
    private var deleteGuard = false

    /** 是否移动蓝色布防区域标记  */
    private var moveGuard = false

    /**
     * Position of the previous touch event. Whole-zone drags use it as the reference, so each MOVE
     * applies only the delta since the last event.
     */
    private var touchDownX = -1F
    private var touchDownY = -1F

    /** 当前点击的圆点索引  */
    private var guardViewPointFIndex: Int? = null

    /** 存储当前点击的圆点坐标 用于检测是否交叠  */
    private var pointLast: PointF? = null

    /** 删除图标存储背景矩形 */
    private val deleteRectFMap: HashMap<Int, RectF> = HashMap()

    /** 删除Bitmap矩阵4个顶点 */
    private val deleteBitmapPointFMap = HashMap<Int, List<PointF>>()

    /** 所有小矩形集合  */
    private val allRectFList = ArrayList<RectF>(HOR_LINE_COUNT * VER_LINE_COUNT)

    /** 选中布防区所有小矩形map集合  */
    private val selectRectMap = HashMap<Int, ArrayList<RectF>>()

    /** 每个小格的宽高  */
    private var itemWidth = 0f
    private var itemHeight = 0f

    /** View 的宽高  */
    private var viewWidth = 0F
    private var viewHeight = 0F

    /** 视频播放视图的宽  */
    private var videoWidth = 0

    /** 视频播放视图的高  */
    private var videoHeight = 0

    /** 设置 竖屏和全屏两种状态下的X轴和Y轴缩放比例 */
    private var scaleXPor : Float ?= null
    private var scaleYPor : Float ?= null
    private var scaleXLand : Float ?= null
    private var scaleYLand : Float ?= null

    /**
     * 待新增的默认布防区域中心点
     */
    private val guardDefaultViewCenter= ArrayList<PointF>()

    /**
     * 每个检测区域顶点坐标集合
     */
    private var guardViewMap = HashMap<Int, List<PointF>>()

    /**
     * Snapshot of the zone vertex lists used as the baseline for change detection. setGuardArea
     * and resetHaveChange fill it with new lists, but those lists hold the same PointF objects.
     */
    private var oldGuardViewMap = HashMap<Int, List<PointF>>()

    /**
     * Fill and stroke pairs 1, 2 and 3 colour the zones found at iteration positions 0, 1 and 2 in
     * drawGuard. Zones at other positions get no paint and are not drawn.
     */
    private var guardViewStrokePaint1 = Paint()
    private var guardViewPaint1 = Paint()
    private var guardViewStrokePaint2 = Paint()
    private var guardViewPaint2 = Paint()
    private var guardViewStrokePaint3 = Paint()
    private var guardViewPaint3 = Paint()
    /* 删除背景的画笔 */
    private var deleteViewPaint = Paint()

    /* 删除bitmap的画笔 */
    private var deleteBitmapPaint = Paint()

    /* 顶点圆圈画笔 */
    private var pointCirclePaint = Paint()

    private var rectFPaint = Paint()

    /** 关闭图标 */
    private var deleteBitmap: Bitmap? = null

    /**
     * When false, onTouchEvent hands every event to View and the zones cannot be edited.
     */
    var canTouch = true

    constructor(context: Context) : this(context, null)

    /**
     * Paint setup runs once. Stroke widths are converted from dp, so a 1dp stroke is 3px at
     * density 3.
     */
    init {
        guardViewStrokePaint1.apply {
            color = SkinManager.getPrimaryColor()
            isAntiAlias = true
            strokeWidth = DensityUtil.dip2px(context, 1f).toFloat()
            style = Paint.Style.STROKE
        }
        guardViewPaint1.apply {
            color = SkinManager.getPrimaryColor(204)
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        guardViewStrokePaint2.apply {
            color = context.getResources().getColor(R.color.color_FF6200)
            isAntiAlias = true
            strokeWidth = DensityUtil.dip2px(context, 1f).toFloat()
            style = Paint.Style.STROKE
        }
        guardViewPaint2.apply {
            color = context.getResources().getColor(R.color.color_33FF6200)
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        guardViewStrokePaint3.apply {
            color = context.getResources().getColor(R.color.color_00FFF5)
            isAntiAlias = true
            strokeWidth = DensityUtil.dip2px(context, 1f).toFloat()
            style = Paint.Style.STROKE
        }
        guardViewPaint3.apply {
            color = context.getResources().getColor(R.color.color_3300FFF5)
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        deleteViewPaint.apply {
            color = context.getResources().getColor(R.color.black)
            isAntiAlias = true
            strokeWidth = DensityUtil.dip2px(context, 3f).toFloat()
            style = Paint.Style.STROKE
        }
        deleteBitmapPaint.apply {
            isAntiAlias = true
        }
        pointCirclePaint.apply {
            color = context.getResources().getColor(R.color.color_5AFFF9)
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        rectFPaint.apply {
            isAntiAlias = true
            color = context.getResources().getColor(R.color.black_50)
            style = Paint.Style.FILL_AND_STROKE
        }
        // Icon drawn by drawDelete at the top-right corner of each zone's padded bounding box.
        deleteBitmap = BitmapFactory.decodeResource(
            context.getResources(), R.drawable.ic_clear_input_edit
        )

        // Fills the list with 576 empty RectF entries. initRectFList assigns by index, and
        // ArrayList.set fails unless the slot already exists.
        for (i in 0 until HOR_LINE_COUNT * VER_LINE_COUNT) {
            allRectFList.add(RectF())
        }
    }

    /**
     * Rescales stored vertices when orientation changes, and only after setScale has supplied the
     * factors. Scaling multiplies the current coordinates. Example: a portrait vertex (100, 200)
     * with landscape factors (2, 1.5) becomes (200, 300), and a later portrait change multiplies
     * it again by the portrait factors.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        RaltaraLogUtils.i(TAG, "onConfigurationChanged:${newConfig?.orientation}")

        // Orientations other than landscape, including a null configuration, take the portrait
        // branch.
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (scaleXLand != null && scaleYLand != null) {
                resetPoint(scaleXLand!!, scaleYLand!!)
            }
        } else {
            if (scaleXPor != null && scaleYPor != null) {
                resetPoint(scaleXPor!!, scaleYPor!!)
            }
        }
    }

    /**
     * 竖屏和横屏状态时, 根据缩放比例修正存储的顶点坐标
     */
    private fun resetPoint(scaleX: Float, scaleY: Float) {
        // Multiplies every vertex of every zone in place. Any other list holding the same PointF
        // objects, such as the caller's list passed to setGuardArea or the oldGuardViewMap copies,
        // sees the new values.
        guardViewMap.keys.forEach {index ->
            guardViewMap[index]?.let {list ->
                list.forEach { point ->
                    point.x = point.x * scaleX
                    point.y *= scaleY
                }
                // Writes the same list back under the same key, so the map's key set is unchanged
                // while keys() is iterated.
                guardViewMap[index] = list
                // Requests a redraw once per zone; postInvalidate may be called from any thread.
                postInvalidate()
            }
        }
    }

    /**
     * 绘制背景、检测区域和顶点圆圈
     *
     * @param canvas 画布
     */
    override fun onDraw(canvas: Canvas) {
        // Draw order sets the layering: background first, zone fills and strokes over it, and
        // vertex circles on top.
        super.onDraw(canvas)
        drawBg(canvas)
        drawGuard(canvas)
        drawCircle(canvas)
    }

    /**
     * 记录View的宽高及每个小格的宽高
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measuredWidth.toFloat()
        viewHeight = measuredHeight.toFloat()
        // Each grid cell takes 1/32 of the width and 1/18 of the height. Example: 1080 × 720 gives
        // cells of 33.75 × 40.
        itemWidth = viewWidth / HOR_LINE_COUNT
        itemHeight = viewHeight / VER_LINE_COUNT

        RaltaraLogUtils.i(TAG, "onMeasure: viewWidth:$viewWidth,viewHeight:$viewHeight,itemWidth:$itemWidth,itemHeight:$itemHeight")
    }

    /**
     * Touch 触摸事件监听器
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Both early exits give the event to View's default handling, so this view does not
        // consume the gesture.
        if (!canTouch) {
            return super.onTouchEvent(event)
        }
        // MotionEvent is nullable in this override, so a null event is passed through instead of
        // being handled.
        if (event == null) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN      -> {
                touchDownX = event.x
                touchDownY = event.y
                // clickCircle runs first and always sets the hit indices as a side effect.
                // deleteGuard here still holds the value left by the previous gesture, which UP
                // and CANCEL reset to false.
                clickCircle = clickCircle(event) && deleteGuard.not()
                //记录按下时点中的顶点坐标
                val gray = guardViewMap[guardViewIndex]
                // Saves a copy of the touched vertex so that ACTION_UP can restore it if the drag
                // causes an overlap. With no selected zone the map lookup returns null and nothing
                // is saved.
                if (gray != null) {
                    guardViewPointFIndex?.apply {
                        pointLast = PointF(gray[this].x, gray[this].y)
                    }
                }
                // A press that misses every vertex is a zone select or deselect test, and it may
                // arm a whole-zone drag.
                if (!clickCircle) {
                    showDelete(event)
                }
                // Returning true on DOWN keeps MOVE, UP and CANCEL coming to this view.
                return true
            }

            MotionEvent.ACTION_MOVE      -> {
                //点击小圆圈时，执行不规则多边形拖动操作
                if (clickCircle && guardViewIndex != null) {
                    // Edits a copy of the vertex list and stores it back, so lists handed to
                    // setGuardArea are not changed by vertex drags.
                    val gray = guardViewMap[guardViewIndex]?.toMutableList()
                    if (gray != null) {
                        guardViewPointFIndex?.apply {
                            val lastPointF = gray[this]
                            val currentPointF = PointF(lastPointF.x, lastPointF.y)
                            // The vertex follows the finger only while the touch stays inside the
                            // view. Outside it, the vertex keeps its last in-bounds position and
                            // the boundary listener fires on every such MOVE.
                            if (0 <= event.x && event.x <= viewWidth && 0 <= event.y && event.y <= viewHeight) {
                                currentPointF.x = event.x
                                currentPointF.y = event.y
                                // A new PointF replaces the entry, so the PointF saved in
                                // pointLast and any other list sharing the old point stay
                                // unchanged.
                                gray[guardViewPointFIndex!!] = currentPointF
                                postInvalidate()
                            } else {
                                onMoveOverBoundaryListener?.invoke()
                            }
                            // Stored even when out of bounds, which replaces the map entry with
                            // the copied list.
                            guardViewMap[guardViewIndex!!] = gray
                        }
                    }

                    // Both listeners fire on every MOVE of a vertex drag. The change flag is
                    // recomputed against oldGuardViewMap each time.
                    onTouchNowListener?.invoke(true)
                    onHaveChangeListener?.invoke(equalsHaveChange())
                    return true
                }
                //执行蓝色布防区域移动操作
                if (deleteGuard || moveGuard) {
                    // Offset from the previous event, not from the initial press. Example: events
                    // at x = 100, 104 and 110 move the zone by 4 and then by 6.
                    val offsetX = event.x - touchDownX
                    val offsetY = event.y - touchDownY
                    touchDownX = event.x
                    touchDownY = event.y
                    // Converts the armed state from DOWN into an active move, so later MOVEs keep
                    // dragging and UP skips performClick.
                    deleteGuard = false
                    moveGuard = true
                    guardViewIndex?.apply {
                        drawViewIndex = this
                        val guardPoints = guardViewMap[this]
                        if (guardPoints != null) {
                            // getMovePoint returns the original points when any moved vertex would
                            // leave the view, so the whole zone stops at the boundary.
                            val newPoints = getMovePoint(guardPoints, offsetX, offsetY)
                            guardViewMap[this] = newPoints
                            postInvalidate()
                        }
                    }

                    onTouchNowListener?.invoke(true)
                    onHaveChangeListener?.invoke(equalsHaveChange())
                    return true
                }
                // Other MOVEs are consumed without effect, such as a drag that started outside
                // every zone.
                return true
            }

            MotionEvent.ACTION_UP -> {
                //检测区域不允许交叠
                if (clickCircle) {
                    // The list was replaced by a mutable copy during MOVE, so restoring the vertex
                    // can write into it.
                    val gray = guardViewMap[guardViewIndex] as MutableList<PointF>?
                    if (gray != null) {
                        guardViewPointFIndex?.let { index ->
                            val isOverlapping = GeometryUtils.isAreaOverlapping(gray, index)
                            RaltaraLogUtils.i(TAG, "area is overlapping:$isOverlapping")
                            // The overlap listener fires before the vertex is restored, while the
                            // zone still has the rejected shape.
                            if (isOverlapping) onOverLappingListener?.invoke()
                            //出现交叠，返回之前状态
                            if (isOverlapping) {
                                // Read only for the log line; the restore uses pointLast.
                                val currentPointF = gray[index]
                                RaltaraLogUtils.i(
                                    TAG,
                                    "pointLast is null:$pointLast,guardViewIndex:$guardViewIndex,currentPointF:$currentPointF"
                                )
                                //恢复为按下时的顶点坐标
                                if (pointLast != null) {
                                    // Puts back the PointF copy taken on DOWN. If no vertex index
                                    // was recorded, pointLast is not restored.
                                    gray[index] = pointLast!!
                                    if (guardViewIndex != null) {
                                        guardViewMap[guardViewIndex!!] = gray
                                    }
                                }
                            }
                            //无交叠 不处理
                        }
                    }
                }

                // Only a gesture that neither dragged a vertex nor moved the zone counts as a
                // click. A press that only armed deleteGuard still counts.
                if (!clickCircle && !moveGuard) {
                    performClick()
                }

                // Gesture state is cleared, but guardViewIndex is kept, so the selected zone and
                // its vertex circles stay visible after release.
                clickCircle = false
                guardViewPointFIndex = null
                moveGuard = false
                deleteGuard = false

                postInvalidate()

                onTouchNowListener?.invoke(false)
                return true
            }

            // Clears the same gesture flags as UP but skips the overlap check and the redraw, so a
            // cancelled vertex drag keeps its last position.
            MotionEvent.ACTION_CANCEL -> {
                clickCircle = false
                guardViewPointFIndex = null
                moveGuard = false
                deleteGuard = false

                onTouchNowListener?.invoke(false)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 绘制背景图片
     */
    private fun drawBg(canvas: Canvas?) {
        // The file is decoded and scaled on each onDraw. A path that decodes to null leaves the
        // area without a background.
        val bitmapNew = BitmapFactory.decodeFile(bitmapPath)

        // Scales to the measured view size, so a 0 × 0 size before measurement is passed to
        // zoomImage unchanged.
        val bitmap: Bitmap? = if (bitmapNew == null) bitmapNew else
            BitmapUtils.zoomImage(
                bitmapNew, viewWidth, viewHeight
            )
        bitmap?.apply {
            //画出背景图
            canvas?.drawBitmap(this, 0f, 0f, Paint())
        }
    }

    /**
     * 绘制不规则多边形检测区域
     */
    private fun drawGuard(canvas: Canvas?) {
        // Builds a default hexagon for each centre queued by addGuardArea, then clears the queue
        // so each request is used only once.
        if (guardDefaultViewCenter.isNullOrEmpty().not()) {
            for (center in guardDefaultViewCenter) {
                if (center != null) {
                    initGuardViewPoints(center)
                }
            }
            guardDefaultViewCenter.clear()
        }

        guardViewMap.values.forEach { pointFList ->
            if (pointFList.isNullOrEmpty().not()) {
                // Builds a closed outline: moveTo the first vertex, lineTo each later one, then
                // close after the last. A one-point list only moves and draws nothing visible.
                val path = Path()
                for (index in pointFList.indices) {
                    val pointF = pointFList[index]
                    if (index > 0) {
                        path.lineTo(pointF.x, pointF.y)
                        if (index == pointFList.size - 1) {
                            path.close()
                        }
                        continue
                    }
                    path.moveTo(pointF.x, pointF.y)
                }
                // With EVEN_ODD, areas enclosed an even number of times by a self-crossing outline
                // are left unfilled.
                path.fillType = Path.FillType.EVEN_ODD

                // Colour follows the list's position in the values collection, found by the first
                // equal list, not by the map key.
                when (guardViewMap.values.indexOf(pointFList)) {
                    0    -> {
                        canvas?.drawPath(path, guardViewPaint1)
                        canvas?.drawPath(path, guardViewStrokePaint1)
                    }

                    1    -> {
                        canvas?.drawPath(path, guardViewPaint2)
                        canvas?.drawPath(path, guardViewStrokePaint2)
                    }

                    2    -> {
                        canvas?.drawPath(path, guardViewPaint3)
                        canvas?.drawPath(path, guardViewStrokePaint3)
                    }
                }
            }
        }
    }

    /**
     * 绘制选中检测区域的顶点圆圈
     */
    private fun drawCircle(canvas: Canvas?) {
        // Circles are drawn only for the list whose position in the values collection equals
        // guardViewIndex. Nothing is drawn while no zone is selected.
        guardViewMap.values.forEach { pointFList ->
            if (pointFList.isNullOrEmpty().not()) {
                guardViewIndex?.let { index ->
                    setCirclePaintColor(index)
                    // The circle paint colour is reset before the check for every non-empty zone,
                    // using the selected index, so it always matches the selected zone.
                    if (guardViewMap.values.indexOf(pointFList) == index) {
                        //根据点的个数画圆圈
                        for (i in pointFList.indices) {
                            val currentPoint = pointFList[i]
                            canvas?.drawCircle(
                                currentPoint.x, currentPoint.y, DensityUtil.dip2px(context, CIRCLE_RADIUS).toFloat(), pointCirclePaint
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 画布中心区域 画出网格线
     */
    private fun drawLine(canvas: Canvas?) {
        //沿水平方向依次绘制竖线
        for (i in 0..HOR_LINE_COUNT) {
            // Draws 33 vertical lines (0..32 inclusive) and then 19 horizontal lines, so both
            // outer edges are included.
            canvas?.drawLine(
                itemWidth * i, 0f, itemWidth * i, viewHeight, pointCirclePaint
            )
        }
        //沿垂直方向依次绘制横线
        for (i in 0..VER_LINE_COUNT) {
            canvas?.drawLine(
                0f, itemHeight * i, viewWidth, itemHeight * i, pointCirclePaint
            )
        }
    }

    /**
     * 不规则多边形画出框框
     */
    private fun drawDelete(canvas: Canvas?) {
        // For each zone, computes the bounding box padded by 30dp on every side and clamped to the
        // view. Example: at density 3, xMin = 20 gives 20 − 90 < 0, so left = 0.
        guardViewMap.values.forEach { pointFList ->
            if (pointFList.isNullOrEmpty().not()) {
                val xValues = ArrayList<Float>()
                val yValues = ArrayList<Float>()
                pointFList.forEach { point ->
                    xValues.add(point.x)
                    yValues.add(point.y)
                }
                val xMin: Float = Collections.min(xValues)
                val xMax: Float = Collections.max(xValues)
                val yMin: Float = Collections.min(yValues)
                val yMax: Float = Collections.max(yValues)

                val rectF = RectF()

                // The clamps stop the icon frame from being drawn past the view edges.
                val left = if (xMin - DensityUtil.dip2px(context, 30F) < 0) 0F else xMin - DensityUtil.dip2px(context, 30F)
                val right = if (xMax + DensityUtil.dip2px(context, 30F) > viewWidth) viewWidth else xMax + DensityUtil.dip2px(context, 30F)
                val top = if (yMin - DensityUtil.dip2px(context, 30F) < 0) 0F else yMin - DensityUtil.dip2px(context, 30F)
                val bottom = if (yMax + DensityUtil.dip2px(context, 30F) > viewHeight) viewHeight else yMax + DensityUtil.dip2px(context, 30F)

                rectF.set(left, top, right, bottom)

                // Keyed by the zone's position in the values collection. Entries for zones that
                // later become empty stay in the map.
                deleteRectFMap[guardViewMap.values.indexOf(pointFList)] = rectF
            }
        }

        // The icon corners are recorded for hit testing by clickDeleteBitmap. The four points are
        // the combinations of right ± width/2 and top ± height/2, using integer halves of the
        // bitmap size.
        deleteRectFMap.values.forEach { rectF ->
            if (rectF != null) {
                canvas?.drawRect(rectF, deleteViewPaint)
                deleteBitmap?.let {bitmap: Bitmap ->
                    val deleteBitmapPoint = ArrayList<PointF>()
                    //记录Bitmap顶点
                    deleteBitmapPoint.add(PointF(rectF.right - bitmap.width / 2, rectF.top - bitmap.height / 2))
                    deleteBitmapPoint.add(PointF(rectF.right - bitmap.width / 2, rectF.top + bitmap.height / 2))
                    deleteBitmapPoint.add(PointF(rectF.right + bitmap.width / 2, rectF.top - bitmap.height / 2))
                    deleteBitmapPoint.add(PointF(rectF.right + bitmap.width / 2, rectF.top + bitmap.height / 2))
                    // Keyed by the rectangle's position in deleteRectFMap.values, which matches
                    // the key clickDeleteBitmap returns.
                    deleteBitmapPointFMap[deleteRectFMap.values.indexOf(rectF)] = deleteBitmapPoint

                    // The top-left corner of the icon is placed so the icon is centred on the
                    // top-right corner of the frame.
                    canvas?.drawBitmap(bitmap, rectF.right - bitmap.width / 2, rectF.top - bitmap.height / 2, deleteBitmapPaint)
                }
            }
        }
    }

    /**
     * 计算并绘制与选中检测区域重叠的小矩形
     */
    private fun drawSelectRectF(canvas: Canvas?) {
        // Recomputes the cell selection only for zone drawViewIndex. Selections stored for other
        // zones are drawn as they are.
        val selectList = guardViewMap[drawViewIndex]
        if (!selectList.isNullOrEmpty()) {
            val selectRectList = ArrayList<RectF>()
            for (rectF in allRectFList) {
                val rectList = ArrayList<PointF>()
                rectList.add(PointF(rectF.left, rectF.top))
                rectList.add(PointF(rectF.left, rectF.bottom))
                rectList.add(PointF(rectF.right, rectF.bottom))
                rectList.add(PointF(rectF.right, rectF.top))
                // Each cell is passed as a four-corner polygon going left-top, left-bottom,
                // right-bottom, right-top, with cells taken from allRectFList as filled by
                // initRectFList.
                val mixArea = GeometryUtils.getTwoPolygonMixArea(rectList, selectList)

                val rectArea = itemWidth * itemHeight

                // divide < 3 means the overlap is more than one third of the cell. Example: cell
                // 1350, overlap 500 gives 2.7 and the cell is selected; overlap 400 gives 3.375
                // and it is not. Zero overlap gives Infinity, and 0/0 gives NaN; neither compares
                // below 3.
                val divide = rectArea / mixArea
                //重叠面积超过小矩形面积的三分之一时，画上矩形框
                if (divide < 3) {
                    selectRectList.add(rectF)
                }
            }

            // Replaces the previous selection for this zone, even with an empty list.
            selectRectMap[drawViewIndex] = selectRectList
        }

        // Resets the shared paint colour before the cells are filled.
        rectFPaint.color = context.getResources().getColor(R.color.black_50)

        selectRectMap.values.forEach { subRectFList ->
            if (subRectFList.isNullOrEmpty().not()) {
                for (rectF in subRectFList) {
                    canvas?.drawRect(rectF, rectFPaint)
                }
            }
        }
    }

    /**
     * 根据索引修改顶点圆圈画笔颜色
     */
    private fun setCirclePaintColor(index: Int) {
        // Index 0 uses the skin primary colour and index 1 the zone-2 stroke colour. Every other
        // index, including 2, uses color_5AFFF9.
        when (index) {
            0    -> pointCirclePaint.color = SkinManager.getPrimaryColor()
            1    -> pointCirclePaint.color = context.resources.getColor(R.color.color_FF6200)
            else -> pointCirclePaint.color = context.resources.getColor(R.color.color_5AFFF9)
        }
    }

    /**
     * 判断按下位置是否点中检测区域的顶点圆圈
     * @param event 手指按下的事件
     * @return 是否点中
     */
    private fun clickCircle(event: MotionEvent): Boolean {
        // A vertex counts as hit within 12dp of the touch. Offsets are truncated to whole pixels
        // before the distance is taken.
        var isClick = false
        for (pointFList in guardViewMap.values) {
            for (pointF in pointFList) {
                // Example: offsets of 5.9 and 3.2 px become 5 and 3, giving a distance of about
                // 5.83.
                val distanceOffsetX = abs(pointF.x - event.x).toInt()
                val distanceOffsetY = abs(pointF.y - event.y).toInt()
                val distance = sqrt(distanceOffsetX.toDouble().pow(2.0) + distanceOffsetY.toDouble().pow(2.0)).toFloat()
                // At density 3 the hit radius is 36 px.
                if (distance <= DensityUtil.dip2px(context, 12f)) {
                    guardViewIndex = guardViewMap.values.indexOf(pointFList)
                    guardViewPointFIndex = pointFList.indexOf(pointF)
                    drawViewIndex = guardViewMap.values.indexOf(pointFList)
                    isClick = true
                    // The break only leaves the inner loop. A later zone with a vertex in range
                    // overwrites the indices, so the last matching zone in iteration order wins,
                    // with its first vertex in range.
                    break
                }
            }
        }

        return isClick
    }

    /**
     * 是否点击Bitmap矩阵内部
     * @return 点中的删除图标索引, 没有点中返回 -1
     */
    private fun clickDeleteBitmap(event: MotionEvent): Int {
        // Returns the key of the first icon whose recorded corners contain the touch, or -1.
        // drawViewIndex is overwritten with the result either way.
        var clickIndex = -1
        for (index in deleteBitmapPointFMap.keys) {
            val pointList = deleteBitmapPointFMap[index] ?: continue
            LassoUtils.INSTANCE.setLassoList(pointList)
            if (LassoUtils.INSTANCE.contains(event.x, event.y)) {
                clickIndex = index
                break
            }
        }
        // A miss writes -1 here as well.
        drawViewIndex = clickIndex
        return clickIndex
    }

    /**
     * 按下位置在检测区域内时选中该区域, 否则取消选中
     */
    private fun showDelete(event: MotionEvent) {
        // Copies the lists so they can be walked in reverse order. The zone drawn last, which is
        // on top, is tested first.
        val guardList = ArrayList<List<PointF>>()
        guardViewMap.values.forEach { guardList.add(it) }
        var select = false
        // The first zone in reverse order that contains the touch is selected; guardViewIndex
        // becomes its position in the values collection.
        for (i in guardList.size - 1 downTo 0) {
            val pointFList = guardList[i]
            LassoUtils.INSTANCE.setLassoList(pointFList)
            if (LassoUtils.INSTANCE.contains(event.x, event.y)) {
                // UP and CANCEL reset this flag, so a hit on a fresh press sets it to true and
                // arms a whole-zone drag for MOVE.
                deleteGuard = !deleteGuard
                guardViewIndex = guardViewMap.values.indexOf(pointFList)
                select = true
                break
            }
        }
        // A press outside every zone clears the selection, and the listener receives false.
        if (!select) {
            guardViewIndex = null
        }
        onSelectListener?.invoke(select)
        RaltaraLogUtils.i(TAG, "showDelete guardViewIndex:$guardViewIndex,deleteGuard:$deleteGuard")
    }

    // == region 绘制六边形顶点集合 ==

    /**
     * 初始化六边形顶点坐标集合
     */
    private fun initGuardViewPoints(pointF: PointF) {
        // Builds a regular hexagon with side GUARD_DEFAULT_LENGTH / 2 around the centre. Here h =
        // 300 · 0.5 · 0.866 ≈ 129.9, n = h · tan30° ≈ 75 and r = 150. Points go counter-clockwise
        // on screen from (cx+150, cy) through (cx+75, cy−129.9), (cx−75, cy−129.9), (cx−150, cy),
        // (cx−75, cy+129.9) and (cx+75, cy+129.9).
        val pointFList = ArrayList<PointF>()

        //30°的正弦、余弦和正切
        val sin = Math.sin(Math.PI / 6)
        val cos = Math.cos(Math.PI / 6)
        val tan = Math.tan(Math.PI / 6)

        //上下顶点相对中心的高度
        val h = (GUARD_DEFAULT_LENGTH * sin * cos).toFloat()
        //上下顶点相对中心的水平偏移
        val n = (h * tan).toFloat()
        //左右两个顶点相对中心的距离
        val r = (GUARD_DEFAULT_LENGTH / 2).toFloat()

        //点1
        val pointF1 = PointF()
        // Kotlin's indexed assignment calls PointF.set(x, y), so this sets x to centre + r and y
        // to centre y.
        pointF1[pointF.x + r] = pointF.y
        //点2
        val pointF2 = PointF()
        pointF2[pointF.x + r - n] = pointF.y - h
        //点3
        val pointF3 = PointF()
        pointF3[pointF.x - n] = pointF.y - h
        //点4
        val pointF4 = PointF()
        pointF4[pointF.x - r] = pointF.y
        //点5
        val pointF5 = PointF()
        pointF5[pointF.x - n] = pointF.y + h
        //点6
        val pointF6 = PointF()
        pointF6[pointF.x + r - n] = pointF.y + h

        pointFList.apply {
            add(pointF1)
            add(pointF2)
            add(pointF3)
            add(pointF4)
            add(pointF5)
            add(pointF6)
        }

        // At the limit, the hexagon fills the first empty zone list in place. If no list is empty,
        // the hexagon is dropped.
        if (guardViewMap.size >= MAX_GUARD_COUNT) {
            // The labelled run block lets the forEach stop after filling one empty zone.
            run breaking@{
                guardViewMap.values.forEach { mutableList ->
                    //移动其中一个无内容的布防区域顶点，而不是新增布防区域
                    if (mutableList?.isNullOrEmpty() == true) {
                        //移动的顶点无内容，只需要将新的布防数据存进去
                        val index = guardViewMap.values.indexOf(mutableList)
                        RaltaraLogUtils.i(TAG, "addIndex:$index")
                        (mutableList as MutableList<PointF>).addAll(pointFList)
                        guardViewIndex = guardViewMap.values.indexOf(mutableList)
                        return@breaking
                    }
                }
            }
        } else {
            //新增布防区域多边形
            drawViewIndex = guardViewMap.size
            // Below the limit, the new zone gets key equal to the current map size (0 for the
            // first zone) and becomes the zone used by drawSelectRectF.
            guardViewMap[guardViewMap.size] = pointFList
        }

        // Reports whether the zones now differ from the baseline; a new zone against an empty
        // baseline counts as changed.
        onHaveChangeListener?.invoke(equalsHaveChange())

        // Any non-empty zone makes haveEmptyGuardView false, which is reported as the limit being
        // reached.
        if (haveEmptyGuardView().not()) {
            //达到上限了
            onAddMoreThanMaxListener?.invoke(true)
        } else {
            //没有超过上限
            onAddMoreThanMaxListener?.invoke(false)
        }
    }

    /**
     * 初始化所有小矩形
     */
    private fun initRectFList() {

        // Builds column numbers 1..32, each with row numbers 1..18, then derives each cell's
        // bounds from those numbers.
        val horMap = HashMap<Int, ArrayList<Int>>()
        for (i in 1..HOR_LINE_COUNT) {
            val hor = i
            val verList = ArrayList<Int>()
            for (j in 1..VER_LINE_COUNT) {
                val ver = j
                verList.add(ver)
            }
            horMap[hor] = verList
        }

        //初始化所有矩阵并存入集合
        horMap.keys.forEach { hor ->
            val verList = horMap[hor]
            val tempList = ArrayList<RectF>()
            verList?.forEach { ver ->
                //设置RectF，对应View的X轴和Y轴坐标
                //注：View的X轴和Y轴坐标系的原点，在View的左上角，X轴向右方向为正方向，Y轴向下方向为正方向
                val right = hor * itemWidth
                val left = right - itemWidth
                val bottom = ver * itemHeight
                val top = bottom - itemHeight

                val rectF = RectF(left, top, right, bottom)
                // Stored row by row. Example: column 3, row 2 gives slot (2−1)·32 + 3 − 1 = 34,
                // with bounds left 2·itemWidth, top itemHeight.
                allRectFList[(ver - 1) * HOR_LINE_COUNT + hor - 1] = rectF
            }
        }
    }

    /**
     * 检测区域进行位移变换
     */
    private fun getMovePoint(guardView: List<PointF>, diffX: Float, diffY: Float): List<PointF> {
        // Returns a new list of shifted points. If any shifted vertex falls outside the view, the
        // original list is returned instead, so the zone moves as a whole or not at all.
        val pointList = ArrayList<PointF>()
        for (index in guardView.indices) {
            val oldPoint = guardView[index]
            val pointF = PointF()
            pointF.x = oldPoint.x + diffX
            pointF.y = oldPoint.y + diffY
            pointList.add(pointF)

            //检查移动是否超过边界
            if (pointF.x < 0 || pointF.x > viewWidth || pointF.y < 0 || pointF.y > viewHeight) {
                //超过边界，不用再计算其他坐标了
                Log.e(TAG, "getMovePoint: move over boundary")
                onDragOverBoundaryListener?.invoke()
                // Clears the partial result, so the fallback below returns the unshifted points.
                pointList.clear()
                break
            }
        }
        // A zone with no vertices also reaches this branch and comes back as the same empty
        // contents.
        if (pointList.isEmpty()) {
            pointList.addAll(guardView)
        }
        return pointList
    }

    /**
     * 所有检测区域都为空时返回 true
     */
    private fun haveEmptyGuardView(): Boolean {
        // Returns true only when every zone list is empty, and also when the map has no zones at
        // all, since 0 == 0.
        var emptyCount = 0
        guardViewMap.values.forEach { pointFList ->
            if (pointFList.isEmpty()) {
                emptyCount++
            }
        }
        // With MAX_GUARD_COUNT = 1, a single non-empty zone makes this false, which callers treat
        // as the limit being reached.
        return emptyCount == guardViewMap.size
    }

    /**
     * The factors are only stored. They are applied on the next orientation change, or in
     * setGuardArea when the view is in landscape.
     */
    fun setScale(scaleXPor:Float, scaleYPor:Float, scaleXLand:Float, scaleYLand:Float) {
        this.scaleXPor = scaleXPor
        this.scaleYPor = scaleYPor
        this.scaleXLand = scaleXLand
        this.scaleYLand = scaleYLand
    }

    /**
     * The video width and height are the target size for the coordinate conversion in
     * getGuardViewList.
     */
    fun setVideoWidth(videoWidth: Int) {
        this.videoWidth = videoWidth
    }

    fun setVideoHeight(videoHeight: Int) {
        this.videoHeight = videoHeight
    }

    /**
     * 设置背景图片
     * @param filePath 背景图片的路径
     */
    fun setBitmapPath(filePath: String?) {
        // Only the path is stored; the image is decoded on the next draw.
        RaltaraLogUtils.i(TAG, "setBitmapPath:$filePath")
        bitmapPath = filePath
        postInvalidate()
    }

    /**
     * 设置检测区域
     * @param areaMap 检测区域集合
     */
    fun setGuardArea(areaMap: Map<Int, List<PointF>>, resetLandScale: Boolean = true) {
        // Adds or replaces zones by key; keys missing from areaMap keep their current lists. The
        // caller's list is stored directly, and the baseline gets a new list holding the same
        // PointF objects.
        for (key in areaMap.keys) {
            areaMap[key]?.let {
                val index = key
                guardViewMap[index] = it
                oldGuardViewMap[index] = ArrayList<PointF>().also { list -> list.addAll(it) }
            }
        }
        // In landscape, with resetLandScale true, every stored zone is multiplied by the landscape
        // factors, including zones set earlier. The mutation reaches the caller's PointF objects
        // and the baseline points too.
        if (areaMap.isNotEmpty() && context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && resetLandScale) {
            if (scaleXLand != null && scaleYLand != null) {
                resetPoint(scaleXLand!!, scaleYLand!!)
            }
        }
        RaltaraLogUtils.i(TAG, "setGuardArea guardViewMap size:${guardViewMap.size},guardMap:$guardViewMap")
        postInvalidate()
        //如果都不为空 就是超过上限了
        if (haveEmptyGuardView().not()) {
            // Only reports reaching the limit; the listener is not told false here.
            onAddMoreThanMaxListener?.invoke(true)
        }
    }

    /**
     * 新增检测区域
     */
    fun addGuardArea() {
        // Refuses while a non-empty zone exists and the map is at the limit. With an empty slot or
        // an empty map it continues.
        if (guardViewMap.size >= MAX_GUARD_COUNT && haveEmptyGuardView().not()) {
            //达到上限了
            onAddMoreThanMaxListener?.invoke(true)
            return
        }
        onSelectListener?.invoke(true)
        //以View中心作为默认布防区域的中心
        val center = PointF()
        // The default zone is centred in the view. Before measurement the size is 0, so the centre
        // is (0, 0).
        center.x = viewWidth / 2
        center.y = viewHeight / 2
        // The hexagon is built during the next onDraw, so guardViewMap and the limit listener
        // change only after that draw.
        guardDefaultViewCenter.add(center)
        RaltaraLogUtils.i(TAG, "guardViewMap.size:${guardViewMap.size}")
        postInvalidate()
    }

    /**
     * 删除指定检测区域
     * @param index 检测区域索引
     */
    fun deleteGuard(index: Int) {
        // Empties the zone but keeps its key, so initGuardViewPoints can reuse the slot. No redraw
        // or listener call follows.
        if (guardViewMap.containsKey(index)) {
            guardViewMap[index] = ArrayList()
        } else {
            RaltaraLogUtils.e(TAG, "guardView not contains this,please check")
        }
    }

    /**
     * 删除选中的检测区域
     */
    fun deleteSelectGuard() {
        // Does nothing while no zone is selected. Otherwise it empties that zone, redraws,
        // deselects and reports that adding is possible again.
        guardViewIndex?.let {
            guardViewMap[it] = ArrayList()
            postInvalidate()
            guardViewIndex = null
            onHaveChangeListener?.invoke(equalsHaveChange())
            onAddMoreThanMaxListener?.invoke(false)
        }
    }

    /**
     * 获取所有检测区域信息
     * @return 多个检测区域的信息
     */
    fun getGuardViewList(): List<GuardArea> {
        val guardAreaList = ArrayList<GuardArea>()

        // Produces one GuardArea per key, including empty zones, along with the grid cell indices
        // last computed for that key.
        guardViewMap.keys.forEach { index ->
            val list = guardViewMap[index]
            // Each vertex is scaled by video size over view size. Example: view 1080 × 720 and
            // video 1920 × 1080 turn (540, 360) into (960, 540).
            val newList = ArrayList<PointF>()
            if (list.isNullOrEmpty().not()) {
                list?.forEach { point ->
                    //将View上的坐标换算为视频宽高下的坐标
                    val pointF = PointF(point.x * 1.0f * videoWidth / viewWidth, point.y * 1.0f * videoHeight / viewHeight)
                    RaltaraLogUtils.i(
                        TAG, "_guardPointF:$point,pointF:$pointF,videoWidth / viewWidth:${videoWidth * 1.0f / viewWidth},videoHeight / viewHeight:${videoHeight * 1.0f / viewHeight},videoWidth:${videoWidth},videoHeight:${videoHeight},viewWidth:${viewWidth},viewHeight:${viewHeight}"
                    )
                    newList.add(pointF)
                }
            } else {
                // An empty zone is reported as seven (0, 0) points.
                for (i in 0 until 7) {
                    newList.add(PointF(0f, 0f))
                }
            }
            // getSelectRectFIndexList returns an empty list for keys without a computed cell
            // selection.
            guardAreaList.add(GuardArea(index, newList, getSelectRectFIndexList(index)))
        }

        return guardAreaList
    }

    /**
     * Returns the selected zone as its position in the values collection, or null when nothing is
     * selected.
     */
    fun getSelectIndex() = guardViewIndex

    /**
     * 检测默认布防区域是否更改过
     */
    fun haveChange() : Boolean{
       return equalsHaveChange()
    }

    /**
     * 检查布防区域是否有改变
     * @return 有改变返回 true
     */
    private fun equalsHaveChange() : Boolean {
        // Only key 0 is compared, since MAX_GUARD_COUNT is 1. Lists are equal when both are null
        // or empty, or when they match element by element in order.
        for (index in 0 until MAX_GUARD_COUNT) {
            val oldList = oldGuardViewMap[index]
            val newList = guardViewMap[index]
            // If exactly one side is null or empty, the zone counts as changed; for example,
            // deleting a zone that existed in the baseline.
            if (oldList.isNullOrEmpty() || newList.isNullOrEmpty()) {
                //其中有一个为空, 两个都为空，就不需要检测了
                if (oldList.isNullOrEmpty() && newList.isNullOrEmpty()) {
                    continue
                }
                return true
            }
            // Element comparison uses PointF equality on each pair at the same position, so
            // reordering the vertices counts as a change.
            if (!Arrays.equals(oldList.toTypedArray(), newList.toTypedArray())) {
                return true
            }
        }
        return false
    }

    private fun getSelectRectFIndexList(index: Int) : MutableList<Int>{
        // Maps the selected cells back to their slots in allRectFList. indexOf returns the first
        // cell with equal bounds, and -1 if none matches.
        val selectRectFList = selectRectMap[index]
        val selectRectFIndexList = ArrayList<Int>()
        selectRectFList?.forEach { rectF ->
            selectRectFIndexList.add(allRectFList.indexOf(rectF))
        }
        return selectRectFIndexList
    }

    /**
     * 以当前检测区域作为比较基准, 重置更改状态
     */
    fun resetHaveChange() {
        // Takes the current zones as the new baseline, using new lists that still hold the same
        // PointF objects, then reports no change.
        guardViewMap.entries.forEach {
            val list = ArrayList<PointF>()
            list.addAll(it.value)
            oldGuardViewMap[it.key] = list
        }
        onHaveChangeListener?.invoke(false)
    }

    /**
     * Pass null to remove the callback.
     */
    fun setOnAddMoreThanMaxListener(onAddMoreThanMaxListener: ((aboveMax: Boolean) -> Unit)?) {
        this.onAddMoreThanMaxListener = onAddMoreThanMaxListener
    }

    fun setOnOverLappingListener(listener: (() -> Unit)?) {
        onOverLappingListener = listener
    }

    /**
     * Registers the callback that getMovePoint invokes when a whole-zone drag would push any
     * vertex outside the view.
     */
    fun setOnDragOverLappingListener(onDragOverLappingListener: (() -> Unit)?) {
        onDragOverBoundaryListener = onDragOverLappingListener
    }

    fun setOnMoveOverBoundaryListener(onMoveOverBoundaryListener: (() -> Unit)?) {
        this.onMoveOverBoundaryListener = onMoveOverBoundaryListener
    }

    /**
     * Called with true when a press lands in a zone or addGuardArea proceeds, and with false when
     * a press misses every zone.
     */
    fun setOnSelectListener(selectListener: ((down: Boolean) -> Unit)?) {
        onSelectListener = selectListener
    }

    fun setOnHaveChangeListener(haveChangeListener: ((haveChange: Boolean) -> Unit)?) {
        onHaveChangeListener = haveChangeListener
    }

    /**
     * 设置触摸拖动状态监听
     */
    fun setOnTouchNowListener(onTouchNowListener: ((down: Boolean) -> Unit)?) {
        // Receives true on each MOVE that edits a vertex or moves a zone, and false on UP and
        // CANCEL.
        this.onTouchNowListener = onTouchNowListener
    }
}
