/*
 * Binds a list of bird songs to rows that show a picture, name, duration, audition tag and a
 * status icon, with diff-based partial updates. The status icon comes from getSongStateImage,
 * which resolves a song's activation, resource state and play status into a LottieImage.
 * setSongState then draws that LottieImage on ivSongState. Full binds set every view.
 * onCreatePayload records which fields changed as Bundle keys, and onPayload redraws only the
 * views tied to those keys. Each row's position is stored in the ivSongState tag, so a click on
 * the icon can report it.
 */
package com.landalia.impl_monitor.bird_songs

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.base_gw_utils.adapter.AbsDiffBDAdapter
import com.landalia.image.utils.loadImageEventPlaceHolder
import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.ItemBirdSongBinding
import com.landalia.impl_monitor.entity.BirdSong
import com.landalia.impl_monitor.entity.PlayStatus
import com.landalia.impl_monitor.entity.ResState
import com.landalia.lib_utils.time.TimeUtils

/**
 * adapterType is fixed at construction and changes only the icon of downloaded songs on activated
 * accounts.
 */
class BirdSongAdapter(
    private val adapterType: AdapterType,
) : AbsDiffBDAdapter<ItemBirdSongBinding, BirdSong>() {

    /**
     * Only getSongStateByPlayStatus reads this, so it makes no difference for songs that are not
     * downloaded or not activated.
     */
    enum class AdapterType {
        /** 全部鸟歌列表，状态图标显示为删除 */
        ALL_BIRD_SONG,

        /** 已下载鸟歌列表，状态图标显示下载或播放状态 */
        DOWNLOAD_BIRD_SONG
    }

    /**
     * The constant names are the Bundle keys: onCreatePayload writes them and onPayload reads
     * them.
     */
    enum class PayloadType {
        SOUND_PIC, SOUND_SEC, PLAY_STATUS, RES_STATE, PLAY_DURATION, DOWNLOAD_PROGRESS, AUDITION, BIRD_INTERESTS_TYPE
    }

    /**
     * The result of resolving a song's state. Animate keeps its progress unscaled (play duration
     * in soundSec's units, or download percent 0 to 100), and setSongState scales it to 0 to 1.
     */
    sealed interface LottieImage {
        enum class AnimType {
            /** 播放状态 */
            PLAYING,

            /** 下载状态 */
            DOWNLOADING
        }

        data class Animate(
            val assetName: String,
            val progress: Float,
            val animType: AnimType,
        ) : LottieImage

        data class DrawableRes(
            @androidx.annotation.DrawableRes val res: Int,
            @androidx.annotation.DrawableRes val background: Int? = null
        ) : LottieImage
    }

    /**
     * This is reached only for DOWNLOADED songs. ALL_BIRD_SONG always gives the delete icon,
     * whatever the play status.
     */
    private fun getSongStateByPlayStatus(birdSong: BirdSong): LottieImage {
        return if (adapterType == AdapterType.ALL_BIRD_SONG//所有鸟歌不需要显示播放状态的图标
        ) {
            LottieImage.DrawableRes(
                res = R_2.drawable.prinodex_ic_bird_song_delete,
                background = R_2.drawable.oval_stroke_1_black_5
            )
        } else {
            // playStatus is stored as a raw value, so it is compared with the enum's status field
            // and not the enum itself.
            if (birdSong.playStatus == PlayStatus.PLAY_START.status) {
                LottieImage.Animate(
                    assetName = "bird_song/bird_song_playing.json",
                    progress = birdSong.playDuration.toFloat(),
                    animType = LottieImage.AnimType.PLAYING
                )
            } else {
                LottieImage.DrawableRes(
                    res = R_2.drawable.prinodex_ic_bird_song_play,
                    background = R_2.drawable.oval_stroke_1_black_5
                )
            }
        }
    }

    private fun BirdSong.getSongStateImage(): LottieImage {
        // Any birdInterestsType other than ACTIVATED gives the identify icon with no background,
        // whatever resState is.
        if (birdInterestsType == IDevPayServerApi.ServerType.ACTIVATED) {
            // The when is used as a return value and has no else branch, so a new ResState
            // constant needs a branch here before the code compiles.
            return when (resState) {
                ResState.DISABLED -> {
                    LottieImage.DrawableRes(
                        res = R_2.drawable.prinodex_ic_bird_song_download_disable,
                        background = R_2.drawable.oval_stroke_1_black_5
                    )
                }

                ResState.DOWNLOADED -> {
                    getSongStateByPlayStatus(this)
                }

                ResState.DOWNLOADING -> {
                    LottieImage.Animate(
                        assetName = "bird_song/bird_song_downloading.json",
                        progress = downloadProgress.toFloat(),
                        animType = LottieImage.AnimType.DOWNLOADING
                    )
                }

                ResState.NOT_DOWNLOAD -> {
                    LottieImage.DrawableRes(
                        res = R_2.drawable.prinodex_ic_bird_song_download,
                        background = R_2.drawable.oval_stroke_1_black_5
                    )
                }
            }
        } else {
            return LottieImage.DrawableRes(res = R_2.drawable.prinodex_icon_bird_identify_middle)
        }
    }

    /**
     * Example: playDuration 15 with soundSec 60 gives progress 0.25, and downloadProgress 40 gives
     * 0.4.
     */
    private fun setSongState(binding: ItemBirdSongBinding, data: BirdSong) {
        val lottieImage = data.getSongStateImage()
        when (lottieImage) {
            is LottieImage.Animate -> {
                // Rows are reused, so an oval background left by an earlier DrawableRes state is
                // cleared here.
                binding.ivSongState.setBackgroundColor(Color.TRANSPARENT)
                val progress = when (lottieImage.animType) {
                    LottieImage.AnimType.PLAYING -> {
                        // 播放进度按音频时长换算
                        lottieImage.progress / data.soundSec
                    }

                    LottieImage.AnimType.DOWNLOADING -> {
                        // 下载进度为百分比
                        lottieImage.progress / 100.0f
                    }
                }
                binding.ivSongState.progress = progress
                binding.ivSongState.setMaxProgress(1.0f)
                binding.ivSongState.setAnimation(lottieImage.assetName)
                binding.ivSongState.scaleType = ImageView.ScaleType.FIT_CENTER
            }

            is LottieImage.DrawableRes -> {
                binding.ivSongState.setImageResource(lottieImage.res)
                binding.ivSongState.scaleType = ImageView.ScaleType.CENTER
                // When no background is given it is set to transparent, so a reused row does not
                // keep an earlier oval.
                if (lottieImage.background != null) {
                    binding.ivSongState.setBackgroundResource(lottieImage.background)
                } else {
                    binding.ivSongState.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R_2.layout.item_bird_song

    /**
     * The default is a no-op, so clicks before setOnItemStateClickListener is called do nothing.
     */
    private var onItemStateClickListener: (position: Int, birdSong: BirdSong) -> Unit = { _, _ -> }
    fun setOnItemStateClickListener(listener: (position: Int, birdSong: BirdSong) -> Unit) {
        this.onItemStateClickListener = listener
    }

    override fun onCreateViewHolder(binding: ItemBirdSongBinding) = with(binding) {
        super.onCreateViewHolder(binding)
        // The position comes from the view tag, which onBindViewHolder and onPayload refresh. A
        // missing or non-Int tag ignores the click.
        ivSongState.setOnClickListener {
            val position = it.tag as? Int
            position ?: return@setOnClickListener
            onItemStateClickListener(position, getItemData(position))
        }
    }

    override fun areAllSame(
        old: BirdSong,
        oldIndex: Int,
        oldList: List<BirdSong>,
        song: BirdSong,
        newIndex: Int,
        newList: List<BirdSong>
    ): Boolean {
        // These are the fields that the views and payload keys use. Comparing the indices makes a
        // moved song count as changed even when its fields match.
        return (old.picUrl == song.picUrl)
                && (old.soundSec == song.soundSec)
                && (old.playStatus == song.playStatus)
                && (old.resState == song.resState)
                && (old.playDuration == song.playDuration)
                && (old.downloadProgress == song.downloadProgress)
                && (old.audition == song.audition)
                && old.birdInterestsType == song.birdInterestsType
                && oldIndex == newIndex
    }

    /**
     * Two songs are the same item when their ids match, whatever their other fields are.
     */
    override fun areIdSame(old: BirdSong, song: BirdSong): Boolean {
        return old.id == song.id
    }

    override fun onBindViewHolder(binding: ItemBirdSongBinding, position: Int) {
        val data = getItemData(position)
        binding.tvBirdName.text = data.name ?: ""
        binding.ivSongState.tag = position
        binding.ivBird.loadImageEventPlaceHolder(data.picUrl ?: "")
        // soundSec is in seconds and is multiplied into milliseconds, so 75 becomes 75000L.
        binding.tvBirdSongDuration.text = TimeUtils.formatDuration(data.soundSec * 1000L)

        // 根据试听状态显示或隐藏试听标签
        binding.lottieAudition.isVisible = data.audition
        setSongState(binding, data)
    }


    /**
     * The tag is reset on every partial update because a row's position can change without a full
     * bind.
     */
    override fun onPayload(binding: ItemBirdSongBinding, position: Int, data: BirdSong, payloads: Bundle) {
        binding.ivSongState.tag = position
        if (payloads.containsKey(PayloadType.SOUND_PIC.name)) {
            binding.ivBird.loadImageEventPlaceHolder(data.picUrl ?: "")
        }

        if (payloads.containsKey(PayloadType.SOUND_SEC.name)) {
            binding.tvBirdSongDuration.text = TimeUtils.formatDuration(data.soundSec * 1000L)
        }

        // The status icon depends on play status, resource state, play duration, download progress
        // and activation, so a change to any of them redraws it.
        if (payloads.containsKey(PayloadType.PLAY_STATUS.name) ||
            payloads.containsKey(PayloadType.RES_STATE.name) ||
            payloads.containsKey(PayloadType.PLAY_DURATION.name) ||
            payloads.containsKey(PayloadType.DOWNLOAD_PROGRESS.name) ||
            payloads.containsKey(PayloadType.BIRD_INTERESTS_TYPE.name)
        ) {
            setSongState(binding, data)
        }

        if (payloads.containsKey(PayloadType.AUDITION.name)) {
            binding.lottieAudition.isVisible = data.audition
        }

    }

    /**
     * Every differing field sets its own key. A change to both picUrl and audition yields
     * SOUND_PIC and AUDITION. Returns null when none of these fields differ.
     */
    override fun onCreatePayload(old: BirdSong, song: BirdSong, oldPosition: Int, newPosition: Int): Bundle? {
        val payload = bundleOf()
        if (old.picUrl != song.picUrl) payload.putBoolean(PayloadType.SOUND_PIC.name, true)
        if (old.soundSec != song.soundSec) payload.putBoolean(PayloadType.SOUND_SEC.name, true)
        if (old.playStatus != song.playStatus) payload.putBoolean(PayloadType.PLAY_STATUS.name, true)
        if (old.resState != song.resState) payload.putBoolean(PayloadType.RES_STATE.name, true)
        if (old.playDuration != song.playDuration) payload.putBoolean(PayloadType.PLAY_DURATION.name, true)
        if (old.downloadProgress != song.downloadProgress) payload.putBoolean(
            PayloadType.DOWNLOAD_PROGRESS.name,
            true
        )

        if (old.audition != song.audition) payload.putBoolean(PayloadType.AUDITION.name, true)
        if (old.birdInterestsType != song.birdInterestsType) payload.putBoolean(PayloadType.BIRD_INTERESTS_TYPE.name, true)

        return if (payload.isEmpty) null else payload
    }
}
