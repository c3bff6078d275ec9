package com.landalia.widget_cloud_player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.customview.widget.ViewDragHelper
import androidx.lifecycle.MutableLiveData
import com.gw.player.render.GwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.widget_common.widget.AnimalPathView
import com.fenrano.widget_gw_business.R_2
import com.fenrano.widget_gw_business.databinding.LayoutCloudPlayerBinding

// Members used here that are declared elsewhere in this class:
// private fun handleWholeScaleDragEvent(event: MotionEvent)
// private fun initView()
// fun setViewPlaceTag(view: ViewGroup, currentPlaceTag: Int?, lastPlaceTag: Int?)
class CloudPlayerLayout : ConstraintLayout {
    /**
     * 视频播放视图
     */
    private var videoViewList = arrayListOf<View>()

    companion object {
        private const val TAG = "CloudPlayerLayout"
    }


    private lateinit var dragHelper: ViewDragHelper

    private var selectCamId = -1
    private var selectCamView: ConstraintLayout? = null
    private var topCamId = 0

    private var currentScale = 1f

    /**
     * This is the type restored when a SHOW_HIDE type is left on the next double tap.
     */
    private var lastViewType = PlayerViewType.TWO_CAM_LAND_SPLIT

    private var canChangeRender = false
    private var customHeight = false
    private var canInterceptTouchEvent = false
    /**
     * Multiplying before dividing keeps the integer result, for example 1080 * 6 / 16 = 405.
     * Dividing 6 by 16 first would give 0.
     */
    private var viewHeight = DensityUtil.getScreenWidth(AppEnv.APP)*6/16

    private val viewBinding: LayoutCloudPlayerBinding

    private val _animalPathAndVideoView =
        MutableLiveData<Map<AnimalPathView, GwVideoView>>()
    /**
     * This exposes the mutable LiveData itself, so callers can post values as well as observe
     * them.
     */
    val animalPathAndVideoView: MutableLiveData<Map<AnimalPathView, GwVideoView>>
        get() = _animalPathAndVideoView

    /**
     * The arguments are the camId moved into the first slot, then the camId it replaces there.
     * Either can be null when a slot is empty.
     */
    var changeVideoViewRenderListener: ((renderToCamId: Int?, changedCamId: Int?) -> Unit)? = null


    /**
     * @param   videoTag  触摸区域关联的camId
     */
    fun doubleClickView(videoTag: Int) {
        RaltaraLogUtils.i(TAG, "doubleClickView camId:$videoTag")
        // When the render cannot change, the tap is ignored and viewType, the tags and the layout
        // stay as they were.
        if (!canChangeRender) {
            RaltaraLogUtils.i(TAG, "can not change render view")
            return
        }
        // findViewWithTag searches each slot and its children. It returns null when the tapped
        // camId is not in that slot, so these nulls show which slot was tapped.
        val videoView1 = viewBinding.clFirstView.findViewWithTag<View>(videoTag)
        val videoView2 = viewBinding.clSecondView.findViewWithTag<View>(videoTag)
        val videoView3 = viewBinding.clThirdView.findViewWithTag<View>(videoTag)
        val videoView4 = viewBinding.clFourthView.findViewWithTag<View>(videoTag)

        //获取关联第一个参数值，根据第一个参数值修改相应的View
        val firstVideoViewTag =
            viewBinding.clFirstView[0].tag as Int
        // An empty slot gives a null tag rather than an index error.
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
        val secondViewLastCamId =
            viewBinding.clSecondView.getTag(R_2.id.last_video_camId)
        val thirdViewLastCamId =
            viewBinding.clThirdView.getTag(R_2.id.last_video_camId)

        // Each double tap toggles the layout. A SPLIT or BIG_SMALL type goes to its SHOW_HIDE type
        // and is saved in lastViewType. A SHOW_HIDE type goes back to that saved type.
        when (viewType) {
            PlayerViewType.TWO_CAM_LAND_SPLIT, PlayerViewType.TWO_CAM_LAND_BIG_SMALL -> {
                lastViewType = viewType
                viewType = PlayerViewType.TWO_CAM_LAND_SHOW_HIDE
                RaltaraLogUtils.i(TAG, "secondClickView is null:${videoView2 == null}")
                // Only a tap on the second slot swaps cameras into the first slot. The second
                // argument of setViewPlaceTag is the slot's current place tag and the third is its
                // last one.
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
                    // When nothing is swapped, each slot gets the same camId as both current and
                    // last. The later restore then sees no difference and swaps nothing back.
                    setViewPlaceTag(
                        viewBinding.clFirstView,
                        firstVideoViewTag,
                        firstVideoViewTag
                    )
                    setViewPlaceTag(viewBinding.clSecondView, secondVideoViewTag, secondVideoViewTag)
                }
            }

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

            PlayerViewType.THREE_CAM_LAND_SPLIT, PlayerViewType.THREE_CAM_LAND_BIG_SMALL -> {
                lastViewType = viewType
                viewType = PlayerViewType.THREE_CAM_LAND_SHOW_HIDE
                // A camId is found in only one slot, so at most one of these branches matches a
                // given tap.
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
                // Tapping the camera already in the first slot records it as both current and
                // last, so the next restore leaves it in place.
                if (videoView1 != null) {
                    setViewPlaceTag(viewBinding.clFirstView, firstVideoViewTag, firstVideoViewTag)
                }
            }

            PlayerViewType.THREE_CAM_LAND_SHOW_HIDE -> {
                viewType = lastViewType
                // The first slot's last camId shows which slot it was swapped into. The matching
                // slot is swapped back.
                if (firstVideoViewTag != firstViewLastCamId) {
                    // There is no else branch. If the old camId is in no other slot, only viewType
                    // is restored.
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
                RaltaraLogUtils.e(TAG, "player type not support")
            }
        }
        RaltaraLogUtils.i(TAG, "changedViewType:$viewType")
        // This runs on every path past the guard, including unsupported types, after viewType and
        // the tags have been updated.
        initView()
    }

    /**
     * 滑动全屏放大
     */
    fun onCloudPlayerScrollHeight(scaleY: Float) {
        // A pivot at the top edge and the screen's horizontal centre makes the view grow downward
        // and evenly to both sides. On a 1080 px wide screen pivotX is 540.
        viewBinding.root.pivotY = 0f
        viewBinding.root.pivotX = DensityUtil.getScreenWidth(AppEnv.APP).toFloat() / 2
        // A scale request that arrives during a running animation is dropped, not queued.
        if (!isAnimating) {
            // If both axes are already at the target, no animation starts and isAnimating stays
            // false.
            if (!(viewBinding.root.scaleX == scaleY && viewBinding.root.scaleY == scaleY)) {
                isAnimating = true
                viewBinding.root.animate().scaleY(scaleY).scaleX(scaleY)
                    .setDuration(500)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // An Animator also calls onAnimationEnd after a cancel, so the flag is
                            // cleared in that case too.
                            isAnimating = false
                        }
                    }).start()
            }
        }

    }

    fun getTopCamId() = topCamId

    fun getVideoViewList(): List<View> = videoViewList

    fun getVideoViewWithCamId(camId: Int): View? {
        val videoView1 = viewBinding.clFirstView.findViewWithTag<View>(camId)
        val videoView2 = viewBinding.clSecondView.findViewWithTag<View>(camId)
        val videoView3 = viewBinding.clThirdView.findViewWithTag<View>(camId)
        val videoView4 = viewBinding.clFourthView.findViewWithTag<View>(camId)
        // The slots are checked in order from first to fourth and the first match wins. The result
        // is null when no slot holds the camId.
        return videoView1 ?: videoView2 ?: videoView3 ?: videoView4
    }

    private var isAnimating = false

    var viewType = PlayerViewType.NORMAL
        private set

    val bigCamId: Int
        get() {
            // When the first slot has no current camId tag, this reports 0.
            val camId = viewBinding.clFirstView.getTag(R_2.id.current_video_camId) as Int?
            return camId ?: 0
        }


    fun getSelectCamId() = selectCamId

    fun getSelectCamView(): View? = selectCamView

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // During the scale animation touches are never intercepted, so they pass on to the
        // children.
        if (isAnimating) return false
        ev.apply {
            if (actionMasked == MotionEvent.ACTION_MOVE) {
                val pointerCount = this.pointerCount
                // A multi-finger move, or a one-finger move while zoomed past 1x, is taken from
                // the children only when canInterceptTouchEvent is set. Everything else is left to
                // dragHelper.
                if (pointerCount > 1 && canInterceptTouchEvent) return true
                if (pointerCount == 1 && currentScale > 1 && canInterceptTouchEvent) {
                    return true
                }
            }
        }

        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec, if (customHeight) {
                // With customHeight set, the parent's height spec is ignored and the view is
                // always exactly viewHeight tall.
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
        // Returning true keeps this view receiving the rest of the gesture after ACTION_DOWN. Both
        // dragHelper and the whole-view scale handler see every event.
        dragHelper.processTouchEvent(ev)
        handleWholeScaleDragEvent(ev)
        return true
    }

    fun removeSecondView() {
        // After this the second slot is empty, so doubleClickView reads its tag as null.
        viewBinding.clSecondView.removeAllViews()
    }
    /**
     * 移除所有窗口
     * */
    fun removeAllVideoView() {
        viewBinding.clFirstView.removeAllViews()
        viewBinding.clSecondView.removeAllViews()
        viewBinding.clThirdView.removeAllViews()
        viewBinding.clFourthView.removeAllViews()
    }
}
