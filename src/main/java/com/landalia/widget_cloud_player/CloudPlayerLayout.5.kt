package com.landalia.widget_cloud_player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrano.widget_gw_business.databinding.LayoutCloudPlayerBinding

class CloudPlayerLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {
    private val viewBinding: LayoutCloudPlayerBinding

    private companion object {
        private const val TAG = "CloudPlayerLayout"
    }

    // 需要换源需要实现该回调
    internal var changeVideoViewRenderListener: ((sourceId: Int?, targetId: Int) -> Unit)? = null

    private var onTopBottomChangeListener: (() -> Unit)? = null

    private var playerType: PlayerLayoutType = PlayerLayoutType.TYPE_NORMAL

    // 是否可以允许切换渲染 View ，默认不允许
    private var canChangeRender = false
    /**
     * Turning switching off greys the three change buttons to half alpha and disables them.
     * clickVideoView then refuses every swap.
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

    // 当前布局类型，默认为：竖屏下
    private var layoutType: CloudPlayerLayoutType = CloudPlayerLayoutType.PORTRAIT_NORMAL

    // 是否可以让云台 layout 拦截 TouchEvent
    private var canInterceptTouchEvent = false
    fun canInterceptTouchEvent(intercept: Boolean) {
        this.canInterceptTouchEvent = intercept
    }

    /**
     * ViewType 记录
     */
    private var viewType: PlayerViewType = PlayerViewType.NORMAL

    // 上一次的 ViewType ，记录上一次的布局类型
    private var lastViewType: PlayerViewType = PlayerViewType.TWO_CAM_LAND_SPLIT

    // 当前视屏视图集合
    private var videoViewList: ArrayList<View> = arrayListOf()

    fun changeToBigSmall() {
        // A SHOW_HIDE type has no big-small form of its own. It goes back to lastViewType first so
        // the mapping below can apply.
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
        // Runs even when no mapping matched, so the current type is laid out again unchanged.
        initView()
    }

    fun changeToSplitScreen(){
        // Same restore as in changeToBigSmall, so the split mapping sees the last real layout.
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

    /**
     * Empties only the list. Views in the slots stay where they are.
     */
    fun clearViewListCache() {
        videoViewList.clear()
        RaltaraLogUtils.i(TAG, "clearViewListCache")
    }

    /**
     * 返回是否拦截事件 true：拦截该事件 false：不拦截该事件
     */
    fun clickVideoView(viewTag: Int): Boolean {
        RaltaraLogUtils.i(TAG, "click videoView camId:${viewTag}")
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
        val firstCamId = firstFrameView.tag as Int

        // 第二监控位视图，可能包含
        val secondF = if (viewBinding.clSecondView.childCount != 0) {
            viewBinding.clSecondView[0]
        } else {
            null
        }
        // Null when the slot has no child, and that null is passed on to the listener and
        // setViewPlaceTag.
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
                // findViewWithTag compares with equals, so the boxed Int tag matches viewTag by
                // value. Only the small slot is searched, never the first one.
                val smallF = viewBinding.clSecondView.findViewWithTag<View>(viewTag)
                RaltaraLogUtils.i(TAG, "clickVideoView:$smallF")
                smallF?.let {
                    // The listener is called before the tags are swapped. It gets the small slot's
                    // cam id as the source and the big slot's cam id as the target.
                    changeVideoViewRenderListener?.invoke(
                        secondCamId,
                        firstCamId
                    )
                    // Both slots swap their tags, and initView then lays them out again under the
                    // new tags.
                    setViewPlaceTag(viewBinding.clFirstView, secondCamId, firstCamId)
                    setViewPlaceTag(viewBinding.clSecondView, firstCamId, secondCamId)
                    initView()
                    // In portrait full screen the top/bottom change callback is skipped.
                    if (CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN != layoutType) {
                        onTopBottomChangeListener?.invoke()
                    }
                    return false
                }
            }

            PlayerViewType.THREE_CAM_LAND_BIG_SMALL -> {
                val secondSmallV = viewBinding.clSecondView.findViewWithTag<View>(viewTag)
                val thirdSmallV = viewBinding.clThirdView.findViewWithTag<View>(viewTag)
                // Slots are checked in order, second then third, and the first match returns. So
                // at most one swap happens per click.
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
                return true
            }
        }

        return true
    }

    fun containsFirstVideoView(): Boolean {
        return viewBinding.clFirstView.childCount != 0
    }

}
