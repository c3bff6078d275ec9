/*
 * Arranges two live video panes side by side, stacked, as picture-in-picture, or with one pane at
 * full size, and rearranges them when the orientation, the video type or a user gesture changes.
 * The current arrangement lives in viewType. setUIWithViewType rebuilds the parent's children and
 * constraints from it, then redraws the selection frames from selectPtzCamId and smallVideoCamId.
 * Each pane is identified by its view tag, which initVideoViewListener captures when it wires the
 * fling, tap, double-tap and zoom callbacks, so a tag must be set before its view is registered.
 * In picture-in-picture modes a ViewDragHelper lets the user drag the small pane, and callers
 * learn about changes through optional listener lambdas.
 */
package com.landalia.t_device_monitor

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.customview.widget.ViewDragHelper
import androidx.databinding.DataBindingUtil

import com.gw.player.render.GwVideoView
import com.gw.player.render.view.IGwVideoViewGesture
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.widget_cloud_player.MonitorSelectView
import com.fenrano.widget_gw_business.R_2
import com.fenrano.widget_gw_business.databinding.LayoutTDeviceMonitorBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GwTDeviceMonitorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), WeakHandler.IHandler {

    /**
     * The layout is inflated with attachToRoot set to false so that the next init block can add
     * its root explicitly. Every container, selection frame and swap button referenced later comes
     * from this binding.
     */
    private val binding: LayoutTDeviceMonitorBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R_2.layout.layout_t_device_monitor, this, false)

    /**
     * The root must be attached before any layout work, because setUIWithViewType measures and
     * re-parents views inside it.
     */
    init {
        addView(binding.root)
    }

    /**
     * Starts at 1.0 and changes only when the pane whose tag equals topCamId reports a zoom.
     */
    private var currentScale = 1.0f
    private var ptzTime = 200L //ptz缩放时长

    /**
     * NORMAL means single-pane mode: the second container is hidden and setUIWithViewType returns
     * early, so viewType has no visible effect until setVideoType picks another type.
     */
    private var videoViewType = VideoViewType.NORMAL
    private var viewType = ViewType.GUN_UP_BALL_DOWN
    /**
     * Tag of the pane shown on top in the portrait stacked layouts. In every other layout it is
     * INVALID_CAM_ID, and only this pane's zoom is forwarded.
     */
    private var topCamId = 0
    private var selectPtzCamId = INVALID_CAM_ID //ptz生效视频view选择框id
    private var lastPtzCamId = INVALID_CAM_ID //ptz生效视频view上一个ptz视频选择框id
    private val videoViewList = ArrayList<GwVideoView>()
    private var digitalmulti = false
    /**
     * Tag of the pane that is currently the small picture-in-picture window, or -1 when no layout
     * shrinks a pane. setUIWithViewType resets it on every rebuild.
     */
    private var smallVideoCamId = -1


    private var videoViewClickListener: (() -> Unit)? = null

    /**
     * Filled in by the later init block from the containers' positions in clVideoParent at
     * inflation time, before any rebuild reorders them.
     */
    private var firstViewIndex: Int
    private var secondViewIndex: Int
    /**
     * Messages are dropped on detach, and handleMsg ignores anything delivered before that.
     */
    private var handler: WeakHandler = WeakHandler(this)

    //是否支持ptz复位
    private var supportPtzReset = false

    private var changeViewTypeListener: ((Int) -> Unit)? = null
    private var onFillingListener: OnFillingListener? = null

    private var resetPtzListener: (() -> Unit)? = null //复位回调

    private var clickViewShowPtzListener: ((Int) -> Unit)? = null //点击横屏画面，是否执行ptz显示回调

    //拖动控制
    private val dragHelper: ViewDragHelper
    /**
     * Records whether the last landscape resize chose the split layout. It is set by
     * setChangeLandSize and cleared by resetLastLandDivide.
     */
    private var isLastLandViewDivide = false

    private var videoScaleListener: ((Float) -> Unit)? = null //视频缩放比例回调

    /**
     * CAM_ID_0 and CAM_ID_1 serve both as the default tags of the two panes and as the list
     * indices addVideoView maps onto the first and second containers.
     */
    companion object {
        private const val TAG = "GwTDeviceMonitorView"
        private const val CAM_ID_0 = 0
        private const val CAM_ID_1 = 1
        private const val CAM_ID_2 = 2
        const val INVALID_CAM_ID = -1
    }

    /**
     * Looks the pane up by id on every call rather than caching it, so a view swapped in by
     * addVideoView, which reassigns the same id, is found here.
     */
    private fun findFirstVideoView(): GwVideoView {
        return binding.clVideoNormal.findViewById(R_2.id.video_normal)
    }

    private fun findSecondVideoView(): GwVideoView {
        return binding.clVideoBall.findViewById(R_2.id.video_ball)
    }


    /**
     * 获取小窗视频底部间距
     */
    private fun getBottomMargin(): Int {
        // The value is the gap between the small pane and the bottom edge in the
        // picture-in-picture layouts. For example, GUN_BALL_PLAYBACK gives 70 dp converted to
        // pixels, GUN_BALL_MULTI gives 12 dp, and every other type gives 44 dp.
        return when (videoViewType) {
            VideoViewType.GUN_BALL_PLAYBACK -> {//回放
                DensityUtil.dip2px(context, 70)
            }

            VideoViewType.GUN_BALL_MULTI -> {//实时  二机
                DensityUtil.dip2px(context, 12)
            }

            else -> {
                DensityUtil.dip2px(context, 44)
            }
        }
    }

    private fun initVideoViewListener(videoView: GwVideoView) {
        // The tag is read once here and captured by every lambda below. Changing a view's tag
        // after registration therefore does not change which tag its gestures report.
        val camId = videoView.tag
        RaltaraLogUtils.i(TAG, "initVideoViewListener tag:$camId")
        // A view whose tag is neither Int nor Long (for example null or a String) gets no gesture
        // listeners at all and never takes part in taps, flings or zoom.
        if (camId is Int || camId is Long) {
            val tag = strToInt(camId.toString())
            videoView.setOnFlingListener { dir ->
                videoViewFling(tag, dir)
            }
            videoView.setOnClickListener(object : IGwVideoViewGesture.OnClickListener {
                // videoViewDown is empty, so a press alone triggers nothing.
                override fun onDown(e: MotionEvent) {
                    videoViewDown(tag)
                }

                // Tap handling is bound to the finger lifting, not to onSingleClick. It therefore
                // runs before any double-tap is recognised.
                override fun onUp(e: MotionEvent) {
                    videoViewSingleTap(tag)
                }

                override fun onLongPress(event: MotionEvent) {
                    super.onLongPress(event)
                }

                override fun onSingleClick(event: MotionEvent) {
                    super.onSingleClick(event)
                }

                // A double tap toggles between the current split or picture-in-picture layout and
                // showing only the tapped pane.
                override fun onDoubleClick(e: MotionEvent) {
                    videoViewDoubleClick(tag)
                }

            })
            // Only the scale is passed on. The focus point and size are discarded, and
            // videoViewZoom drops the event unless the tag is the top pane's.
            videoView.setOnZoomListener { x, y, width, height, scale ->
                videoViewZoom(tag, scale)
            }
        }
    }

    /**
     * Runs from the last init block. By then binding and dragHelper exist, so the click handler
     * and gesture wiring can use them.
     */
    private fun initView() {
        // These tags are what every gesture handler, findViewWithTag lookup and selection-frame
        // decision keys on.
        findFirstVideoView().tag = CAM_ID_0
        findSecondVideoView().tag = CAM_ID_1

        videoViewList.add(findFirstVideoView())
        videoViewList.add(findSecondVideoView())

        // The swap button toggles only between the two stacked portrait layouts. From any other
        // type a click lands on GUN_UP_BALL_DOWN, although setUIWithViewType shows the button only
        // in the stacked layouts. The listener receives the enum's int type.
        binding.ivChange.setOnClickListener {
            viewType = if (viewType == ViewType.GUN_UP_BALL_DOWN) {
                ViewType.GUN_DOWN_BALL_UP
            } else {
                ViewType.GUN_UP_BALL_DOWN
            }
            setUIWithViewType()
            changeViewTypeListener?.invoke(viewType.type)
        }

        initVideoViewListener(findFirstVideoView())
        initVideoViewListener(findSecondVideoView())
    }

    /**
     * Only the second container's visibility depends on the monitor type. The orientation argument
     * does not change the result.
     */
    private fun setUIWithMonitorType(orientation: Int? = null) {
        binding.clVideoBall.visibility = if (VideoViewType.NORMAL == videoViewType) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * 切换上下显示图像
     */
    @SuppressLint("CutPasteId")
    private fun setUIWithViewType() {
        // These are the containers' existing params objects, modified in place by each branch and
        // written back to the containers at the end of the method.
        val videoParamsBall = binding.clVideoBall.layoutParams as LayoutParams
        val videoParamsNormal = binding.clVideoNormal.layoutParams as LayoutParams

        RaltaraLogUtils.i(TAG, "currentViewType:$viewType")
        // NORMAL leaves topCamId, smallVideoCamId and the selection frames untouched, because the
        // method returns before any of them is reset.
        if (VideoViewType.NORMAL == videoViewType) {
            RaltaraLogUtils.i(TAG, "current videoViewType not support")
            binding.ivChange.visibility = View.GONE
            return
        }

        // Removing every child lets each branch re-add the two containers in the order it needs. A
        // later child is drawn above an earlier one, which is how the small pane ends up over the
        // full-size pane in the picture-in-picture layouts.
        binding.clVideoParent.removeAllViews()
        var topViewCamId: Int = INVALID_CAM_ID
        smallVideoCamId = INVALID_CAM_ID

        when (viewType) {
            // Landscape split with the second pane at the start edge and the first pane at the end
            // edge. No pane is on top, so topCamId becomes INVALID_CAM_ID.
            ViewType.GUN_RIGHT_BALL_LEFT -> {
                // The two end-to-start links chain the panes side by side.
                VideoParams(
                    layoutParams = videoParamsNormal,
                    height = ConstraintLayout.LayoutParams.MATCH_PARENT,
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID,
                    startToEnd = binding.clVideoBall.id,
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                ).setLayoutParams() //第一画面

                VideoParams(
                    layoutParams = videoParamsBall,
                    height = ConstraintLayout.LayoutParams.MATCH_PARENT,
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID,
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID,
                    endToStart = binding.clVideoNormal.id
                ).setLayoutParams() //第二画面

                binding.clVideoParent.addView(binding.clVideoBall)
                binding.clVideoParent.addView(binding.clVideoNormal)

                binding.ivChange.visibility = View.GONE
            }

            // Mirror of the previous case: the first pane takes the start edge and the second pane
            // takes the end edge.
            ViewType.GUN_LEFT_BALL_RIGHT -> {
                VideoParams(
                    layoutParams = videoParamsBall,
                    height = ConstraintLayout.LayoutParams.MATCH_PARENT,
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID,
                    startToEnd = binding.clVideoNormal.id,
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                ).setLayoutParams() //第二画面

                VideoParams(
                    layoutParams = videoParamsNormal,
                    height = ConstraintLayout.LayoutParams.MATCH_PARENT,
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID,
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID,
                    endToStart = binding.clVideoBall.id
                ).setLayoutParams() //第一画面

                binding.clVideoParent.addView(binding.clVideoBall)
                binding.clVideoParent.addView(binding.clVideoNormal)

                binding.ivChange.visibility = View.GONE
            }


            // Portrait stack with the second pane above the first. The top pane's tag becomes
            // topCamId, so only that pane's zoom is reported, and the swap button is shown.
            ViewType.GUN_DOWN_BALL_UP -> {
                VideoParams(
                    layoutParams = videoParamsNormal,
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT,
                    topToBottom = binding.clVideoBall.id,
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                ).setLayoutParams() //第一画面

                VideoParams(
                    layoutParams = videoParamsBall,
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT,
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID,
                    bottomToTop = binding.clVideoNormal.id
                ).setLayoutParams() //第二画面

                topViewCamId = (binding.clVideoBall.findViewById<View>(R_2.id.video_ball).tag as? Int) ?: INVALID_CAM_ID
                binding.clVideoParent.addView(binding.clVideoBall)
                binding.clVideoParent.addView(binding.clVideoNormal)

                binding.ivChange.visibility = View.VISIBLE
            }

            // Portrait stack with the first pane on top, which is the initial viewType.
            ViewType.GUN_UP_BALL_DOWN -> {
                VideoParams(
                    layoutParams = videoParamsNormal,
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT,
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID,
                    bottomToTop = binding.clVideoBall.id
                ).setLayoutParams()
                VideoParams(
                    layoutParams = videoParamsBall,
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT,
                    topToBottom = binding.clVideoNormal.id,
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                ).setLayoutParams()
                topViewCamId = (findFirstVideoView().tag as? Int) ?: INVALID_CAM_ID
                binding.clVideoParent.addView(binding.clVideoBall)
                binding.clVideoParent.addView(binding.clVideoNormal)

                binding.ivChange.visibility = View.VISIBLE
            }

            // The first pane fills the parent, and the second pane becomes a small window. With
            // GUN_BALL_MULTI it is 94×53 dp, anchored bottom-start with a 12 dp start margin.
            // Otherwise it is 187×106 dp, anchored bottom-end with a 120 dp end margin. In both
            // cases the bottom margin comes from getBottomMargin.
            ViewType.GUN_BIG_BALL_SMALL -> {  //第一画面大第二画面小
                VideoParams(
                    layoutParams = videoParamsNormal,
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT,
                    height = ConstraintLayout.LayoutParams.MATCH_PARENT,
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID,
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID,
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID,
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                ).setLayoutParams() //第一画面
                VideoParams(
                    layoutParams = videoParamsBall,
                    width = if (VideoViewType.GUN_BALL_MULTI == videoViewType) DensityUtil.dip2px(context, 94) else DensityUtil.dip2px(context, 187),
                    height = if (VideoViewType.GUN_BALL_MULTI == videoViewType) DensityUtil.dip2px(context, 53) else DensityUtil.dip2px(context, 106),
                    marginStart = if (VideoViewType.GUN_BALL_MULTI == videoViewType) DensityUtil.dip2px(context, 12) else 0,
                    marginEnd = if (VideoViewType.GUN_BALL_MULTI == videoViewType) 0 else DensityUtil.dip2px(
                        context,
                        120
                    ),
                    marginBottom = getBottomMargin(),
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID,
                    startToStart = if (VideoViewType.GUN_BALL_MULTI == videoViewType) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET,
                    endToEnd = if (VideoViewType.GUN_BALL_MULTI == videoViewType) ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.PARENT_ID
                ).setLayoutParams() //第二画面

                // The full-size pane is added first so that the small pane, added second, is drawn
                // over it and receives touches first.
                binding.clVideoParent.addView(binding.clVideoNormal)
                binding.clVideoParent.addView(binding.clVideoBall)

                // The small pane's tag becomes smallVideoCamId, so showSelectWithCamId can outline
                // it. If the tag is not an Int, the value stays at INVALID_CAM_ID.
                val smallTag =
                    binding.clVideoBall.findViewById<View>(R_2.id.video_ball).tag as? Int
                if (smallTag != null) {
                    smallVideoCamId = smallTag
                }

                binding.ivChange.visibility = View.GONE
            }

            // Same geometry as the previous case with the roles reversed. The second pane fills
            // the parent and the first pane becomes the small window.
            ViewType.GUN_SMALL_BALL_BIG -> {   //第一画面小第二画面大
                VideoParams(
                    layoutParams = videoParamsBall,
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT,
                    height = ConstraintLayout.LayoutParams.MATCH_PARENT,
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID,
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID,
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID,
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                ).setLayoutParams() //第二画面

                VideoParams(
                    layoutParams = videoParamsNormal,
                    width = if (VideoViewType.GUN_BALL_MULTI == videoViewType) DensityUtil.dip2px(context, 94) else DensityUtil.dip2px(context, 187),
                    height = if (VideoViewType.GUN_BALL_MULTI == videoViewType) DensityUtil.dip2px(context, 53) else DensityUtil.dip2px(context, 106),
                    marginStart = if (VideoViewType.GUN_BALL_MULTI == videoViewType) DensityUtil.dip2px(context, 12) else 0,
                    marginEnd = if (VideoViewType.GUN_BALL_MULTI == videoViewType) 0 else DensityUtil.dip2px(
                        context,
                        120
                    ),
                    marginBottom = getBottomMargin(),
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID,
                    startToStart = if (VideoViewType.GUN_BALL_MULTI == videoViewType) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET,
                    endToEnd = if (VideoViewType.GUN_BALL_MULTI == videoViewType) ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.PARENT_ID
                ).setLayoutParams() //第一画面

                binding.clVideoParent.addView(binding.clVideoBall)
                binding.clVideoParent.addView(binding.clVideoNormal)

                val smallTag =
                    binding.clVideoNormal.findViewById<View>(R_2.id.video_normal).tag as? Int
                if (smallTag != null) {
                    smallVideoCamId = smallTag
                }

                binding.ivChange.visibility = View.GONE
            }

            // Full-size first pane. The second pane's VideoParams receives only its params object,
            // with no size or constraint arguments, and it is added underneath the first pane.
            ViewType.GUN_SHOW_BALL_DISMISS -> {  //显示大图 小图隐藏
                VideoParams(
                    layoutParams = videoParamsNormal,
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT,
                    height = ConstraintLayout.LayoutParams.MATCH_PARENT,
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID,
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID,
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID,
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                ).setLayoutParams() //第一画面

                VideoParams(
                    layoutParams = videoParamsBall
                ).setLayoutParams() //第二画面

                binding.clVideoParent.addView(binding.clVideoBall)
                binding.clVideoParent.addView(binding.clVideoNormal)

                binding.ivChange.visibility = View.GONE
            }

            // Reached only by a double tap on the second pane, and undone by another double tap
            // through lastViewType.
            ViewType.GUN_DISMISS_BALL_SHOW -> {  //大图隐藏 显示小图
                VideoParams(
                    layoutParams = videoParamsNormal
                ).setLayoutParams() //第一画面
                VideoParams(
                    layoutParams = videoParamsBall,
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT,
                    height = ConstraintLayout.LayoutParams.MATCH_PARENT,
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID,
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID,
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID,
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                ).setLayoutParams() //第二画面
                binding.clVideoParent.addView(binding.clVideoNormal)
                binding.clVideoParent.addView(binding.clVideoBall)

                binding.ivChange.visibility = View.GONE
            }
        }
        // Written only after the switch, so readers of getTopCamId never see a half-built layout.
        topCamId = topViewCamId
        RaltaraLogUtils.i(
            TAG,
            "clVideoParent childCount:${binding.clVideoParent.childCount}, topCamId:$topViewCamId, smallVideoCamId:$smallVideoCamId"
        )
        //iv_change一直显示在最上层  iv_change增加在切换界面后面
        binding.clVideoParent.addView(binding.ivChange)

        // Reassigning the params requests a new layout, which makes the in-place changes take
        // effect.
        binding.clVideoNormal.layoutParams = videoParamsNormal
        binding.clVideoBall.layoutParams = videoParamsBall

        // Frames are redrawn last, because smallVideoCamId has just changed and the frames live
        // inside the containers that were re-parented.
        showSelectWithCamId()
    }

    /**
     * 获取当前选择框对应视频view
     */
    @SuppressLint("ResourceType")
    private fun showSelectImg(camId: Int): View? {
        // The first container is checked first. If both containers somehow held the tag, the first
        // pane's frame would win. A camId with no matching view, such as -1, yields null.
        val normalView = binding.clVideoNormal.findViewWithTag<View>(camId)
        val ballView = binding.clVideoBall.findViewWithTag<View>(camId)
        var selectView: View? = null
        if (normalView != null) {
            selectView = binding.normalSelectBg
        } else if (ballView != null) {
            selectView = binding.ballSelectBg
        }
        return selectView
    }

    /**
     * 根据ptz生效区域及小窗视频显示选择框
     */
    @SuppressLint("ClickableViewAccessibility", "ResourceType")
    private fun showSelectWithCamId() {
        // For example, suppose the PTZ pane is cam 0 in the first container and the layout is
        // GUN_BIG_BALL_SMALL, so the small pane is cam 1. Both frames are shown, the first in PTZ
        // style and the second in small-video style.
        RaltaraLogUtils.i(
            TAG,
            "showSelectWithCamId selectPtzCamId:$selectPtzCamId,smallVideoCamId:$smallVideoCamId"
        )

        //ptz生效区域
        val ptzView = showSelectImg(selectPtzCamId)
        //最小屏区域
        val smallVideoView = showSelectImg(smallVideoCamId)


        var selectId: Int? = null
        var smallVideoId: Int? = null
        if (ptzView != null) {
            selectId = ptzView.id
        }
        if (smallVideoView != null) {
            smallVideoId = smallVideoView.id
        }


        if (ptzView != null && smallVideoView != null) {
            // When the PTZ pane is also the small pane, only its frame is shown, and the PTZ style
            // takes precedence.
            if (selectId == smallVideoId) {
                if (selectId == R_2.id.normal_select_bg) {
                    binding.normalSelectBg.visibility = View.VISIBLE
                    binding.ballSelectBg.visibility = View.GONE

                    binding.normalSelectBg.setSelectType(MonitorSelectView.SelectType.SELECT_TYPE_PTZ)
                } else if (selectId == R_2.id.ball_select_bg) {
                    binding.normalSelectBg.visibility = View.GONE
                    binding.ballSelectBg.visibility = View.VISIBLE

                    binding.ballSelectBg.setSelectType(MonitorSelectView.SelectType.SELECT_TYPE_PTZ)
                }
            } else {
                // Here ptzView and smallVideoView are the frame views themselves, so this shows
                // both outlines.
                ptzView.visibility = View.VISIBLE
                smallVideoView.visibility = View.VISIBLE

                if (selectId == R_2.id.normal_select_bg) {
                    binding.normalSelectBg.setSelectType(MonitorSelectView.SelectType.SELECT_TYPE_PTZ)
                    binding.ballSelectBg.setSelectType(MonitorSelectView.SelectType.SELECT_TYPE_SMALL_VIDEO)
                } else if (selectId == R_2.id.ball_select_bg) {
                    binding.normalSelectBg.setSelectType(MonitorSelectView.SelectType.SELECT_TYPE_SMALL_VIDEO)
                    binding.ballSelectBg.setSelectType(MonitorSelectView.SelectType.SELECT_TYPE_PTZ)
                }
            }
        } else if (ptzView != null) {

            if (selectId == R_2.id.normal_select_bg) {
                binding.normalSelectBg.visibility = View.VISIBLE
                binding.normalSelectBg.setSelectType(MonitorSelectView.SelectType.SELECT_TYPE_PTZ)

                binding.ballSelectBg.visibility = View.GONE
            } else if (selectId == R_2.id.ball_select_bg) {
                binding.normalSelectBg.visibility = View.GONE
                binding.ballSelectBg.visibility = View.VISIBLE

                binding.ballSelectBg.setSelectType(MonitorSelectView.SelectType.SELECT_TYPE_PTZ)
            }
        } else if (smallVideoView != null) {

            if (smallVideoId == R_2.id.normal_select_bg) {
                binding.normalSelectBg.visibility = View.VISIBLE
                binding.normalSelectBg.setSelectType(MonitorSelectView.SelectType.SELECT_TYPE_SMALL_VIDEO)

                binding.ballSelectBg.visibility = View.GONE
            } else if (smallVideoId == R_2.id.ball_select_bg) {
                binding.normalSelectBg.visibility = View.GONE
                binding.ballSelectBg.visibility = View.VISIBLE

                binding.ballSelectBg.setSelectType(MonitorSelectView.SelectType.SELECT_TYPE_SMALL_VIDEO)
            }
        } else {
            binding.normalSelectBg.visibility = View.GONE
            binding.ballSelectBg.visibility = View.GONE
        }
    }

    //视频控件点击
    private fun videoViewDown(tag: Int) {

    }

    //视频控件双击
    private fun videoViewDoubleClick(tag: Int) {
        RaltaraLogUtils.i(TAG, "videoViewDoubleClick tag:$tag")
        // For example, in GUN_BIG_BALL_SMALL a double tap on cam 1, which sits in the second
        // container, switches to GUN_DISMISS_BALL_SHOW. A second double tap restores
        // GUN_BIG_BALL_SMALL. Portrait stacked layouts ignore double taps.
        when (viewType) {
            ViewType.GUN_LEFT_BALL_RIGHT, ViewType.GUN_RIGHT_BALL_LEFT,
            ViewType.GUN_BIG_BALL_SMALL, ViewType.GUN_SMALL_BALL_BIG -> {
                // lastViewType is saved even when the tapped tag is in neither container. In that
                // case viewType is unchanged and the layout is simply rebuilt.
                lastViewType = viewType
                //判断双击view tag是否存在
                val clickViewNormal = binding.clVideoNormal.findViewWithTag<View>(tag)
                val clickViewBall = binding.clVideoBall.findViewWithTag<View>(tag)
                if (clickViewNormal != null) {
                    viewType = ViewType.GUN_SHOW_BALL_DISMISS
                } else if (clickViewBall != null) {
                    viewType = ViewType.GUN_DISMISS_BALL_SHOW
                }
            }
            ViewType.GUN_DISMISS_BALL_SHOW, ViewType.GUN_SHOW_BALL_DISMISS -> {
                // Restores whatever the last double tap replaced. Before any double tap,
                // lastViewType holds GUN_UP_BALL_DOWN, its value at construction.
                viewType = lastViewType
            }
            else -> {
                RaltaraLogUtils.i(TAG, "current viewType not support:$viewType")
                return
            }
        }
        RaltaraLogUtils.i(TAG, "changedViewType:$viewType")
        setUIWithViewType()
    }

    /**
     * 手势滑动
     * @param tag view的标识
     * @param dir Fling放手时的手势方向
     */
    private fun videoViewFling(tag: Int, dir: Int) {
        RaltaraLogUtils.i(TAG, "videoViewFling tag:$tag")
        // The listener call is delayed by 1000 ms on an IO coroutine and then dispatched to the
        // main thread, so it always runs on the UI thread. Each fling starts its own coroutine.
        MainScope().launch(Dispatchers.IO) {
            delay(1000)
            launch(Dispatchers.Main) {
                onFillingListener?.onVideoViewFilling(tag, getSaasDir(dir))
            }
        }
    }

    /**
     * 获取到手势方向对应的ptz指令
     */
    internal fun getSaasDir(touchDir: Int): Int {
        // The gesture direction is remapped: 0 becomes 1, 1 becomes 0, 2 stays 2, and any other
        // value, including negatives, becomes 3.
        return when (touchDir) {
            0 -> 1
            1 -> 0
            2 -> 2
            else -> 3
        }
    }

    //视频控件单击事件
    private fun videoViewSingleTap(tag: Int) {
        RaltaraLogUtils.i(TAG, "videoViewSingleTap tag:$tag, selectCamId:$selectPtzCamId")
        // This fires only when some pane already has PTZ (the id is 0 or more) and the tap landed
        // on a different pane. The listener receives the tapped pane's tag.
        if (selectPtzCamId >= CAM_ID_0 && tag != selectPtzCamId) {
            clickViewShowPtzListener?.invoke(tag)
        }

        // These lookups decide whether the tap hit the small pane of a picture-in-picture layout.
        val clickViewNormal = binding.clVideoNormal.findViewWithTag<View>(tag)
        val clickViewBall = binding.clVideoBall.findViewWithTag<View>(tag)

        //判断当前视频是否最小化
        if (clickViewNormal != null && ViewType.GUN_SMALL_BALL_BIG == viewType) {
            viewType = ViewType.GUN_BIG_BALL_SMALL
            setUIWithViewType()
            return
        } else if (clickViewBall != null && ViewType.GUN_BIG_BALL_SMALL == viewType) {
            viewType = ViewType.GUN_SMALL_BALL_BIG
            setUIWithViewType()
            return
        }

        // Reached for taps on a full-size, stacked or split pane, and for any tap outside the
        // picture-in-picture layouts.
        videoViewClickListener?.invoke()
    }

    private fun videoViewZoom(tag: Int, scale: Float) {
        // Zoom is tracked only for the pane that is on top in a portrait stacked layout. In the
        // other layouts topCamId is INVALID_CAM_ID, so zoom from panes tagged 0 or 1 is ignored.
        if (tag == topCamId) {
            currentScale = scale
            videoScaleListener?.invoke(currentScale)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        RaltaraLogUtils.i(TAG, "onConfigurationChanged:${newConfig?.orientation}")

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Passing null removes every pending callback and message from the handler.
        handler.removeCallbacksAndMessages(null)
    }

    override fun handleMsg(msg: Message?) {

    }

    /**
     * Replaces the tracked list with the given views, in order. Index 0 goes into the first
     * container and index 1 into the second. A third view is kept in the list but not shown, and
     * further views are only logged. The layout is not rebuilt here.
     */
    fun addVideoView(videoViewList: List<GwVideoView>) {
        this.videoViewList.clear()
        this.videoViewList.addAll(videoViewList)
        videoViewList.forEachIndexed { index, view ->
            when (index) {
                CAM_ID_0 -> {
                    // Clearing the container also removes its selection frame, which is added back
                    // after the video so that it is drawn over it.
                    binding.clVideoNormal.removeAllViews()
                    (view.parent as? ViewGroup)?.removeView(view)
                    // A view that already has a parent cannot be added to another one, so it is
                    // detached from its previous parent first.
                    binding.clVideoNormal.addView(view)
                    // Reusing the inflated view's id keeps findFirstVideoView and the layout
                    // constraints pointing at the new view.
                    view.id = R_2.id.video_normal

                    binding.clVideoNormal.addView(binding.normalSelectBg) //添加选择框

                    // Listeners are keyed by the view's current tag. The caller's tag is used as
                    // is, because this method does not assign one.
                    initVideoViewListener(view)

                }

                CAM_ID_1 -> {
                    binding.clVideoBall.removeAllViews()
                    (view.parent as? ViewGroup)?.removeView(view)
                    binding.clVideoBall.addView(view)
                    view.id = R_2.id.video_ball

                    binding.clVideoBall.addView(binding.ballSelectBg) //添加选择框

                    initVideoViewListener(view)
                }
                CAM_ID_2 -> {
                    //多通道第三通道
                }
                else -> {
                    RaltaraLogUtils.e(TAG, "not support $index camId")
                }
            }
        }
    }

    /**
     * Receives the pane's tag and the remapped direction about one second after a fling, on the
     * main thread.
     */
    interface OnFillingListener {
        fun onVideoViewFilling(camId: Int, dir: Int)
    }

    /**
     * Declared here, but initialized in order with the other properties, so it starts as
     * GUN_UP_BALL_DOWN.
     */
    private var lastViewType = viewType
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Lets the drag helper take over the gesture from the video views once it sees a drag
        // start on a capturable pane.
        return dragHelper.shouldInterceptTouchEvent(e)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming to this view after interception, so
        // the drag helper sees every move and the final up event.
        return true
    }

    private fun createDragHelper(): ViewDragHelper {
        return ViewDragHelper.create(binding.clVideoParent, object : ViewDragHelper.Callback() {

            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                // Only the small picture-in-picture pane can be dragged. For example, in
                // GUN_BIG_BALL_SMALL that is the second container, and in every other layout no
                // child is captured.
                val canMove =
                    (ViewType.GUN_BIG_BALL_SMALL == viewType && R_2.id.cl_video_ball == child.id) || (ViewType.GUN_SMALL_BALL_BIG == viewType && R_2.id.cl_video_normal == child.id)
                RaltaraLogUtils.i(TAG, "tryCaptureView:$canMove")
                return canMove
            }

            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                // The padding and measured sizes here are the enclosing view's, not the
                // callback's. For example, with a width of 2000 px, a child of 500 px and no
                // padding, a requested left of 1800 becomes 1500 and -20 becomes 0.
                val paddingLeft = paddingLeft
                val paddingRight = measuredWidth - child.measuredWidth
                return left.coerceAtLeast(paddingLeft).coerceAtMost(paddingRight)
            }

            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                val paddingTop = paddingTop
                val paddingBottom = measuredHeight - child.measuredHeight
                return top.coerceAtLeast(paddingTop).coerceAtMost(paddingBottom)
            }

            override fun getViewHorizontalDragRange(child: View): Int {
                // A non-zero range is what allows ViewDragHelper to intercept drags on children
                // that consume clicks themselves.
                return measuredWidth - child.measuredWidth
            }

            override fun getViewVerticalDragRange(child: View): Int {
                return measuredHeight - child.measuredHeight
            }
        })
    }

    /**
     * Runs after every property initializer above, including lastViewType, so dragHelper and the
     * index fields are assigned before initView wires the listeners.
     */
    init {
        firstViewIndex = binding.clVideoParent.indexOfChild(binding.clVideoNormal)
        secondViewIndex = binding.clVideoParent.indexOfChild(binding.clVideoBall)

        dragHelper = createDragHelper()

        initView()
    }

    /**
     * 重置横屏上次分屏标记
     */
    fun resetLastLandDivide() {
        isLastLandViewDivide = false
    }

    /**
     * 设置横屏拖动大小
     */
    fun setChangeLandSize(isLileSize: Boolean) {
        // With true, the split layout is chosen, keeping the first pane at the start edge when it
        // was the big pane. With false, the picture-in-picture layout is chosen. For example,
        // GUN_LEFT_BALL_RIGHT with false becomes GUN_BIG_BALL_SMALL, and any layout not listed
        // becomes GUN_SMALL_BALL_BIG.
        RaltaraLogUtils.i(TAG, "setChangeLandSize:$isLileSize")
        viewType = if (isLileSize) {
            if (ViewType.GUN_BIG_BALL_SMALL == viewType || ViewType.GUN_SHOW_BALL_DISMISS == viewType) {
                ViewType.GUN_LEFT_BALL_RIGHT
            } else {
                ViewType.GUN_RIGHT_BALL_LEFT
            }
        } else {
            if (ViewType.GUN_LEFT_BALL_RIGHT == viewType || ViewType.GUN_SHOW_BALL_DISMISS == viewType) {
                ViewType.GUN_BIG_BALL_SMALL
            } else {
                ViewType.GUN_SMALL_BALL_BIG
            }
        }
        isLastLandViewDivide = isLileSize
        setUIWithViewType()
    }

    /**
     * 根据屏幕方向切换视图类型
     */
    fun setCurrentConfiguration(newConfig: Configuration?) {
        // In landscape, only the two stacked layouts are converted to side-by-side. In portrait,
        // including when newConfig is null, each two-pane layout collapses to the stacked layout
        // that keeps the same pane first. For example, GUN_DISMISS_BALL_SHOW becomes
        // GUN_DOWN_BALL_UP.
        if (VideoViewType.NORMAL != videoViewType) {
            if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                viewType = if (ViewType.GUN_UP_BALL_DOWN == viewType) {
                    ViewType.GUN_LEFT_BALL_RIGHT
                } else if (ViewType.GUN_DOWN_BALL_UP == viewType) {
                    ViewType.GUN_RIGHT_BALL_LEFT
                } else {
                    viewType
                }
            } else {
                viewType = if (ViewType.GUN_BIG_BALL_SMALL == viewType || ViewType.GUN_LEFT_BALL_RIGHT == viewType || ViewType.GUN_SHOW_BALL_DISMISS == viewType) {
                    ViewType.GUN_UP_BALL_DOWN
                } else if (ViewType.GUN_SMALL_BALL_BIG == viewType || ViewType.GUN_RIGHT_BALL_LEFT == viewType || ViewType.GUN_DISMISS_BALL_SHOW == viewType) {
                    ViewType.GUN_DOWN_BALL_UP
                } else {
                    viewType
                }
            }

            setUIWithViewType()
            setUIWithMonitorType(newConfig?.orientation)
        }
    }

    fun setPtzTime(ptzTime: Long) {
        this.ptzTime = ptzTime
    }

    fun getTopCamId(): Int {
        return topCamId
    }

    /**
     * For example, a type equal to GUN_DOWN_BALL_UP's in landscape with GUN_BALL_MULTI gives
     * GUN_SMALL_BALL_BIG. Any other non-null type, or null, selects the variant with the first
     * pane leading. The orientation is read from the current resources, not passed in.
     */
    fun setVideoType(videoViewType: VideoViewType, type: Int? = null) {
        this.videoViewType = videoViewType
        val orientation = context.resources.configuration.orientation
        viewType = if (type != null) {
            if (type == ViewType.GUN_DOWN_BALL_UP.type) {
                if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                    if (VideoViewType.GUN_BALL_MULTI == videoViewType) {
                        ViewType.GUN_SMALL_BALL_BIG
                    } else {
                        ViewType.GUN_RIGHT_BALL_LEFT
                    }
                } else {
                    ViewType.GUN_DOWN_BALL_UP
                }
            } else {
                if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                    if (VideoViewType.GUN_BALL_MULTI == videoViewType) {
                        ViewType.GUN_BIG_BALL_SMALL
                    } else {
                        ViewType.GUN_LEFT_BALL_RIGHT
                    }
                } else {
                    ViewType.GUN_UP_BALL_DOWN
                }
            }
        } else {

            if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                if (VideoViewType.GUN_BALL_MULTI == videoViewType) {
                    ViewType.GUN_BIG_BALL_SMALL
                } else {
                    ViewType.GUN_LEFT_BALL_RIGHT
                }
            } else {
                ViewType.GUN_UP_BALL_DOWN
            }
        }
        // Container visibility is set before the layout rebuild, so the second pane is hidden
        // before NORMAL makes the rebuild return early.
        setUIWithMonitorType()
        setUIWithViewType()
    }

    fun getCurrentViewType(): ViewType {
        return viewType
    }

    fun getVideoViewList(): List<GwVideoView> {
        // This is the live backing list, so a later addVideoView call changes what an earlier
        // caller holds.
        return videoViewList
    }

    /**
     * 设置是否支持ptz复位，true: 支持 ， false: 不支持
     */
    fun supportPtzReset(support: Boolean) {
        this.supportPtzReset = support
    }

    /**
     * ptz生效视频view焦点区域显示
     *
     * @param camId ptz生效区域视频摄像头id
     */
    fun showPtzSelectBg(camId: Int, isLandView: Boolean) {
        RaltaraLogUtils.i(TAG, "showPtz:$camId")
        // Clearing the selection in landscape remembers the previous PTZ pane in lastPtzCamId
        // before it is overwritten.
        if (INVALID_CAM_ID == camId && isLandView) {
            lastPtzCamId = selectPtzCamId
        }
        selectPtzCamId = camId
        // Passing INVALID_CAM_ID leaves only the small-pane frame, if any, on screen.
        showSelectWithCamId()
    }

    fun setClickViewShowPtzListener(listener: ((Int) -> Unit)?) {
        clickViewShowPtzListener = listener
    }

    fun setDigitalMulti(multiDigital: Boolean) {
        digitalmulti = multiDigital
    }

    /**
     * 设置回调
     */
    fun setOnChangeViewTypeListener(listener: ((Int) -> Unit)?) {
        changeViewTypeListener = listener
    }


    /**
     * 设置视频view填充回调
     */
    fun setOnFillingListener(listener: OnFillingListener) {
        this.onFillingListener = listener
    }

    /**
     * 设置ptz复位监听
     */
    fun setOnResetPtzListener(listener: (() -> Unit)?) {
        this.resetPtzListener = listener
    }

    fun setOnVideoViewClickListener(listener: (() -> Unit)?) {
        this.videoViewClickListener = listener
    }

    fun setOnVideoViewScaleListener(listener: ((Float) -> Unit)?) {
        this.videoScaleListener = listener
    }

    /**
     * Reflects the last zoom on the top pane. It stays at the previous value across layout
     * changes.
     */
    fun getCurrentScale(): Float {
        return currentScale
    }

}
