/*
 * Draws a scrolling amplitude trace: each value given to setData is made non-negative and put at
 * the front of a list, and each redraw paints one vertical bar per stored value. onDraw moves the
 * origin to the centre, so the newest bar sits there and older bars step left by space pixels.
 * onMeasure and onSizeChanged keep mWidth and mHeight current for the list trimming and bar
 * heights. Colour and stroke setters rebuild the paints before redrawing.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as R_2
import com.peldelia.iotplugin.tools.DimensTools

class WaveView : View {
    /**
     * Newest sample at index 0; index i is drawn i * space pixels left of centre.
     */
    private val datas: ArrayList<Short> = ArrayList();
    private var mWidth = 0f
    private var mHeight = 0f

    private var waveColor = ContextCompat.getColor(context, R_2.color.c_record_audio_66000000) //波形颜色
    private var mBaseLineColor = Color.BLACK

    private lateinit var mWavePaint: Paint
    private lateinit var baseLinePaint: Paint
    /**
     * Bar heights are scaled against this value, with readings capped at max - 1 levels.
     */
    private var max: Short = 20
    private var invalidateTime = 20
    private var space = 0f  // 每个波形之间的间隔
    private var mBaseLineWidth = 0f //基线的宽度

    companion object {
        private const val TAG = "WaveView"
        private const val MIN_VOLUME = 50  //录音音量最小阈值
    }

    private var waveStrokeWidth = 0f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R_2.styleable.WaveView, defStyleAttr, 0)
        waveColor = typedArray.getColor(R_2.styleable.WaveView_wv_waveColor, waveColor)
        mBaseLineColor = typedArray.getColor(
            R_2.styleable.WaveView_wv_baselineColor,
            ContextCompat.getColor(context, R_2.color.c_D94838)
        )
        mBaseLineWidth =
            typedArray.getDimension(R_2.styleable.WaveView_wv_baselineWidth, DimensTools.dip2px(2f).toFloat())
        waveStrokeWidth =
            typedArray.getDimension(R_2.styleable.WaveView_wv_waveStokeWidth, DimensTools.dip2px(2f).toFloat())
        // Any attribute missing from XML keeps the field's value or the default passed here.
        max = typedArray.getInt(R_2.styleable.WaveView_wv_maxValue, max.toInt()).toShort()
        invalidateTime = typedArray.getInt(R_2.styleable.WaveView_wv_invalidateTime, invalidateTime)
        space = typedArray.getDimension(R_2.styleable.WaveView_wv_space, DimensTools.dip2px(1f).toFloat())
        typedArray.recycle()
        initPaint()
        setBackgroundColor(ContextCompat.getColor(context, R_2.color.c_0D000000))

    }

    fun setData(data: Short) {
        addData(if (data < 0) (-data).toShort() else data)
    }

    private fun addData(data: Short) {
        //从集合头部添加数据，最后一个数据从尾部移除
        if (datas.size > mWidth / space) { //数据大于view的宽度就移除
            datas.removeAt(datas.size - 1)
            datas.add(0, data)
        } else {
            datas.add(0, data)
        }
        invalidate()
    }

    private fun drawWave(mCanvas: Canvas) {
        val size: Int = datas.size
        for (i in 0 until size) {
            val x = -i.toFloat() * space
            // Zero readings leave a gap instead of a minimum-height bar.
            if (datas[i] != 0.toShort()) { //绘制线条
                mWavePaint.color = waveColor
                // Subtracts the threshold and clamps to 1..max-1: with max 20, a reading of 60
                // gives level 10 and a half-height of 10 / 20 * mHeight / 2, a quarter of the view
                // height; readings of 51 or less give level 1.
                val level = Math.min(max - 1, Math.max(datas[i] - MIN_VOLUME, 1))
                val height = level.toFloat() / max * mHeight / 2
                mCanvas.drawLine(x, -height, x, height, mWavePaint)
            }
        }
    }

    private fun initPaint() {
        mWavePaint = Paint()
        mWavePaint.color = waveColor
        mWavePaint.strokeWidth = waveStrokeWidth
        mWavePaint.isAntiAlias = true
        mWavePaint.strokeCap = Paint.Cap.ROUND
        mWavePaint.style = Paint.Style.FILL

        baseLinePaint = Paint()
        baseLinePaint.color = mBaseLineColor
        baseLinePaint.strokeWidth = mBaseLineWidth
        baseLinePaint.isAntiAlias = true
        baseLinePaint.style = Paint.Style.FILL
    }

    private fun invalidateNow() {
        // Paints hold colour and width from when they were built, so they are rebuilt here for
        // setter changes to show.
        initPaint()
        invalidate()
    }

    fun clear() {
        datas.clear()
        invalidateNow()
    }

    fun gemWaveColor():Int{
        return waveColor
    }

    fun setWaveColor(waveColor: Int) {
        this.waveColor = waveColor
        invalidateNow()
    }

    fun getWaveStrokeWidth(): Float {
        return waveStrokeWidth
    }

    fun setWaveStrokeWidth(waveStrokeWidth: Float) {
        this.waveStrokeWidth = waveStrokeWidth
        invalidateNow()
    }

    public override fun onDraw(canvas: Canvas) {
        canvas.translate(mWidth / 2, mHeight / 2)
        drawWave(canvas)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        mHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        // Only the height is replaced under AT_MOST; the width always takes the spec size.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) { //高度为wrap_content时默认为192dp
            mHeight = DimensTools.dip2px(context, 192f).toFloat()
        }
        setMeasuredDimension(mWidth.toInt(), mHeight.toInt())
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        RaltaraLogUtils.i(TAG, "onSizeChanged width ${w}mHeight $h")
        // Keeps the sizes in step with layout for the trimming in addData and the bar heights in
        // drawWave.
        mWidth = w.toFloat()
        mHeight = h.toFloat()
    }
}
