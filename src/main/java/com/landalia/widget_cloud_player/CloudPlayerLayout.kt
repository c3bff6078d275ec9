package com.landalia.widget_cloud_player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.get
import androidx.customview.widget.ViewDragHelper
import androidx.lifecycle.MutableLiveData
import com.gw.player.render.GwVideoView
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.monitor_seekbar.GwMonitorSeekBar
import com.landalia.widget_common.widget.AnimalPathView
import com.fenrano.widget_gw_business.R_2
import com.fenrano.widget_gw_business.databinding.LayoutCloudPlayerBinding
import kotlin.math.hypot
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CloudPlayerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "CloudPlayerLayout"
    }

    private var playerType = PlayerLayoutType.TYPE_NORMAL
    private var viewType: PlayerViewType = PlayerViewType.NORMAL

    // 记录上一次的布局类型
    private var lastViewType: PlayerViewType = PlayerViewType.TWO_CAM_LAND_SPLIT

    private var videoViewList = arrayListOf<View>()

    private var selectCamId = -1

    private var selectCamView: ConstraintLayout? = null

    private var topCamId = 0

    /**
     * Integer math: a 1080 px screen gives 1080 * 6 / 16 = 405.
     */
    private var viewHeight = DensityUtil.getScreenWidth(AppEnv.APP) * 6 / 16


    private var allCamIds: List<Int> = mutableListOf()

    private var seekBarCamIds: List<Int> = mutableListOf()

    private var showSeekBar: Boolean = false

    internal var changeVideoViewRenderListener: ((Int, Int) -> Unit)? = null

    private var onSelectDragViewListener: (draging: Boolean) -> Unit = { draging ->
        onSelectDragViewChanged(draging)
    }

    private var customHeight = false

    private var onLandGuideFinishListener: (() -> Unit)? = null

    fun setOnLandGuideFinishListener(listener: (() -> Unit)){
        onLandGuideFinishListener = listener
    }

    private var onProgressChangedListener: ((Boolean, Int, Int) -> Unit)? = null


    private var onTopBottomChangeListener: (() -> Unit)? = null

    private lateinit var dragHelper: ViewDragHelper

    private var isAnimating = false

    private var canInterceptTouchEvent = false

    // 保存需要动画的控件和对应的视频控件
    private val _animalPathAndVideoView = MutableLiveData<Map<AnimalPathView, GwVideoView>>()

    fun onExchangeRenderInfo(listener: (Int, Int) -> Unit) {
        changeVideoViewRenderListener = listener
    }

    private var layoutType: CloudPlayerLayoutType = CloudPlayerLayoutType.PORTRAIT_NORMAL

    private var guardEvent = false

    // 整体缩放拖动相关
    private var currentScale = 1f
    private val minScale = 1f
    private val maxScale = 3f
    private var lastFingerDistance = 0f
    private var isScale = false
    private var canChangeRender = false

    // 整体拖动相关
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var isWholeDragStarted = false
    private lateinit var onInterceptTouchCallBack: ((Boolean) -> Unit)

    constructor(context: Context) : this(context, null)

    internal val viewBinding =
        LayoutCloudPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    // 缓存创建的 ConstraintLayout 索引
    private var firstViewIndex: Int = 0
    private var secondViewIndex: Int = 0

    init {
        dragHelper =
            ViewDragHelper.create(viewBinding.videoParent, DragCallback(false, onSelectDragViewListener))
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT or ViewDragHelper.EDGE_TOP)

        viewBinding.clLine.onLeftTopBottomClick {
            topBottomChange(false, false)
            onTopBottomChangeListener?.invoke()
        }
        viewBinding.clLine.onRightTopBottomClick {
            topBottomChange(true, false)
            onTopBottomChangeListener?.invoke()
        }
        viewBinding.clLine.onCenterTopBottomClick {
            topBottomChange(false, true)
            onTopBottomChangeListener?.invoke()
        }
        viewBinding.layoutLandVideoGuide.apply {
            root.setOnClickListener {
                viewBinding.layoutLandVideoGuide.root.visibility = View.GONE
                onLandGuideFinishListener?.invoke()
            }
        }
        viewBinding.layoutLandFourVideoGuide.apply {
            root.setOnClickListener {
                viewBinding.layoutLandFourVideoGuide.root.visibility = View.GONE
                onLandGuideFinishListener?.invoke()
            }
        }

        viewBinding.landVideoParent.visibility = View.GONE

        // 预先创建两个 ConstraintLayout 并缓存索引
        // 创建第一个ConstraintLayout用于添加videoViewList[0]
        val firstCamView = ConstraintLayout(context).apply {
            id = generateViewId()
            viewBinding.videoParent.addView(this)
        }
        // Only the first container gets a seek bar; it starts GONE.
        addSeekBarView(firstCamView)

        // 记录第一个ConstraintLayout的索引
        firstViewIndex = viewBinding.videoParent.indexOfChild(firstCamView)

        // 创建第二个布局容器
        val secondCamView = ConstraintLayout(context).apply {
            id = generateViewId()
            viewBinding.videoParent.addView(this)
        }

        // 记录第二个ConstraintLayout的索引
        secondViewIndex = viewBinding.videoParent.indexOfChild(secondCamView)
    }

    private fun addSeekBarView(videoViewParent: ConstraintLayout) {
        val seekBarView = GwMonitorSeekBar(context).apply {
            setVertical(true)
        }
        videoViewParent.addView(seekBarView)
        seekBarView.visibility = View.GONE
        val layoutParams = seekBarView.layoutParams as LayoutParams
        layoutParams.apply {
            width = DensityUtil.dip2px(context, 40f)
            // Worked example: a screen 1080 px wide gives 607 px (1080 * 9 / 16), minus 88dp
            // converted to px.
            height = DensityUtil.getScreenWidth(context) * 9 / 16 - DensityUtil.dip2px(context, 88f)
            endToEnd = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            topMargin = DensityUtil.dip2px(context, 10f)
            bottomMargin = DensityUtil.dip2px(context, 44f)
            marginEnd = DensityUtil.dip2px(context, 16f)
        }

        seekBarView.setOnProgressChangedListener { progress: Int ->
            val camId: Int = videoViewParent.getTag(R_2.id.current_video_camId) as Int? ?: 0
            // 将获取到的 camId 和进度值传递给监听器
            onProgressChangedListener?.invoke(true, camId, progress)
        }

        seekBarView.setOnProgressChangeListener { progress: Int ->
            val camId = videoViewParent.getTag(R_2.id.current_video_camId) as Int? ?: 0
            // 将获取到的 camId 和进度值传递给监听器
            onProgressChangedListener?.invoke(false, camId, progress)
        }
    }

    /**
     * 计算两根手指触摸点之间的距离
     */
    private fun calculateFingerDistance(event: MotionEvent): Float {
        val x0 = event.getX(0)
        val y0 = event.getY(0)
        val x1 = event.getX(1)
        val y1 = event.getY(1)
        // Requires at least two pointers; getX(1) or getY(1) throws otherwise. The callers only
        // reach this on POINTER_DOWN or with pointerCount == 2.
        return hypot((x0 - x1).toDouble(), (y0 - y1).toDouble()).toFloat()
    }

    /**
     * 修正缩放后的平移
     */
    private fun correctWholeTranslation() {
        // 计算边界（基于viewBinding.videoParent尺寸和缩放比）
        val videoViewCount = viewBinding.videoParent.children.filter { view ->
            view.visibility == View.VISIBLE
        }
        // With more than one visible child, the base height is the sum of their heights. Otherwise
        // it is a 16:9 frame of this layout's width, e.g. 1080 * 9 / 16 = 607.5.
        val scaledViewHeight =
            (if (videoViewCount.count() > 1) {
                videoViewCount.sumOf { it.height }.toFloat()
            } else {
                width * 9f / 16f
            })
        val scaledVideoViewWidth = viewBinding.videoParent.width * viewBinding.videoParent.scaleX
        val scaledVideoViewHeight = viewBinding.videoParent.scaleY * scaledViewHeight

        // 缩放后视频区域超出均分视图区域的宽高（用于限制中心点）
        val overLimitReduceWidth = scaledVideoViewWidth - width
        // Worked example: at scale 2 with a base height of 607.5, the overflow is 1215 - 607.5 =
        // 607.5. That allows a translationY of ±303.75.
        val overLimitReduceHeight = scaledVideoViewHeight - scaledViewHeight

        // 平移的中心边界（+-）
        val translationXBoundary = max(0f, overLimitReduceWidth / 2f)
        val translationYBoundary = max(0f, overLimitReduceHeight / 2f)
        // 修正视频平移范围
        viewBinding.videoParent.translationX =
            viewBinding.videoParent.translationX.coerceIn(-translationXBoundary, translationXBoundary)
        viewBinding.videoParent.translationY =
            viewBinding.videoParent.translationY.coerceIn(-translationYBoundary, translationYBoundary)
    }

    private fun findAnimalPathViewAndVideoView(children: List<View>): Pair<AnimalPathView, GwVideoView>? {
        val videoView =
            children.filterIsInstance<GwVideoView>().firstOrNull()
        val animalPathView = children.filterIsInstance<MonitorSelectView>().firstOrNull()
        // Both a GwVideoView and a MonitorSelectView must be present among the children, otherwise
        // null is returned.
        if (videoView == null || animalPathView == null) return null
        return animalPathView.animalPathView to videoView
    }

    private fun getFirstTag(viewgroup: ViewGroup): Int? {
        // Reads the plain view tag of the first child. Returns null when the group is empty or
        // that tag is not an Int.
        if (viewgroup.childCount == 0) return null
        val tag = viewgroup.get(0).tag
        if (tag is Int) {
            return tag
        }
        return null
    }

    /**
     * 根据摄像头ID获取对应的GwMonitorSeekBar
     */
    private fun getSeekBarByCamId(camId: Int): GwMonitorSeekBar? {
        val camLayout = getSelectCamIdView(camId) ?: return null

        // 遍历camLayout中的子视图，找到GwMonitorSeekBar
        for (i in 0 until camLayout.childCount) {
            val child = camLayout.get(i)
            if (child is GwMonitorSeekBar) {
                return child
            }
        }
        return null
    }

    private fun getSelectCamIdView(camId: Int): ConstraintLayout? {
        for (i in 0 until viewBinding.videoParent.childCount) {
            val childView = viewBinding.videoParent.getChildAt(i)
            // The safe cast skips views whose tag is not an Int. The first ConstraintLayout whose
            // tag matches wins.
            val tag: Int? = childView.getTag(R_2.id.current_video_camId) as? Int
            if (childView is ConstraintLayout && tag != null && camId == tag) {
                return childView
            }
        }
        return null
    }

    internal fun getViewInfo(camCount: Int): Pair<List<ViewGroup>, List<Int?>> {
        val viewGroups = mutableListOf<ViewGroup>()
        val currentViewTags = mutableListOf<Int?>()
        viewGroups.add(viewBinding.clFirstView)
        // Only the first container defaults to 0 when its first child has no Int tag; the other
        // containers keep null.
        currentViewTags.add(getFirstTag(viewBinding.clFirstView) ?: 0)
        viewGroups.add(viewBinding.clSecondView)
        currentViewTags.add(getFirstTag(viewBinding.clSecondView))
        // Two groups are always returned, even when camCount is 0 or 1.
        if (camCount >= 3) {
            viewGroups.add(viewBinding.clThirdView)
            currentViewTags.add(getFirstTag(viewBinding.clThirdView))
        }
        if (camCount >= 4) {
            viewGroups.add(viewBinding.clFourthView)
            currentViewTags.add(getFirstTag(viewBinding.clFourthView))
        }

        return viewGroups to currentViewTags
    }

    internal suspend fun handleMultiCamDevice(
        targetCamIds: List<Int>,
        currentViewTags: List<Int?>,
        viewGroups: List<ViewGroup>,
    ) {
        // The view work must run on the main thread, whatever dispatcher the caller uses.
        withContext(Dispatchers.Main) {
            handleMultiCamDeviceBlock(targetCamIds, currentViewTags, this@CloudPlayerLayout, viewGroups)
        }
    }

    private fun handleWholeDrag(event: MotionEvent) {
        val parent = viewBinding.videoParent.parent as? ViewGroup ?: return
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (!isWholeDragStarted) return  // 未进入有效拖动状态，不处理

                // Raw (0, 0) means no previous point. The first move after a reset only records
                // the position, so the view does not jump by the full distance from the origin.
                // The reset happens on UP/CANCEL in handleWholeScaleDragEvent.
                if (lastTouchX == 0f && lastTouchY == 0f) {
                    lastTouchX = event.rawX
                    lastTouchY = event.rawY
                } else {
                    // 计算触摸位移量（dx: x轴位移, dy: y轴位移）
                    val dx = event.rawX - lastTouchX
                    val dy = event.rawY - lastTouchY

                    val currentTranslationX = viewBinding.videoParent.translationX + dx
                    val currentTranslationY = viewBinding.videoParent.translationY + dy

                    val videoViewCount = viewBinding.videoParent.children.filter { view ->
                        view.visibility == View.VISIBLE
                    }
                    val scaledViewHeight =
                        (if (videoViewCount.count() > 1) {
                            videoViewCount.sumOf { it.height }
                        } else {
                            // Integer division here: 1080 * 9 / 16 gives 607, not the 607.5 used
                            // by correctWholeTranslation.
                            width * 9 / 16
                        }).toFloat()

                    val overLimitReduceHeight =
                        viewBinding.videoParent.scaleY * scaledViewHeight - scaledViewHeight

                    // 中心边界限制值（从0到边界值，表示视图中心点的最大偏移，超过此范围则不再移动）
                    val translationYMaxNegativeCenterBoundary = -(overLimitReduceHeight / 2f)
                    val translationYMaxPositiveCenterBoundary = (overLimitReduceHeight / 2f)

                    // The width overflow is measured against this layout's width. Worked example:
                    // width 1080 at scale 2 gives 1080, so translationX may move ±540.
                    val overLimitReduceWidth =
                        width * viewBinding.videoParent.scaleX - width
                    // 中心边界限制值（从0到边界值，表示视图中心点的最大偏移，超过此范围则不再移动）
                    val translationXMaxCenterBoundary = overLimitReduceWidth / 2f

                    // 判断x轴是否越界
                    val isXOutOfBound =
                        currentTranslationX <= -translationXMaxCenterBoundary || currentTranslationX >= translationXMaxCenterBoundary
                    // 判断y轴是否越界
                    val isYOutOfBound =
                        currentTranslationY <= translationYMaxNegativeCenterBoundary || currentTranslationY >= translationYMaxPositiveCenterBoundary

                    // 如果y轴未越界，更新移动的平移量
                    if (!isYOutOfBound) {
                        viewBinding.videoParent.translationY = currentTranslationY
                    }
                    // 如果x轴未越界，更新移动的平移量
                    if (!isXOutOfBound) {
                        viewBinding.videoParent.translationX = currentTranslationX
                    }

                    // 控制父容器是否允许拦截事件（任意轴越界则允许拦截）
                    parent.requestDisallowInterceptTouchEvent(!isYOutOfBound && !isXOutOfBound)
                    onInterceptTouchCallBack(!isYOutOfBound && !isXOutOfBound)

                    // 更新上一次触摸点坐标
                    lastTouchX = event.rawX
                    lastTouchY = event.rawY
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isWholeDragStarted = false
                parent.requestDisallowInterceptTouchEvent(false)
                onInterceptTouchCallBack(false)
            }
        }
    }

    /**
     * 修正位移移动倍率，使结果的绝对值不小于1
     */
    private fun translationMoveRateModify(x: Float, rate: Float): Float {
        val distanceRate = x * rate
        // Maps any result in (-1, 1) to ±1, with 0 becoming +1. Worked example: x = 0.3 with rate
        // 2 gives 0.6, which is returned as 1.
        return if (distanceRate >= 0 && distanceRate < 1f) {
            1f
        } else if (distanceRate <= 0 && distanceRate > -1f) {
            -1f
        } else {
            distanceRate
        }
    }

    private fun handleWholeScale(event: MotionEvent) {
        val currentDistance = calculateFingerDistance(event)
        // A distance of 0 or less means no baseline exists yet, so this event only records one.
        if (lastFingerDistance <= 0f) {
            lastFingerDistance = currentDistance
            return
        }
        // 计算缩放比（新距离/旧距离），并限制在min-max之间
        val scaleFactor = (currentDistance / lastFingerDistance)
        val scaleRatio = (currentScale * scaleFactor).coerceIn(minScale, maxScale)
        val newScaleFactor = scaleRatio / currentScale
        // 更新总缩放比
        currentScale = scaleRatio

        // 应用缩放（以viewBinding.videoParent中心为缩放中心，避免偏移）
        viewBinding.videoParent.pivotX = viewBinding.videoParent.width / 2f
        viewBinding.videoParent.pivotY = viewBinding.videoParent.height / 2f
        viewBinding.videoParent.scaleX *= newScaleFactor
        viewBinding.videoParent.scaleY *= newScaleFactor

        // 缩放后修正平移（确保不超出边界）
        correctWholeTranslation()
        // 更新上一次双指距离（用于下次计算）
        lastFingerDistance = currentDistance
    }

    /**
     *  摄像头四分屏+ 整体拖动/缩放
     */
    private fun handleWholeScaleDragEvent(event: MotionEvent) {
        // ACTION_MASK strips the pointer index that is packed into the action. Without it,
        // ACTION_POINTER_DOWN would not match.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                // 双指按下：初始化缩放，计算初始双指距离
                lastFingerDistance = calculateFingerDistance(event)
            }

            MotionEvent.ACTION_MOVE -> {
                // Exactly two pointers are needed to zoom, and three or more are ignored. A single
                // finger drags only while zoomed in.
                if (event.pointerCount == 2) {
                    // 双指：忽略中心点，仅计算双指距离缩放
                    parent.requestDisallowInterceptTouchEvent(true)
                    onInterceptTouchCallBack(true)
                    handleWholeScale(event)
                } else if (currentScale > minScale && event.pointerCount == 1) {
                    // 单指：已放大时允许拖动
                    isWholeDragStarted = true // 进入整体拖动
                    parent.requestDisallowInterceptTouchEvent(true)
                    onInterceptTouchCallBack(true)
                    handleWholeDrag(event)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 抬起/取消：重置触摸状态，允许父容器拦截事件
                lastFingerDistance = 0f
                lastTouchX = 0f
                lastTouchY = 0f
                parent.requestDisallowInterceptTouchEvent(false)
                onInterceptTouchCallBack(false)
            }
        }
    }

}
