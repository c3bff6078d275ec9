/*
 * Defines the play bar's buttons as a closed set of immutable variants. Each variant carries the
 * same five values: an icon as a LottieImage, an optional background drawable, and enabled,
 * selected and locked flags. A button changes state only by building a new instance, either
 * through a companion factory or the data-class constructor. Buttons with fixed content are
 * singleton data objects. Download and bird-identify buttons can only be built through their
 * factories.
 */
package com.landalia.impl_cloud_smartguard.entities

import androidx.annotation.DrawableRes

import com.landalia.api_cloud_smartguard.entity.BirdIdentify
import com.landalia.api_monitor.api.AIEntitlementInfo
import com.landalia.res_shared.R as R_2

/**
 * A button shown in the play bar: its icon, optional background and state flags.
 */
sealed interface PlayBarMenu {
    /**
     * Drawable resource id for the button background, or null for none; the annotation lets lint
     * flag ids that are not drawables.
     */
    @get:DrawableRes
    val bgSrc: Int?

    val enabled: Boolean

    /**
     * Icon source. In this file it is a static drawable, an animation asset with a progress value,
     * or an image URL paired with a drawable.
     */
    val imageRes: LottieImage

    val selected: Boolean

    /**
     * Only BirdIdentifyMenu and AIDefinition make callers supply this; every other variant
     * defaults it to false.
     */
    val locked: Boolean

    /**
     * viewMode has no default, so callers must choose a layout. The default icon matches the
     * three-cam factory's icon.
     */
    data class PlayerViewMode(
        override val imageRes: LottieImage = LottieImage.DrawableRes(R_2.drawable.select_video_change_size),
        override val selected: Boolean = false,
        override val enabled: Boolean = true,
        val viewMode: ViewMode,
        override val bgSrc: Int? = com.landalia.compo_impl_cloud.R_2.drawable.oval_black_30_stroke_white_40,
        override val locked: Boolean = false,
    ) : PlayBarMenu {

        companion object {
            /**
             * For example, createFourCamMode(true) yields the four-cam icon, selected = true,
             * FOUR_CAM, and the default background with enabled = true and locked = false.
             */
            fun createFourCamMode(selected: Boolean) = PlayerViewMode(
                imageRes = LottieImage.DrawableRes(R_2.drawable.select_four_video_change_size),
                selected = selected,
                viewMode = ViewMode.FOUR_CAM,
            )

            fun createThreeCamMode(selected: Boolean) = PlayerViewMode(
                imageRes = LottieImage.DrawableRes(R_2.drawable.select_video_change_size),
                selected = selected,
                viewMode = ViewMode.THREE_CAM,
            )
        }

        enum class ViewMode {
            FOUR_CAM, THREE_CAM
        }
    }

    /**
     * Every field has a default, so Mute() is an unselected, enabled, unlocked button with the
     * shared oval background.
     */
    data class Mute(
        override val imageRes: LottieImage = LottieImage.DrawableRes(R_2.drawable.select_mute_por),
        override val selected: Boolean = false,
        override val enabled: Boolean = true,
        override val bgSrc: Int? = com.landalia.compo_impl_cloud.R_2.drawable.oval_black_30_stroke_white_40,
        override val locked: Boolean = false,
    ) : PlayBarMenu

    /**
     * freeSeconds is not linked to imageRes. The factories pair 4 with the 4s icon and 8 with the
     * 8s icon, but FreeVideo(freeSeconds = 8) keeps the default 4s icon.
     */
    data class FreeVideo(
        override val imageRes: LottieImage = LottieImage.DrawableRes(R_2.drawable.icon_common_free_4s),
        override val selected: Boolean = false,
        override val enabled: Boolean = true,
        val freeSeconds: Int,
        override val bgSrc: Int? = com.landalia.compo_impl_cloud.R_2.drawable.oval_black_30_stroke_white_40,
        override val locked: Boolean = false,
    ) : PlayBarMenu {

        companion object {

            fun create4sFreeVideo() = FreeVideo(
                imageRes = LottieImage.DrawableRes(R_2.drawable.icon_common_free_4s),
                selected = false,
                freeSeconds = 4,
                enabled = true,
            )

            fun create8sFreeVideo() = FreeVideo(
                imageRes = LottieImage.DrawableRes(R_2.drawable.icon_common_free_8s),
                selected = false,
                freeSeconds = 8,
                enabled = true,
            )

        }
    }

    /**
     * The constructor is private, so instances come from normal() or progress(). Both return the
     * PlayBarMenu type rather than DownLoad.
     */
    data class DownLoad private constructor(
        override val imageRes: LottieImage,
        override val selected: Boolean,
        override val enabled: Boolean,
        override val bgSrc: Int? = com.landalia.compo_impl_cloud.R_2.drawable.oval_black_30_stroke_white_40,
        override val locked: Boolean = false,
    ) : PlayBarMenu {

        companion object {
            @JvmStatic
            fun normal(): PlayBarMenu = DownLoad(
                imageRes = LottieImage.DrawableRes(R_2.drawable.icon_common_download_white),
                selected = false,
                enabled = true,
            )

            // Shows the download animation at the given progress.
            @JvmStatic
            fun progress(progress: Float = 0f): PlayBarMenu = DownLoad(
                imageRes = LottieImage.Animate("download/download_video_2.json", progress),
                selected = false,
                enabled = true,
            )
        }
    }

    /**
     * Like Previous, this is a stateless-by-default button; pass selected or enabled to vary it.
     */
    data class Next(
        override val imageRes: LottieImage = LottieImage.DrawableRes(R_2.drawable.select_next_video),
        override val selected: Boolean = false,
        override val enabled: Boolean = true,
        override val bgSrc: Int? = com.landalia.compo_impl_cloud.R_2.drawable.oval_black_30_stroke_white_40,
        override val locked: Boolean = false,
    ) : PlayBarMenu

    data class Previous(
        override val imageRes: LottieImage = LottieImage.DrawableRes(R_2.drawable.select_previous_video),
        override val selected: Boolean = false,
        override val enabled: Boolean = true,
        override val bgSrc: Int? = com.landalia.compo_impl_cloud.R_2.drawable.oval_black_30_stroke_white_40,
        override val locked: Boolean = false,
    ) : PlayBarMenu

    /**
     * The selected default is true, but both factories pass false. bgSrc defaults to null, so
     * unlike most variants this button has no background drawable.
     */
    data class BirdIdentifyMenu private constructor(
        override val imageRes: LottieImage,
        override val selected: Boolean = true,
        override val enabled: Boolean = true,
        override val locked: Boolean,
        val birdDetail: BirdIdentify?,
        override val bgSrc: Int? = null,
    ) : PlayBarMenu {
        companion object {
            /**
             * Builds the plain state: the bird icon as a static drawable and no birdDetail.
             */
            fun normal(locked: Boolean): PlayBarMenu {
                return BirdIdentifyMenu(
                    imageRes = LottieImage.DrawableRes(R_2.drawable.icon_common_bird_identify_normal),
                    locked = locked,
                    selected = false,
                    birdDetail = null,
                )
            }

            /**
             * Builds an image-URL icon paired with the normal bird drawable. birdDetail is stored
             * as given and may still be null.
             */
            fun identify(
                locked: Boolean,
                imageUrl: String,
                birdDetail: BirdIdentify?,
            ): PlayBarMenu {
                return BirdIdentifyMenu(
                    imageRes = LottieImage.DrawableImgUrl(
                        imageUrl, R_2.drawable.icon_common_bird_identify_normal
                    ),
                    locked = locked,
                    selected = false,
                    birdDetail = birdDetail,
                )
            }

        }
    }

    /**
     * A data object is a single instance, so every Snapshot button is identical and its toString
     * is its name. It has no per-button state.
     */
    data object Snapshot : PlayBarMenu {
        override val bgSrc: Int? = com.landalia.compo_impl_cloud.R_2.drawable.oval_black_30_stroke_white_40

        override val enabled: Boolean = true

        override val imageRes: LottieImage = LottieImage.DrawableRes(R_2.drawable.icon_common_snap)

        override val selected: Boolean = false

        override val locked: Boolean = false
    }

    /**
     * Fixed feedback button with the shared background. It is always enabled, unselected and
     * unlocked.
     */
    data object Feedback : PlayBarMenu {
        override val bgSrc: Int? = com.landalia.compo_impl_cloud.R_2.drawable.oval_black_30_stroke_white_40

        override val enabled: Boolean = true

        override val imageRes: LottieImage =
            LottieImage.DrawableRes(R_2.drawable.prinodex_icon_common_feedback_white)

        override val selected: Boolean = false

        override val locked: Boolean = false
    }

    /**
     * Fixed SD-card playback button with the same constant flags as Snapshot.
     */
    data object SDCardPlayback : PlayBarMenu {
        override val bgSrc: Int? = com.landalia.compo_impl_cloud.R_2.drawable.oval_black_30_stroke_white_40

        override val enabled: Boolean = true

        override val imageRes: LottieImage =
            LottieImage.DrawableRes(R_2.drawable.prinodex_icon_common_sdcard_white)

        override val selected: Boolean = false

        override val locked: Boolean = false
    }

    /**
     * Fixed orientation-change button. Its values are constants like the other data objects.
     */
    data object FullScreen : PlayBarMenu {
        override val bgSrc: Int? = com.landalia.compo_impl_cloud.R_2.drawable.oval_black_30_stroke_white_40

        override val enabled: Boolean = true

        override val imageRes: LottieImage =
            LottieImage.DrawableRes(R_2.drawable.prinodex_icon_common_change_oritation_white)

        override val selected: Boolean = false

        override val locked: Boolean = false
    }

    /**
     * Fixed delete button. Its values are constants like the other data objects.
     */
    data object Delete : PlayBarMenu {
        override val bgSrc: Int? = com.landalia.compo_impl_cloud.R_2.drawable.oval_black_30_stroke_white_40

        override val enabled: Boolean = true

        override val imageRes: LottieImage =
            LottieImage.DrawableRes(R_2.drawable.prinodex_icon_common_delete_white)

        override val selected: Boolean = false

        override val locked: Boolean = false
    }

    /**
     * Only selected, entitlementInfo and locked are constructor properties, so only they take part
     * in equals, hashCode and copy. Two instances that differ in nothing else compare equal.
     */
    data class AIDefinition(
        override val selected: Boolean = false,
        val entitlementInfo: AIEntitlementInfo,
        override val locked: Boolean,
    ) : PlayBarMenu {
        /**
         * No background drawable, the same as BirdIdentifyMenu's default.
         */
        override val bgSrc: Int? = null

        override val enabled: Boolean = true

        override val imageRes: LottieImage =
            LottieImage.DrawableRes(R_2.drawable.selector_prinodex_play_bar_ai_definition)
    }
}
