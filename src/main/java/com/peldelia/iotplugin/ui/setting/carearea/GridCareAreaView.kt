/*
 * Draws a 16-column by 9-row grid of care-area cells and lets the user pick cells by tapping,
 * dragging and drawing a lasso, then exchanges the selection as 18 groups of 8 flags. onMeasure
 * sizes the cells and rebuilds the cell list, onDraw paints lines and fills selected cells, and
 * onTouchEvent feeds the shared path and cell list that the selection helpers read. A gesture runs
 * in order: ACTION_DOWN toggles the touched cell and fixes whether the drag selects or clears,
 * ACTION_MOVE applies that mode to each cell passed, and ACTION_UP or ACTION_CANCEL fills the
 * cells the path encloses. changeSelectArea loads a selection from bytes and getAllAreaCharList
 * reads it back.
 */
package com.peldelia.iotplugin.ui.setting.carearea

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.entity.CareAreaItemEntity
import com.peldelia.iotplugin.tools.ByteTools
import com.peldelia.iotplugin.tools.DimensTools

/**
 * 栅格视图
 */
class GridCareAreaView : View {

    companion object {
        const val TAG = "GridCareAreaView"

        /**横线*/
        const val HOR_LINE_COUNT = 16

        /**竖线*/
        const val VER_LINE_COUNT = 9
    }

    /**
     * Holds the 144 cells in row-major order and is rebuilt on each measure; it is empty until the
     * first measure, so the helpers find no cells before layout.
     */
    private var list: MutableList<CareAreaItemEntity> = mutableListOf()

    private var itemWidth: Float = 0F
    private var itemHeight: Float = 0F
    private var viewWidth: Float = 0F
    private var viewHeight: Float = 0F
    /**
     * Mode of the current gesture: set on ACTION_DOWN to the new state of the tapped cell, then
     * applied to every cell passed while moving; the lasso fill only runs when it is true.
     */
    private var isSelect: Boolean = true
    private lateinit var anomalyRegion: Region
    /**
     * Finger trail of the current gesture, reset on ACTION_DOWN and extended on each move; the
     * area it encloses decides which cells the lasso selects.
     */
    private var path: Path = Path()

    private var downEntity: CareAreaItemEntity? = CareAreaItemEntity()
    private var upEntity: CareAreaItemEntity? = CareAreaItemEntity()

    var isCanTouch = true

    /**
     * 宽高都不为0时按此尺寸测量视图
     */
    var regionWidth = 0

    var regionHeight = 0

    private var widthPixels: Int = 0
    private var heightPixels: Int = 0

    private var linePaint: Paint? = null
    private var rectPaint: Paint? = null
    private var pathPaint: Paint? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {

        val displayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
            displayMetrics
        )
        widthPixels = displayMetrics.widthPixels
        heightPixels = displayMetrics.heightPixels

        //视图边框线画笔
        linePaint = Paint()
        linePaint?.isAntiAlias = true
        linePaint?.isDither = true
        linePaint?.color = ContextCompat.getColor(context, ResourceIds.color.c_b3ffffff)

        rectPaint = Paint()
        rectPaint?.isAntiAlias = true
        rectPaint?.isDither = true
        rectPaint?.color = ContextCompat.getColor(context, ResourceIds.color.c_660A59F7)

        pathPaint = Paint()
        pathPaint?.isAntiAlias = true
        pathPaint?.isDither = true
        pathPaint?.color = ContextCompat.getColor(context,ResourceIds.color.red)
        pathPaint?.style = Paint.Style.STROKE
        pathPaint?.strokeWidth = 10f

    }

    //计算出当前手指滑动选中的范围栅格
    private fun calculateRangeGridSelect() {

        // A gesture that began by clearing a cell only clears cells under the finger, so the
        // enclosed-area pass is skipped.
        if (!isSelect)
            return

        var startRectF = RectF()
        path.computeBounds(startRectF, true)

        //列表的左上角为原点 检查每个栅格的4个角点

        val startRegion =
            Region(startRectF.left.toInt(), startRectF.top.toInt(), startRectF.right.toInt(), startRectF.bottom.toInt())
        // setPath fills the path inside its own bounding box, so an open trail is treated as
        // closed and a loop drawn around a cell covers all its corners.
        anomalyRegion = Region()
        anomalyRegion.setPath(path, startRegion)
        // A cell is selected if any of its four corners lies inside the filled area; this pass
        // only adds cells and never clears them.
        for (item: CareAreaItemEntity in list) {

            val pointFArray = arrayOf(
                Pair(item.indexX * itemWidth, item.indexY * itemHeight),
                Pair((item.indexX * itemWidth) + itemWidth, item.indexY * itemHeight),
                Pair(item.indexX * itemWidth, (item.indexY * itemHeight) + itemHeight),
                Pair((item.indexX * itemWidth) + itemWidth, (item.indexY * itemHeight) + itemHeight)
            )

            for (i in 0..3) {

                val x = pointFArray[i].first
                val y = pointFArray[i].second

                if (anomalyRegion.contains(x.toInt(), y.toInt())) {
                    item.isSelect = true
                    break
                }
            }

        }

        postInvalidate()
    }


    //画笔滑动操作选中栅格
    private fun disposeMoveSelect(event: MotionEvent?) {

        for (itemEntity: CareAreaItemEntity in list) {

            val rect = itemEntity.rect
            // Strict comparisons mean a point exactly on a grid line matches no cell; a null event
            // tests as (0, 0), the top-left corner, and so matches nothing.
            if ((event?.x ?: 0F) > rect.left
                && (event?.x ?: 0F) < rect.right
                && (event?.y ?: 0F) > rect.top
                && (event?.y ?: 0F) < rect.bottom
            ) {
                itemEntity.isSelect = isSelect
            }

        }

        postInvalidate()

        changeListener?.onSelectChange()
    }


    @Synchronized
    private fun initListData() {

        // States are kept by position so a re-measure keeps the user's cells; with an empty old
        // list every cell starts unselected.
        val oldSelect = list.map { it.isSelect }
        list.clear()
        for (y in 0 until VER_LINE_COUNT) {

            for (x in 0 until HOR_LINE_COUNT) {

                val rectF = RectF(x * itemWidth, y * itemHeight, (x + 1) * itemWidth, (y + 1) * itemHeight)

                val item = CareAreaItemEntity()
                // Row-major index 0..143; with 16 columns each row splits into two sub-areas of 8
                // cells, e.g. x=10, y=1 gives index 26 and sub-area 4.
                item.index = y * 16 + x
                item.subArea = (item.index / 8) + 1
                item.rect = rectF
                item.isSelect = oldSelect.getOrElse(item.index) { false }
                item.indexX = x
                item.indexY = y

                list.add(item)
            }

        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Running 0..16 inclusive draws 17 lines so the right edge is closed; the same holds for
        // the 10 horizontal lines below.
        for (x in 0..HOR_LINE_COUNT) {//画竖直线
            linePaint?.let { canvas?.drawLine(x * itemWidth, 0f, x * itemWidth, viewHeight, it) }
        }

        for (y in 0..VER_LINE_COUNT) {//画水平线
            linePaint?.let { canvas?.drawLine(0F, y * itemHeight, viewWidth, y * itemHeight, it) }
        }

        for (item: CareAreaItemEntity in list) {

            val rect = item.rect

            // The one paint is shared, so its color is set again for every cell; unselected cells
            // are drawn with the transparent color.
            if (item.isSelect) {
                rectPaint?.color = ContextCompat.getColor(context, ResourceIds.color.c_660A59F7)
                rectPaint?.let { canvas?.drawRect(rect, it) }
            } else {
                rectPaint?.color = ContextCompat.getColor(context, ResourceIds.color.transparent)
                rectPaint?.let { canvas?.drawRect(rect, it) }
            }

        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // The fixed size applies only when both regionWidth and regionHeight are set; both values
        // pass through DimensTools.pxToDp before use.
        if (regionWidth != 0 && regionHeight != 0) {
            val sizeWidth = DimensTools.pxToDp(context, regionWidth.toFloat())
            val sizeHeight = DimensTools.pxToDp(context, regionHeight.toFloat())

            viewWidth = sizeWidth.toFloat()
            viewHeight = sizeHeight.toFloat()

            setMeasuredDimension(sizeWidth, sizeHeight)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            viewWidth = measuredWidth.toFloat()
            viewHeight = measuredHeight.toFloat()

        }

        // For example, a 1600 by 900 view gives cells of 100 by 100.
        itemWidth = viewWidth / HOR_LINE_COUNT //横向共16格
        itemHeight = viewHeight / VER_LINE_COUNT//纵向共9格

        // A clickable view makes View.onTouchEvent return true, so the view keeps receiving the
        // move and up events of a gesture.
        isClickable = true
        // The grid is rebuilt on every measure; selection states are carried over by cell index.
        initListData()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        // With touch disabled the event goes to default View handling and the selection is left
        // unchanged.
        if (!isCanTouch) {
            return super.onTouchEvent(event)
        }

        when (event?.action) {

            MotionEvent.ACTION_DOWN -> {

                val downTime = System.currentTimeMillis()

                for (item: CareAreaItemEntity in list) {

                    val rect = item.rect
                    item.downUUID = downTime
                    // Only the first cell hit is toggled; if the touch lands on no cell, isSelect
                    // keeps the mode of the previous gesture.
                    if (event!!.x > rect.left && event!!.x < rect.right && event!!.y > rect.top && event.y < rect.bottom) {
                        isSelect = !item.isSelect
                        item.isSelect = isSelect
                        downEntity = item
                        break
                    }
                }

                path.reset()
                path.moveTo(event!!.x, event.y)
                postInvalidate()

                changeListener?.onSelectChange()
            }

            MotionEvent.ACTION_MOVE -> {
                path.lineTo(event!!.x, event.y)

                disposeMoveSelect(event)
            }

            MotionEvent.ACTION_UP -> {

                upEntity = getTouchOffEntity(event?.x!!.toInt(), event.y.toInt())

                // The lasso pass runs once at the end of the gesture, after the move events have
                // already set the cells under the finger.
                calculateRangeGridSelect()

            }

            MotionEvent.ACTION_CANCEL -> {

                // A cancelled gesture still ends the path at the last point and applies the
                // enclosed-area selection.
                path.lineTo(event!!.x, event.y)
                calculateRangeGridSelect()
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Returns the first cell strictly containing the point, or null when the point is on a grid
     * line or outside the grid.
     */
    private fun getTouchOffEntity(x: Int, y: Int): CareAreaItemEntity? {

        var entity: CareAreaItemEntity? = null

        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()

            val rect = item.rect

            if (x > rect.left && x < rect.right && y < rect.bottom && y > rect.top) {
                entity = item
                break
            }
        }

        return entity
    }


    /**
     * Expects at least 18 bytes, one per sub-area; e.g. cell 26 reads array[3] and takes value 2
     * (26 % 8) of the eight ByteTools.getBooleanArray returns. If that call gives null, eight
     * zeros leave the cell unselected.
     */
    fun changeSelectArea(array: ByteArray) {
        for (item: CareAreaItemEntity in list) {
            //每个子区域对应一个字节
            val cellBits = ByteTools.getBooleanArray(array[item.subArea - 1]) ?: ByteArray(8)

            for (index in cellBits.indices) {
                if (index == (item.index % 8)) {
                    item.isSelect = cellBits[index] == 1.toByte()
                }
            }

        }

        postInvalidate()

    }

    fun getAllAreaCharList(): MutableList<BooleanArray> {

        val data = mutableListOf<BooleanArray>()

        // Sub-areas are numbered 1 to 18, matching the 144 cells split into groups of 8 in
        // initListData; list position i-1 holds sub-area i.
        get@ for (i in 1..18) {
            data.add(getSomeAreaChar(i))
        }

        return data
    }

    private fun getSomeAreaChar(area: Int): BooleanArray {

        val array = BooleanArray(8)

        forEach@ for (item: CareAreaItemEntity in list) {

            //area 1-18
            if (item.subArea == area) {
                // The slot is index % 8, so area 2 fills slots 0..7 from cells 8..15, the right
                // half of the top row.
                array[item.index % 8] = item.isSelect
            }

        }

        return array
    }


    /**
     * Returns the selected cells in row-major order; the entities are the same objects the view
     * draws, so changes to them show on the next redraw.
     */
    fun getSelectItemList(): MutableList<CareAreaItemEntity> {

        val data = mutableListOf<CareAreaItemEntity>()

        for (item: CareAreaItemEntity in list) {
            if(item.isSelect) {
                data.add(item)

            }
        }

        return data
    }

    /**栅格区域选择回调*/
    interface OnSelectChangeListener {
        fun onSelectChange()
    }

    private var changeListener: OnSelectChangeListener? = null

    fun setSelectChangeListener(listener: OnSelectChangeListener) {
        changeListener = listener
    }

    /**
     * Clears every cell and redraws without calling the listener.
     */
    fun clearSelect(){
        list.forEach { it.isSelect = false }
        postInvalidate()
    }

}
