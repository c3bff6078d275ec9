/*
 * Hosts up to four camera video windows and rearranges them into split, big-small and show-hide
 * arrangements for portrait, portrait full-screen and landscape pages. Each binding container
 * receives a video view, a MonitorSelectView and a GwMonitorSeekBar from addVideoView. A swap
 * first tells changeVideoViewRenderListener which renders to exchange, then rewrites only
 * camera-ID tags through setViewPlaceTag; no view is moved. setPlayerLayoutType and setLayoutType
 * choose viewType, and initView with initMultiView turn it into constraints, selection frames and
 * overlay order. Touch input drives a ViewDragHelper for the small windows plus pinch-zoom and
 * panning of videoParent, reported through onInterceptTouchCallBack.
 */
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
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.widget_common.ktx.getDp
import kotlin.math.min
import android.view.SurfaceView
import androidx.core.view.forEach
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.widget_common.immersive.getStatusBarHeight
import com.fenrano.widget_gw_business.R
import androidx.databinding.DataBindingUtil

class CloudPlayerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "CloudPlayerLayout"
        /**
         * A dp count. It is turned into pixels through getDp wherever it is used as a margin.
         */
        private const val MARGIN_12 = 12
        /**
         * These four counts are matched against videoViewList.size in setLayoutType to pick the
         * full-screen arrangement. A size outside 1..4 falls back to NORMAL.
         */
        private const val PANORAMA_WINDOW_COUNT = 1
        private const val TWO_WINDOW_COUNT = 2
        private const val THREE_WINDOW_COUNT = 3
        private const val FOUR_WINDOW_COUNT = 4
    }
    /**
     * Kind of player content, set only by setPlayerLayoutType. initView branches on it to decide
     * which containers are shown, and clickVideoView and topBottomChange do nothing for
     * TYPE_NORMAL.
     */
    private var playerType: PlayerLayoutType = PlayerLayoutType.TYPE_NORMAL
    /**
     * Current window arrangement. initMultiView turns it into constraints, the drag callbacks use
     * it to decide which windows may be captured, and the tap handlers use it to pick the swap
     * that applies. Several public methods rewrite it before calling initView.
     */
    private var viewType: PlayerViewType = PlayerViewType.NORMAL
    /**
     * Arrangement to return to when a SHOW_HIDE type is left. doubleClickView records the previous
     * type here on entering show-hide. setLayoutType, changeToBigSmall and changeToSplitScreen
     * read it back.
     */
    private var lastViewType = PlayerViewType.TWO_CAM_LAND_SPLIT

    /**
     * 视频播放视图
     */
    var videoViewList = arrayListOf<View>()

    /**
     * -1 means no camera is selected. setDefaultCamWithView then treats the first camera as the
     * top one, and initMultiView finds no container for -1, so no PTZ frame is drawn.
     */
    private var selectCamId: Int = -1
    /**
     * Container that currently holds selectCamId, refreshed at the end of each initMultiView pass.
     * It is null when no container carries that ID.
     */
    private var selectCamView: ConstraintLayout? = null

    /**
     * Camera ID read from the plain tag of clFirstView's first child at the end of initMultiView,
     * or 0 when that container is empty. In THREE_CAM_PORTRAIT_BIG_SMALL only the window with this
     * ID may show its seek bar.
     */
    internal var topCamId: Int = 0
    /**
     * Pixel height that onMeasure forces when customHeight is true. The default is six sixteenths
     * of the screen width: a 1080 px wide screen gives 1080 * 6 / 16 = 405 px. setViewHeight
     * replaces it.
     */
    private var viewHeight = DensityUtil.getScreenWidth(AppEnv.APP)*6/16

    // 记录所有布局添加过的设备id
    private var allCamIds: MutableList<Int> = arrayListOf()
    //记录一下哪几个视图需要加上seekBar view
    private var seekBarCamIds: MutableList<Int> = arrayListOf()

    //是否显示进度条
    private var showSeekBar = false

    /**
     * Receives (camera that should now render in the slot, camera it replaces) just before two
     * containers' tags are swapped. Callers may pass null for an empty slot. The wrappers
     * installed by onExchangeRenderInfo and addChangedVideoRenderListener drop such calls.
     */
    var changeVideoViewRenderListener: ((renderToCamId: Int?, changedCamId: Int?) -> Unit)? = null


    /**
     * Default reaction to a capture attempt or a release reported by the drag callback: it blocks
     * the parent's interception while a small window is being dragged. setOnSelectDragViewListener
     * replaces this lambda, and with it that blocking.
     */
    private var onSelectDragViewListener: (draging: Boolean) -> Unit = { draging ->
        onSelectDragViewChanged(draging)
    }

    /**
     * True only after setViewHeight received a concrete size. Until then onMeasure passes the
     * parent's height spec through.
     */
    private var customHeight = false

    /**
     * Called when the user taps either landscape guide overlay away; the last init block wires
     * this up.
     */
    private var onLandGuideFinishListener: (() -> Unit)? = null

    /**
     * Writes the same field as addLandGuideFinishListener, so whichever of the two runs last wins.
     */
    fun setOnLandGuideFinishListener(listener: (() -> Unit)){
        onLandGuideFinishListener = listener
    }

    /**
     * isSelect is true for events from the seek bar's setOnProgressChangedListener and false for
     * those from setOnProgressChangeListener. camId is read from the container tag when the event
     * fires.
     */
    private var onProgressChangedListener: ((isSelect: Boolean, progress: Int, camId: Int) -> Unit)? =
        null

    /**
     * Invoked by the top/bottom dialog callback, by the clLine callbacks and by clickVideoView
     * swaps outside portrait full screen. doubleClickView and direct topBottomChange calls do not
     * fire it.
     */
    private var onTopBottomChangeListener: (() -> Unit)? = null

    /**
     * Assigned in initDragView and again in the last init block. The second assignment, which uses
     * DragCallback, is the helper that onInterceptTouchEvent and onTouchEvent feed.
     */
    private lateinit var dragHelper: ViewDragHelper

    /**
     * True while the root scale animation from onCloudPlayerScrollHeight runs. During that time
     * onInterceptTouchEvent refuses every event and further scale requests are ignored. It is
     * cleared when the animation ends or by resetVideoParentToDefault.
     */
    private var isAnimating = false

    // 是否可以让云台 layout 拦截 TouchEvent
    private var canInterceptTouchEvent = false
    // 保存需要动画的控件和对应的视频控件
    private val _animalPathAndVideoView = MutableLiveData<Map<AnimalPathView, GwVideoView>>()

    /**
     * Installs a wrapper in changeVideoViewRenderListener that forwards only when both IDs are
     * non-null. It writes the same field as addChangedVideoRenderListener, so only the last
     * registration is kept.
     */
    fun onExchangeRenderInfo(listener: (Int, Int) -> Unit) {
        changeVideoViewRenderListener = { renderToCamId, changedCamId ->
            if (renderToCamId != null && changedCamId != null) listener(renderToCamId, changedCamId)
        }
    }

    /**
     * Page form, set by setLayoutType: portrait, portrait full screen or landscape full screen. It
     * picks the sizes of small windows, whether seek bars may show and which background colour
     * setDefaultCamWithView applies.
     */
    private var layoutType = CloudPlayerLayoutType.PORTRAIT_NORMAL
    /**
     * Set by setPlayerLayoutType. When true, the two- and three-window portrait layouts go through
     * initGuardEventParams and guard-specific view types are chosen. The four-window stack also
     * drops its 1 dp gaps and its switch icons.
     */
    private var guardEvent: Boolean = false

    // 整体缩放拖动相关
    private var currentScale = 1f
    /**
     * 图片放大 最小倍数
     */
    private val minScale = 1.0f

    /**
     * 图片放大 最大倍数
     */
    private val maxScale = 3.0f

    /**
     * Two-finger distance from the previous scale step. 0 means there is no baseline yet, and then
     * handleWholeScale only records the current distance.
     */
    private var lastFingerDistance = 0f
    //视图是否处于缩放状态
    private var isScale = false


    /**
     * 是否允许切换VideoView的位置
     */
    private var canChangeRender = false

    // 整体拖动相关
    private var lastTouchX = 0f
    /**
     * lastTouchX and lastTouchY both at 0 act as the "no previous point" marker, so the next drag
     * MOVE only stores its raw position. A real touch exactly at screen (0, 0) is handled the same
     * way.
     */
    private var lastTouchY = 0f
    /**
     * Set by handleWholeScaleDragEvent on a one-finger MOVE while zoomed in. handleWholeDrag
     * ignores MOVE events until it is true.
     */
    private var isWholeDragStarted = false
    /**
     * Reports whether this layout currently claims the gesture. Being lateinit, it must be set
     * through setOnInterceptTouchCallBack before a pinch or a zoomed drag reaches
     * handleWholeScaleDragEvent, and before the root reports through addInterceptTouchCallBack.
     * Reading it unset throws.
     */
    private lateinit var onInterceptTouchCallBack: (Boolean) -> Unit

    /**
     * Code-only constructor. It forwards null attrs to the primary constructor, so defStyleAttr is
     * 0.
     */
    constructor(context: Context) : this(context, null)

    /**
     * Inflated and attached in the first init block. Every other member reaches the four
     * containers, the icons and the guides through it.
     */
    internal val viewBinding: LayoutCloudPlayerBinding

    /**
     * 第一个VideoView的索引
     */
    private var firstViewIndex = 0

    /**
     * 第二个VideoView的索引
     */
    private var secondViewIndex = 0




    /**
     * Adds a vertical GwMonitorSeekBar, hidden at first, to a window container and anchors it at
     * the container's bottom-end. Its height is 9/16 of the screen width minus 88 dp: on a 1080 px
     * screen at density 3 that is 607 - 264 = 343 px. showSeekbarByVideoView later decides whether
     * it shows.
     */
    private fun addSeekBarView(videoViewParent: ConstraintLayout) {
        val seekBarView = GwMonitorSeekBar(context).apply {
            setVertical(true)
        }
        videoViewParent.addView(seekBarView)
        seekBarView.visibility = View.GONE
        // The cast works because addView above gave the bar default params generated by the
        // ConstraintLayout container. The fields are edited in place before the layout pass that
        // addView already requested.
        val layoutParams = seekBarView.layoutParams as LayoutParams
        layoutParams.apply {
            width = DensityUtil.dip2px(context, 40f)
            height = DensityUtil.getScreenWidth(context) * 9 / 16 - DensityUtil.dip2px(context, 88f)
            endToEnd = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            topMargin = DensityUtil.dip2px(context, 10f)
            bottomMargin = DensityUtil.dip2px(context, 44f)
            marginEnd = DensityUtil.dip2px(context, 16f)
        }

        // The camera ID is read from the container tag when the event fires, not captured here.
        // After a tag swap the bar therefore reports the camera its container currently shows; a
        // missing tag reports 0.
        seekBarView.setOnProgressChangedListener { progress: Int ->
            val camId: Int = videoViewParent.getTag(R_2.id.current_video_camId) as Int? ?: 0
            // 将获取到的 camId 和进度值传递给监听器
            onProgressChangedListener?.invoke(true, progress, camId)
        }

        // Same lookup as above. Only isSelect differs, false here, so a listener can tell the two
        // seek bar callbacks apart.
        seekBarView.setOnProgressChangeListener { progress: Int ->
            val camId = videoViewParent.getTag(R_2.id.current_video_camId) as Int? ?: 0
            // 将获取到的 camId 和进度值传递给监听器
            onProgressChangedListener?.invoke(false, progress, camId)
        }
    }

    /**
     * 计算两根手指触摸点之间的距离
     */
    private fun calculateFingerDistance(event: MotionEvent): Float {
        // Uses pointer indices 0 and 1, so the event must carry at least two pointers. Example:
        // points (0, 0) and (30, 40) are 50 px apart.
        val x0 = event.getX(0)
        val y0 = event.getY(0)
        val x1 = event.getX(1)
        val y1 = event.getY(1)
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
        // Height of the content being scaled. With more than one visible child of videoParent it
        // is the sum of their heights. Otherwise it is a 16:9 frame of this layout's width, e.g.
        // 1080 px wide gives 607.5 px.
        val scaledViewHeight =
            (if (videoViewCount.count() > 1) {
                videoViewCount.sumOf { it.height }.toFloat()
            } else {
                width * 9f / 16f
            })
        // The scaled horizontal extent uses videoParent's width, while the overflow below is
        // measured against this layout's own width.
        val scaledVideoViewWidth = viewBinding.videoParent.width * viewBinding.videoParent.scaleX
        val scaledVideoViewHeight = viewBinding.videoParent.scaleY * scaledViewHeight

        // 缩放后视频区域超出均分视图区域的宽高（用于限制中心点）
        val overLimitReduceWidth = scaledVideoViewWidth - width
        // Overflow beyond the unscaled area. Example: height 600 at scaleY 2 gives 1200 - 600 =
        // 600 px of overflow, so the view may move 300 px up or down.
        val overLimitReduceHeight = scaledVideoViewHeight - scaledViewHeight

        // 平移的中心边界（+-）
        val translationXBoundary = max(0f, overLimitReduceWidth / 2f)
        // Half the overflow is the limit on each side because scaling happens about the centre
        // pivot. max(0, ...) turns a shrunk view into a zero limit, which pins it in place.
        val translationYBoundary = max(0f, overLimitReduceHeight / 2f)
        // 修正视频平移范围
        viewBinding.videoParent.translationX =
            viewBinding.videoParent.translationX.coerceIn(-translationXBoundary, translationXBoundary)
        // Translations already outside the new limits are pulled back to them. Example:
        // translationY 350 after zooming out to a 300 px limit becomes 300.
        viewBinding.videoParent.translationY =
            viewBinding.videoParent.translationY.coerceIn(-translationYBoundary, translationYBoundary)
    }

    /**
     * Pairs the AnimalPathView held by a container's MonitorSelectView with the container's
     * GwVideoView. Only direct children are checked, and the first of each type is used. A
     * container missing either one yields null and is left out of the map built in addVideoView.
     */
    private fun findAnimalPathViewAndVideoView(children: List<View>): Pair<AnimalPathView, GwVideoView>? {
        val videoView =
            children.filterIsInstance<GwVideoView>().firstOrNull()
        val animalPathView = children.filterIsInstance<MonitorSelectView>().firstOrNull()
        if (videoView == null || animalPathView == null) return null
        return animalPathView.animalPathView to videoView
    }

    /**
     * Returns the camera ID stored as the plain tag of a container's first child, which
     * addVideoView makes the video view. An empty container or a non-Int tag gives null.
     */
    private fun getFirstTag(viewgroup: ViewGroup): Int? {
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
        // The container is found through its current_video_camId tag, so after swaps this returns
        // the bar in the window that now shows the camera. When no container carries the ID it
        // returns null, which makes every seek bar setter below a no-op.
        val camLayout = getSelectCamIdView(camId) ?: return null

        // 遍历camLayout中的子视图，找到GwMonitorSeekBar
        for (i in 0 until camLayout.childCount) {
            // Only direct children are searched; addSeekBarView adds the bar directly to the
            // container.
            val child = camLayout.get(i)
            if (child is GwMonitorSeekBar) {
                return child
            }
        }
        return null
    }

    /**
     * Scans videoParent's direct children in order and returns the first ConstraintLayout whose
     * current_video_camId tag equals camId. Children without an Int tag never match, such as the
     * spare containers made in the last init block.
     */
    private fun getSelectCamIdView(camId: Int): ConstraintLayout? {
        for (i in 0 until viewBinding.videoParent.childCount) {
            val childView = viewBinding.videoParent.getChildAt(i)
            val tag: Int? = childView.getTag(R_2.id.current_video_camId) as? Int
            if (childView is ConstraintLayout && tag != null && camId == tag) {
                return childView
            }
        }
        return null
    }

    /**
     * Builds index-aligned lists of containers and the camera IDs they show. The first two
     * containers are always included, the third when camCount >= 3 and the fourth when camCount >=
     * 4; camCount 3 gives three groups and three tags. An empty first container reports 0, while
     * the others report null.
     */
    internal fun getViewInfo(camCount: Int): Pair<List<ViewGroup>, List<Int?>> {
        val viewGroups = mutableListOf<ViewGroup>()
        val currentViewTags = mutableListOf<Int?>()
        viewGroups.add(viewBinding.clFirstView)
        currentViewTags.add(getFirstTag(viewBinding.clFirstView) ?: 0)
        viewGroups.add(viewBinding.clSecondView)
        currentViewTags.add(getFirstTag(viewBinding.clSecondView))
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

    /**
     * Switches to the main dispatcher because the block edits views. It passes the three lists,
     * together with this layout, to handleMultiCamDeviceBlock unchanged.
     */
    internal suspend fun handleMultiCamDevice(
        targetCamIds: List<Int>,
        currentViewTags: List<Int?>,
        viewGroups: List<ViewGroup>,
    ) {
        withContext(Dispatchers.Main) {
            handleMultiCamDeviceBlock(targetCamIds, currentViewTags, this@CloudPlayerLayout, viewGroups)
        }
    }

    private fun handleWholeDrag(event: MotionEvent) {
        // Bounds are enforced against videoParent's own parent; without one the drag is ignored.
        val parent = viewBinding.videoParent.parent as? ViewGroup ?: return
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (!isWholeDragStarted) return  // 未进入有效拖动状态，不处理

                // The first MOVE after a reset only records the raw position, so the jump from the
                // touch-down point is never applied as a translation.
                if (lastTouchX == 0f && lastTouchY == 0f) {
                    lastTouchX = event.rawX
                    lastTouchY = event.rawY
                } else {
                    // 计算触摸位移量（dx: x轴位移, dy: y轴位移）
                    val dx = event.rawX - lastTouchX
                    val dy = event.rawY - lastTouchY

                    // Raw screen coordinates are used so the deltas stay correct while videoParent
                    // itself moves and scales under the finger.
                    val currentTranslationX = viewBinding.videoParent.translationX + dx
                    val currentTranslationY = viewBinding.videoParent.translationY + dy

                    val videoViewCount = viewBinding.videoParent.children.filter { view ->
                        view.visibility == View.VISIBLE
                    }
                    val scaledViewHeight =
                        (if (videoViewCount.count() > 1) {
                            // Same height rule as correctWholeTranslation, but in integer pixels:
                            // 1080 * 9 / 16 gives 607 here rather than 607.5.
                            videoViewCount.sumOf { it.height }
                        } else {
                            width * 9 / 16
                        }).toFloat()

                    // Overflow of the scaled content. With height 600 and scaleY 2, the centre may
                    // move between -300 and 300.
                    val overLimitReduceHeight =
                        viewBinding.videoParent.scaleY * scaledViewHeight - scaledViewHeight

                    // 中心边界限制值（从0到边界值，表示视图中心点的最大偏移，超过此范围则不再移动）
                    val translationYMaxNegativeCenterBoundary = -(overLimitReduceHeight / 2f)
                    val translationYMaxPositiveCenterBoundary = (overLimitReduceHeight / 2f)

                    // Horizontal overflow uses this layout's width. Width 1080 at scaleX 2 gives
                    // 1080 px of overflow and a limit of 540 on each side.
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
                        // Each axis is updated on its own. A step that would reach or pass a limit
                        // is dropped for that axis instead of being clamped. Example: translationX
                        // 530, limit 540 and dx 15 give 545, so X stays at 530 while Y may still
                        // move.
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
        // The first call after a reset only stores the distance, because there is no earlier
        // distance to divide by.
        if (lastFingerDistance <= 0f) {
            lastFingerDistance = currentDistance
            return
        }
        // 计算缩放比（新距离/旧距离），并限制在min-max之间
        val scaleFactor = (currentDistance / lastFingerDistance)
        // The total scale is clamped to 1..3, and the per-step factor is recomputed from the
        // clamped value so videoParent never passes the limits. Example: currentScale 2.8 with
        // fingers moving 20% apart gives 3.36, clamped to 3.0, so the applied factor is 3.0 / 2.8
        // ≈ 1.07.
        val scaleRatio = (currentScale * scaleFactor).coerceIn(minScale, maxScale)
        val newScaleFactor = scaleRatio / currentScale
        // 更新总缩放比
        currentScale = scaleRatio

        // 应用缩放（以viewBinding.videoParent中心为缩放中心，避免偏移）
        viewBinding.videoParent.pivotX = viewBinding.videoParent.width / 2f
        viewBinding.videoParent.pivotY = viewBinding.videoParent.height / 2f
        // Multiplying instead of assigning currentScale keeps videoParent's scale in step with
        // currentScale only while both start at 1. resetScaleState and resetTranslationState
        // restore that starting point together.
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
        // Masking strips the pointer index bits, so a second finger's ACTION_POINTER_DOWN is
        // recognised whatever its index.
        when (event.action and MotionEvent.ACTION_MASK) {
            // This baseline lets the first two-finger MOVE compute a ratio instead of only storing
            // a distance.
            MotionEvent.ACTION_POINTER_DOWN -> {
                // 双指按下：初始化缩放，计算初始双指距离
                lastFingerDistance = calculateFingerDistance(event)
            }

            MotionEvent.ACTION_MOVE -> {
                // parent here is this layout's own parent, not videoParent's. Two fingers always
                // mean scaling, even at scale 1, while one finger pans only after zooming in.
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

            // Only the distance and the (0, 0) marker are cleared, so the next gesture starts from
            // fresh baselines.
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



    /**
     * Creates a ViewDragHelper over videoParent whose callback lets only the small windows of the
     * landscape big-small arrangements be captured. The last init block replaces this helper with
     * one that uses DragCallback, which applies the same capture rules.
     */
    private fun initDragView(){
        dragHelper = ViewDragHelper.create(viewBinding.videoParent,object :ViewDragHelper.Callback(){

            override fun clampViewPositionHorizontal(
                child: View,
                left: Int,
                dx: Int
            ): Int {
                // Keeps the dragged window inside this layout by holding left between paddingLeft
                // and measuredWidth minus the child's width. Example: a 1920 px wide layout with a
                // 561 px window and no padding gives left in 0..1359.
                return left.coerceAtLeast(paddingLeft).coerceAtMost(measuredWidth - child.measuredWidth)
            }

            override fun clampViewPositionVertical(
                child: View,
                top: Int,
                dy: Int
            ): Int {
                return top.coerceAtLeast(paddingTop).coerceAtMost(measuredHeight - child.measuredHeight)
            }


            // A non-zero range is what lets ViewDragHelper treat the child as horizontally
            // draggable and scale its settle timing.
            override fun getViewHorizontalDragRange(child: View): Int {
                return measuredWidth - child.measuredWidth
            }

            override fun getViewVerticalDragRange(child: View): Int {
                return measuredHeight - child.measuredHeight
            }

            override fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int) {
                super.onEdgeDragStarted(edgeFlags, pointerId)
            }

            override fun onViewDragStateChanged(state: Int) {
                super.onViewDragStateChanged(state)
            }

            // No settle call is made, so the window stays where it was dropped; the end of the
            // drag is then reported.
            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                super.onViewReleased(releasedChild, xvel, yvel)
                onSelectDragViewListener(false)
            }

            // Only non-first windows of the big-small arrangements may be captured: the second for
            // two cameras, the second or third for three, the second to fourth for four. The
            // result is also reported, so the parent's interception is blocked as soon as a
            // capture succeeds.
            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                val freeMove = PlayerViewType.TWO_CAM_LAND_BIG_SMALL == viewType && R_2.id.cl_second_view == child.id
                val freeMove3 = PlayerViewType.THREE_CAM_LAND_BIG_SMALL == viewType && (R_2.id.cl_third_view == child.id || R_2.id.cl_second_view == child.id)
                val freeMove4 = PlayerViewType.FOUR_CAM_LAND_BIG_SMALL == viewType && (R_2.id.cl_fourth_view == child.id || R_2.id.cl_third_view == child.id || R_2.id.cl_second_view == child.id)
                return (freeMove || freeMove3 || freeMove4).also { onSelectDragViewListener(it) }

            }

        })

    }

    /**
     * Lays out two or three stacked full-width windows for guard mode. Each gets a fixed 16:9
     * height only when the whole stack fits on the screen. Otherwise the height is 0 and the
     * windows share the space through their constraints.
     */
    private fun initGuardEventParams(firstParams: ConstraintLayout.LayoutParams, secondParams: ConstraintLayout.LayoutParams, thirdParams:ConstraintLayout.LayoutParams?){
        //16:9 这种情况下的高度
        val viewHeight = DensityUtil.getScreenWidth(AppEnv.APP).let { if (it>0) it * 9 / 16 else 0 }
        // The stacked views only get a fixed height if all of them fit on the screen
        val fitsScreen = (if (thirdParams == null) viewHeight * 2 else viewHeight * 3) < DensityUtil.getScreenHeight(AppEnv.APP)
        // 0 is the match-constraint size in ConstraintLayout, so each window, constrained at top
        // and bottom, stretches to its share.
        val height = if (fitsScreen) viewHeight else 0

        VideoParams(firstParams, ConstraintLayout.LayoutParams.MATCH_PARENT, height, topToTop = ConstraintLayout.LayoutParams.PARENT_ID, bottomToTop = viewBinding.clSecondView.id, startToStart = ConstraintLayout.LayoutParams.PARENT_ID, endToEnd = ConstraintLayout.LayoutParams.PARENT_ID).also { if (fitsScreen) {
            // Chain style and bias are read from the head of the chain, so they are set on firstParams
            // only; the packed stack is centred vertically.
            firstParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            firstParams.verticalBias = 0.5f
        } }.setLayoutParams()
        VideoParams(secondParams, ConstraintLayout.LayoutParams.MATCH_PARENT, height, topToBottom = viewBinding.clFirstView.id, bottomToTop = viewBinding.clThirdView.id, startToStart = ConstraintLayout.LayoutParams.PARENT_ID, endToEnd = ConstraintLayout.LayoutParams.PARENT_ID).setLayoutParams()
        if (thirdParams!=null){
            // The third window closes the chain at the parent's bottom.
            VideoParams(thirdParams, ConstraintLayout.LayoutParams.MATCH_PARENT, height, topToBottom = viewBinding.clSecondView.id, bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID, startToStart = ConstraintLayout.LayoutParams.PARENT_ID, endToEnd = ConstraintLayout.LayoutParams.PARENT_ID).setLayoutParams()
        }
    }


    /**
     * Rebuilds the constraints of the four containers, the divider line and the three switch icons
     * for the current viewType, then writes them back and refreshes selection frames and media
     * overlay order. The containers' current_video_camId tags tell it which windows are not the
     * selected camera. listener is handed to every MonitorSelectView.
     */
    private fun initMultiView(listener: ((Boolean) -> Unit)? = null) {
        val firstParams = viewBinding.clFirstView.layoutParams as ConstraintLayout.LayoutParams
        val secondParams = viewBinding.clSecondView.layoutParams as ConstraintLayout.LayoutParams
        val thirdParams = viewBinding.clThirdView.layoutParams as ConstraintLayout.LayoutParams
        val fourthParams = viewBinding.clFourthView.layoutParams as ConstraintLayout.LayoutParams
        val topBottomLeftChangeParams = viewBinding.ivTopBottomChangeLeft.layoutParams as ConstraintLayout.LayoutParams
        val topBottomChangeParams = viewBinding.ivTopBottomChange.layoutParams as ConstraintLayout.LayoutParams
        val topCenterChangeParams = viewBinding.ivTopCenterChange.layoutParams as ConstraintLayout.LayoutParams
        val lineParams = viewBinding.lineView.layoutParams as ConstraintLayout.LayoutParams
        // getTag returns Any?, and these values are compared with the Int selectCamId below by
        // equality. A container without a tag therefore never counts as holding the selected
        // camera.
        val firstCamId = viewBinding.clFirstView.getTag(R_2.id.current_video_camId)
        val secondCamId = viewBinding.clSecondView.getTag(R_2.id.current_video_camId)
        val thirdCamId = viewBinding.clThirdView.getTag(R_2.id.current_video_camId)
        val fourthCamId = viewBinding.clFourthView.getTag(R_2.id.current_video_camId)
        RaltaraLogUtils.i(
            TAG,
            "initMultiView:$viewType, firstCamId:$firstCamId, secondCamId:$secondCamId, thirdCamId:$thirdCamId, fourthCamId:$fourthCamId"
        )
        // Reset on every pass because initGuardEventParams switches the first window's chain to
        // packed. Without this reset, a later non-guard layout would inherit the packed stack.
        firstParams.apply {
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
            verticalBias = 0.5f
        }
        // smallSelectN marks the Nth small window for the small-video frame. The OverLay flags
        // choose which containers put their SurfaceView in the media overlay layer, so those
        // windows draw above the full-size one.
        var smallSelect1 = false
        var smallSelect2 = false
        var smallSelect3 = false
        var topOverLay = false
        var secondOverLay = false
        var thirdOverLay = false
        var forthOverLay = false
        when (viewType) {
            PlayerViewType.TWO_CAM_PORTRAIT -> {
                viewBinding.clFirstView.visibility = View.VISIBLE
                viewBinding.clSecondView.visibility = View.VISIBLE
                if (!guardEvent) {
                    // Height 0 with mutual top/bottom links forms a vertical chain, so the two
                    // windows split the height equally, 4 dp apart.
                    VideoParams(
                        firstParams, ViewGroup.LayoutParams.MATCH_PARENT, 0,
                        bottomToTop = viewBinding.clSecondView.id,
                        bottomMargin = DensityUtil.dip2px(AppEnv.APP, 2f),
                        topToTop = PARENT_ID
                    ).setLayoutParams()
                    VideoParams(
                        secondParams, ViewGroup.LayoutParams.MATCH_PARENT, 0,
                        topToBottom = viewBinding.clFirstView.id,
                        topMargin = DensityUtil.dip2px(AppEnv.APP, 2f),
                        bottomToBottom = PARENT_ID
                    ).setLayoutParams()
                    // The switch icon is centred vertically at the end edge, over the seam between
                    // the two halves.
                    VideoParams(
                        topBottomChangeParams, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        marginEnd = DensityUtil.dip2px(AppEnv.APP, 12f),
                        topToTop = PARENT_ID,
                        bottomToBottom = PARENT_ID,
                        endToEnd = PARENT_ID
                    ).setLayoutParams()
                }else{
                    initGuardEventParams(firstParams, secondParams, null)
                }

            }
            PlayerViewType.TWO_CAM_LAND_SPLIT -> {
                viewBinding.clFirstView.visibility = View.VISIBLE
                viewBinding.clSecondView.visibility = View.VISIBLE

                // Width 0 with mutual start/end links forms a horizontal chain: two equal halves,
                // 4 dp apart, each the full height.
                VideoParams(
                    firstParams, 0, ViewGroup.LayoutParams.MATCH_PARENT,
                    endToStart = viewBinding.clSecondView.id,
                    marginEnd = DensityUtil.dip2px(AppEnv.APP, 2f),
                    topToTop = PARENT_ID,
                    startToStart = PARENT_ID
                ).setLayoutParams()
                VideoParams(
                    secondParams, 0, ViewGroup.LayoutParams.MATCH_PARENT,
                    startToEnd = viewBinding.clFirstView.id,
                    marginStart = DensityUtil.dip2px(AppEnv.APP, 2f),
                    topToTop = PARENT_ID,
                    endToEnd = PARENT_ID
                ).setLayoutParams()
            }
            PlayerViewType.TWO_CAM_LAND_BIG_SMALL -> {
                viewBinding.clFirstView.visibility = View.VISIBLE
                viewBinding.clSecondView.visibility = View.VISIBLE
                // The first window fills the layout and the second floats over it as a small
                // window; only the second can be dragged.
                VideoParams(
                    firstParams, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    topToTop = PARENT_ID,
                    bottomToBottom = UNSET,
                    startToStart = PARENT_ID,
                    endToEnd = PARENT_ID
                ).setLayoutParams()

                when (playerType) {
                    // Multi-player pages get a 94 x 53 dp thumbnail in the bottom-start corner, 12
                    // dp from the edges.
                    PlayerLayoutType.TYPE_TWO_VIDEO_MULTI_PLAYER -> VideoParams(
                        secondParams,
                        DensityUtil.dip2px(context, 94f),
                        DensityUtil.dip2px(context, 53f),
                        marginStart = DensityUtil.dip2px(context, 12f),
                        bottomMargin = DensityUtil.dip2px(context, 12f),
                        bottomToBottom = PARENT_ID,
                        startToStart = PARENT_ID
                    ).setLayoutParams()
                    else -> when (layoutType) {
                        CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN -> {
                            // Room for three thumbnails in a row: the shorter side minus two 16 dp
                            // edges and two 12 dp gaps. Example at density 3 on 1080 x 2400: 1080
                            // - 48 - 36 - 36 - 48 = 912, so each thumbnail is 304 px wide and 62
                            // dp tall. width and height are this layout's size at the moment of
                            // the call.
                            val availableSize =
                                min(
                                    width, height
                                ) - getDp(16) - getDp(MARGIN_12) - getDp(MARGIN_12) - getDp(
                                    16
                                )
                            VideoParams(
                                secondParams, availableSize / 3, getDp(62),
                                marginStart = getDp(16),
                                topMargin = getDp(77),
                                topToTop = PARENT_ID,
                                startToStart = PARENT_ID
                            ).setLayoutParams()
                        }
                        else -> VideoParams(
                            secondParams,
                            DensityUtil.dip2px(context, 187f),
                            DensityUtil.dip2px(context, 106f),
                            marginEnd = DensityUtil.dip2px(AppEnv.APP, 110f),
                            bottomMargin = DensityUtil.dip2px(AppEnv.APP, 67f),
                            bottomToBottom = PARENT_ID,
                            endToEnd = PARENT_ID
                        ).setLayoutParams()
                    }
                }
                // The second window shows the small-video frame unless it holds the selected
                // camera. The container holding the selected camera gets the PTZ frame at the end
                // of this method instead.
                smallSelect1 = secondCamId != selectCamId
                // Small windows float over the full-size one, so their surfaces go to the media
                // overlay layer while the first window stays below.
                secondOverLay = true
                thirdOverLay = true
            }
            PlayerViewType.TWO_CAM_LAND_SHOW_HIDE -> {
                // Show-hide: the first window fills the layout and the second is gone. Only the
                // first surface is set as overlay.
                VideoParams(
                    firstParams, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    topToTop = PARENT_ID,
                    bottomToBottom = UNSET,
                    startToStart = PARENT_ID,
                    endToEnd = PARENT_ID
                ).setLayoutParams()
                viewBinding.clSecondView.visibility = View.GONE
                topOverLay = true
            }
            PlayerViewType.THREE_CAM_PORTRAIT_BIG_SMALL -> {
                viewBinding.clFirstView.visibility = View.VISIBLE
                viewBinding.clSecondView.visibility = View.VISIBLE
                viewBinding.clThirdView.visibility = View.VISIBLE
                viewBinding.lineView.visibility = View.VISIBLE

                // The top window spans the width at 16:9, and the two below are half width at 16:9
                // of that half. On a 1080 px screen that is 1080 x 607 on top and 540 x 303 for
                // each window below.
                VideoParams(
                    firstParams, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16,
                    bottomToTop = viewBinding.clSecondView.id,
                    bottomMargin = DensityUtil.dip2px(AppEnv.APP, 2f),
                    topToTop = PARENT_ID,
                    startToStart = PARENT_ID,
                    endToEnd = PARENT_ID
                ).setLayoutParams()
                // The second window sits left of the divider line and the third right of it. The
                // line is centred, so the halves meet in the middle.
                VideoParams(
                    secondParams,
                    DensityUtil.getScreenWidth(AppEnv.APP) / 2,
                    DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 32,
                    topToBottom = viewBinding.clFirstView.id,
                    endToStart = viewBinding.lineView.id,
                    topMargin = DensityUtil.dip2px(AppEnv.APP, 0.5f),
                    bottomToBottom = PARENT_ID,
                    startToStart = UNSET
                ).setLayoutParams()
                VideoParams(
                    thirdParams,
                    DensityUtil.getScreenWidth(AppEnv.APP) / 2,
                    DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 32,
                    topToBottom = viewBinding.clFirstView.id,
                    startToEnd = viewBinding.lineView.id,
                    topMargin = DensityUtil.dip2px(AppEnv.APP, 2f),
                    bottomToBottom = PARENT_ID,
                    endToEnd = UNSET
                ).setLayoutParams()
                // bottomMargin is the bottom row's height minus 12 dp, so the icon's bottom edge
                // lies 12 dp below the seam between the big window and the row. At density 3 on a
                // 1080 px screen that is 303 - 36 = 267 px.
                VideoParams(
                    topBottomChangeParams, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    marginEnd = DensityUtil.dip2px(AppEnv.APP, 12f),
                    bottomMargin = DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 32 - DensityUtil.dip2px(AppEnv.APP, 12f),
                    bottomToBottom = PARENT_ID,
                    endToEnd = PARENT_ID
                ).setLayoutParams()
                VideoParams(
                    topBottomLeftChangeParams, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    marginStart = DensityUtil.dip2px(AppEnv.APP, 12f),
                    bottomMargin = DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 32 - DensityUtil.dip2px(AppEnv.APP, 12f),
                    bottomToBottom = PARENT_ID,
                    startToStart = PARENT_ID
                ).setLayoutParams()
                // A 4 x 10 dp divider centred horizontally under the big window; the two small
                // windows attach to its sides.
                VideoParams(
                    lineParams,
                    DensityUtil.dip2px(AppEnv.APP, 4f),
                    DensityUtil.dip2px(AppEnv.APP, 10f),
                    topToBottom = viewBinding.clFirstView.id,
                    bottomToBottom = PARENT_ID,
                    startToStart = PARENT_ID,
                    endToEnd = PARENT_ID
                ).setLayoutParams()
            }
            PlayerViewType.THREE_CAM_SPLIT_PORTRAIT -> {
                viewBinding.clFirstView.visibility = View.VISIBLE
                viewBinding.clSecondView.visibility = View.VISIBLE
                viewBinding.clThirdView.visibility = View.VISIBLE
                if (!guardEvent) {
                    // Three height-0 windows linked top to bottom form a vertical chain and share
                    // the height equally, 4 dp apart at each seam.
                    VideoParams(
                        firstParams, ViewGroup.LayoutParams.MATCH_PARENT, 0,
                        bottomToTop = viewBinding.clSecondView.id,
                        bottomMargin = DensityUtil.dip2px(AppEnv.APP, 2f),
                        topToTop = PARENT_ID,
                        startToStart = PARENT_ID,
                        endToEnd = PARENT_ID
                    ).setLayoutParams()

                    VideoParams(
                        secondParams, ViewGroup.LayoutParams.MATCH_PARENT, 0,
                        topToBottom = viewBinding.clFirstView.id,
                        bottomToTop = viewBinding.clThirdView.id,
                        topMargin = DensityUtil.dip2px(AppEnv.APP, 2f),
                        bottomMargin = DensityUtil.dip2px(AppEnv.APP, 2f),
                        startToStart = PARENT_ID,
                        endToEnd = PARENT_ID
                    ).setLayoutParams()

                    VideoParams(
                        thirdParams, ViewGroup.LayoutParams.MATCH_PARENT, 0,
                        topToBottom = viewBinding.clSecondView.id,
                        topMargin = DensityUtil.dip2px(AppEnv.APP, 2f),
                        bottomToBottom = PARENT_ID,
                        startToStart = PARENT_ID,
                        endToEnd = PARENT_ID
                    ).setLayoutParams()
                    // The two icons are chained vertically against each other at the end edge, so
                    // they sit centred as a pair.
                    VideoParams(
                        topBottomChangeParams, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        marginEnd = DensityUtil.dip2px(AppEnv.APP, 12f),
                        bottomToTop = viewBinding.ivTopBottomChangeLeft.id,
                        topToTop = PARENT_ID,
                        endToEnd = PARENT_ID
                    ).setLayoutParams()
                    VideoParams(
                        topBottomLeftChangeParams, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        marginEnd = DensityUtil.dip2px(AppEnv.APP, 12f),
                        topToBottom = viewBinding.ivTopBottomChange.id,
                        bottomToBottom = PARENT_ID,
                        endToEnd = PARENT_ID
                    ).setLayoutParams()
                }else{
                    // Guard mode stacks the three windows through initGuardEventParams instead and
                    // leaves the icons where they were.
                    initGuardEventParams(firstParams, secondParams, thirdParams)
                }
            }
            PlayerViewType.THREE_CAM_LAND_SPLIT -> {
                viewBinding.clFirstView.visibility = View.VISIBLE
                viewBinding.clSecondView.visibility = View.VISIBLE
                viewBinding.clThirdView.visibility = View.VISIBLE
                // The first window takes the left half at full height. The second and third share
                // the right half, stacked with 0 x 0 match-constraint sizes, so each takes half
                // the height.
                VideoParams(
                    firstParams, 0, ViewGroup.LayoutParams.MATCH_PARENT,
                    endToStart = viewBinding.clSecondView.id,
                    marginEnd = DensityUtil.dip2px(AppEnv.APP, 2f),
                    topToTop = PARENT_ID,
                    bottomToBottom = UNSET,
                    startToStart = PARENT_ID
                ).setLayoutParams()
                VideoParams(
                    secondParams, 0, 0,
                    bottomToTop = viewBinding.clThirdView.id,
                    startToEnd = viewBinding.clFirstView.id,
                    marginStart = DensityUtil.dip2px(AppEnv.APP, 2f),
                    bottomMargin = DensityUtil.dip2px(AppEnv.APP, 2f),
                    topToTop = PARENT_ID,
                    endToEnd = PARENT_ID
                ).setLayoutParams()
                VideoParams(
                    thirdParams, 0, 0,
                    topToBottom = viewBinding.clSecondView.id,
                    startToEnd = viewBinding.clFirstView.id,
                    topMargin = DensityUtil.dip2px(AppEnv.APP, 2f),
                    marginStart = DensityUtil.dip2px(AppEnv.APP, 2f),
                    bottomToBottom = PARENT_ID,
                    endToEnd = PARENT_ID
                ).setLayoutParams()
            }
            PlayerViewType.THREE_CAM_LAND_BIG_SMALL -> {
                viewBinding.clFirstView.visibility = View.VISIBLE
                viewBinding.clSecondView.visibility = View.VISIBLE
                viewBinding.clThirdView.visibility = View.VISIBLE
                // The first window fills the layout. The second and third are placed below as
                // small windows, in one of three placements chosen by playerType and layoutType.
                VideoParams(firstParams, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setLayoutParams()

                when (playerType) {
                    // Multi-player: the third window is a 94 x 53 dp thumbnail in the bottom-start
                    // corner, and the second is stacked directly above it.
                    PlayerLayoutType.TYPE_THREE_VIDEO_MULTI_PLAYER -> VideoParams(
                        thirdParams, getDp(94), getDp(53),
                        marginStart = getDp(MARGIN_12),
                        marginEnd = 0,
                        bottomMargin = getDp(MARGIN_12),
                        topMargin = 0,
                        topToBottom = UNSET,
                        bottomToBottom = PARENT_ID,
                        startToStart = PARENT_ID,
                        endToEnd = UNSET
                    ).setLayoutParams()
                    else -> when (layoutType) {
                        CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN -> {
                            val availableSize =
                                min(
                                    width,
                                    height
                                ) - getDp(16) - getDp(MARGIN_12) - getDp(MARGIN_12) - getDp(16)
                            // Portrait full screen: the third window sits to the end of the
                            // second, aligned to its top and bottom, forming a row with it.
                            VideoParams(
                                thirdParams, availableSize / 3, getDp(62),
                                marginStart = getDp(MARGIN_12),
                                topToTop = viewBinding.clSecondView.id,
                                bottomToBottom = viewBinding.clSecondView.id,
                                startToEnd = viewBinding.clSecondView.id
                            ).setLayoutParams()
                        }
                        else -> VideoParams(
                            thirdParams, getDp(187), getDp(106),
                            marginStart = 0,
                            marginEnd = getDp(110),
                            bottomMargin = 0,
                            topMargin = getDp(8),
                            topToBottom = viewBinding.clSecondView.id,
                            bottomToBottom = UNSET,
                            startToStart = UNSET,
                            endToEnd = PARENT_ID
                        ).setLayoutParams()
                    }
                }

                //小画面
                when (playerType) {
                    PlayerLayoutType.TYPE_THREE_VIDEO_MULTI_PLAYER -> VideoParams(
                        secondParams,
                        DensityUtil.dip2px(context, 94f),
                        DensityUtil.dip2px(context, 53f),
                        marginStart = DensityUtil.dip2px(AppEnv.APP, 12f),
                        marginEnd = 0,
                        bottomMargin = DensityUtil.dip2px(AppEnv.APP, 12f),
                        topMargin = 0,
                        topToTop = UNSET,
                        bottomToTop = viewBinding.clThirdView.id,
                        startToStart = PARENT_ID,
                        endToEnd = UNSET
                    ).setLayoutParams()
                    else -> when (layoutType) {
                        CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN -> {
                            val availableSize =
                                min(
                                    width,
                                    height
                                ) - getDp(16) - getDp(MARGIN_12) - getDp(MARGIN_12) - getDp(
                                    16
                                )
                            // Portrait full screen: the second window starts the thumbnail row 16
                            // dp from the start and 77 dp from the top.
                            VideoParams(
                                secondParams, availableSize / 3, getDp(62),
                                marginStart = getDp(16),
                                topMargin = getDp(77),
                                topToTop = PARENT_ID,
                                startToStart = PARENT_ID
                            ).setLayoutParams()
                        }
                        else -> VideoParams(
                            secondParams,
                            DensityUtil.dip2px(context, 187f),
                            DensityUtil.dip2px(context, 106f),
                            marginStart = 0,
                            marginEnd = DensityUtil.dip2px(AppEnv.APP, 108f),
                            bottomMargin = 0,
                            topMargin = DensityUtil.dip2px(AppEnv.APP, 77f),
                            topToTop = PARENT_ID,
                            bottomToTop = UNSET,
                            startToStart = UNSET,
                            endToEnd = PARENT_ID
                        ).setLayoutParams()
                    }
                }

                // Each small window that does not hold the selected camera gets the small-video
                // frame.
                smallSelect1 = secondCamId != selectCamId
                smallSelect2 = thirdCamId != selectCamId
                secondOverLay = true
                thirdOverLay = true
            }
            PlayerViewType.THREE_CAM_LAND_SHOW_HIDE -> {
                viewBinding.clFirstView.visibility = View.VISIBLE
                viewBinding.clSecondView.visibility = View.GONE
                viewBinding.clThirdView.visibility = View.GONE
                // Only the first window remains; the others stay gone until the arrangement is
                // left.
                VideoParams(firstParams, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setLayoutParams()
                topOverLay = true
            }
            PlayerViewType.FOUR_CAM_SPLIT_PORTRAIT -> {
                viewBinding.clFirstView.visibility = View.VISIBLE
                viewBinding.clSecondView.visibility = View.VISIBLE
                viewBinding.clThirdView.visibility = View.VISIBLE
                viewBinding.clFourthView.visibility = View.VISIBLE
                viewBinding.lineView.visibility = View.VISIBLE

                // All three switch icons are hidden in this grid, and visibleChangeIcon also
                // leaves them alone for this type.
                viewBinding.ivTopCenterChange.visibility = View.GONE
                viewBinding.ivTopBottomChange.visibility = View.GONE
                viewBinding.ivTopBottomChangeLeft.visibility = View.GONE

                // A 2 x 2 grid of half-width 16:9 windows: on a 1080 px screen each is 540 x 303
                // px.
                val maxWidth = DensityUtil.getScreenWidth(AppEnv.APP) / 2
                val maxHeight = maxWidth * 9 / 16

                VideoParams(
                    firstParams, maxWidth, maxHeight,
                    bottomToTop = viewBinding.clThirdView.id,
                    bottomMargin = DensityUtil.dip2px(AppEnv.APP, 1f),
                    topToTop = PARENT_ID,
                    startToStart = PARENT_ID,
                    endToEnd = UNSET
                ).setLayoutParams()

                VideoParams(
                    secondParams, maxWidth, maxHeight,
                    bottomToTop = viewBinding.clFourthView.id,
                    startToEnd = viewBinding.lineView.id,
                    bottomMargin = DensityUtil.dip2px(AppEnv.APP, 1f),
                    topToTop = PARENT_ID,
                    endToEnd = PARENT_ID
                ).setLayoutParams()
                VideoParams(
                    thirdParams, maxWidth, maxHeight,
                    topToBottom = viewBinding.clFirstView.id,
                    topMargin = DensityUtil.dip2px(AppEnv.APP, 1f),
                    bottomToBottom = PARENT_ID,
                    startToStart = PARENT_ID,
                    endToEnd = UNSET
                ).setLayoutParams()
                VideoParams(
                    fourthParams, maxWidth, maxHeight,
                    topToBottom = viewBinding.clSecondView.id,
                    startToEnd = viewBinding.clThirdView.id,
                    topMargin = DensityUtil.dip2px(AppEnv.APP, 1f),
                    bottomToBottom = PARENT_ID,
                    endToEnd = PARENT_ID
                ).setLayoutParams()

                // smallWidth holds 9/32 of the screen width, the height of one grid row. The
                // icons' bottom edges therefore end 12 dp below the seam between the rows.
                val smallWidth =
                    DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 32
                VideoParams(
                    topBottomChangeParams, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    marginEnd = DensityUtil.dip2px(AppEnv.APP, 12f),
                    bottomMargin = smallWidth - DensityUtil.dip2px(AppEnv.APP, 12f),
                    bottomToBottom = PARENT_ID,
                    endToEnd = PARENT_ID
                ).setLayoutParams()
                VideoParams(
                    topBottomLeftChangeParams, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    marginStart = DensityUtil.dip2px(AppEnv.APP, 12f),
                    bottomMargin = smallWidth - DensityUtil.dip2px(AppEnv.APP, 12f),
                    bottomToBottom = PARENT_ID,
                    startToStart = PARENT_ID
                ).setLayoutParams()

            }
            PlayerViewType.FOUR_CAM_PORTRAIT -> {
                viewBinding.clFirstView.visibility = View.VISIBLE
                viewBinding.clSecondView.visibility = View.VISIBLE
                viewBinding.clThirdView.visibility = View.VISIBLE
                viewBinding.clFourthView.visibility = View.VISIBLE
                viewBinding.lineView.visibility = View.VISIBLE

                viewBinding.ivTopCenterChange.visibility =
                    if (!guardEvent) View.VISIBLE else View.GONE
                viewBinding.ivTopBottomChange.visibility =
                    if (!guardEvent) View.VISIBLE else View.GONE
                viewBinding.ivTopBottomChangeLeft.visibility =
                    if (!guardEvent) View.VISIBLE else View.GONE

                // Four height-0 windows linked top to bottom share the height equally. In guard
                // mode the 1 dp gaps are dropped.
                VideoParams(
                    firstParams, ViewGroup.LayoutParams.MATCH_PARENT, 0,
                    bottomToTop = viewBinding.clSecondView.id,
                    bottomMargin = if (!guardEvent) DensityUtil.dip2px(AppEnv.APP, 1f) else 0,
                    topToTop = PARENT_ID
                ).setLayoutParams()

                VideoParams(
                    secondParams, ViewGroup.LayoutParams.MATCH_PARENT, 0,
                    topToBottom = viewBinding.clFirstView.id,
                    bottomToTop = viewBinding.clThirdView.id,
                    bottomMargin = if (!guardEvent) DensityUtil.dip2px(AppEnv.APP, 1f) else 0
                ).setLayoutParams()

                VideoParams(
                    thirdParams, ViewGroup.LayoutParams.MATCH_PARENT, 0,
                    topToBottom = viewBinding.clSecondView.id,
                    bottomToTop = viewBinding.clFourthView.id,
                    topMargin = if (!guardEvent) DensityUtil.dip2px(AppEnv.APP, 1f) else 0
                ).setLayoutParams()

                VideoParams(
                    fourthParams, ViewGroup.LayoutParams.MATCH_PARENT, 0,
                    topToBottom = viewBinding.clThirdView.id,
                    topMargin = if (!guardEvent) DensityUtil.dip2px(AppEnv.APP, 1f) else 0,
                    bottomToBottom = PARENT_ID
                ).setLayoutParams()

                // Each icon's bottom is tied to the top of the next window with this -12 dp
                // margin, one icon per seam: ivTopBottomChange at first/second, ivTopCenterChange
                // at second/third, ivTopBottomChangeLeft at third/fourth. topBottomChange swaps
                // exactly those pairs for the flags (false, false), (false, true) and (true,
                // false).
                val centerY = -DensityUtil.dip2px(AppEnv.APP, 12f)
                VideoParams(
                    topBottomChangeParams, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    marginEnd = DensityUtil.dip2px(AppEnv.APP, 12f),
                    bottomMargin = centerY,
                    bottomToTop = viewBinding.clSecondView.id,
                    endToEnd = PARENT_ID
                ).setLayoutParams()

                VideoParams(
                    topCenterChangeParams, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    marginEnd = DensityUtil.dip2px(AppEnv.APP, 12f),
                    bottomMargin = centerY,
                    bottomToTop = viewBinding.clThirdView.id,
                    endToEnd = PARENT_ID
                ).setLayoutParams()

                VideoParams(
                    topBottomLeftChangeParams, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    marginEnd = DensityUtil.dip2px(AppEnv.APP, 12f),
                    bottomMargin = centerY,
                    bottomToTop = viewBinding.clFourthView.id,
                    endToEnd = PARENT_ID
                ).setLayoutParams()
            }
            PlayerViewType.FOUR_CAM_LAND_SPLIT -> {
                viewBinding.clFirstView.visibility = View.VISIBLE
                viewBinding.clSecondView.visibility = View.VISIBLE
                viewBinding.clThirdView.visibility = View.VISIBLE
                viewBinding.clFourthView.visibility = View.VISIBLE
                viewBinding.lineView.visibility = View.VISIBLE
                // Each window is half the shorter screen side tall and 16:9 wide. On 1080 x 2400
                // that is 540 x 960 px, so the 2 x 2 grid is about 1080 px tall.
                val minValue =
                    min(
                        DensityUtil.getScreenHeight(AppEnv.APP),
                        DensityUtil.getScreenWidth(AppEnv.APP)
                    ) / 2
                val maxValue = minValue * 16 / 9

                // The first and second windows form the top row and the third and fourth the
                // bottom row, with 1 dp gaps at each seam.
                VideoParams(
                    firstParams, maxValue, minValue,
                    bottomToTop = viewBinding.clThirdView.id,
                    endToStart = viewBinding.clSecondView.id,
                    bottomMargin = DensityUtil.dip2px(AppEnv.APP, 1f),
                    marginEnd = DensityUtil.dip2px(AppEnv.APP, 1f),
                    topToTop = PARENT_ID,
                    startToStart = UNSET
                ).setLayoutParams()

                VideoParams(
                    secondParams, maxValue, minValue,
                    bottomToTop = viewBinding.clFourthView.id,
                    startToEnd = viewBinding.clFirstView.id,
                    bottomMargin = DensityUtil.dip2px(AppEnv.APP, 1f),
                    marginStart = DensityUtil.dip2px(AppEnv.APP, 1f),
                    topToTop = PARENT_ID,
                    endToEnd = UNSET
                ).setLayoutParams()

                VideoParams(
                    thirdParams, maxValue, minValue,
                    topToBottom = viewBinding.clFirstView.id,
                    endToStart = viewBinding.clFourthView.id,
                    topMargin = DensityUtil.dip2px(AppEnv.APP, 1f),
                    marginEnd = DensityUtil.dip2px(AppEnv.APP, 1f),
                    bottomToBottom = PARENT_ID,
                    startToStart = UNSET
                ).setLayoutParams()

                VideoParams(
                    fourthParams, maxValue, minValue,
                    topToBottom = viewBinding.clSecondView.id,
                    startToEnd = viewBinding.clThirdView.id,
                    topMargin = DensityUtil.dip2px(AppEnv.APP, 1f),
                    marginStart = DensityUtil.dip2px(AppEnv.APP, 1f),
                    bottomToBottom = PARENT_ID,
                    endToEnd = UNSET
                ).setLayoutParams()
            }
            PlayerViewType.FOUR_CAM_LAND_BIG_SMALL -> {
                viewBinding.clFirstView.visibility = View.VISIBLE
                viewBinding.clSecondView.visibility = View.VISIBLE
                viewBinding.clThirdView.visibility = View.VISIBLE
                viewBinding.clFourthView.visibility = View.VISIBLE

                // The first window fills the layout, and the other three become small windows
                // placed together according to playerType and layoutType.
                VideoParams(firstParams, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setLayoutParams()

                when (playerType) {
                    // Multi-player: a column of 94 x 53 dp thumbnails at the start edge, 6 dp
                    // apart. The fourth sits at the bottom, the third above it and the second
                    // above that.
                    PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER -> VideoParams(
                        secondParams,
                        DensityUtil.dip2px(context, 94f),
                        DensityUtil.dip2px(context, 53f),
                        marginStart = DensityUtil.dip2px(AppEnv.APP, 6f),
                        marginEnd = 0,
                        bottomMargin = DensityUtil.dip2px(AppEnv.APP, 6f),
                        topMargin = 0,
                        topToTop = UNSET,
                        bottomToTop = viewBinding.clThirdView.id,
                        startToStart = PARENT_ID,
                        endToEnd = UNSET
                    ).setLayoutParams()
                    else -> when (layoutType) {
                        // Portrait full screen: a row of three thumbnails 77 dp from the top. The
                        // second starts 16 dp from the start edge, and the third and fourth follow
                        // to its end.
                        CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN -> {
                            val availableSize =
                                min(
                                    width,
                                    height
                                ) - getDp(16) - getDp(MARGIN_12) - getDp(MARGIN_12) - getDp(
                                    16
                                )
                            VideoParams(
                                secondParams, availableSize / 3, getDp(62),
                                marginStart = getDp(16),
                                topMargin = getDp(77),
                                topToTop = PARENT_ID,
                                startToStart = PARENT_ID
                            ).setLayoutParams()
                        }
                        else -> VideoParams(
                            secondParams,
                            DensityUtil.dip2px(context, 187f),
                            DensityUtil.dip2px(context, 106f),
                            marginStart = 0,
                            marginEnd = DensityUtil.dip2px(AppEnv.APP, 80f),
                            bottomMargin = 0,
                            topMargin = DensityUtil.dip2px(AppEnv.APP, 77f),
                            topToTop = UNSET,
                            bottomToTop = viewBinding.clThirdView.id,
                            startToStart = UNSET,
                            endToEnd = PARENT_ID
                        ).setLayoutParams()
                    }
                }
                when (playerType) {
                    PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER -> VideoParams(
                        thirdParams,
                        DensityUtil.dip2px(context, 94f),
                        DensityUtil.dip2px(context, 53f),
                        marginStart = DensityUtil.dip2px(AppEnv.APP, 6f),
                        marginEnd = 0,
                        bottomMargin = DensityUtil.dip2px(AppEnv.APP, 6f),
                        topMargin = 0,
                        topToTop = UNSET,
                        bottomToTop = viewBinding.clFourthView.id,
                        startToStart = PARENT_ID,
                        endToEnd = UNSET
                    ).setLayoutParams()
                    else -> when (layoutType) {
                        CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN -> {
                            val availableSize =
                                min(
                                    width,
                                    height
                                ) - getDp(16) - getDp(MARGIN_12) - getDp(MARGIN_12) - getDp(
                                    16
                                )
                            VideoParams(
                                thirdParams, availableSize / 3, getDp(62),
                                marginStart = getDp(MARGIN_12),
                                topToTop = viewBinding.clSecondView.id,
                                startToEnd = viewBinding.clSecondView.id
                            ).setLayoutParams()
                        }
                        else -> VideoParams(
                            thirdParams,
                            DensityUtil.dip2px(context, 187f),
                            DensityUtil.dip2px(context, 106f),
                            marginStart = 0,
                            marginEnd = DensityUtil.dip2px(AppEnv.APP, 80f),
                            bottomMargin = 0,
                            topMargin = DensityUtil.dip2px(AppEnv.APP, 8f),
                            topToTop = UNSET,
                            bottomToTop = viewBinding.clFourthView.id,
                            startToStart = UNSET,
                            endToEnd = PARENT_ID
                        ).setLayoutParams()
                    }
                }
                when (playerType) {
                    PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER -> VideoParams(
                        fourthParams,
                        DensityUtil.dip2px(context, 94f),
                        DensityUtil.dip2px(context, 53f),
                        marginStart = DensityUtil.dip2px(AppEnv.APP, 6f),
                        marginEnd = 0,
                        bottomMargin = DensityUtil.dip2px(AppEnv.APP, 6f),
                        topMargin = 0,
                        topToTop = UNSET,
                        bottomToBottom = PARENT_ID,
                        startToStart = PARENT_ID,
                        endToEnd = UNSET
                    ).setLayoutParams()
                    else -> when (layoutType) {
                        CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN -> {
                            val availableSize =
                                min(
                                    width,
                                    height
                                ) - getDp(16) - getDp(MARGIN_12) - getDp(MARGIN_12) - getDp(
                                    16
                                )
                            VideoParams(
                                fourthParams, availableSize / 3, getDp(62),
                                marginStart = getDp(MARGIN_12),
                                topToTop = viewBinding.clThirdView.id,
                                startToEnd = viewBinding.clThirdView.id
                            ).setLayoutParams()
                        }
                        else -> VideoParams(
                            fourthParams,
                            DensityUtil.dip2px(context, 187f),
                            DensityUtil.dip2px(context, 106f),
                            marginStart = 0,
                            marginEnd = DensityUtil.dip2px(AppEnv.APP, 80f),
                            bottomMargin = DensityUtil.dip2px(AppEnv.APP, 12f),
                            topMargin = DensityUtil.dip2px(AppEnv.APP, 8f),
                            topToTop = UNSET,
                            bottomToBottom = PARENT_ID,
                            startToStart = UNSET,
                            endToEnd = PARENT_ID
                        ).setLayoutParams()
                    }
                }

                smallSelect1 = secondCamId != selectCamId
                smallSelect2 = thirdCamId != selectCamId
                smallSelect3 = fourthCamId != selectCamId
                secondOverLay = true
                thirdOverLay = true
                forthOverLay = true

            }
            PlayerViewType.FOUR_CAM_LAND_SHOW_HIDE -> {
                viewBinding.clFirstView.visibility = View.VISIBLE
                viewBinding.clSecondView.visibility = View.GONE
                viewBinding.clThirdView.visibility = View.GONE
                viewBinding.clFourthView.visibility = View.GONE
                VideoParams(firstParams, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setLayoutParams()
                topOverLay = true
            }
            else -> Unit
        }

        // Setting each params object back on its view makes the view request a new layout with the
        // values chosen above. The icons and the line are written back too, even when this
        // viewType left them unchanged.
        viewBinding.clFirstView.layoutParams = firstParams
        viewBinding.clSecondView.layoutParams = secondParams
        viewBinding.clThirdView.layoutParams = thirdParams
        viewBinding.clFourthView.layoutParams = fourthParams
        viewBinding.ivTopBottomChange.layoutParams = topBottomChangeParams
        viewBinding.ivTopBottomChangeLeft.layoutParams = topBottomLeftChangeParams
        viewBinding.ivTopCenterChange.layoutParams = topCenterChangeParams
        viewBinding.lineView.layoutParams = lineParams
        // Requires the first child of clFirstView, the video view, to carry an Int tag whenever
        // the container is non-empty.
        topCamId = if (viewBinding.clFirstView.childCount != 0) {
            viewBinding.clFirstView[0].tag as Int
        } else {
            0
        }
        // Order matters. Every window is first cleared or given the small-video frame, then the
        // selected camera's window gets the PTZ frame, overriding whatever it received here.
        showSmallSelect(viewBinding.clFirstView, MonitorSelectView.SelectType.UNSELECT, listener)
        showSmallSelect(viewBinding.clSecondView, if (smallSelect1) MonitorSelectView.SelectType.SELECT_TYPE_SMALL_VIDEO else MonitorSelectView.SelectType.UNSELECT, listener)
        showSmallSelect(viewBinding.clThirdView, if (smallSelect2) MonitorSelectView.SelectType.SELECT_TYPE_SMALL_VIDEO else MonitorSelectView.SelectType.UNSELECT, listener)
        showSmallSelect(viewBinding.clFourthView, if (smallSelect3) MonitorSelectView.SelectType.SELECT_TYPE_SMALL_VIDEO else MonitorSelectView.SelectType.UNSELECT, listener)
        selectCamView = getSelectCamIdView(selectCamId)
        selectCamView?.let {
            showSmallSelect(it, MonitorSelectView.SelectType.SELECT_TYPE_PTZ, listener)
        }
        // Only show-hide sets the first window's flag. Big-small raises the small windows instead,
        // and every other arrangement clears all four.
        setAllVideoMediaOverLay(topOverLay, secondOverLay, thirdOverLay, forthOverLay)
    }


    /**
     * Created in initTopBottomDialog from the second init block; the icon click handlers installed
     * by initEvent show it.
     */
    private lateinit var topBottomDialog: TopBottomChangeDialog
    private lateinit var backFullScreenDialog: BackFullScreenDialog
    /**
     * One listener at a time; a new call replaces the previous one.
     */
    fun addOnTopBottomChangeListener(listener: () -> Unit) {
        this.onTopBottomChangeListener = listener
    }

    /**
     * Writes the same field as onExchangeRenderInfo, so the last registration wins.
     */
    fun addChangedVideoRenderListener(listener: (vh: Int, retainVh: Int) -> Unit) {
        // A swap with an empty slot has no camera to render, so it is not reported.
        this.changeVideoViewRenderListener = { vh, retainVh ->
            if (vh != null && retainVh != null) listener(vh, retainVh)
        }
    }

    fun addLandGuideFinishListener(listener: () -> Unit) {
        this.onLandGuideFinishListener = listener
    }

    /**
     * One listener at a time; a new call replaces the previous one.
     */
    fun addOnSeekBarProgressChangedListener(listener: (isSelect: Boolean, progress: Int, camId: Int) -> Unit) {
        onProgressChangedListener = listener
    }

    /**
     * Replaces the set of cameras allowed a seek bar. First every recorded camera not in the new
     * list is hidden, then the new ones follow showSeekBar. Example: allCamIds [1, 2, 3] and
     * camIds [2] hide bars 1 and 3, while bar 2 follows the flag and the rules in
     * showSeekbarByVideoView.
     */
    fun addSeekbarViewCamIds(camIds: List<Int>) {
        seekBarCamIds.clear()
        seekBarCamIds.addAll(camIds)
        // 不需要进度条的视图先隐藏
        showSeekbarByVideoView(allCamIds.filter { !camIds.contains(it) }, false)
        showSeekbarByVideoView(camIds, showSeekBar)
    }

    private fun initData() {
        // initView runs before initEvent here. initEvent then replaces the icon click handlers
        // installed in the first init block, because a View keeps only one OnClickListener.
        initView()
        initEvent()
    }

    /**
     * Logs the target IDs next to the containers' current tags. A null tag prints as null, so
     * empty slots stay visible in the log line.
     */
    internal fun logViewCamInfo(
        targetCamIds: List<Int>,
        currentViewTags: List<Int?>
    ) {
        val logMsg = buildString {
            append("setDefaultCamWithView")
            append(" - targetCamIds：[${targetCamIds.joinToString(",")}]")
            append("，currentViewTags：[${currentViewTags.joinToString(",") { it?.toString() ?: "null" }}]")
        }
        RaltaraLogUtils.i(TAG, logMsg)
    }

    private fun initEvent() {
        // Whatever the root reports through its intercept callback is forwarded unchanged to
        // onInterceptTouchCallBack.
        viewBinding.root.addInterceptTouchCallBack {
            onInterceptTouchCallBack(it)
        }
        //全屏的话允许上下切换
        viewBinding.ivTopBottomChangeLeft.setOnClickListener {
            // All three icons open the same dialog. Which pair to swap is not passed to it, and
            // its callback only invokes onTopBottomChangeListener.
            topBottomDialog.show()
        }
        viewBinding.ivTopCenterChange.setOnClickListener {
            topBottomDialog.show()
        }
        viewBinding.ivTopBottomChange.setOnClickListener {
            topBottomDialog.show()
        }
        viewBinding.ibLand0LayoutBack.setOnClickListener {
            // The back button in the landscape layout opens the full-screen exit dialog.
            backFullScreenDialog.show()
        }
    }

    private fun initTopBottomDialog() {
        topBottomDialog = TopBottomChangeDialog.Builder(context) {
            onTopBottomChangeListener?.invoke()
        }.build()
    }

    /**
     * The callback handed to the builder is empty, so the dialog reports nothing back to this
     * layout.
     */
    private fun initBackFullScreenDialog() {
        backFullScreenDialog = BackFullScreenDialog.Builder(context) {

        }.build()
    }

    /**
     * Applies playerType. Panorama and normal show only the first window, filling the layout. The
     * two-, three- and four-window types make their containers visible and hand placement to
     * initMultiView. Every path ends by reapplying the stored seek bar setting.
     */
    private fun initView() {
        when (playerType) {
            PlayerLayoutType.TYPE_PANORAMA_PLAYER -> {
                // Only the panorama type shows the timestamp text that showPanoramaPts fills.
                viewBinding.tvDevicePts.visibility = View.VISIBLE
                viewBinding.clSecondView.visibility = View.GONE
                viewBinding.clThirdView.visibility = View.GONE
                viewBinding.ivTopBottomChange.visibility = View.GONE
                viewBinding.ivTopBottomChangeLeft.visibility = View.GONE
                viewBinding.ivTopCenterChange.visibility = View.GONE
                viewBinding.clFourthView.visibility = View.GONE

                // The params are edited and assigned back, so the container requests a new layout
                // at full size.
                viewBinding.clFirstView.layoutParams = viewBinding.clFirstView.layoutParams.apply {
                    width = LayoutParams.MATCH_PARENT
                    height = LayoutParams.MATCH_PARENT
                }
            }

            PlayerLayoutType.TYPE_NORMAL -> {
                //正常状态下，不显示分屏切换的图标
                viewBinding.tvDevicePts.visibility = View.GONE
                viewBinding.clSecondView.visibility = View.GONE
                viewBinding.clThirdView.visibility = View.GONE
                viewBinding.ivTopBottomChange.visibility = View.GONE
                viewBinding.ivTopBottomChangeLeft.visibility = View.GONE
                viewBinding.ivTopCenterChange.visibility = View.GONE
                viewBinding.clFourthView.visibility = View.GONE

                viewBinding.clFirstView.layoutParams = viewBinding.clFirstView.layoutParams.apply {
                    width = LayoutParams.MATCH_PARENT
                    height = LayoutParams.MATCH_PARENT
                }
            }

            PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER, PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER, PlayerLayoutType.TYPE_THREE_VIDEO_MULTI_PLAYER, PlayerLayoutType.TYPE_TWO_VIDEO_MULTI_PLAYER -> {
                viewBinding.tvDevicePts.visibility = View.GONE
                viewBinding.clFourthView.visibility = View.GONE
                viewBinding.clSecondView.visibility = View.VISIBLE
                // The third container is visible only for the three-window types; the two-window
                // types hide it.
                viewBinding.clThirdView.visibility =
                    if (PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER == playerType || PlayerLayoutType.TYPE_THREE_VIDEO_MULTI_PLAYER == playerType) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // initMultiView may change visibility again per viewType, for example by hiding
                // the second window in show-hide.
                initMultiView()
            }

            PlayerLayoutType.TYPE_FOUR_VIDEO_SPLIT_PORTRAIT, PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER -> {
                viewBinding.tvDevicePts.visibility = View.GONE
                viewBinding.clSecondView.visibility = View.VISIBLE
                viewBinding.clThirdView.visibility = View.VISIBLE
                viewBinding.clFourthView.visibility = View.VISIBLE
                initMultiView()
            }
        }
        // Runs after the layout, so the seek bar rules in showSeekbarByVideoView see the new
        // viewType and topCamId.
        showSeekbarByVideoView(seekBarCamIds, showSeekBar)
    }


    /**
     * 设置当前页面布局类型，横屏、竖屏不一样
     * @param layoutType 布局类型
     */
    fun setLayoutType(layoutType: CloudPlayerLayoutType) {
        // Stores the page form, maps viewType to one that suits it and adjusts videoParent
        // padding. It then rebuilds through initView, which is posted in the portrait full-screen
        // case.
        this.layoutType = layoutType
        when (layoutType) {
            CloudPlayerLayoutType.PORTRAIT_NORMAL -> {
                // The checks run in sequence, so a restored type is mapped again.
                // TWO_CAM_LAND_SHOW_HIDE with lastViewType TWO_CAM_LAND_BIG_SMALL becomes that
                // type here and TWO_CAM_PORTRAIT on the next line.
                if( PlayerViewType.TWO_CAM_LAND_SHOW_HIDE == viewType) viewType = lastViewType
                if(PlayerViewType.TWO_CAM_LAND_SPLIT == viewType || PlayerViewType.TWO_CAM_LAND_BIG_SMALL == viewType)
                    viewType = PlayerViewType.TWO_CAM_PORTRAIT
                if( PlayerViewType.THREE_CAM_LAND_SHOW_HIDE == viewType) viewType = lastViewType
                if(PlayerViewType.THREE_CAM_LAND_SPLIT == viewType || PlayerViewType.THREE_CAM_LAND_BIG_SMALL == viewType)
                    // Three- and four-window landscape types map to different portrait types
                    // depending on guardEvent, matching the choices made in setPlayerLayoutType.
                    viewType = if(guardEvent)PlayerViewType.THREE_CAM_SPLIT_PORTRAIT else PlayerViewType.THREE_CAM_PORTRAIT_BIG_SMALL
                if( PlayerViewType.FOUR_CAM_LAND_SHOW_HIDE == viewType) viewType = lastViewType
                if(PlayerViewType.FOUR_CAM_LAND_SPLIT == viewType || PlayerViewType.FOUR_CAM_LAND_BIG_SMALL == viewType)
                    viewType = if(guardEvent)PlayerViewType.FOUR_CAM_PORTRAIT else PlayerViewType.FOUR_CAM_SPLIT_PORTRAIT
                // Portrait normal drops the padding added by the full-screen forms and hides the
                // guide.
                viewBinding.videoParent.setPadding(0, 0, 0, 0)
                showLandGuide(false)
            }

            CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN -> {
                // The arrangement follows how many views were added, not the previous viewType, so
                // an earlier split or show-hide choice is replaced by big-small.
                viewType = when (videoViewList.size) {
                PANORAMA_WINDOW_COUNT -> PlayerViewType.NORMAL
                    TWO_WINDOW_COUNT -> PlayerViewType.TWO_CAM_LAND_BIG_SMALL
                    THREE_WINDOW_COUNT -> PlayerViewType.THREE_CAM_LAND_BIG_SMALL
                    FOUR_WINDOW_COUNT -> PlayerViewType.FOUR_CAM_LAND_BIG_SMALL
                    else -> PlayerViewType.NORMAL
                }

                // Top padding equal to the status bar height keeps the windows below the status
                // bar.
                viewBinding.videoParent.setPadding(
                    0,
                    context.getStatusBarHeight(), 0, 0
                )
                // 把 initView() 调用推到 UI 队列之后执行
                post {
                    initView()
                }
                return
            }

            CloudPlayerLayoutType.LANDSCAPE_FULL_SCREEN -> {
                viewBinding.tvDevicePts.apply {
                    // The timestamp loses the top margin that setTitleHeight may have set.
                    layoutParams = (layoutParams as LayoutParams).apply {
                        topMargin = 0
                    }
                }
                // Landscape always starts in the split arrangement for the number of added views.
                viewType = when (videoViewList.size) {
                    PANORAMA_WINDOW_COUNT -> PlayerViewType.NORMAL
                    TWO_WINDOW_COUNT -> PlayerViewType.TWO_CAM_LAND_SPLIT
                    THREE_WINDOW_COUNT -> PlayerViewType.THREE_CAM_LAND_SPLIT
                    FOUR_WINDOW_COUNT -> PlayerViewType.FOUR_CAM_LAND_SPLIT
                    else -> PlayerViewType.NORMAL
                }
                // Here the padding goes on the left edge, with the width of the status bar height.
                viewBinding.videoParent.setPadding(
                    context.getStatusBarHeight(), 0, 0, 0
                )
                // In this form visibleChangeIcon hides all three icons whatever its argument.
                visibleChangeIcon(false)
            }
        }
        initView()
    }

    fun getViewType() = viewType

    /**
     * Stores the type and adjusts container visibility for a few types, without rebuilding
     * constraints. The constraints change on the next initView or initMultiView pass.
     */
    fun setViewType(viewType: PlayerViewType) {
        this.viewType = viewType
        when (viewType) {
            PlayerViewType.NORMAL -> {
                //处理普通模式
                viewBinding.clSecondView.visibility = View.GONE
                viewBinding.clThirdView.visibility = View.GONE
                viewBinding.clFourthView.visibility = View.GONE

                topCamId = 0
                // The params object is edited in place without setLayoutParams, so the new height
                // takes effect at the next layout pass.
                viewBinding.flParent.getLayoutParams().height = LayoutParams.MATCH_PARENT
            }

            PlayerViewType.THREE_CAM_PORTRAIT_BIG_SMALL -> {
                //处理3分屏模式
                viewBinding.flParent.getLayoutParams().height = 404
                viewBinding.clThirdView.visibility = View.VISIBLE
                //初始化小视图
                if (viewBinding.clFirstView.childCount > 0) {
                    initSmallView(context, viewBinding.clFirstView)
                }
                if (viewBinding.clThirdView.childCount > 0) {
                    initSmallView(context, viewBinding.clThirdView)
                }
                if (viewBinding.clFourthView.childCount > 0) {
                    initSmallView(context, viewBinding.clFourthView)
                }
            }

            PlayerViewType.TWO_CAM_SPLIT_PORTRAIT_EVEN_SHARE -> {
                //2分屏，上下均分
                viewBinding.clThirdView.visibility = View.GONE
                viewBinding.clFourthView.visibility = View.GONE
            }

            PlayerViewType.FOUR_CAM_SPLIT_PORTRAIT -> {
                // 4分屏
                viewBinding.clFirstView.visibility = View.VISIBLE
                viewBinding.clSecondView.visibility = View.VISIBLE
                viewBinding.clThirdView.visibility = View.VISIBLE
                viewBinding.clFourthView.visibility = View.VISIBLE

                //初始化小视图
                initSmallView(context, viewBinding.clFirstView)
                initSmallView(context, viewBinding.clSecondView)
                initSmallView(context, viewBinding.clThirdView)
                initSmallView(context, viewBinding.clFourthView)
            }

            PlayerViewType.TWO_CAM_SPLIT_PORTRAIT_HORIZONTAL_EVEN_SHARE -> {
                //2分屏，左右均分
                //初始化小视图
                initSmallView(context, viewBinding.clFirstView)
                viewBinding.clThirdView.visibility = View.GONE
                viewBinding.clFourthView.visibility = View.GONE
            }

            else -> {}
        }
    }

    /**
     * 初始化小视图: the container's selection overlay starts unselected.
     */
    private fun initSmallView(context: Context, parent: ConstraintLayout) {
        showSmallSelect(parent, MonitorSelectView.SelectType.UNSELECT)
    }

    /**
     * While a small view is dragged, the parent (for example a scrolling page) must not take the
     * gesture over.
     */
    private fun onSelectDragViewChanged(draging: Boolean) {
        // parent is null before the layout is attached, and then the request is skipped.
        parent?.requestDisallowInterceptTouchEvent(draging)
    }

    /**
     * Lets the small views of the landscape big-small layouts be dragged inside the layout (every
     * child when dragAll is set); onSelectDrag hears whether a drag started and when it ends.
     */
    private inner class DragCallback(
        private val dragAll: Boolean,
        private val onSelectDrag: (Boolean) -> Unit
    ) : ViewDragHelper.Callback() {

        /**
         * Same clamping as the callback in initDragView: the window stays inside this layout's
         * measured bounds, starting after its left and top padding.
         */
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return left.coerceAtLeast(paddingLeft).coerceAtMost(measuredWidth - child.measuredWidth)
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            return top.coerceAtLeast(paddingTop).coerceAtMost(measuredHeight - child.measuredHeight)
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            return measuredWidth - child.measuredWidth
        }

        override fun getViewVerticalDragRange(child: View): Int {
            return measuredHeight - child.measuredHeight
        }

        /**
         * No settle call is made, so the window stays where it was released.
         */
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            super.onViewReleased(releasedChild, xvel, yvel)
            onSelectDrag(false)
        }

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            val freeMove = PlayerViewType.TWO_CAM_LAND_BIG_SMALL == viewType && R_2.id.cl_second_view == child.id
            val freeMove3 = PlayerViewType.THREE_CAM_LAND_BIG_SMALL == viewType && (R_2.id.cl_third_view == child.id || R_2.id.cl_second_view == child.id)
            val freeMove4 = PlayerViewType.FOUR_CAM_LAND_BIG_SMALL == viewType && (R_2.id.cl_fourth_view == child.id || R_2.id.cl_third_view == child.id || R_2.id.cl_second_view == child.id)
            // dragAll allows any child to be captured, including the full-size first window; the
            // last init block passes false, so only the small-window rules apply. Every result,
            // true or false, is reported to onSelectDrag.
            return (dragAll || freeMove || freeMove3 || freeMove4).also { onSelectDrag(it) }
        }
    }

    /**
     * Writes both IDs on the container under the current and last keys, and the current ID as the
     * plain tag of the first child. That plain tag is what findViewWithTag, getFirstTag and the
     * tap handlers read. Null values are stored as given.
     */
    internal fun setViewPlaceTag(view: ViewGroup, currentPlaceTag: Int?, lastPlaceTag: Int?) {
        RaltaraLogUtils.i(
            TAG,
            "setViewPlaceTag view:${view.id}," + "childCount:${view.childCount}, currentPlaceTag:$currentPlaceTag, lastPlaceTag:$lastPlaceTag"
        )
        view.setTag(R_2.id.current_video_camId, currentPlaceTag)
        view.setTag(R_2.id.last_video_camId, lastPlaceTag)
        if (view.childCount != 0) {
            RaltaraLogUtils.i(TAG, "first view:${view[0].javaClass.name}")
            view[0].tag = currentPlaceTag
        }
    }

    /**
     * Example: swapping source 5 with target 7 leaves the source container showing 7 with last 5,
     * and the target container showing 5 with last 7.
     */
    internal fun swapViewTags(
        sourceContainer: ViewGroup,
        sourceTag: Int,
        targetContainer: ViewGroup,
        targetTag: Int
    ) {
        setViewPlaceTag(sourceContainer, targetTag, sourceTag)
        setViewPlaceTag(targetContainer, sourceTag, targetTag)
        RaltaraLogUtils.i(TAG, "swapViewTag：sourceTag($sourceTag) ↔ targetTag($targetTag)")
    }

    /**
     * Puts the view into the first empty container, checking first to fourth, and adds a
     * MonitorSelectView and a seek bar after it. It then records the camera ID, republishes the
     * animation map and rebuilds the layout.
     */
    fun addVideoView(videoView: View) {
        RaltaraLogUtils.i(TAG, "addVideoView:${videoView.hashCode()}")

        // 查找空位置
        val firstViewChildCount = viewBinding.clFirstView.childCount
        val secondViewChildCount = viewBinding.clSecondView.childCount
        val thirdViewChildCount = viewBinding.clThirdView.childCount
        val fourthViewChildCount = viewBinding.clFourthView.childCount

        // The view fills its container. Children end up in the order video view,
        // MonitorSelectView, seek bar, which getFirstTag, topCamId and the [0] lookups depend on.
        videoView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Appended before the slot search, so a fifth view is counted here even though no
        // container receives it.
        videoViewList.add(videoView)
        if (firstViewChildCount <= 0) {
            // 默认放第一个
            viewBinding.clFirstView.visibility = View.VISIBLE
            viewBinding.clFirstView.addView(videoView)
            val monitorSelectView = MonitorSelectView(context)
            viewBinding.clFirstView.addView(monitorSelectView)
            // The container's current_video_camId tag starts out equal to the video view's own
            // tag.
            viewBinding.clFirstView.setTag(R_2.id.current_video_camId, videoView.tag)
            // A null tag is recorded as camera 0.
            allCamIds.add((videoView.tag as Int?) ?: 0)
            addSeekBarView(viewBinding.clFirstView)
        } else if (secondViewChildCount <= 0) {
            viewBinding.clSecondView.visibility = View.VISIBLE
            viewBinding.clSecondView.addView(videoView)
            val monitorSelectView = MonitorSelectView(context)
            viewBinding.clSecondView.addView(monitorSelectView)
            viewBinding.clSecondView.setTag(R_2.id.current_video_camId, videoView.tag)
            allCamIds.add((videoView.tag as Int?) ?: 0)
            addSeekBarView(viewBinding.clSecondView)
        } else if (thirdViewChildCount <= 0) {
            viewBinding.clThirdView.visibility = View.VISIBLE
            viewBinding.clThirdView.addView(videoView)
            val monitorSelectView = MonitorSelectView(context)
            viewBinding.clThirdView.addView(monitorSelectView)
            viewBinding.clThirdView.setTag(R_2.id.current_video_camId, videoView.tag)
            allCamIds.add((videoView.tag as Int?) ?: 0)
            addSeekBarView(viewBinding.clThirdView)
        } else if (fourthViewChildCount <= 0) {
            viewBinding.clFourthView.visibility = View.VISIBLE
            viewBinding.clFourthView.addView(videoView)
            val monitorSelectView = MonitorSelectView(context)
            viewBinding.clFourthView.addView(monitorSelectView)
            viewBinding.clFourthView.setTag(R_2.id.current_video_camId, videoView.tag)
            allCamIds.add((videoView.tag as Int?) ?: 0)
            addSeekBarView(viewBinding.clFourthView)
        }

        // The map is rebuilt from all four containers on each call, so it reflects every placed
        // pair, not just the new one.
        val map = mutableMapOf<AnimalPathView, GwVideoView>()
        val clFirstViewChildren = viewBinding.clFirstView.children.toList()
        val clSecondViewChildren = viewBinding.clSecondView.children.toList()
        val clThirdViewChildren = viewBinding.clThirdView.children.toList()
        val clFourthViewChildren = viewBinding.clFourthView.children.toList()
        val animalPathAndVideoView = findAnimalPathViewAndVideoView(clFirstViewChildren)
        animalPathAndVideoView?.let {
            map[it.first] = it.second
        }
        val animalPathAndVideoView2 = findAnimalPathViewAndVideoView(clSecondViewChildren)
        animalPathAndVideoView2?.let {
            map[it.first] = it.second
        }
        val animalPathAndVideoView3 = findAnimalPathViewAndVideoView(clThirdViewChildren)
        animalPathAndVideoView3?.let {
            map[it.first] = it.second
        }
        val animalPathAndVideoView4 = findAnimalPathViewAndVideoView(clFourthViewChildren)
        animalPathAndVideoView4?.let {
            map[it.first] = it.second
        }
        // postValue delivers on the main thread. If several posts happen before delivery,
        // observers see only the last map.
        _animalPathAndVideoView.postValue(map)

        // Rebuilding at once gives the new window constraints and a selection frame.
        initMultiView()
    }

    private fun setAllVideoMediaOverLay(
        firstOverLay: Boolean,
        secondOverLay: Boolean,
        thirdOverLay: Boolean,
        fourthOverLay: Boolean
    ) {
        setMediaOverlay(viewBinding.clFirstView, firstOverLay)
        setMediaOverlay(viewBinding.clSecondView, secondOverLay)
        setMediaOverlay(viewBinding.clThirdView, thirdOverLay)
        setMediaOverlay(viewBinding.clFourthView, fourthOverLay)
    }

    /**
     * Only direct children are checked, and the loop stops at the first SurfaceView. A container
     * whose video view is not itself a SurfaceView is left unchanged.
     */
    private fun setMediaOverlay(parent: ConstraintLayout, isOverlay: Boolean) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child is SurfaceView) {
                child.setZOrderMediaOverlay(isOverlay)
                return
            }
        }
    }

    /**
     * 根据摄像头ID控制对应视图中进度条的显示
     *
     * @param camIds 需要处理的摄像头ID列表
     * @param showSeekBar 是否显示进度条
     */
    private fun showSeekbarByVideoView(camIds: List<Int>, showSeekBar: Boolean) {
        // For each camera it finds the container by current tag and changes only GwMonitorSeekBar
        // children. A bar shows only when the requested flag is true, the page is PORTRAIT_NORMAL
        // and the view is not scaled. THREE_CAM_PORTRAIT_BIG_SMALL further limits it to topCamId,
        // and FOUR_CAM_SPLIT_PORTRAIT never shows one. IDs such as -1 have no container and are
        // skipped.
        camIds.forEach { camId ->
            //从分屏布局里面查找指定camId的监视布局
            val videoViewParent: ConstraintLayout? = getSelectCamIdView(camId)
            videoViewParent?.forEach { child ->
                // 当前视图类型为三屏大小屏且需要显示时，判断当前视图是否为顶部视图
                var showProgressBar: Boolean = showSeekBar
                // Example: cameras 3, 5 and 8 with topCamId 5 in this type: only 5 keeps its bar,
                // while 3 and 8 are hidden.
                if (PlayerViewType.THREE_CAM_PORTRAIT_BIG_SMALL == viewType && showSeekBar) {
                    showProgressBar = topCamId == camId
                }
                if (PlayerViewType.FOUR_CAM_SPLIT_PORTRAIT == viewType) {
                    showProgressBar = false
                }
                // Logs once per child of the container, not once per camera.
                RaltaraLogUtils.i(
                    TAG,
                    "showSeekbarByVideoView camId = $camId, showSeekBar = $showProgressBar, topCamId = $topCamId, viewType:$viewType, show: $showSeekBar"
                )
                when (child) {
                    is GwMonitorSeekBar -> {
                        child.visibility =
                            if (showProgressBar && layoutType == CloudPlayerLayoutType.PORTRAIT_NORMAL && !isScale) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }
                }
            }
        }
    }

    private fun showSmallSelect(
        parentView: ConstraintLayout,
        selectType: MonitorSelectView.SelectType,
        changeListener: ((isSelect: Boolean) -> Unit)? = null
    ) {
        // Every direct MonitorSelectView child gets the type and the listener, which may be null.
        parentView.children.forEach { child ->
            when (child) {
                is MonitorSelectView -> {
                    child.setSelectType(selectType, changeListener)
                }
            }
        }
    }

    /**
     * 重置缩放状态
     */
    private fun resetScaleState() {
        // Clears only the view's scale and pivot. currentScale is reset by resetTranslationState,
        // so the two methods are called together.
        isScale = false
        viewBinding.videoParent.scaleX = 1.0f
        viewBinding.videoParent.scaleY = 1.0f
        // 重置缩放中心
        viewBinding.videoParent.setPivotX(viewBinding.videoParent.width / 2.0f)
        viewBinding.videoParent.setPivotY(viewBinding.videoParent.height / 2.0f)
    }

    // 重置位置状态
    private fun resetTranslationState() {
        // The (0, 0) marker makes the next pan start from scratch.
        lastTouchX = 0f
        lastTouchY = 0f
        currentScale = 1.0f
        viewBinding.videoParent.translationX = 0f
        viewBinding.videoParent.translationY = 0f
    }

    /**
     * Gates clickVideoView, doubleClickView and topBottomChange. When swaps are not allowed, the
     * three icons are disabled and drawn at half opacity.
     */
    fun canChangeRenderView(canChange: Boolean) {
        this.canChangeRender = canChange
        viewBinding.ivTopBottomChangeLeft.isEnabled = canChange
        viewBinding.ivTopBottomChange.isEnabled = canChange
        viewBinding.ivTopCenterChange.isEnabled = canChange
        viewBinding.ivTopBottomChangeLeft.alpha = if (canChange) 1.0f else 0.5f
        viewBinding.ivTopCenterChange.alpha = if (canChange) 1.0f else 0.5f
        viewBinding.ivTopBottomChange.alpha = if (canChange) 1.0f else 0.5f
    }

    fun canInterceptTouchEvent(intercept: Boolean) {
        // Read by onInterceptTouchEvent. Without it, multi-finger moves and zoomed one-finger
        // moves are not taken from the children.
        this.canInterceptTouchEvent = intercept
    }

    /**
     * Leaves show-hide first, then maps a split type to its big-small partner. Example:
     * THREE_CAM_LAND_SHOW_HIDE with lastViewType THREE_CAM_LAND_SPLIT ends as
     * THREE_CAM_LAND_BIG_SMALL. Here FOUR_CAM_PORTRAIT becomes FOUR_CAM_SPLIT_PORTRAIT, and
     * changeToSplitScreen does the reverse.
     */
    fun changeToBigSmall() {
        if (PlayerViewType.TWO_CAM_LAND_SHOW_HIDE == viewType || PlayerViewType.THREE_CAM_LAND_SHOW_HIDE == viewType || PlayerViewType.FOUR_CAM_LAND_SHOW_HIDE == viewType) {
            viewType = lastViewType
        }
        if (PlayerViewType.TWO_CAM_LAND_SPLIT == viewType) {
            viewType = PlayerViewType.TWO_CAM_LAND_BIG_SMALL
        } else if (PlayerViewType.THREE_CAM_LAND_SPLIT == viewType) {
            viewType = PlayerViewType.THREE_CAM_LAND_BIG_SMALL
        } else if (PlayerViewType.THREE_CAM_SPLIT_PORTRAIT == viewType) {
            viewType = PlayerViewType.THREE_CAM_PORTRAIT_BIG_SMALL
        } else if (PlayerViewType.FOUR_CAM_LAND_SPLIT == viewType) {
            viewType = PlayerViewType.FOUR_CAM_LAND_BIG_SMALL
        } else if (PlayerViewType.FOUR_CAM_PORTRAIT == viewType) {
            viewType = PlayerViewType.FOUR_CAM_SPLIT_PORTRAIT
        }
        initView()
    }

    /**
     * Mirror of changeToBigSmall: it leaves show-hide, then maps each big-small type to its split
     * partner. A type with no partner, such as TWO_CAM_PORTRAIT, is kept, and the layout is only
     * rebuilt.
     */
    fun changeToSplitScreen(){
        if (PlayerViewType.TWO_CAM_LAND_SHOW_HIDE == viewType || PlayerViewType.THREE_CAM_LAND_SHOW_HIDE == viewType || PlayerViewType.FOUR_CAM_LAND_SHOW_HIDE == viewType) {
            viewType = lastViewType
        }

        if (PlayerViewType.TWO_CAM_LAND_BIG_SMALL == viewType) {
            viewType = PlayerViewType.TWO_CAM_LAND_SPLIT
        } else if (PlayerViewType.THREE_CAM_LAND_BIG_SMALL == viewType) {
            viewType = PlayerViewType.THREE_CAM_LAND_SPLIT
        } else if (PlayerViewType.THREE_CAM_PORTRAIT_BIG_SMALL == viewType) {
            viewType = PlayerViewType.THREE_CAM_SPLIT_PORTRAIT
        } else if (PlayerViewType.FOUR_CAM_SPLIT_PORTRAIT == viewType) {
            viewType = PlayerViewType.FOUR_CAM_PORTRAIT
        } else if (PlayerViewType.FOUR_CAM_LAND_BIG_SMALL == viewType) {
            viewType = PlayerViewType.FOUR_CAM_LAND_SPLIT
        }

        initView()
    }

    fun clearViewListCache() {
        // Only the list is emptied; the containers keep their views.
        videoViewList.clear()
        RaltaraLogUtils.i(TAG, "clearViewListCache")
    }

    /**
     * 返回是否拦截事件 true：拦截该事件 false：不拦截该事件
     */
    fun clickVideoView(viewTag: Int): Boolean {
        RaltaraLogUtils.i(TAG, "click videoView camId:${viewTag}")
        // TYPE_NORMAL and disabled swapping both return true without touching the layout.
        if (PlayerLayoutType.TYPE_NORMAL == playerType) {
            RaltaraLogUtils.i(TAG, "current playerType not support")
            return true
        }
        if (!canChangeRender) {
            RaltaraLogUtils.i(TAG, "can not change render view")
            return true
        }
        // 第一监控位视图，必定包含
        val firstFrameView = viewBinding.clFirstView[0]
        // The first container must hold a view whose tag is an Int. An empty first container makes
        // the [0] lookup throw, which a caller can check with containsFirstVideoView.
        val firstCamId = firstFrameView.tag as Int

        // 第二监控位视图，可能包含
        val secondF = if (viewBinding.clSecondView.childCount != 0) {
            viewBinding.clSecondView[0]
        } else {
            null
        }
        // A slot whose container is empty yields null, and the render listener wrappers then skip
        // the notification.
        val secondCamId = secondF?.tag as Int?

        // 第三监控位视图，可能包含
        val thirdF = if (viewBinding.clThirdView.childCount != 0) {
            viewBinding.clThirdView[0]
        } else {
            null
        }
        val thirdCamId = thirdF?.tag as Int?

        // 第四监控位视图，可能包含
        val fourF = if (viewBinding.clFourthView.childCount != 0) {
            viewBinding.clFourthView[0]
        } else {
            null
        }
        val fourthCamId = fourF?.tag as Int?

        when (viewType) {
            PlayerViewType.TWO_CAM_LAND_BIG_SMALL -> {
                // findViewWithTag looks for the tapped camera among the second container's
                // children. A tap on the big window finds nothing and falls through to return
                // true.
                val smallF = viewBinding.clSecondView.findViewWithTag<View>(viewTag)
                RaltaraLogUtils.i(TAG, "clickVideoView:$smallF")
                smallF?.let {
                    // The listener is called before the tags change, with (camera moving into the
                    // big window, camera leaving it). The tags are then swapped so the first
                    // container names the tapped camera.
                    changeVideoViewRenderListener?.invoke(
                        secondCamId,
                        firstCamId
                    )
                    setViewPlaceTag(viewBinding.clFirstView, secondCamId, firstCamId)
                    setViewPlaceTag(viewBinding.clSecondView, firstCamId, secondCamId)
                    // Rebuilding reads the new tags, so the selection frames and topCamId follow
                    // the swap.
                    initView()
                    if (CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN != layoutType) {
                        onTopBottomChangeListener?.invoke()
                    }
                    // A swap returns false; every path without a swap returns true.
                    return false
                }
            }

            PlayerViewType.THREE_CAM_LAND_BIG_SMALL -> {
                val secondSmallV = viewBinding.clSecondView.findViewWithTag<View>(viewTag)
                val thirdSmallV = viewBinding.clThirdView.findViewWithTag<View>(viewTag)
                // The second container is checked before the third. With distinct IDs, only one of
                // them can hold the tapped camera.
                if (secondSmallV != null) {
                    changeVideoViewRenderListener?.invoke(
                        secondCamId,
                        firstCamId
                    )
                    setViewPlaceTag(viewBinding.clFirstView, secondCamId, firstCamId)
                    setViewPlaceTag(viewBinding.clSecondView, firstCamId, secondCamId)
                    initView()
                    if (CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN != layoutType) {
                        onTopBottomChangeListener?.invoke()
                    }
                    return false
                }
                if (thirdSmallV != null) {
                    changeVideoViewRenderListener?.invoke(
                        thirdCamId,
                        firstCamId
                    )
                    setViewPlaceTag(viewBinding.clFirstView, thirdCamId, firstCamId)
                    setViewPlaceTag(viewBinding.clThirdView, firstCamId, thirdCamId)
                    initView()
                    if (CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN != layoutType) {
                        onTopBottomChangeListener?.invoke()
                    }
                    return false
                }
            }

            PlayerViewType.FOUR_CAM_LAND_BIG_SMALL -> {
                val secondF = viewBinding.clSecondView.findViewWithTag<View>(viewTag)
                val thirdF = viewBinding.clThirdView.findViewWithTag<View>(viewTag)
                val fourthF = viewBinding.clFourthView.findViewWithTag<View>(viewTag)
                if (secondF != null) {
                    changeVideoViewRenderListener?.invoke(
                        secondCamId,
                        firstCamId
                    )
                    setViewPlaceTag(viewBinding.clFirstView, secondCamId, firstCamId)
                    setViewPlaceTag(viewBinding.clSecondView, firstCamId, secondCamId)
                    initView()
                    if (CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN != layoutType) {
                        onTopBottomChangeListener?.invoke()
                    }
                    return false
                }
                if (thirdF != null) {
                    changeVideoViewRenderListener?.invoke(
                        thirdCamId,
                        firstCamId
                    )
                    setViewPlaceTag(viewBinding.clFirstView, thirdCamId, firstCamId)
                    setViewPlaceTag(viewBinding.clThirdView, firstCamId, thirdCamId)
                    initView()
                    if (CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN != layoutType) {
                        onTopBottomChangeListener?.invoke()
                    }
                    return false
                }
                if (fourthF != null) {
                    changeVideoViewRenderListener?.invoke(
                        fourthCamId,
                        firstCamId
                    )
                    setViewPlaceTag(viewBinding.clFirstView, fourthCamId, firstCamId)
                    setViewPlaceTag(viewBinding.clFourthView, firstCamId, fourthCamId)
                    initView()
                    if (CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN != layoutType) {
                        onTopBottomChangeListener?.invoke()
                    }
                    return false
                }
            }

            else -> {
                // Split, portrait and show-hide arrangements do not swap on a single tap.
                return true
            }
        }

        return true
    }

    /**
     * True when the first container holds any child. clickVideoView, doubleClickView and
     * topBottomChange all read that first child without a check.
     */
    fun containsFirstVideoView(): Boolean {
        return viewBinding.clFirstView.childCount != 0
    }


    /**
     * Exposes the mutable LiveData itself; addVideoView posts a fresh map on every call.
     */
    val animalPathAndVideoView: MutableLiveData<Map<AnimalPathView, GwVideoView>>
        get() = _animalPathAndVideoView

    /**
     * @param   videoTag  触摸区域关联的camId
     */
    fun doubleClickView(videoTag: Int) {
        RaltaraLogUtils.i(TAG, "doubleClickView camId:$videoTag")
        if (!canChangeRender) {
            RaltaraLogUtils.i(TAG, "can not change render view")
            return
        }
        // With distinct IDs only one container matches the tapped camera, and the matching one
        // decides which swap applies.
        val videoView1 = viewBinding.clFirstView.findViewWithTag<View>(videoTag)
        val videoView2 = viewBinding.clSecondView.findViewWithTag<View>(videoTag)
        val videoView3 = viewBinding.clThirdView.findViewWithTag<View>(videoTag)
        val videoView4 = viewBinding.clFourthView.findViewWithTag<View>(videoTag)

        //获取关联第一个参数值，根据第一个参数值修改相应的View
        val firstVideoViewTag =
            viewBinding.clFirstView[0].tag as Int
        val secondVideoViewTag = if (viewBinding.clSecondView.childCount != 0) {
            viewBinding.clSecondView[0].tag as Int?
        } else {
            null
        }
        val thirdVideoViewTag = if (viewBinding.clThirdView.childCount != 0) {
            viewBinding.clThirdView[0].tag as Int?
        } else {
            null
        }
        val fourthVideoViewTag = if (viewBinding.clFourthView.childCount != 0) {
            viewBinding.clFourthView[0].tag as Int?
        } else {
            null
        }


        RaltaraLogUtils.i(TAG, "doubleClickView firstVideoViewTag:$firstVideoViewTag,secondVideoViewTag:$secondVideoViewTag,thirdVideoViewTag:$thirdVideoViewTag")
        //获取第二个参数值，根据第二个参数值判断View的状态
        val firstViewLastCamId =
            viewBinding.clFirstView.getTag(R_2.id.last_video_camId)
        // These last IDs were written by setViewPlaceTag when show-hide was entered, and they are
        // how the way back is found.
        val secondViewLastCamId =
            viewBinding.clSecondView.getTag(R_2.id.last_video_camId)
        val thirdViewLastCamId =
            viewBinding.clThirdView.getTag(R_2.id.last_video_camId)

        when (viewType) {
            // Entering show-hide remembers the current type. If the tapped camera is in the second
            // window, it is swapped into the first, which then fills the screen. Example: first
            // 10, second 20, tap on 20: the first container shows 20 with last 10, the second
            // shows 10 with last 20.
            PlayerViewType.TWO_CAM_LAND_SPLIT, PlayerViewType.TWO_CAM_LAND_BIG_SMALL -> {
                lastViewType = viewType
                viewType = PlayerViewType.TWO_CAM_LAND_SHOW_HIDE
                RaltaraLogUtils.i(TAG, "secondClickView is null:${videoView2 == null}")
                if (videoView2 != null) {
                    //两个View交换
                    changeVideoViewRenderListener?.invoke(
                        secondVideoViewTag,
                        firstVideoViewTag
                    )
                    setViewPlaceTag(
                        viewBinding.clFirstView,
                        secondVideoViewTag,
                        firstVideoViewTag
                    )
                    setViewPlaceTag(
                        viewBinding.clSecondView,
                        firstVideoViewTag,
                        secondVideoViewTag
                    )
                } else {
                    // Tapping the first window marks both containers with last equal to current,
                    // so leaving show-hide later finds nothing to undo.
                    setViewPlaceTag(
                        viewBinding.clFirstView,
                        firstVideoViewTag,
                        firstVideoViewTag
                    )
                    setViewPlaceTag(viewBinding.clSecondView, secondVideoViewTag, secondVideoViewTag)
                }
            }

            // Leaving show-hide: if the first window's current ID differs from its last one, the
            // swap made on entry is undone. Continuing the example, current 20 and last 10 send 10
            // back to the first window and 20 to the second.
            PlayerViewType.TWO_CAM_LAND_SHOW_HIDE -> {
                viewType = lastViewType
                val currentVideoViewTag =
                    viewBinding.clFirstView.getTag(R_2.id.current_video_camId) as Int?
                val lastVideoViewTag = firstViewLastCamId as Int?
                if (currentVideoViewTag != lastVideoViewTag) {
                    changeVideoViewRenderListener?.invoke(
                        currentVideoViewTag,
                        lastVideoViewTag
                    )
                    setViewPlaceTag(
                        viewBinding.clFirstView,
                        lastVideoViewTag,
                        currentVideoViewTag
                    )
                    setViewPlaceTag(
                        viewBinding.clSecondView,
                        currentVideoViewTag,
                        lastVideoViewTag
                    )
                }
            }

            // Same idea for three windows. The checks are separate ifs, so with distinct IDs only
            // the container holding the tapped camera triggers a swap. A tap on the first window
            // marks only the first container, and the other containers keep their earlier last
            // IDs.
            PlayerViewType.THREE_CAM_LAND_SPLIT, PlayerViewType.THREE_CAM_LAND_BIG_SMALL -> {
                lastViewType = viewType
                viewType = PlayerViewType.THREE_CAM_LAND_SHOW_HIDE
                if (videoView2 != null) {
                    changeVideoViewRenderListener?.invoke(
                        secondVideoViewTag,
                        firstVideoViewTag
                    )
                    setViewPlaceTag(
                        viewBinding.clFirstView,
                        secondVideoViewTag,
                        firstVideoViewTag
                    )
                    setViewPlaceTag(
                        viewBinding.clSecondView,
                        firstVideoViewTag,
                        secondVideoViewTag
                    )
                }
                if (videoView3 != null) {
                    changeVideoViewRenderListener?.invoke(thirdVideoViewTag, firstVideoViewTag)
                    setViewPlaceTag(viewBinding.clFirstView, thirdVideoViewTag, firstVideoViewTag)
                    setViewPlaceTag(viewBinding.clThirdView, firstVideoViewTag, thirdVideoViewTag)

                }
                if (videoView1 != null) {
                    setViewPlaceTag(viewBinding.clFirstView, firstVideoViewTag, firstVideoViewTag)
                }
            }

            PlayerViewType.THREE_CAM_LAND_SHOW_HIDE -> {
                viewType = lastViewType
                // The first window's last ID is matched against the second and third windows'
                // current IDs to find which one to swap back. A last ID that matches neither
                // leaves the windows unchanged.
                if (firstVideoViewTag != firstViewLastCamId) {
                    when (firstViewLastCamId) {
                        secondVideoViewTag -> {
                            changeVideoViewRenderListener?.invoke(
                                secondVideoViewTag,
                                firstVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clFirstView,
                                secondVideoViewTag,
                                firstVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clSecondView,
                                firstVideoViewTag,
                                secondVideoViewTag
                            )

                        }

                        thirdVideoViewTag -> {
                            changeVideoViewRenderListener?.invoke(
                                thirdVideoViewTag,
                                firstVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clFirstView,
                                thirdVideoViewTag,
                                firstVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clThirdView,
                                firstVideoViewTag,
                                thirdVideoViewTag
                            )
                        }
                    }
                }

                RaltaraLogUtils.i(
                    TAG,
                    "firstViewLastCamId:$firstViewLastCamId,secondViewLastCamId:$secondViewLastCamId,thirdViewLastCamId:$thirdViewLastCamId"
                )
            }

            //四画面非显示
            PlayerViewType.FOUR_CAM_LAND_SPLIT, PlayerViewType.FOUR_CAM_LAND_BIG_SMALL -> {
                // Four-window version of entering show-hide, with a separate check for each small
                // window.
                lastViewType = viewType
                viewType = PlayerViewType.FOUR_CAM_LAND_SHOW_HIDE
                RaltaraLogUtils.i(TAG, "secondClickView is null:${videoView2 == null}")
                if (videoView2 != null) {
                    //两个View交换
                    changeVideoViewRenderListener?.invoke(
                        secondVideoViewTag,
                        firstVideoViewTag
                    )
                    setViewPlaceTag(
                        viewBinding.clFirstView,
                        secondVideoViewTag,
                        firstVideoViewTag
                    )
                    setViewPlaceTag(
                        viewBinding.clSecondView,
                        firstVideoViewTag,
                        secondVideoViewTag
                    )
                }
                if (videoView3 != null) {
                    //两个View交换
                    changeVideoViewRenderListener?.invoke(thirdVideoViewTag, firstVideoViewTag)
                    setViewPlaceTag(viewBinding.clFirstView, thirdVideoViewTag, firstVideoViewTag)
                    setViewPlaceTag(viewBinding.clThirdView, firstVideoViewTag, thirdVideoViewTag)
                }
                if (videoView4 != null) {
                    //两个View交换
                    changeVideoViewRenderListener?.invoke(fourthVideoViewTag, firstVideoViewTag)
                    setViewPlaceTag(viewBinding.clFirstView, fourthVideoViewTag, firstVideoViewTag)
                    setViewPlaceTag(viewBinding.clFourthView, firstVideoViewTag, fourthVideoViewTag)
                }
                if (videoView1 != null) {
                    setViewPlaceTag(viewBinding.clFirstView, firstVideoViewTag, firstVideoViewTag)
                }
            }
            //四画面隐藏
            PlayerViewType.FOUR_CAM_LAND_SHOW_HIDE -> {
                // Four-window restore, matching the first window's last ID against the second,
                // third and fourth windows' current IDs.
                viewType = lastViewType
                // 根据不同View的隐藏情况恢复
                if (firstVideoViewTag != firstViewLastCamId) {
                    when (firstViewLastCamId) {
                        secondVideoViewTag -> {
                            changeVideoViewRenderListener?.invoke(
                                secondVideoViewTag,
                                firstVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clFirstView,
                                secondVideoViewTag,
                                firstVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clSecondView,
                                firstVideoViewTag,
                                secondVideoViewTag
                            )

                        }

                        thirdVideoViewTag -> {
                            changeVideoViewRenderListener?.invoke(
                                thirdVideoViewTag,
                                firstVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clFirstView,
                                thirdVideoViewTag,
                                firstVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clThirdView,
                                firstVideoViewTag,
                                thirdVideoViewTag
                            )
                        }

                        fourthVideoViewTag -> {
                            changeVideoViewRenderListener?.invoke(
                                fourthVideoViewTag,
                                firstVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clFirstView,
                                fourthVideoViewTag,
                                firstVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clFourthView,
                                firstVideoViewTag,
                                fourthVideoViewTag
                            )
                        }
                    }
                }

                RaltaraLogUtils.i(
                    TAG,
                    "firstViewLastCamId:$firstViewLastCamId,secondViewLastCamId:$secondViewLastCamId,thirdViewLastCamId:$thirdViewLastCamId,fourthViewLastCamId:$fourthVideoViewTag"
                )
            }

            else -> {
                // Other types only log, but initView below still runs.
                RaltaraLogUtils.e(TAG, "player type not support")
            }
        }
        RaltaraLogUtils.i(TAG, "changedViewType:$viewType")
        // Rebuilding applies the new viewType: entering show-hide hides the small windows, and
        // leaving it restores them with the swapped tags.
        initView()
    }

    /**
     * 滑动全屏放大
     */
    fun onCloudPlayerScrollHeight(scaleY: Float) {
        // The pivot sits at the top edge and the screen's horizontal centre, so the root grows
        // downward and evenly to the left and right.
        viewBinding.root.pivotY = 0f
        viewBinding.root.pivotX = DensityUtil.getScreenWidth(AppEnv.APP).toFloat() / 2
        // While an animation runs, new targets are ignored, and a call with the current scale
        // starts nothing. Example: scaleY 1.2 animates both axes from 1 to 1.2 over 500 ms.
        if (!isAnimating) {
            if (!(viewBinding.root.scaleX == scaleY && viewBinding.root.scaleY == scaleY)) {
                isAnimating = true
                viewBinding.root.animate().scaleY(scaleY).scaleX(scaleY)
                    .setDuration(500)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // Cleared when the animation ends, which lets touch interception
                            // resume.
                            isAnimating = false
                        }
                    }).start()
            }
        }

    }

    fun getTopCamId() = topCamId

    /**
     * Returns the live list behind a read-only type; it changes as views are added or the cache is
     * cleared.
     */
    fun getVideoViewList(): List<View> = videoViewList

    /**
     * Searches the four containers in order by plain tag and returns the first match, or null.
     */
    fun getVideoViewWithCamId(camId: Int): View? {
        val videoView1 = viewBinding.clFirstView.findViewWithTag<View>(camId)
        val videoView2 = viewBinding.clSecondView.findViewWithTag<View>(camId)
        val videoView3 = viewBinding.clThirdView.findViewWithTag<View>(camId)
        val videoView4 = viewBinding.clFourthView.findViewWithTag<View>(camId)
        return videoView1 ?: videoView2 ?: videoView3 ?: videoView4
    }

    /**
     * Read from the first container's tag, not from its child; 0 when the tag is missing.
     */
    val bigCamId: Int
        get() {
            val camId = viewBinding.clFirstView.getTag(R_2.id.current_video_camId) as Int?
            return camId ?: 0
        }


    fun getSelectCamId() = selectCamId

    fun getSelectCamView(): View? = selectCamView

    /**
     * While animating, nothing is intercepted. With canInterceptTouchEvent set, a MOVE with
     * several fingers, or with one finger while zoomed in, is taken from the children so
     * onTouchEvent can scale or pan. Otherwise ViewDragHelper decides from its own drag state.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isAnimating) return false
        ev.apply {
            if (actionMasked == MotionEvent.ACTION_MOVE) {
                val pointerCount = this.pointerCount
                if (pointerCount > 1 && canInterceptTouchEvent) return true
                if (pointerCount == 1 && currentScale > 1 && canInterceptTouchEvent) {
                    return true
                }
            }
        }

        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    /**
     * With a custom height the layout is exactly viewHeight pixels tall, whatever the parent
     * offers; setViewHeight(600) gives 600 px. The width spec is passed through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec, if (customHeight) {
                MeasureSpec.makeMeasureSpec(
                    viewHeight,
                    MeasureSpec.EXACTLY
                )
            } else {
                heightMeasureSpec
            }
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Both handlers see every event: the helper moves a captured small window, while the scale
        // handler zooms or pans videoParent. Returning true keeps the rest of the gesture coming
        // here.
        dragHelper.processTouchEvent(ev)
        handleWholeScaleDragEvent(ev)
        return true
    }

    fun removeSecondView() {
        // Removes the video view, the selection overlay and the seek bar together. Tags,
        // videoViewList and allCamIds are not touched, so a later addVideoView may place a view
        // here again.
        viewBinding.clSecondView.removeAllViews()
    }
    /**
     * 移除所有窗口
     * */
    fun removeAllVideoView() {
        // Empties the containers only. Their current and last tags, and the lists kept by this
        // layout, stay as they were.
        viewBinding.clFirstView.removeAllViews()
        viewBinding.clSecondView.removeAllViews()
        viewBinding.clThirdView.removeAllViews()
        viewBinding.clFourthView.removeAllViews()
    }


    fun resetVideoParentToDefault() {
        // A running scale animation is cancelled first so it cannot overwrite the reset, and the
        // flag is cleared here directly.
        if (isAnimating) {
            viewBinding.videoParent.animate().cancel()
            viewBinding.root.animate().cancel()
            isAnimating = false
        }
        resetScaleState()
        resetTranslationState()
        // A new layout and redraw pick up the cleared scale, pivot and translation.
        viewBinding.videoParent.requestLayout()
        viewBinding.videoParent.invalidate()
    }

    /**
     * 设置横竖屏方向
     * @param orientation 横竖屏方向
     */
    fun setOrientation(orientation: Int) {
        // Any value other than ORIENTATION_LANDSCAPE, undefined included, selects PORTRAIT_NORMAL.
        // The zoom is reset afterwards so the new arrangement starts unscaled.
        setLayoutType(if (Configuration.ORIENTATION_LANDSCAPE == orientation) CloudPlayerLayoutType.LANDSCAPE_FULL_SCREEN else CloudPlayerLayoutType.PORTRAIT_NORMAL)
        resetVideoParentToDefault()
    }

    fun setTitleHeight(titleHeight: Int){
            val params = viewBinding.tvDevicePts.layoutParams as ConstraintLayout.LayoutParams
            // The timestamp text is pushed down by the given pixel height; LANDSCAPE_FULL_SCREEN
            // sets it back to 0.
            params.topMargin = titleHeight
            viewBinding.tvDevicePts.layoutParams = params
    }

    fun setViewHeight(height: Int) {
        viewHeight = height
        // WRAP_CONTENT and MATCH_PARENT leave measuring to the parent. Any other value, 0
        // included, becomes an exact pixel height.
        if (height == LayoutParams.WRAP_CONTENT || height == LayoutParams.MATCH_PARENT) {
            customHeight = false
        } else {
            customHeight = true
        }
        requestLayout()
    }

    /**
     * 设置指定相机seekBar的最小进度文字
     * @param camId 相机ID
     * @param min 时间字符串
     */
    fun setMinProgressTxt(camId: Int, min: String) {
        RaltaraLogUtils.i("CloudPlayerLayout", "setMinProgressTxt camId = $camId, min = $min")
        // No seek bar is touched when no container carries camId.
        getSeekBarByCamId(camId)?.setMinProgressTxt(min)
    }

    /**
     * 设置指定相机seekBar的最大进度文字
     * @param camId 相机ID
     * @param max 最大进度字符串
     */
    fun setMaxProgressTxt(camId: Int, max: String) {
        getSeekBarByCamId(camId)?.setMaxProgressTxt(max)
    }

    /**
     *  设置进度条滑动点中间进度文字
     * @param camId 相机ID
     * @param progress 进度字符串
     */
    fun setThumbTxt(camId: Int, progress: String) {
        getSeekBarByCamId(camId)?.setThumbTxt(progress)
    }

    /**
     * 设置指定相机seekBar当前进度
     * @param camId 相机ID
     * @param progress 当前进度
     */
    fun setSeekZoomProgress(camId: Int, progress: Int) {
        RaltaraLogUtils.i("CloudPlayerLayout", "setSeekZoomProgress camId = $camId, progress = $progress")
        getSeekBarByCamId(camId)?.setProgress(progress)
    }

    /**
     * 设置指定相机seekBar最大进度
     * @param camId 相机ID
     * @param max 最大进度
     */
    fun setSeekZoomMaxProgress(camId: Int, max: Int) {
        getSeekBarByCamId(camId)?.setMaxProgress(max)
    }

    fun setOnInterceptTouchCallBack(block: (Boolean) -> Unit) {
        onInterceptTouchCallBack = block
    }

    fun setOnSelectDragViewListener(listener: (Boolean) -> Unit) {
        // Replacing the default drops its call to onSelectDragViewChanged. The new listener has to
        // block parent interception itself if a drag needs that.
        onSelectDragViewListener = listener
    }

    fun setSelectCamId(selectCamId: Int) {
        // Only stores the ID. The frames move on the next initMultiView pass, which
        // showSelectViewCamId triggers at once.
        this.selectCamId = selectCamId
    }

    /**
     * 移除视频视图所在容器中的视图
     */
    fun removeVideoView(videoView: View) {
        // True when a child's plain tag equals the view's tag. With a null videoView.tag, this
        // also matches the untagged overlay and seek bar, so the first non-empty container is
        // cleared.
        val emptyView: (ViewGroup) -> Boolean = { container ->
            container.children.any { v ->
                videoView.tag == v.tag
            }
        }
        when {
            // Only the first matching container, checked first to fourth, is emptied, and all of
            // its children go.
            emptyView(viewBinding.clFirstView) -> {
                viewBinding.clFirstView.removeAllViews()
            }

            emptyView(viewBinding.clSecondView) -> viewBinding.clSecondView.removeAllViews()

            emptyView(viewBinding.clThirdView) -> viewBinding.clThirdView.removeAllViews()

            emptyView(viewBinding.clFourthView) -> viewBinding.clFourthView.removeAllViews()
        }
    }

    /**
     * 通过 tag 移除视频视图所在容器中的视图
     */
    fun removeVideoViewWithTag(tag: Int) {
        // Compares each child's plain tag with the ID. Containers are checked first to fourth, and
        // only the first match is emptied.
        val emptyViewWithTag: (ViewGroup) -> Boolean = { container ->
            container.children.any { v ->
                v.tag == tag
            }
        }

        when {
            emptyViewWithTag(viewBinding.clFirstView) -> viewBinding.clFirstView.removeAllViews()
            emptyViewWithTag(viewBinding.clSecondView) -> viewBinding.clSecondView.removeAllViews()
            emptyViewWithTag(viewBinding.clThirdView) -> viewBinding.clThirdView.removeAllViews()
            emptyViewWithTag(viewBinding.clFourthView) -> viewBinding.clFourthView.removeAllViews()
        }
        RaltaraLogUtils.i("CloudPlayerLayout", "removeVideoViewWithTag tag = $tag")
    }

    fun showSelectViewCamId(camId: Int, listener: ((Boolean) -> Unit)? = null) {
        // Sets the selection and rebuilds at once, passing listener to every MonitorSelectView.
        selectCamId = camId
        initMultiView(listener)
    }

    /**
     * 设置各窗口相机id
     */
    suspend fun setDefaultCamWithView(
        firstCamId: Int,
        secondCamId: Int,
        thirdCamId: Int?=null,
        fourthCamId: Int?=null,
    ) = withContext(Dispatchers.Main) {
        // A missing third or fourth camera is stored as -1, which no container carries, so later
        // seek bar passes skip it.
        allCamIds = mutableListOf(firstCamId, secondCamId, thirdCamId ?: -1, fourthCamId ?: -1)// 保存所有窗口camId
        // A selected camera, if any, is treated as the top one; otherwise the first camera is.
        val targetCamId = if (selectCamId != -1)
            selectCamId
        else
            firstCamId
        topCamId = targetCamId
      // In NORMAL only the top camera may have a seek bar. Otherwise all four slots are listed,
      // with -1 for absent cameras.
      seekBarCamIds = when (viewType) {
          PlayerViewType.NORMAL->{
              mutableListOf(topCamId, -1, -1, -1)
          }
          else->{
              mutableListOf(firstCamId, secondCamId, thirdCamId ?: -1, fourthCamId ?: -1)
          }
      }

        viewBinding.tvDevicePts.isGone = true
        when (layoutType) {
            CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN -> {
                viewBinding.clFirstView.setBackgroundResource(R.color.black)
                viewBinding.clSecondView.setBackgroundResource(R.color.black)
                viewBinding.clThirdView.setBackgroundResource(R.color.black)
                viewBinding.clFourthView.setBackgroundResource(R.color.black)
                // A fourth camera in portrait full screen hides the third container and shows the
                // fourth. The first children of container1 and container4 are tagged with
                // selectCamId.
                if (fourthCamId != null) {
                    viewBinding.clThirdView.isGone = true
                    viewBinding.clFourthView.isVisible = true
                    viewBinding.container4.isVisible = true
                    viewBinding.container4.getChildAt(0)?.tag = selectCamId
                    viewBinding.container4.getChildAt(0)?.isVisible = true
                }
                viewBinding.container1.getChildAt(0)?.tag = selectCamId
                viewBinding.container1.isVisible = true
                viewBinding.container1.setBackgroundResource(R.color.black)
                viewBinding.container1.getChildAt(0)?.isVisible = true

                viewBinding.container1.getChildAt(2)?.parent?.let { parent ->
                    if (parent is GwMonitorSeekBar) {
                        parent.isGone = true
                    }
                }
                viewBinding.container2.getChildAt(0)?.parent?.let { parent ->
                    if (parent is GwMonitorSeekBar) {
                        parent.isGone = true
                    }
                }
                viewBinding.container3.getChildAt(0)?.parent?.let { parent ->
                    if (parent is GwMonitorSeekBar) {
                        parent.isGone = true
                    }
                }
                viewBinding.container4.getChildAt(0)?.parent?.let { parent ->
                    if (parent is GwMonitorSeekBar) {
                        parent.isGone = true
                    }
                }
                showSeekbarByVideoView(listOf(selectCamId), true)
            }

            // For the cameras listed here, 0 marks an empty slot.
            CloudPlayerLayoutType.PORTRAIT_NORMAL -> {
                viewBinding.clFirstView.setBackgroundResource(R.color.mainnav_bg_color)
                viewBinding.clSecondView.setBackgroundResource(R.color.mainnav_bg_color)
                viewBinding.clThirdView.setBackgroundResource(R.color.mainnav_bg_color)
                viewBinding.clFourthView.setBackgroundResource(R.color.mainnav_bg_color)
                // Invisible rather than gone, so the first window keeps its place in the
                // constraint layout.
                viewBinding.clFirstView.isInvisible = firstCamId == 0
                // An empty second slot removes container2 in the split and two-window portrait
                // arrangements, but only makes clSecondView invisible in big-small.
                if (secondCamId == 0) {
                    when (viewType) {
                        PlayerViewType.TWO_CAM_LAND_SPLIT, PlayerViewType.TWO_CAM_PORTRAIT -> {
                            viewBinding.container2.isGone = true
                        }

                        PlayerViewType.TWO_CAM_LAND_BIG_SMALL -> {
                            viewBinding.clSecondView.isInvisible = true
                        }

                        else -> {}
                    }
                }
                if (thirdCamId == 0) {
                    // In guard mode an empty third slot also hides the landscape guide parts.
                    viewBinding.clThirdView.isGone = true
                    if(guardEvent){
                        viewBinding.layoutLandVideoGuide.landLeftGuide.isGone = true
                        viewBinding.layoutLandVideoGuide.cslGuideAndVideo.isGone = true
                        viewBinding.layoutLandVideoGuide.landRightGuide.isGone = true
                    }
                }
                // null means the caller passed no fourth camera. It is not treated as 0, so the
                // fourth container keeps its visibility.
                if (fourthCamId == 0) {
                    if(!guardEvent)  viewBinding.clFourthView.isGone = true
                    if(guardEvent){
                        viewBinding.container2.isGone = true
                        viewBinding.container3.isGone = true
                        viewBinding.layoutLandFourVideoGuide.clGuideAndVideo.isGone = true
                    }
                }
                // Every given camera's seek bar is hidden in this form.
                showSeekbarByVideoView(listOf(firstCamId, secondCamId, thirdCamId?:-1, fourthCamId?:-1), false)
            }

            CloudPlayerLayoutType.LANDSCAPE_FULL_SCREEN -> {
                viewBinding.clFirstView.setBackgroundResource(R.color.black)
                viewBinding.clSecondView.setBackgroundResource(R.color.black)
                viewBinding.clThirdView.setBackgroundResource(R.color.black)
                viewBinding.clFourthView.setBackgroundResource(R.color.black)

                viewBinding.clFirstView.isInvisible = firstCamId == 0
                if (secondCamId == 0) {
                    when (viewType) {
                        PlayerViewType.TWO_CAM_LAND_SPLIT, PlayerViewType.TWO_CAM_PORTRAIT -> {
                            viewBinding.container2.isGone = true
                        }

                        PlayerViewType.TWO_CAM_LAND_BIG_SMALL -> {
                            viewBinding.clSecondView.isInvisible = true
                        }

                        else -> {}
                    }
                }
                if (thirdCamId == 0) {
                    viewBinding.clThirdView.isGone = true
                }
                if (fourthCamId == 0) {
                    viewBinding.clFourthView.isGone = true
                }
                showSeekbarByVideoView(listOf(selectCamId), true)
            }
        }
        // A zoomed view is reset before rebuilding so the new camera set starts unscaled.
        if (isScale) {
            resetVideoParentToDefault()
        }
        initView()
    }

    /**
     * 设置播放器布局类型，可能是多窗播放等会影响布局的场景
     * @param playerType 播放器布局类型
     */
    fun setPlayerLayoutType(playerType: PlayerLayoutType, guardEvent: Boolean = false) {
        // The full-screen forms in which multi-window types start in a landscape arrangement.
        val cloudSet = arrayOf(
            CloudPlayerLayoutType.LANDSCAPE_FULL_SCREEN,
            CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN
        )
        // guardEvent is stored first because both the mapping below and initView read it.
        this.guardEvent = guardEvent
        this.playerType = playerType
        viewType = when (playerType){
            PlayerLayoutType.TYPE_NORMAL-> {
                PlayerViewType.NORMAL
            }
            PlayerLayoutType.TYPE_PANORAMA_PLAYER -> {
                PlayerViewType.NORMAL
            }

            // Four-window multi player: landscape split in either full-screen form; otherwise the
            // four-window stack in guard mode, or the 2 x 2 grid.
            PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER ->if (layoutType in cloudSet) PlayerViewType.FOUR_CAM_LAND_SPLIT else if (guardEvent) PlayerViewType.FOUR_CAM_PORTRAIT else PlayerViewType.FOUR_CAM_SPLIT_PORTRAIT
            PlayerLayoutType.TYPE_FOUR_VIDEO_SPLIT_PORTRAIT -> PlayerViewType.FOUR_CAM_LAND_BIG_SMALL
            // Multi-player types with two or three windows always start in big-small, whatever the
            // page form.
            PlayerLayoutType.TYPE_THREE_VIDEO_MULTI_PLAYER -> PlayerViewType.THREE_CAM_LAND_BIG_SMALL
            PlayerLayoutType.TYPE_TWO_VIDEO_MULTI_PLAYER -> PlayerViewType.TWO_CAM_LAND_BIG_SMALL
            // Two-window player: split in full screen, stacked halves otherwise.
            PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER -> if (layoutType in cloudSet) PlayerViewType.TWO_CAM_LAND_SPLIT else PlayerViewType.TWO_CAM_PORTRAIT
            // Three-window player: split in full screen; otherwise stacked thirds in guard mode,
            // or the big window over two halves.
            PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER -> if(layoutType in cloudSet) PlayerViewType.THREE_CAM_LAND_SPLIT else if (guardEvent) PlayerViewType.THREE_CAM_SPLIT_PORTRAIT else PlayerViewType.THREE_CAM_PORTRAIT_BIG_SMALL
        }
        //每次切换类型后需要清空集合
        topCamId = 0
        // The lists are emptied, but the containers keep their views; videoViewList.size stays 0
        // until views are added again.
        videoViewList.clear()
        allCamIds.clear()
        initView()
    }

    /**
     * 是否显示选中框底部seekbar控制进度条
     * @param show 是否显示
     */
    fun setShowSeekBar(show: Boolean) {
        // Stores the flag for later passes in initView, topBottomChange and setIsScale, and
        // applies it now to the stored camera IDs.
        showSeekBar = show
        showSeekbarByVideoView(seekBarCamIds, show)
    }

    /**
     * 设置是否缩放过，并刷新seekbar显示
     * @param isScale 是否缩放
     */
    fun setIsScale(isScale: Boolean) {
        // A scaled view hides every seek bar until this is set back to false.
        this.isScale = isScale
        showSeekbarByVideoView(seekBarCamIds, showSeekBar)
    }

    /**
     * 显示全景相机时间戳
     * @param pts 时间戳
     */
    fun showPanoramaPts(pts: Long) {
        // Only the panorama type shows the timestamp view, so other types ignore the call.
        if(viewBinding.tvDevicePts.visibility == VISIBLE){
            viewBinding.tvDevicePts.text = GwTimeUtils.formatTime(pts, "yyyy-MM-dd HH:mm:ss")
        }
    }

    /**
     * The panorama type never changes the guide, and TYPE_NORMAL may only hide it; every other
     * type shows or hides it as asked. The four-window multi player uses its own guide layout.
     */
    fun showLandGuide(show: Boolean) {
        // 全景相机不支持guide，普通相机不支持显示guide
        if (!(show && playerType == PlayerLayoutType.TYPE_NORMAL) && playerType != PlayerLayoutType.TYPE_PANORAMA_PLAYER) {
            if (playerType == PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER)
                viewBinding.layoutLandFourVideoGuide.root.visibility = if (show) VISIBLE else GONE
            else
                viewBinding.layoutLandVideoGuide.root.visibility = if (show) VISIBLE else GONE
        } else {
            RaltaraLogUtils.i("CloudPlayerLayout", "playerType not support")
        }
    }


    /**
     * 互相交换两个 VideoView 的位置
     *
     * @param left 与 center 一起决定要交换的两个位置
     * @param center 只在四屏时有效
     */
    fun topBottomChange(left: Boolean, center: Boolean = false) {
        if (playerType == PlayerLayoutType.TYPE_NORMAL) {
            RaltaraLogUtils.i("CloudPlayerLayout", "current playerType not support")
            return
        }
        if (!canChangeRender) {
            RaltaraLogUtils.i("CloudPlayerLayout", "can not change render view")
            return
        }

        // The first container must be non-empty and tagged with an Int. Empty containers among the
        // others give null IDs, whose notifications the wrappers drop.
        val firstVideoViewTag = viewBinding.clFirstView[0].tag as Int
        val secondVideoViewTag =
            if (viewBinding.clSecondView.childCount != 0) viewBinding.clSecondView[0].tag as Int? else null
        val thirdVideoViewTag =
            if (viewBinding.clThirdView.childCount != 0) viewBinding.clThirdView[0].tag as Int? else null
        val fourVideoViewTag =
            if (viewBinding.clFourthView.childCount != 0) viewBinding.clFourthView[0].tag as Int? else null


        RaltaraLogUtils.i("CloudPlayerLayout", "topBottomChange firstVideoViewTag:$firstVideoViewTag" +
                ",secondVideoViewTag:$secondVideoViewTag" +
                ",thirdVideoViewTag:$thirdVideoViewTag" +
                ",fourthVideoViewTag:$fourVideoViewTag" +
                ", playerType:$playerType" +
                ", isLeft:$left")

        // Two windows: any flag combination swaps the first and second.
        when (playerType) {
            PlayerLayoutType.TYPE_TWO_VIDEO_MULTI_PLAYER,
            PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER -> {
                changeVideoViewRenderListener?.invoke(secondVideoViewTag, firstVideoViewTag)
                setViewPlaceTag(viewBinding.clFirstView, secondVideoViewTag, firstVideoViewTag)
                setViewPlaceTag(viewBinding.clSecondView, firstVideoViewTag, secondVideoViewTag)

            }

            PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER -> {
                when (viewType) {
                    // Stacked thirds: left swaps the second and third windows, otherwise the first
                    // and second.
                    PlayerViewType.THREE_CAM_SPLIT_PORTRAIT -> {
                        if (left) {
                            changeVideoViewRenderListener?.invoke(
                                secondVideoViewTag,
                                thirdVideoViewTag
                            )

                            setViewPlaceTag(
                                viewBinding.clThirdView,
                                secondVideoViewTag,
                                thirdVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clSecondView,
                                thirdVideoViewTag,
                                secondVideoViewTag
                            )

                        } else {
                            changeVideoViewRenderListener?.invoke(
                                firstVideoViewTag,
                                secondVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clFirstView,
                                secondVideoViewTag,
                                firstVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clSecondView,
                                firstVideoViewTag,
                                secondVideoViewTag
                            )

                        }
                    }
                    // Big window over two halves: left swaps the big window with the second (left
                    // half), otherwise with the third (right half).
                    PlayerViewType.THREE_CAM_PORTRAIT_BIG_SMALL -> {
                        if (left) {
                            changeVideoViewRenderListener?.invoke(
                                firstVideoViewTag,
                                secondVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clFirstView,
                                secondVideoViewTag,
                                firstVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clSecondView,
                                firstVideoViewTag,
                                secondVideoViewTag
                            )

                        } else {
                            changeVideoViewRenderListener?.invoke(firstVideoViewTag, thirdVideoViewTag)
                            setViewPlaceTag(
                                viewBinding.clFirstView,
                                thirdVideoViewTag,
                                firstVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clThirdView,
                                firstVideoViewTag,
                                thirdVideoViewTag
                            )

                        }
                    }
                    else -> {}
                }
            }

            PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER -> {
                when (viewType) {
                    // 2 x 2 grid: left swaps within the left column (first and third), otherwise
                    // within the right column (second and fourth).
                    PlayerViewType.FOUR_CAM_SPLIT_PORTRAIT -> {
                        if (left) {
                            changeVideoViewRenderListener?.invoke(
                                firstVideoViewTag,
                                thirdVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clThirdView,
                                firstVideoViewTag,
                                thirdVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clFirstView,
                                thirdVideoViewTag,
                                firstVideoViewTag
                            )

                        } else {
                            changeVideoViewRenderListener?.invoke(
                                fourVideoViewTag,
                                secondVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clFourthView,
                                secondVideoViewTag,
                                fourVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clSecondView,
                                fourVideoViewTag,
                                secondVideoViewTag
                            )
                        }
                    }

                    // Four stacked windows: (true, false) swaps third and fourth, (false, true)
                    // swaps second and third, and every other combination swaps first and second.
                    // This matches the icon seams set in initMultiView.
                    PlayerViewType.FOUR_CAM_PORTRAIT -> {
                        if (left && !center) {
                            changeVideoViewRenderListener?.invoke(
                                thirdVideoViewTag,
                                fourVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clFourthView,
                                thirdVideoViewTag,
                                fourVideoViewTag
                            )

                            setViewPlaceTag(
                                viewBinding.clThirdView,
                                fourVideoViewTag,
                                thirdVideoViewTag
                            )
                        } else if (!left && center) {
                            changeVideoViewRenderListener?.invoke(
                                secondVideoViewTag,
                                thirdVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clThirdView,
                                secondVideoViewTag,
                                thirdVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clSecondView,
                                thirdVideoViewTag,
                                secondVideoViewTag
                            )

                        } else {
                            changeVideoViewRenderListener?.invoke(
                                firstVideoViewTag,
                                secondVideoViewTag
                            )

                            setViewPlaceTag(
                                viewBinding.clFirstView,
                                secondVideoViewTag,
                                firstVideoViewTag
                            )
                            setViewPlaceTag(
                                viewBinding.clSecondView,
                                firstVideoViewTag,
                                secondVideoViewTag
                            )
                        }
                    }
                    else -> {}
                }
            }
            else -> return
        }
        initView()
        // The view is rebuilt after retagging, so the stored seekbar setting is applied again for
        // the stored camera IDs.
        showSeekbarByVideoView(seekBarCamIds, showSeekBar)
    }

    /**
     * 显示或隐藏切换VideoView位置的图标，全屏时始终隐藏
     */
    fun visibleChangeIcon(visible: Boolean) {
        // The full-screen forms always hide all three icons, whatever visible is.
        if (layoutType in arrayOf(
                CloudPlayerLayoutType.LANDSCAPE_FULL_SCREEN,
                CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN
            )
        ) {
            viewBinding.ivTopBottomChange.visibility = View.GONE
            viewBinding.ivTopBottomChangeLeft.visibility = View.GONE
            viewBinding.ivTopCenterChange.visibility = View.GONE
            return
        }
        // Two-window players use only the bottom icon, and three-window players add the left one.
        // The four-window multi player uses all three except in its 2 x 2 grid. Other types leave
        // the icons untouched.
        if (playerType == PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER
            || playerType == PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER
            || (playerType == PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER
                    && viewType != PlayerViewType.FOUR_CAM_SPLIT_PORTRAIT)
        ) {
            viewBinding.ivTopBottomChange.visibility = if (visible) View.VISIBLE else View.GONE
        }
        if (playerType == PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER
            || (playerType == PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER
                    && viewType != PlayerViewType.FOUR_CAM_SPLIT_PORTRAIT)
        ) {
            viewBinding.ivTopBottomChangeLeft.visibility = if (visible) View.VISIBLE else View.GONE
        }
        if (playerType == PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER
            && viewType != PlayerViewType.FOUR_CAM_SPLIT_PORTRAIT
        ) {
            viewBinding.ivTopCenterChange.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * 显示或隐藏进度条滑块上的文字，隐藏时使用白色滑块图标
     */
    fun visibleThumbTxt(camId: Int, visible: Boolean) {
        // Does nothing when no container carries camId. Hiding the text switches both thumb images
        // to the white pair; showing it calls the no-argument setters.
        val seekBarByCamId = getSeekBarByCamId(camId)
        seekBarByCamId?.visibleThumbTxt(visible)
        if (!visible) {
            seekBarByCamId?.setThumbImg(R_2.drawable.ic_monitor_thum_white)
            seekBarByCamId?.setPressThumbImg(R_2.drawable.ic_monitor_thum_white_press)
        } else {
            seekBarByCamId?.setThumbImg()
            seekBarByCamId?.setPressThumbImg()
        }
    }

    init {
        // Inflated with attachToRoot false and then added, so the root keeps the layout params
        // read from its XML against this layout.
        viewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R_2.layout.layout_cloud_player,
            this,
            false
        )
        addView(viewBinding.root)
        // indexOfChild gives -1 for a view that is not a direct child of this layout. Both indices
        // are overwritten in the last init block.
        firstViewIndex = indexOfChild(viewBinding.clFirstView)
        secondViewIndex = indexOfChild(viewBinding.clSecondView)
        // initEvent, run from the second init block, replaces these three click handlers with ones
        // that open the dialog.
        viewBinding.ivTopBottomChange.setOnClickListener { topBottomChange(false, false) }
        viewBinding.ivTopBottomChangeLeft.setOnClickListener { topBottomChange(true, false) }
        viewBinding.ivTopCenterChange.setOnClickListener { topBottomChange(false, true) }
        // dragHelper is replaced in the last init block.
        initDragView()
        // Replaced in the last init block by handlers that also call onLandGuideFinishListener.
        viewBinding.layoutLandVideoGuide.root.setOnClickListener {
            viewBinding.layoutLandVideoGuide.root.visibility = View.GONE
        }
        viewBinding.layoutLandFourVideoGuide.root.setOnClickListener {
            viewBinding.layoutLandFourVideoGuide.root.visibility = View.GONE
        }
        // At this point playerType is still TYPE_NORMAL, so only the first window is shown.
        initView()
    }

    init {
        // The dialogs are built before initData, so they are initialized before the click handlers
        // that show them are installed.
        initTopBottomDialog()
        initBackFullScreenDialog()
        initData()
    }

    init {
        // This helper replaces the one from initDragView. DragCallback(false) applies only the
        // small-window capture rules and routes drag state through onSelectDragViewListener, which
        // is read anew on each call.
        dragHelper =
            ViewDragHelper.create(viewBinding.videoParent, DragCallback(false) { onSelectDragViewListener(it) })
        // Edge tracking on the left and top edges lets the helper report drags that start at those
        // edges.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT or ViewDragHelper.EDGE_TOP)

        // Each line callback swaps and then notifies. The listener runs even when topBottomChange
        // returned early.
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

        // The landscape video parent from the binding stays hidden.
        viewBinding.landVideoParent.visibility = View.GONE

        // 预先创建两个 ConstraintLayout 并缓存索引
        // 创建第一个ConstraintLayout用于添加videoViewList[0]
        val firstCamView = ConstraintLayout(context).apply {
            id = generateViewId()
            viewBinding.videoParent.addView(this)
        }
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
}
