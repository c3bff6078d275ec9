package com.landalia.widget_cloud_player

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
import androidx.core.view.get
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.widget_common.ktx.getDp
import com.fenrano.widget_gw_business.R_2
import com.fenrano.widget_gw_business.databinding.LayoutCloudPlayerBinding
import kotlin.math.min

// This file holds part 3 of 8 of the class CloudPlayerLayout. This part lays out the camera views
// for the current player and view type, sets their parameters, and marks the selected views.
// Used here, declared in other parts:
//   private fun getSelectCamIdView(camId: Int): ConstraintLayout?
//   private fun initGuardEventParams(firstParams: ConstraintLayout.LayoutParams, secondParams: ConstraintLayout.LayoutParams, thirdParams: ConstraintLayout.LayoutParams?)
//   private fun setAllVideoMediaOverLay(firstOverLay: Boolean, secondOverLay: Boolean, thirdOverLay: Boolean, fourthOverLay: Boolean)
//   private fun showSmallSelect(parentView: ConstraintLayout, type: MonitorSelectView.SelectType, listener: (Boolean) -> Unit)
class CloudPlayerLayout : ConstraintLayout {
    companion object {
        private const val TAG = "CloudPlayerLayout"
        /**
         * This is a dp count passed to getDp, not a pixel size.
         */
        private const val MARGIN_12 = 12
    }

    /**
     * Selects the branch in initMultiView. The initial NORMAL value has no branch there.
     */
    private var viewType: PlayerViewType = PlayerViewType.NORMAL
    private val viewBinding: LayoutCloudPlayerBinding
    /**
     * Only the *_VIDEO_MULTI_PLAYER values are checked here, and they put the small views in a
     * bottom start stack.
     */
    private var playerType: PlayerLayoutType = PlayerLayoutType.TYPE_NORMAL
    private var selectCamView: ConstraintLayout? = null
    /**
     * Taken from the plain tag of clFirstView's first child, or 0 when it has no child.
     */
    internal var topCamId: Int = 0
    /**
     * Starts at -1. It is compared with the camId tags of the small views.
     */
    private var selectCamId: Int = -1
    /**
     * Only PORTRAIT_FULL_SCREEN is checked here, and it puts the small views in a row near the
     * top.
     */
    private var layoutType = CloudPlayerLayoutType.PORTRAIT_NORMAL
    /**
     * When set, the two- and three-cam portrait split layouts hand off to initGuardEventParams.
     * The four-cam portrait layout hides its switch buttons and inner margins instead.
     */
    private var guardEvent: Boolean = false

    /**
     * Rebuilds the constraints of the four video views, lineView and the three switch buttons for
     * the current viewType. It then updates topCamId, the selection markers and the overlay flags.
     * All eight views must carry ConstraintLayout.LayoutParams, or the casts throw. Views a branch
     * does not touch keep their previous visibility and params. View types without a branch change
     * no constraints but still run every step after the when block.
     */
    private fun initMultiView(listener: (Boolean) -> Unit) {
        val firstParams = viewBinding.clFirstView.layoutParams as ConstraintLayout.LayoutParams
        val secondParams = viewBinding.clSecondView.layoutParams as ConstraintLayout.LayoutParams
        val thirdParams = viewBinding.clThirdView.layoutParams as ConstraintLayout.LayoutParams
        val fourthParams = viewBinding.clFourthView.layoutParams as ConstraintLayout.LayoutParams
        val topBottomLeftChangeParams = viewBinding.ivTopBottomChangeLeft.layoutParams as ConstraintLayout.LayoutParams
        val topBottomChangeParams = viewBinding.ivTopBottomChange.layoutParams as ConstraintLayout.LayoutParams
        val topCenterChangeParams = viewBinding.ivTopCenterChange.layoutParams as ConstraintLayout.LayoutParams
        val lineParams = viewBinding.lineView.layoutParams as ConstraintLayout.LayoutParams
        // The keyed camId tags may be null. They are only logged and compared with selectCamId.
        val firstCamId = viewBinding.clFirstView.getTag(R_2.id.current_video_camId)
        val secondCamId = viewBinding.clSecondView.getTag(R_2.id.current_video_camId)
        val thirdCamId = viewBinding.clThirdView.getTag(R_2.id.current_video_camId)
        val fourthCamId = viewBinding.clFourthView.getTag(R_2.id.current_video_camId)
        RaltaraLogUtils.i(
            TAG,
            "initMultiView:$viewType, firstCamId:$firstCamId, secondCamId:$secondCamId, thirdCamId:$thirdCamId, fourthCamId:$fourthCamId"
        )
        // Chain style and bias are read from the head of a chain. clFirstView heads every vertical
        // chain that includes it below: its top goes to the parent and its bottom to the next
        // view. Setting them once here therefore covers all those branches. With spread,
        // zero-height members share the height equally. Fixed-height members have the leftover
        // space split into equal gaps.
        firstParams.apply {
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
            verticalBias = 0.5f
        }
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
                // During a guard event the layout goes to initGuardEventParams. The switch button
                // params are then left as they were.
                if (!guardEvent) {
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

                // Both widths are 0 and the views point at each other with endToStart/startToEnd.
                // This forms a horizontal chain that splits the width equally, and the two 2dp
                // margins leave a 4dp gap.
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
                // The first view fills the parent, and the second is placed over it as a small
                // view.
                VideoParams(
                    firstParams, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    topToTop = PARENT_ID,
                    bottomToBottom = UNSET,
                    startToStart = PARENT_ID,
                    endToEnd = PARENT_ID
                ).setLayoutParams()

                when (playerType) {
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
                            // This is the width left for a row of three small views across the
                            // shorter side: getDp(16) at each outer edge plus two gaps of
                            // getDp(MARGIN_12). That matches the PORTRAIT_FULL_SCREEN placements,
                            // where the second view has marginStart 16 and each next one is
                            // startToEnd of the previous with MARGIN_12. For example, a min side
                            // of 1080 with getDp(16)=48 and getDp(12)=36 leaves 912, so each view
                            // is 304 wide. width and height are this layout's current size, which
                            // is 0 before its first layout pass.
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
                // The keyed tag is an Any?, so this is an equals check. A missing or non-Int tag
                // never matches selectCamId, and that small view is then marked. The view holding
                // the selected cam is left unmarked here and gets the PTZ marker at the end.
                smallSelect1 = secondCamId != selectCamId
                // In big-small layouts the small views get the overlay flag and the first view
                // does not. The show-hide branches set only topOverLay. All flags go to
                // setAllVideoMediaOverLay at the end.
                secondOverLay = true
                thirdOverLay = true
            }
            PlayerViewType.TWO_CAM_LAND_SHOW_HIDE -> {
                // Only the first view stays, filling the parent.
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

                // This is 16:9 at full width, taken from the screen size rather than from this
                // view. A width of 1080 gives 9720/16 = 607 after integer division.
                VideoParams(
                    firstParams, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16,
                    bottomToTop = viewBinding.clSecondView.id,
                    bottomMargin = DensityUtil.dip2px(AppEnv.APP, 2f),
                    topToTop = PARENT_ID,
                    startToStart = PARENT_ID,
                    endToEnd = PARENT_ID
                ).setLayoutParams()
                // Half width at 16:9 is screenWidth*9/32, so a width of 1080 gives 540 x 303.
                // lineView sits between this view and the third as the divider.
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
                // bottomMargin is the bottom row height less 12dp. This puts the button's bottom
                // edge 12dp below the top of that row. At width 1080, with 12dp as 36px, that is
                // 303 - 36 = 267.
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
                // lineView is 4dp wide and centred by anchoring both sides to the parent. It
                // starts below clFirstView, so it divides only the bottom row.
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
                // Same hand-off as in the two-cam portrait case, this time including the third
                // view.
                if (!guardEvent) {
                    // Three zero-height views chained top to bottom each get a third of the
                    // height. There are 2dp margins on every inner edge.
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
                    // The two switch buttons anchor to each other (bottomToTop and topToBottom),
                    // forming their own vertical chain between parent top and bottom. Both sit on
                    // the end edge.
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
                    initGuardEventParams(firstParams, secondParams, thirdParams)
                }
            }
            PlayerViewType.THREE_CAM_LAND_SPLIT -> {
                viewBinding.clFirstView.visibility = View.VISIBLE
                viewBinding.clSecondView.visibility = View.VISIBLE
                viewBinding.clThirdView.visibility = View.VISIBLE
                VideoParams(
                    firstParams, 0, ViewGroup.LayoutParams.MATCH_PARENT,
                    endToStart = viewBinding.clSecondView.id,
                    marginEnd = DensityUtil.dip2px(AppEnv.APP, 2f),
                    topToTop = PARENT_ID,
                    bottomToBottom = UNSET,
                    startToStart = PARENT_ID
                ).setLayoutParams()
                // second and third are 0x0. Their widths run from clFirstView's end to the parent
                // end. The horizontal chain between first and second halves the width. The
                // vertical chain between second and third splits that column's height between
                // them.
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
                // The first view takes the full parent size, and no anchors are passed here.
                VideoParams(firstParams, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setLayoutParams()

                when (playerType) {
                    // For the multi-player type, the third view sits in the bottom start corner at
                    // 94x53 with 12dp margins.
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
                            // Same row-of-three width as in the two-cam branch.
                            val availableSize =
                                min(
                                    width,
                                    height
                                ) - getDp(16) - getDp(MARGIN_12) - getDp(MARGIN_12) - getDp(16)
                            // topToTop and bottomToBottom on clSecondView, with the same height,
                            // keep this view in line with the second, MARGIN_12 to its end.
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
                    // The second view is stacked above clThirdView with a 12dp gap, so the two
                    // small views form a column in the bottom start corner.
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
                            // Same row-of-three width as in the two-cam branch.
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

                smallSelect1 = secondCamId != selectCamId
                smallSelect2 = thirdCamId != selectCamId
                secondOverLay = true
                thirdOverLay = true
            }
            PlayerViewType.THREE_CAM_LAND_SHOW_HIDE -> {
                viewBinding.clFirstView.visibility = View.VISIBLE
                viewBinding.clSecondView.visibility = View.GONE
                viewBinding.clThirdView.visibility = View.GONE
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

                // The switch buttons are hidden in this layout. Their params below are still set
                // but show no effect while the buttons are GONE.
                viewBinding.ivTopCenterChange.visibility = View.GONE
                viewBinding.ivTopBottomChange.visibility = View.GONE
                viewBinding.ivTopBottomChangeLeft.visibility = View.GONE

                // The grid uses four cells of half the screen width at 16:9. A width of 1080 gives
                // 540 x 4860/16 = 303 each. Rows chain first-third and second-fourth vertically
                // with fixed heights. The spread style set above then puts equal free space above,
                // between and below the rows.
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

                // This equals maxHeight up to rounding, because both come from screenWidth at
                // 9/32.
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

                // The switch buttons show only outside a guard event.
                viewBinding.ivTopCenterChange.visibility =
                    if (!guardEvent) View.VISIBLE else View.GONE
                viewBinding.ivTopBottomChange.visibility =
                    if (!guardEvent) View.VISIBLE else View.GONE
                viewBinding.ivTopBottomChangeLeft.visibility =
                    if (!guardEvent) View.VISIBLE else View.GONE

                // Four zero-height views in one vertical chain each get a quarter of the height.
                // The 1dp inner margins are dropped during a guard event.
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

                // This value is negative. Each button anchors its bottom to the top of a row and
                // asks for its bottom edge 12dp past that boundary. Each button therefore
                // straddles the line between two rows, one button per boundary.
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
                // Each cell is half the short screen side tall and 16:9 wide. A 1080x2340 screen
                // gives 540 tall and 8640/9 = 960 wide.
                val minValue =
                    min(
                        DensityUtil.getScreenHeight(AppEnv.APP),
                        DensityUtil.getScreenWidth(AppEnv.APP)
                    ) / 2
                val maxValue = minValue * 16 / 9

                // first-second and third-fourth form horizontal chains, and first-third and
                // second-fourth form vertical ones. The 1dp margins on the inner edges leave 2dp
                // gaps between cells.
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

                VideoParams(firstParams, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setLayoutParams()

                when (playerType) {
                    // For the multi-player type, second, third and fourth stack upward from the
                    // bottom start corner at 94x53 with 6dp spacing. The fourth sits at the parent
                    // bottom, the third above it and the second above the third.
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
                        CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN -> {
                            // Same row-of-three width as in the two-cam branch.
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
                            // Same row-of-three width as in the two-cam branch.
                            val availableSize =
                                min(
                                    width,
                                    height
                                ) - getDp(16) - getDp(MARGIN_12) - getDp(MARGIN_12) - getDp(
                                    16
                                )
                            // third and fourth follow the second in one row. Each is startToEnd of
                            // the previous view with MARGIN_12 and top-aligned to it.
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
                            // Same row-of-three width as in the two-cam branch.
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

                // Same rule as in the two-cam branch: every small view not holding selectCamId is
                // marked.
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

        // The params objects were changed in place. Assigning them back is what makes each view
        // request a new layout, so these lines must stay after the when block. The objects come
        // from the views and go back to them, so they carry whatever an earlier call left on them.
        // The explicit UNSET values in the branches are there for such leftovers.
        viewBinding.clFirstView.layoutParams = firstParams
        viewBinding.clSecondView.layoutParams = secondParams
        viewBinding.clThirdView.layoutParams = thirdParams
        viewBinding.clFourthView.layoutParams = fourthParams
        viewBinding.ivTopBottomChange.layoutParams = topBottomChangeParams
        viewBinding.ivTopBottomChangeLeft.layoutParams = topBottomLeftChangeParams
        viewBinding.ivTopCenterChange.layoutParams = topCenterChangeParams
        viewBinding.lineView.layoutParams = lineParams
        // This reads the plain tag of the first child of clFirstView, not the keyed camId tag
        // logged above. The cast throws if that tag is null or not an Int. With no child, topCamId
        // falls back to 0.
        topCamId = if (viewBinding.clFirstView.childCount != 0) {
            viewBinding.clFirstView[0].tag as Int
        } else {
            0
        }
        // clFirstView is always set to UNSELECT. Only views whose flag was raised by a big-small
        // branch get the small-video marker. Every other branch leaves the flags false, so these
        // calls set all four views to UNSELECT and drop markers from an earlier layout.
        showSmallSelect(viewBinding.clFirstView, MonitorSelectView.SelectType.UNSELECT, listener)
        showSmallSelect(viewBinding.clSecondView, if (smallSelect1) MonitorSelectView.SelectType.SELECT_TYPE_SMALL_VIDEO else MonitorSelectView.SelectType.UNSELECT, listener)
        showSmallSelect(viewBinding.clThirdView, if (smallSelect2) MonitorSelectView.SelectType.SELECT_TYPE_SMALL_VIDEO else MonitorSelectView.SelectType.UNSELECT, listener)
        showSmallSelect(viewBinding.clFourthView, if (smallSelect3) MonitorSelectView.SelectType.SELECT_TYPE_SMALL_VIDEO else MonitorSelectView.SelectType.UNSELECT, listener)
        // This runs after the four calls above, so the PTZ marker replaces whatever they set on
        // the view holding selectCamId, including the UNSELECT on clFirstView. If
        // getSelectCamIdView returns null, no view gets the PTZ marker.
        selectCamView = getSelectCamIdView(selectCamId)
        selectCamView?.let {
            showSmallSelect(it, MonitorSelectView.SelectType.SELECT_TYPE_PTZ, listener)
        }
        setAllVideoMediaOverLay(topOverLay, secondOverLay, thirdOverLay, forthOverLay)
    }

}
