package com.landalia.widget_cloud_player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrano.widget_gw_business.R_2
import com.fenrano.widget_gw_business.databinding.LayoutCloudPlayerBinding

// This file shows part of the CloudPlayerLayout class: the camera-view swapping logic
// (topBottomChange), the control-icon and thumb visibility helpers, and the constructors
// that inflate the layout and wire up the click listeners. The members used here that are
// declared elsewhere in the class:
//   private fun getSeekBarByCamId(camId: Int): GwMonitorSeekBar?
//   private fun initDragView()
//   private fun initView()
//   fun setViewPlaceTag(view: ViewGroup, currentPlaceTag: Int?, lastPlaceTag: Int?)
//   private fun showSeekbarByVideoView(camIds: List<Int>, show: Boolean)
class CloudPlayerLayout(context: Context, attributeSet: AttributeSet?, style: Int) :
    ConstraintLayout(context, attributeSet, style) {

    /**
     * This two-argument form is the one used for XML inflation, with default style 0.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    companion object

    /**
     * 是否允许切换VideoView的位置
     */
    private var canChangeRender = false

    /**
     * VideoView互换位置时的回调，参数为互换的两个VideoView的tag
     */
    internal var changeVideoViewRenderListener: ((firstVideoViewTag: Int?, secondVideoViewTag: Int?) -> Unit)? =
        null

    /**
     * 当前播放模式
     */
    private var playerType: PlayerLayoutType = PlayerLayoutType.TYPE_NORMAL

    /**
     * 当前的视图模式
     */
    private var viewType: PlayerViewType = PlayerViewType.NORMAL

    /**
     * 需要显示进度条的摄像头ID
     */
    private var seekBarCamIds = mutableListOf<Int>()

    /**
     * 当前的layout状态
     */
    private var layoutType: CloudPlayerLayoutType = CloudPlayerLayoutType.PORTRAIT_NORMAL

    /**
     * 图片放大 最小倍数
     */
    private val minScale = 1.0f

    /**
     * 图片放大 最大倍数
     */
    private val maxScale = 3.0f

    /**
     * The default is a no-op, so the callback can be invoked without a null check.
     */
    private var onInterceptTouchCallBack: (Boolean) -> Unit = { }

    /**
     * Assigned once in init, before any listener or helper can read it.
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

    init {
        viewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R_2.layout.layout_cloud_player,
            this,
            false
        )
        // The binding is inflated unattached and added here. The child indexes below are read
        // after this call.
        addView(viewBinding.root)
        firstViewIndex = indexOfChild(viewBinding.clFirstView)
        secondViewIndex = indexOfChild(viewBinding.clSecondView)
        // Each icon passes a fixed (left, center) pair, which decides which two containers
        // topBottomChange swaps.
        viewBinding.ivTopBottomChange.setOnClickListener { topBottomChange(false, false) }
        viewBinding.ivTopBottomChangeLeft.setOnClickListener { topBottomChange(true, false) }
        viewBinding.ivTopCenterChange.setOnClickListener { topBottomChange(false, true) }
        // Drag handling is set up after the swap listeners and before initView.
        initDragView()
        // Tapping a guide overlay hides it. Nothing here shows it again.
        viewBinding.layoutLandVideoGuide.root.setOnClickListener {
            viewBinding.layoutLandVideoGuide.root.visibility = View.GONE
        }
        viewBinding.layoutLandFourVideoGuide.root.setOnClickListener {
            viewBinding.layoutLandFourVideoGuide.root.visibility = View.GONE
        }
        initView()
    }

    /**
     * 互相交换两个 VideoView 的位置
     *
     * @param left 与 center 一起决定要交换的两个位置
     * @param center 只在四屏时有效
     */
    fun topBottomChange(left: Boolean, center: Boolean) {
        // The single-view mode has nothing to swap, so no listener call or retagging happens.
        if (playerType == PlayerLayoutType.TYPE_NORMAL) {
            RaltaraLogUtils.i("CloudPlayerLayout", "current playerType not support")
            return
        }
        // Swapping must be enabled first. While it is off, taps on the change icons do nothing.
        if (!canChangeRender) {
            RaltaraLogUtils.i("CloudPlayerLayout", "can not change render view")
            return
        }

        // Throws if clFirstView has no child or if its first child's tag is not an Int, so both
        // option checks above must only pass once the first container holds a tagged VideoView.
        val firstVideoViewTag = viewBinding.clFirstView[0].tag as Int
        // Empty containers give null. "as Int?" allows a null tag but still throws on a tag of
        // another type.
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

        when (playerType) {
            PlayerLayoutType.TYPE_TWO_VIDEO_MULTI_PLAYER,
            PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER -> {
                // The listener fires before the containers are retagged and gets the pair in this
                // order. The tag arguments are the new tag followed by the tag being replaced,
                // mirrored for the other container.
                changeVideoViewRenderListener?.invoke(secondVideoViewTag, firstVideoViewTag)
                setViewPlaceTag(viewBinding.clFirstView, secondVideoViewTag, firstVideoViewTag)
                setViewPlaceTag(viewBinding.clSecondView, firstVideoViewTag, secondVideoViewTag)

            }

            // Three-cam swaps: split portrait uses second/third when left is true and first/second
            // otherwise. Big/small uses first/second when left is true and first/third otherwise.
            PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER -> {
                when (viewType) {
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

            // Four-cam swaps: split portrait uses first/third when left is true and second/fourth
            // otherwise. For example, with tags 1,2,3,4 and left false, the second container
            // becomes 4 and the fourth becomes 2.
            PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER -> {
                when (viewType) {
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

                    PlayerViewType.FOUR_CAM_PORTRAIT -> {
                        // Only the exact (true,false) and (false,true) combinations select the
                        // third/fourth or second/third pair. Every other combination, including
                        // both false from ivTopBottomChange, swaps first/second.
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
        // This is reached for every handled playerType, even when viewType matched no branch. The
        // unmatched playerType case above returns without it.
        initView()
        // The view is rebuilt after retagging, so seekbars are shown again for the stored camera
        // IDs.
        showSeekbarByVideoView(seekBarCamIds, true)
    }

    /**
     * 显示或隐藏切换VideoView位置的图标，全屏时始终隐藏
     */
    fun visibleChangeIcon(visible: Boolean) {
        // Full-screen layouts hide all three change icons whatever "visible" is.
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
        // Each icon is only touched for the player types listed. For any other type, including
        // TYPE_TWO_VIDEO_MULTI_PLAYER and the four-cam split view, its current visibility is left
        // unchanged.
        if (playerType == PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER
            || playerType == PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER
            || (playerType == PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER
                    && viewType != PlayerViewType.FOUR_CAM_SPLIT_PORTRAIT)
        ) {
            viewBinding.ivTopBottomChange.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // The left icon applies only when a second swap pair exists: the three-cam and non-split
        // four-cam layouts.
        if (playerType == PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER
            || (playerType == PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER
                    && viewType != PlayerViewType.FOUR_CAM_SPLIT_PORTRAIT)
        ) {
            viewBinding.ivTopBottomChangeLeft.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // The center icon is only used by the non-split four-cam layout, the one case where
        // topBottomChange reads "center".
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
        // An unknown camId gives null, and every call below is then skipped.
        val seekBarByCamId = getSeekBarByCamId(camId)
        seekBarByCamId?.visibleThumbTxt(visible)
        // Hidden text switches both the normal and pressed thumbs to the white icons. Visible text
        // uses the no-argument setters instead.
        if (!visible) {
            seekBarByCamId?.setThumbImg(R_2.drawable.ic_monitor_thum_white)
            seekBarByCamId?.setPressThumbImg(R_2.drawable.ic_monitor_thum_white_press)
        } else {
            seekBarByCamId?.setThumbImg()
            seekBarByCamId?.setPressThumbImg()
        }
    }
}
