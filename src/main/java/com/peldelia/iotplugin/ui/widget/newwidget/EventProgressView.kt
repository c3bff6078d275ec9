/*
 * Draws a square download indicator for one alarm: a translucent disc or, in list mode, an
 * outlined ring, a progress arc sweeping clockwise from the top, and a status icon scaled into an
 * inset square. DownloadEventMgr feeds DownloadEventEntity updates to the nested DownloadObserver.
 * The observer drops events for other alarm ids, writes progressRate and currentStatus on the
 * view, reloads the icon with getCurrentBitmap and posts a redraw. The size comes only from
 * viewWidth and viewHeight, never from the parent's measure specs. Callers chain builderAlarmId
 * before buildObserver so the observer is registered under the right key, and attaching and
 * detaching then re-register and unregister it.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.download.DownloadStatus
import com.peldelia.iotplugin.download.event.DownloadEventEntity
import com.peldelia.iotplugin.download.event.DownloadEventMgr
import com.peldelia.iotplugin.download.event.OnDownloadObserver
import com.peldelia.iotplugin.tools.ToastTools

class EventProgressView constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    View(context, attributeSet, defStyleAttr) {

    /**
     * Values of currentStatus. getCurrentBitmap maps each one to an icon, and any other value
     * keeps the previous bitmap.
     */
    companion object {
        const val INIT_STATUS = 0
        const val DOWNLOADING = 1
        const val WAIT = 2
    }

    var listener: OnStatusListener? = null
    /**
     * Public, and DownloadObserver writes it directly. A change shows only after getCurrentBitmap
     * and a redraw, which the observer and builderStatusReset both run.
     */
    var currentStatus = INIT_STATUS

    private var downloadObserver: DownloadObserver? = null
    private var bmp: Bitmap? = null
    private var paint = Paint()
    private var progressRect = RectF()
    /**
     * Fraction of a full turn, where 1 is 360 degrees. The observer derives it from a percent, so
     * 45 becomes 0.45, which is a 162 degree sweep.
     */
    private var progressRate = 0f
    private var bitmapWidth = 0
    private var bitmapHeight = 0
    /**
     * Key for both the DownloadEventMgr registration and the event filter in onDownloadChange.
     */
    var alarmId = ""
    /**
     * Chooses the icon set and the ring geometry. It is set from XML in init, and after a later
     * change the icon only follows once getCurrentBitmap runs.
     */
    var isListDownload = false

    /**
     * Serves as both the measured size and the drawing geometry. onDraw takes the center from
     * viewWidth alone, so the circle is centered only when width equals height.
     */
    private var viewWidth = 0
    private var viewHeight = 0

    private var hideWidget = true

    private var resDescRect = Rect()
    private var resSrcRect = Rect()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    init {
        // Attributes are read before getCurrentBitmap below so the icon matches isListDownload.
        // hideWidget defaults to true and isListDownload to false.
        context.obtainStyledAttributes(attributeSet, ResourceIds.styleable.EventProgressView, defStyleAttr, 0).apply {
            hideWidget = getBoolean(ResourceIds.styleable.EventProgressView_hideWidget, true)
            isListDownload = getBoolean(ResourceIds.styleable.EventProgressView_is_list_download, false)
            recycle()
        }

        paint.apply {
            isAntiAlias = true
            isDither = true
        }

        // Default size is a 15dp square until builderSize replaces it.
        viewWidth = resources.getDimensionPixelOffset(ResourceIds.dimen.dp_15)
        viewHeight = resources.getDimensionPixelOffset(ResourceIds.dimen.dp_15)

        getCurrentBitmap()
    }

    /**
     * Keeps one observer per view and registers it under the current alarmId, so call
     * builderAlarmId first. builderAlarmId takes it off the alarm it leaves, a detached view takes
     * it off, and attaching registers it again.
     */
    fun buildObserver() = apply {
        if (downloadObserver == null) {
            downloadObserver = DownloadObserver(this)
        }
        downloadObserver?.let { DownloadEventMgr.addDownloadObserver(alarmId, it) }
    }

    /**
     * Only unregisters from the old id and stores the new one. It never registers under the new
     * id, so buildObserver has to follow.
     */
    fun builderAlarmId(alarmId: String) = apply {
        downloadObserver?.let { DownloadEventMgr.removeDownloadObserver(this.alarmId, it) }
        this.alarmId = alarmId
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-adds the observer only when buildObserver has already created it, so a view that
        // never called buildObserver stays unobserved.
        downloadObserver?.let { DownloadEventMgr.addDownloadObserver(alarmId, it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        downloadObserver?.let { DownloadEventMgr.removeDownloadObserver(alarmId, it) }
    }

    /**
     * Stores the value only. Nothing redraws until an invalidate follows, as in the observer.
     */
    fun builderProgress(progressRate: Float) = apply { this.progressRate = progressRate }

    /**
     * Takes effect at the next measure pass, because this method does not request a layout itself.
     */
    fun builderSize(w: Int, h: Int) = apply {
        this.viewWidth = w
        this.viewHeight = h
    }

    fun builderStatusListener(listener: OnStatusListener) = apply { this.listener = listener }

    /**
     * Returns to the initial icon with an empty arc. postInvalidate lets this run from any thread.
     */
    fun builderStatusReset() {
        currentStatus = INIT_STATUS
        progressRate = 0f
        getCurrentBitmap()
        postInvalidate()
    }


    fun currentStatus() = currentStatus

    // Picks the icon for the current status and remembers its size.
    fun getCurrentBitmap() {
        when (currentStatus) {
            INIT_STATUS -> {
                if (isListDownload){
                    bmp = ContextCompat.getDrawable(context, ResourceIds.drawable.ic_download_event)?.toBitmap()
                }else{
                    bmp = ContextCompat.getDrawable(context, ResourceIds.drawable.ic_xiazai_n)?.toBitmap()
                }
            }
            DOWNLOADING -> {
                if (isListDownload){
                    bmp = ContextCompat.getDrawable(context, ResourceIds.drawable.ic_download_event_p)?.toBitmap()
                }else{
                    bmp = ContextCompat.getDrawable(context, ResourceIds.drawable.ic_x_white)?.toBitmap()
                }
            }
            WAIT -> {
                if (isListDownload){
                    bmp = ContextCompat.getDrawable(context, ResourceIds.drawable.ic_download_event)?.toBitmap()
                }else{
                    bmp = ContextCompat.getDrawable(context, ResourceIds.drawable.ic_dengdaixiazai)?.toBitmap()
                }
            }
        }
        // Both stay 0 when the drawable cannot be loaded, and onDraw then skips the bitmap.
        bitmapWidth = bmp?.width ?: 0
        bitmapHeight = bmp?.height ?: 0
    }

    fun hideView() {
        if (visibility == View.GONE) return
        visibility = View.GONE
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Integer half of the width, used as both x and y of the center. For example, 45 px gives
        // 22.
        val centerPoint = viewWidth / 2

        // Uses a 1dp stroke in list mode and 2dp otherwise, and every inset below is a multiple of
        // it.
        val strokeWidth =
            if (isListDownload)
                resources.getDimensionPixelSize(ResourceIds.dimen.dp_1).toFloat()
            else resources.getDimensionPixelSize(ResourceIds.dimen.dp_2).toFloat()

        // Non-list mode first fills a translucent disc, with its radius pulled in by half a
        // stroke.
        if (!isListDownload) {
            paint.color = resources.getColor(ResourceIds.color.c_7f000000)
            paint.style = Paint.Style.FILL_AND_STROKE
            canvas.drawCircle(
                centerPoint.toFloat(),
                centerPoint.toFloat(),
                centerPoint.toFloat() - strokeWidth / 2,
                paint
            )
        }

        // List mode always outlines a ring one stroke in. Non-list mode draws its ring only once
        // progress is non-zero, 2.1 strokes in, which is the same radius as the arc rectangle
        // below, so the arc runs on top of it.
        if (isListDownload){
            paint.color = resources.getColor(ResourceIds.color.dark_c_ffffff)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            canvas.drawCircle(
                centerPoint.toFloat(),
                centerPoint.toFloat(),
                centerPoint.toFloat() - strokeWidth,
                paint
            )
        }else if (progressRate != 0f) {
            paint.color = resources.getColor(ResourceIds.color.dark_c_ffffff)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            canvas.drawCircle(
                centerPoint.toFloat(),
                centerPoint.toFloat(),
                centerPoint.toFloat() - 2.1f * strokeWidth,
                paint
            )

        }

        // The arc reuses the paint style and width set above. List mode insets it by 1.1 strokes
        // at the top-left and 1.2 at the bottom-right.
        paint.color = resources.getColor(ResourceIds.color.c_0A59F7)
        if (isListDownload){
            progressRect.set(
                1.1f * strokeWidth,
                1.1f * strokeWidth,
                viewWidth - 1.2f * strokeWidth,
                viewHeight - 1.2f * strokeWidth
            )
        }else{
            progressRect.set(
                2.1f * strokeWidth,
                2.1f * strokeWidth,
                viewWidth - 2.1f * strokeWidth,
                viewHeight - 2.1f * strokeWidth
            )
        }

        // Starts at -90 degrees, the top, and sweeps 360 times progressRate clockwise without
        // joining the center. For example, progress 0.25 ends at the right side.
        canvas.drawArc(progressRect, -90f, 360 * progressRate, false, paint)


        // The icon inset is 1dp in list mode and 7dp otherwise, and the whole bitmap is scaled
        // into the inset square. For example, a 40 px view with a 14 px inset draws the icon into
        // (14,14)-(26,26).
        var imageScale =
            if (isListDownload) resources.getDimensionPixelSize(ResourceIds.dimen.dp_1) else
        resources.getDimensionPixelSize(ResourceIds.dimen.dp_7)

        resSrcRect.set(0, 0, bitmapWidth, bitmapHeight)
        resDescRect.set(imageScale, imageScale, viewWidth - imageScale, viewHeight - imageScale)

        bmp?.let {
            canvas.drawBitmap(it, resSrcRect, resDescRect, paint)
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores both measure specs, so the view is always exactly viewWidth by viewHeight.
        setMeasuredDimension(viewWidth, viewHeight)
    }


    fun showHint(id: Int) {
        ToastTools.showToastShort(id)
    }

    fun showView() {
        if (visibility == View.VISIBLE) return
        visibility = View.VISIBLE
    }

    interface OnStatusListener {
        fun downloadStatus(status: DownloadStatus)
    }

    /**
     * Keeps a reference to its view and turns each download event into the view's progress, status
     * and icon.
     */
    class DownloadObserver(var view: EventProgressView) : OnDownloadObserver {

        override fun onDownloadChange(entity: DownloadEventEntity) {
            // Drops events for other alarms, including any that arrive after builderAlarmId has
            // moved the view to a new id.
            if (entity.alarmId != view.alarmId) return

            // WAIT clears progress and shows the waiting icon, and DOWNLOADING converts the
            // percent to a fraction. FINISH, ERROR and DEL all reset to the initial state, and any
            // other status leaves the fields unchanged.
            when (entity.downloadStatus) {
                DownloadStatus.WAIT -> {
                    view.builderProgress(0f).also {
                        view.currentStatus = WAIT
                    }
                }
                DownloadStatus.DOWNLOADING -> {
                    view.builderProgress(entity.downloadProgress / 100f).also {
                        view.currentStatus = DOWNLOADING
                    }
                }
                DownloadStatus.FINISH -> {
                    view.builderProgress(0f).also {
                        view.currentStatus = INIT_STATUS
                    }
                }
                DownloadStatus.ERROR -> {
                    view.builderProgress(0f)
                    view.currentStatus = INIT_STATUS
                }
                DownloadStatus.DEL -> {
                    view.builderProgress(0f)
                    view.currentStatus = INIT_STATUS
                }

                DownloadStatus.STOP -> {
                    // STOP keeps the last progress, so the arc stays where the download paused
                    // while the WAIT icon shows.
                    view.currentStatus = WAIT
                }
                else -> {
                }
            }
            // Runs for every event for this alarm, even unmatched statuses. postInvalidate lets
            // the callback arrive off the UI thread.
            view.getCurrentBitmap()
            view.postInvalidate()
        }

        companion object {
            const val TAG = "DownloadObserver"
        }
    }

}
