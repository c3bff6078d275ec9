package com.landalia.widget_cloud_player

import android.content.Context
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.core.view.get
import androidx.lifecycle.MutableLiveData
import com.gw.player.render.GwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.monitor_seekbar.GwMonitorSeekBar
import com.landalia.widget_common.widget.AnimalPathView
import com.fenrano.widget_gw_business.R_2
import com.fenrano.widget_gw_business.databinding.LayoutCloudPlayerBinding

class CloudPlayerLayout : ConstraintLayout {
    private val viewBinding: LayoutCloudPlayerBinding
    private var playerType: PlayerLayoutType = PlayerLayoutType.TYPE_NORMAL
    private var viewType: PlayerViewType = PlayerViewType.NORMAL
    private var lastTouchX = 0F
    private var lastTouchY = 0F
    private var currentScale = 1F

    private var videoViewList: ArrayList<View> = arrayListOf()

    // 记录所有布局添加过的设备id
    private var allCamIds: MutableList<Int> = arrayListOf()
    private lateinit var topBottomDialog: TopBottomChangeDialog
    private lateinit var backFullScreenDialog: BackFullScreenDialog
    private var onTopBottomChangeListener: (() -> Unit)? = null
    private var onLandGuideFinishListener: (() -> Unit)? = null

    //视图是否处于缩放状态
    private var isScale = false


    internal var changeVideoViewRenderListener: ((vh: Int, retainVh: Int) -> Unit)? = null

    private var topCamId = 0

    //是否显示进度条
    private var showSeekBar = false

    //记录一下哪几个视图需要加上seekBar view
    private var seekBarCamIds: MutableList<Int> = arrayListOf()

    private val _animalPathAndVideoView = MutableLiveData<Map<AnimalPathView, GwVideoView>>()

    private var layoutType = CloudPlayerLayoutType.PORTRAIT_NORMAL

    /**
     * Each add method keeps a single listener, and a new call replaces the previous one.
     */
    fun addOnTopBottomChangeListener(listener: () -> Unit) {
        this.onTopBottomChangeListener = listener
    }

    fun addChangedVideoRenderListener(listener: (vh: Int, retainVh: Int) -> Unit) {
        this.changeVideoViewRenderListener = listener
    }

    fun addLandGuideFinishListener(listener: () -> Unit) {
        this.onLandGuideFinishListener = listener
    }

    private var onProgressChangedListener: ((isSelect: Boolean, progress: Int, camId: Int) -> Unit)? =
        null

    /**
     * The binding is inflated before anything else because every later step reads views from it.
     * initView runs with the default TYPE_NORMAL, so only the first container stays visible at
     * start.
     */
    constructor(context: Context) : super(context) {
        viewBinding = LayoutCloudPlayerBinding.inflate(LayoutInflater.from(context), this, true)
        initTopBottomDialog()
        initBackFullScreenDialog()
        initData()
    }

    fun addOnSeekBarProgressChangedListener(listener: (isSelect: Boolean, progress: Int, camId: Int) -> Unit) {
        onProgressChangedListener = listener
    }

    /**
     * Ids recorded in allCamIds but not in the new list are hidden first. The listed ids then
     * follow showSeekBar. An empty list hides every known seek bar.
     */
    fun addSeekbarViewCamIds(camIds: List<Int>) {
        seekBarCamIds.clear()
        seekBarCamIds.addAll(camIds)
        // 不需要进度条的视图先隐藏
        showSeekbarByVideoView(allCamIds.filter { !camIds.contains(it) }, false)
        showSeekbarByVideoView(camIds, showSeekBar)
    }

    private fun initData() {
        initView()
        initEvent()
    }

    internal fun logViewCamInfo(
        targetCamIds: List<Int>,
        currentViewTags: List<Int?>
    ) {
        val logMsg = buildString {
            append("setDefaultCamWithView")
            append(" - targetCamIds：[${targetCamIds.joinToString(",")}]")
            // Containers without a tag are logged as "null", so the target list and the current
            // tags can be compared position by position.
            append("，currentViewTags：[${currentViewTags.joinToString(",") { it?.toString() ?: "null" }}]")
        }
        RaltaraLogUtils.i(TAG, logMsg)
    }

    private fun initEvent() {
        viewBinding.root.addInterceptTouchCallBack {
            onInterceptTouchCallBack(it)
        }
        //全屏的话允许上下切换
        viewBinding.ivTopBottomChangeLeft.setOnClickListener {
            topBottomDialog.show()
        }
        viewBinding.ivTopCenterChange.setOnClickListener {
            topBottomDialog.show()
        }
        viewBinding.ivTopBottomChange.setOnClickListener {
            topBottomDialog.show()
        }
        viewBinding.ibLand0LayoutBack.setOnClickListener {
            backFullScreenDialog.show()
        }
    }

    private fun initTopBottomDialog() {
        // The listener is read when the dialog fires, not when it is built, so a listener added
        // after construction is still called.
        topBottomDialog = TopBottomChangeDialog.Builder(context) {
            onTopBottomChangeListener?.invoke()
        }.build()
    }

    private fun initBackFullScreenDialog() {
        backFullScreenDialog = BackFullScreenDialog.Builder(context) {

        }.build()
    }

    private var onSelectDragViewListener: ((isSelect: Boolean) -> Unit) = {
    }

    private fun initView() {
        when (playerType) {
            PlayerLayoutType.TYPE_PANORAMA_PLAYER -> {
                viewBinding.tvDevicePts.visibility = View.VISIBLE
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

            // The third container is shown only for the three-video types. The two-video types
            // hide it but still share the multi-view setup.
            PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER, PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER, PlayerLayoutType.TYPE_THREE_VIDEO_MULTI_PLAYER, PlayerLayoutType.TYPE_TWO_VIDEO_MULTI_PLAYER -> {
                viewBinding.tvDevicePts.visibility = View.GONE
                viewBinding.clFourthView.visibility = View.GONE
                viewBinding.clSecondView.visibility = View.VISIBLE
                viewBinding.clThirdView.visibility =
                    if (PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER == playerType || PlayerLayoutType.TYPE_THREE_VIDEO_MULTI_PLAYER == playerType) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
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
        // At construction seekBarCamIds is still empty, so this call changes nothing until ids are
        // supplied.
        showSeekbarByVideoView(seekBarCamIds, showSeekBar)
    }


    fun setLayoutType(layoutType: CloudPlayerLayoutType) {
        this.layoutType = layoutType
        when (layoutType) {
            CloudPlayerLayoutType.PORTRAIT_NORMAL -> {
                //1. 恢复视图为初始状态
                viewBinding.icBack.visibility = View.GONE
                viewBinding.icBack.isClickable = false
                //2. 进度条缩放回正常比例
                viewBinding.llNotBottomBg.visibility = View.VISIBLE
                viewBinding.tvTime.visibility = View.VISIBLE
                if (isScale) {
                    // Posted rather than run inline, so the reset happens on a later pass of the
                    // main loop. The pivot is then taken from the width and height the view has at
                    // that point.
                    viewBinding.root.post {
                        resetScaleState()
                    }
                }
            }

            CloudPlayerLayoutType.LAND_0 -> {
                viewBinding.icBack.visibility = View.VISIBLE
                viewBinding.icBack.isClickable = true
                //隐藏其他不必要的view
                viewBinding.llNotBottomBg.visibility = View.GONE
                viewBinding.tvTime.visibility = View.GONE
            }

            // Only the second container is adjusted for these rotations. The first and the others
            // are left unchanged.
            CloudPlayerLayoutType.LAND_90, CloudPlayerLayoutType.LAND_270 -> {
                viewBinding.clSecondView.setRotationFlagKeepAspect(
                    0, 0, 0, 640
                )
            }

            else -> {}
        }
    }

    fun setViewType(viewType: PlayerViewType) {
        this.viewType = viewType
        when (viewType) {
            PlayerViewType.NORMAL -> {
                //处理普通模式
                viewBinding.clSecondView.visibility = View.GONE
                viewBinding.clThirdView.visibility = View.GONE
                viewBinding.clFourthView.visibility = View.GONE

                // Resetting topCamId means no container counts as the top view until it is set
                // again.
                topCamId = 0
                viewBinding.flParent.getLayoutParams().height = AutoLayoutParams.MATCH_PARENT
            }

            // Only containers that already hold a video view are set up as small views. The second
            // container is not passed here.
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
        }
    }

    internal fun setViewPlaceTag(view: ViewGroup, currentPlaceTag: Int?, lastPlaceTag: Int?) {
        RaltaraLogUtils.i(
            TAG,
            "setViewPlaceTag view:${view.id}," + "childCount:${view.childCount}, currentPlaceTag:$currentPlaceTag, lastPlaceTag:$lastPlaceTag"
        )
        // Both the current and the previous camera id are kept on the container. Child 0 (the
        // video view, added first in addVideoView) gets the current id as its plain tag.
        view.setTag(R_2.id.current_video_camId, currentPlaceTag)
        view.setTag(R_2.id.last_video_camId, lastPlaceTag)
        if (view.childCount != 0) {
            RaltaraLogUtils.i(TAG, "first view:${view[0].javaClass.name}")
            view[0].tag = currentPlaceTag
        }
    }

    /**
     * Each container takes the other's tag as current and keeps its own as last. Source and target
     * therefore end up mirrored, and a swap can be traced from the last-id tags.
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
     * Fills the first empty container in order first, second, third, fourth. A filled container
     * holds the video view at index 0, then a MonitorSelectView, then the seek bar view, so its
     * child count is never zero again. When all four are filled, the view is only appended to
     * videoViewList and is not attached anywhere.
     */
    fun addVideoView(videoView: View) {
        RaltaraLogUtils.i(TAG, "addVideoView:${videoView.hashCode()}")

        // 查找空位置
        val firstViewChildCount = viewBinding.clFirstView.childCount
        val secondViewChildCount = viewBinding.clSecondView.childCount
        val thirdViewChildCount = viewBinding.clThirdView.childCount
        val fourthViewChildCount = viewBinding.clFourthView.childCount

        videoView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        videoViewList.add(videoView)
        if (firstViewChildCount <= 0) {
            // 默认放第一个
            viewBinding.clFirstView.visibility = View.VISIBLE
            viewBinding.clFirstView.addView(videoView)
            val monitorSelectView = MonitorSelectView(context)
            viewBinding.clFirstView.addView(monitorSelectView)
            viewBinding.clFirstView.setTag(R_2.id.current_video_camId, videoView.tag)
            // A null tag is recorded as 0, so several untagged views all appear as 0 in allCamIds.
            // A tag that is not an Int makes the cast throw.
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

        // The map is rebuilt from all four containers on every call, not only from the slot just
        // filled. postValue lets this run off the main thread, and observers may see only the
        // latest of several quick posts.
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
        _animalPathAndVideoView.postValue(map)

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
     * Only the first SurfaceView child is changed. The loop returns as soon as it finds one, and a
     * container with no SurfaceView is left as is.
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

    private var onInterceptTouchCallBack: (Boolean) -> Unit = {
    }

    /**
     * 根据摄像头ID控制对应视图中进度条的显示
     *
     * @param camIds 需要处理的摄像头ID列表
     * @param showSeekBar 是否显示进度条
     */
    private fun showSeekbarByVideoView(camIds: List<Int>, showSeekBar: Boolean) {
        camIds.forEach { camId ->
            //从分屏布局里面查找指定camId的监视布局
            val videoViewParent: ConstraintLayout? = getSelectCamIdView(camId)
            videoViewParent?.forEach { child ->
                // 当前视图类型为三屏大小屏且需要显示时，判断当前视图是否为顶部视图
                var showProgressBar: Boolean = showSeekBar
                if (PlayerViewType.THREE_CAM_PORTRAIT_BIG_SMALL == viewType && showSeekBar) {
                    showProgressBar = topCamId == camId
                }
                if (PlayerViewType.FOUR_CAM_SPLIT_PORTRAIT == viewType) {
                    showProgressBar = false
                }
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
        // Every MonitorSelectView child gets the same type and listener. A container without one
        // is left unchanged.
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
        // Scale and pivot are reset together so a later zoom starts from the centre of the current
        // size, not from an old pivot.
        isScale = false
        viewBinding.videoParent.scaleX = 1.0f
        viewBinding.videoParent.scaleY = 1.0f
        // 重置缩放中心
        viewBinding.videoParent.setPivotX(viewBinding.videoParent.width / 2.0f)
        viewBinding.videoParent.setPivotY(viewBinding.videoParent.height / 2.0f)
    }

    // 重置位置状态
    private fun resetTranslationState() {
        // This also resets currentScale to 1 even though resetScaleState does not, so both resets
        // are needed to return fully to the default view.
        lastTouchX = 0f
        lastTouchY = 0f
        currentScale = 1.0f
        viewBinding.videoParent.translationX = 0f
        viewBinding.videoParent.translationY = 0f
    }

    companion object {
        private const val TAG = "CloudPlayerLayout"
    }

}
