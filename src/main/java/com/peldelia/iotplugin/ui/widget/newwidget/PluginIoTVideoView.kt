/*
 * Hosts a GwVideoView that fills this FrameLayout, passes its click, move, fling and zoom gestures
 * on to optional listeners, and manages a grid of 16 columns by 9 rows of care cells laid over the
 * video. A selection byte array, set through changeSelectArea, is read into the cell list that
 * initListData builds. processSelectedRegions turns the selected cells into border segments, maps
 * them into the -1 to 1 range and hands them to the video view as an overlay, or clears the
 * overlay while the care region is forbidden. Separately, dispatchDraw paints grid lines, an
 * optional white frame and a path on the canvas above the children. The video view is created in
 * the init block before any scale or gesture setter touches it.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.gw.player.constants.DrawLineWay
import com.gw.player.render.GwVideoView
import com.gw.player.render.IVideoRender
import com.gw.player.render.view.IGwVideoViewGesture
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.entity.CareAreaItemEntity
import com.peldelia.iotplugin.tools.ByteTools
import com.peldelia.iotplugin.tools.GridBorderUtils
import com.peldelia.iotplugin.tools.ViewTools

/**
 * The host reaches the player through ioTVideoView() and must pass its lifecycle on through
 * onResume, onPause and release.
 */
open class PluginIoTVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * HOR_LINE_COUNT serves as the number of cells across and VER_LINE_COUNT as the number of
     * cells down, giving 144 cells; the scale bounds feed setScaleLimit.
     */
    companion object {
        const val TAG = "PluginIoTVideoView"

        /**
         * 横向线条数
         */
        private const val HOR_LINE_COUNT = 16

        /**
         * 纵向线条数
         */
        private const val VER_LINE_COUNT = 9

        //视频view的缩放倍数范围
        private const val MIN_VIDEO_SCALE = 1f

        /**
         * Default upper zoom bound; setMaxVideoScale can replace it, while the lower bound stays
         * at MIN_VIDEO_SCALE.
         */
        private const val MAX_VIDEO_SCALE = 8f
    }

    /**
     * One IntArray per grid row, created empty and sized to HOR_LINE_COUNT by the init block
     * below, which runs right after this initializer in declaration order.
     */
    private val gridArray: Array<IntArray> = Array(VER_LINE_COUNT) { IntArray(0) }

    init {
        for (i in 0 until VER_LINE_COUNT) {  //以行数创建
            gridArray[i] = IntArray(HOR_LINE_COUNT)
        }
    }

    /**
     * 视频view顶边y坐标
     */
    private var top = 0f

    /**
     * 视频view左边x坐标
     */
    private var left = 0f

    /**
     * 视频view底边y坐标
     */
    private var bottom = 0f

    /**
     * 视频view右边x坐标
     */
    private var right = 0f

    //视频view的宽高
    private var viewWidth = 0f
    private var viewHeight = 0f

    //一个区域的宽高
    private var itemWidth = 0f
    /**
     * Size of one cell, multiplied by a row or column index to place grid lines and cell
     * rectangles.
     */
    private var itemHeight = 0f

    //选择更改区域
    private var path = Path()
    private var pathRect = Path()
    /**
     * Cell n is looked up in the array ByteTools.getBooleanArray returns for byte n / 8, at
     * element n % 8. The highest index, 143, reaches byte 17, so the cells read only the first 18
     * bytes.
     */
    private var selectArrays: ByteArray = ByteArray(9 * 16)
    /**
     * One entry per cell in row-major order, filled by initListData; both selection passes write
     * isSelect back into these entries.
     */
    private var list: MutableList<CareAreaItemEntity> = mutableListOf()

    //是否禁止看护
    private var forbiddenCareRegion = false
    /**
     * Flat x, y pairs in the -1 to 1 range, two points per border segment, rebuilt by every
     * processSelectedRegions call.
     */
    private var mSelectLineList: MutableList<Float> = ArrayList() //用于更改主动安防区域
    /**
     * Grid positions (column, row) of the selected cells, used as input to GridBorderUtils.
     */
    private var selectList: MutableList<Point> = mutableListOf()
    /**
     * Holds the same points as selectList in a set; cleared and filled alongside it.
     */
    private var mInflectionSet: HashSet<Point> = HashSet()
    /**
     * Frame drawn by drawCareRegion while isShowViewRect is set; only showViewRect sets its
     * bounds.
     */
    private var rectF = RectF()
    private var isShowViewRect = false
    private lateinit var videoView: GwVideoView
    /**
     * Both listeners are optional; events are dropped while they are null.
     */
    private var onGestureListener: OnGestureListener? = null
    private var onVideoViewClickListener: OnVideoViewClickListener? = null
    /**
     * Writing this field directly does not change the video view's limit; only setMaxVideoScale
     * passes it on.
     */
    internal var maxVideoScale = MAX_VIDEO_SCALE //最大缩放比例
    /**
     * Cached gesture flag; the video view itself is told only through setIsEnableGesture.
     */
    private var isEnableGesture = true

    /**
     * Screen size in pixels, read once at construction.
     */
    private var widthPixels = 0
    private var heightPixels = 0
    private val mobileTypeArrays = arrayListOf("NOH-AN00", "NOH-AL10", "NOH-NX9", "NOH-AN01", "NOP-AN00")

    /**
     * The paints are created in the init block; linePaint uses a transparent color resource.
     */
    private var linePaint: Paint? = null
    private var rectPaint: Paint? = null
    private var rectLinPaint: Paint? = null
    private var pathPaint: Paint? = null

    /**
     * Runs after every property initializer above. initVideoView must come before
     * setMaxVideoScale, because videoView is lateinit and the scale setter dereferences it.
     */
    init {
        val dm = DisplayMetrics()
        val mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mWindowManager.defaultDisplay.getMetrics(dm)
        widthPixels = dm.widthPixels
        heightPixels = dm.heightPixels
        linePaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            color = ContextCompat.getColor(context, R.color.transparent)
        }
        rectPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            color = ContextCompat.getColor(context, R.color.c_660A59F7)
            style = Paint.Style.STROKE
        }
        rectLinPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            color = ContextCompat.getColor(context, android.R.color.white)
            style = Paint.Style.STROKE
            strokeWidth = 5.0f
        }
        pathPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            color = ContextCompat.getColor(context, R.color.c_5291ff)
            style = Paint.Style.STROKE
            strokeWidth = 5.0f
        }
        initVideoView()
        // A ViewGroup skips its own drawing by default; clearing this flag lets the draw pass
        // include this view's drawing.
        setWillNotDraw(false)
        bringToFront()
        // Pushes the default range of 1 to 8 into the new video view.
        setMaxVideoScale(maxVideoScale)
        // Builds all 144 cells unselected; no selection is applied until processSelectedRegions
        // runs.
        initListData()
    }


    /**
     * Refreshes isSelect on every cell from selectArrays the same way processSelectedRegions does,
     * but builds no overlay. Any exception is logged and swallowed, so cells handled before it
     * keep their new state.
     */
    private fun changeSelect() {
        try {
            path.reset() //更新时先清除原来的路径
            for (item in list) {
                val byteArrays = ByteTools.getBooleanArray(selectArrays[item.subArea - 1])
                    ?: ByteArray(8)
                RaltaraLogUtils.i(TAG, "changeSelect byteArrays:${byteArrays.contentToString()}")
                for ((index, byte) in byteArrays.withIndex()) {
                    if (index == item.index % 8) {
                        item.isSelect = (byte == 0x1.toByte())
                        if (item.isSelect) {
                        }
                    }
                    RaltaraLogUtils.i(TAG, "changeSelect index:$index byte:$byte")
                }
            }
        } catch (e: Exception) {
            RaltaraLogUtils.i(TAG, "changeSelect Exception ${e.message}")
        }
    }

    /**
     *画安防看护区域
     */
    private fun drawCareRegion(canvas: Canvas?) {
        // The range 0..HOR_LINE_COUNT is inclusive, giving 17 vertical lines around 16 columns;
        // the second loop likewise gives 10 horizontal lines for 9 rows.
        for (index in 0..HOR_LINE_COUNT) { //画竖线
            val stopX = left + index * itemWidth
            linePaint?.let { canvas?.drawLine(
                left + index * itemWidth,
                top,
                stopX,
                top + viewHeight,
                it
            ) }
        }
        for (index in 0..VER_LINE_COUNT) { //画横线
            val stopY = top + index * itemHeight
            linePaint?.let {
                canvas?.drawLine(
                    left,
                    top + index * itemHeight,
                    viewWidth,
                    stopY,
                    it
                )
            }
        }
        // The frame and then the path are drawn after the grid so they lie on top of it; the path
        // is skipped while the care region is forbidden.
        if (isShowViewRect) {
            rectLinPaint?.let { canvas?.drawRect(rectF, it) }
        }
        if (!forbiddenCareRegion) { //禁止区域不配置的时候
            pathPaint?.let { canvas?.drawPath(path, it) }
        }
    }

    //画具体区域
    private fun drawGirdLine() {
        // Passing three empty arrays removes every overlay polygon from the video view; this is
        // how both the forbidden state and an empty selection are shown.
        if (forbiddenCareRegion || mSelectLineList.isEmpty()) {
            videoView.setOverlayPolygons(
                arrayOf(),
                arrayOf<IVideoRender.GwColor>(),
                arrayOf()
            )
            RaltaraLogUtils.i(TAG, "drawGirdLine forbiddenCareRegion== $forbiddenCareRegion || mSelectLineList.isEmpty() == ${mSelectLineList.isEmpty()}")
            return
        }
        // Copied into a primitive FloatArray for the overlay call; each two values form one x, y
        // point, in the segment order built by processSelectedRegions.
        val array = FloatArray(mSelectLineList.size)
        for (i in mSelectLineList.indices) {
            array[i] = mSelectLineList[i]
        }
        RaltaraLogUtils.i(TAG, "drawGirdLine mSelectLineList size == ${mSelectLineList.size}")
        // The overlay uses the same color resource as rectPaint, split into four RGBA parts by
        // ViewTools.
        val color = ContextCompat.getColor(context, R.color.c_660A59F7)
        val rgba = ViewTools.intColorToRgba(color)
        videoView.setOverlayPolygons(
            arrayOf(array),
            arrayOf(
                IVideoRender.GwColor(rgba[0], rgba[1], rgba[2], rgba[3]),
            ),
            arrayOf(
                DrawLineWay.LINES,
            )
        )
    }

    private fun getCenterCoordinates(point: Point) {
        val verticalCenter = VER_LINE_COUNT / 2.0
        val horizontalCenter = HOR_LINE_COUNT / 2.0
        // 计算相对于中心点的坐标
        val relativeX = point.x - horizontalCenter
        val relativeY = point.y - verticalCenter

        // 将坐标分别映射到 -1 到 1 的范围内
        val mappedX = relativeX / horizontalCenter
        val mappedY = -relativeY / verticalCenter
        mSelectLineList.add(mappedX.toFloat())
        mSelectLineList.add(mappedY.toFloat())
    }

    /**
     * 处理界面选中的看护区域
     */
    @Synchronized
    private fun processSelectedRegions() {
        // All three collections are cleared before the forbidden early return, so no stale border
        // data outlives a forbid.
        mSelectLineList.clear()
        mInflectionSet.clear()
        selectList.clear()
        if (forbiddenCareRegion) {
            drawGirdLine()
            return
        }
        RaltaraLogUtils.i(
            TAG,
            "processSelectedRegions selectArrays.size: ${selectArrays.size}"
        )
        for (item in list) {
            // For example, the cell at column 5, row 2 has index 37 and subArea 5. It expands
            // selectArrays[4], and element 37 % 8 = 5 decides the cell. A null result counts as
            // eight zeros, which leaves the cell unselected.
            val byteArrays = ByteTools.getBooleanArray(selectArrays[item.subArea - 1])
                ?: ByteArray(8)
            for ((index, byte) in byteArrays.withIndex()) {
                if (index == item.index % 8) {
                    item.isSelect = (byte == 0x1.toByte())
                    if (item.isSelect) {
                        // Points are stored as (indexX, indexY), the column and row set in
                        // initListData.
                        mInflectionSet.add(Point(item.indexX, item.indexY))
                        selectList.add(Point(item.indexX, item.indexY))
                    }
                }
            }
        }

        //计算选中区域的边线坐标
        val mGridLineList = GridBorderUtils.getGridLineCoordinates(selectList) //用来画线
        // Each line carries a start and an end corner, and both are appended, so every line adds
        // four floats.
        for (line in mGridLineList) {
            getCenterCoordinates(line.startPoint)
            getCenterCoordinates(line.endPoint)
        }
        drawGirdLine()
    }

    private fun initVideoView() {
        videoView = GwVideoView(context, 2)
        // Each click callback first runs the interface's default through super, then forwards the
        // event to onVideoViewClickListener if one is set.
        videoView.setOnClickListener(object : IGwVideoViewGesture.OnClickListener {
            override fun onDoubleClick(e: MotionEvent?) {
                super.onDoubleClick(e)
                onVideoViewClickListener?.onDoubleClick(e)
            }

            override fun onDown(e: MotionEvent?) {
                super.onDown(e)
                onVideoViewClickListener?.onDown(e)
            }

            override fun onLongPress(e: MotionEvent?) {
                super.onLongPress(e)
                onVideoViewClickListener?.onLongPress(e)
            }

            override fun onSingleClick(e: MotionEvent?) {
                super.onSingleClick(e)
                onVideoViewClickListener?.onSingleClick(e)
            }

            override fun onUp(e: MotionEvent?) {
                super.onUp(e)
                onVideoViewClickListener?.onUp(e)
            }
        })
        // Move, fling and zoom events go only to onGestureListener.
        videoView.setOnMoveListener(object : IGwVideoViewGesture.OnMoveListener {
            override fun onMove(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ) {
                onGestureListener?.onMove(e1, e2, distanceX, distanceY)
            }
        })
        videoView.setOnFlingListener(object : IGwVideoViewGesture.OnFlingListener {
            override fun onFling(direction: Int) {
                onGestureListener?.onFling(direction)
            }
        })
        videoView.setOnZoomListener(object : IGwVideoViewGesture.OnZoomListener {
            override fun onZoom(
                x: Float,
                y: Float,
                screenX: Float,
                screenY: Float,
                scale: Float
            ) {
                onGestureListener?.onZoom(x, y, screenX, screenY, scale)
            }
        })
        // Added as a full-size child, so dispatchDraw paints the care grid over it.
        addView(videoView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun ioTVideoView(): GwVideoView {
        return videoView
    }

    /**
     * The frame always starts at the view's origin and spans width by height in pixels;
     * postInvalidate allows calling from any thread.
     */
    fun showViewRect(width: Int, height: Int, isShowViewRect: Boolean) {
        this.isShowViewRect = isShowViewRect
        rectF.left = 0f
        rectF.top = 0f
        rectF.right = width.toFloat()
        rectF.bottom = height.toFloat()
        postInvalidate()
    }

    /**
     * The lifecycle calls go straight to the video view.
     */
    fun release() {
        videoView.release()
    }

    fun onResume() {
        videoView.resume()
    }

    fun onPause() {
        videoView.pause()
    }

    /**
     * 禁止看护区域
     */
    fun forbiddenCareRegion() {
        // Clears the overlay through processSelectedRegions; unlike openCareRegion, it asks for no
        // redraw, so the canvas path disappears only at the next draw.
        RaltaraLogUtils.i(TAG, "forbiddenCareRegion")
        forbiddenCareRegion = true
        processSelectedRegions()
    }

    /**
     * 开放看护区域
     */
    fun openCareRegion() {
        // The video overlay is rebuilt from the current selection and the canvas is redrawn.
        forbiddenCareRegion = false
        processSelectedRegions()
        postInvalidate()
    }

    fun changeSelectArea(array: ByteArray) {
        // The caller's array is kept by reference, not copied, and the care region is reopened
        // before the overlay is rebuilt.
        selectArrays = array
        forbiddenCareRegion = false
        RaltaraLogUtils.i(TAG, "changeSelectArea")
        processSelectedRegions()
    }

    fun setGestureListener(listener: OnGestureListener) {
        onGestureListener = listener
    }

    fun setVideoViewClickListener(listener: OnVideoViewClickListener) {
        onVideoViewClickListener = listener
    }

    fun setScale(scale: Float) {
        RaltaraLogUtils.i(TAG, "setScale scale:$scale")
        // The listener then gets onZoom with zero coordinates and the scale the video view
        // reports, so a scale set in code reaches it the same way a gesture does.
        videoView.setScale(scale)
        onGestureListener?.onZoom(0f, 0f, 0f, 0f, videoView.getCurrentScaleRatio())
    }

    fun getCurrentScale(): Float {
        return videoView.getCurrentScaleRatio()
    }

    /**
     * Returns the same value as getCurrentScale.
     */
    fun currentScale(): Float {
        return videoView.getCurrentScaleRatio()
    }

    fun getMaxVideoScale(): Float {
        return maxVideoScale
    }

    fun setMaxVideoScale(maxVideoScale: Float) {
        this.maxVideoScale = maxVideoScale
        videoView.setScaleLimit(MIN_VIDEO_SCALE, maxVideoScale)
    }

    fun isEnableGesture(): Boolean {
        return isEnableGesture
    }

    fun setIsEnableGesture(isEnableGesture: Boolean) {
        this.isEnableGesture = isEnableGesture
        videoView.setGestureEnabled(isEnableGesture)
    }



    /**
     * 更新目标区域数据
     */
    @Synchronized
    private fun initListData() {
        // Clearing first keeps the list at exactly 144 entries if this runs again; the lock is on
        // this view instance, shared with processSelectedRegions.
        list.clear()
        for (columnIndex in 0 until VER_LINE_COUNT) {
            for (rowIndex in 0 until HOR_LINE_COUNT) {
                val rectF = RectF()
                // The rectangles use the current left, top and cell size, which are still 0 at
                // construction, so each rect starts out with all zero bounds.
                rectF.left = left + itemWidth * rowIndex
                rectF.top = top + itemHeight * columnIndex
                rectF.right = left + itemWidth * (rowIndex + 1)
                rectF.bottom = top + itemHeight * (columnIndex + 1)
                val listItems = CareAreaItemEntity()
                // 行索引乘以每行格数后加列索引
                listItems.index = columnIndex * HOR_LINE_COUNT + rowIndex
                // 索引除以8取商后加1
                listItems.subArea = listItems.index / 8 + 1
                listItems.rect = rectF
                listItems.isSelect = false
                // rowIndex counts across the 16 columns and columnIndex down the 9 rows, so indexX
                // is the column and indexY the row.
                listItems.indexX = rowIndex
                listItems.indexY = columnIndex
                list.add(listItems)
            }
        }
    }

    /**
     * Children are drawn first, then the grid, frame and path, so the care region lies above the
     * video.
     */
    public override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawCareRegion(canvas)
    }



    /**
     * Empty by default; open so subclasses can react to zoom.
     */
    open fun onPluginZoom(x: Float, y: Float, scale: Float) {
    }
}
