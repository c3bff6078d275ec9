/*
 * A progress animation driven frame by frame. setProgress maps a frame number onto the background
 * animation and onto a center image. The image fades and grows in over frames 11–20, holds, then
 * fades and shrinks out over 52–57, while its own frame animation runs over 20–51. playLoading
 * steps frames 1 to 20 and playSuccess steps frames from 52 upward, both on the main thread with
 * 50 ms between frames. Neither method sets frames 21–51, so after playLoading the center image
 * stays at full size with its animation looping until playSuccess shrinks it away.
 */
package com.landalia.widget_common.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IntRange
import androidx.databinding.DataBindingUtil
import com.landalia.widget_common.R
import com.landalia.widget_common.databinding.PrinodexViewAiDefinitionProgressBinding
import com.landalia.widget_common.ktx.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 描述　: AI Definition 进度条View
 */
class AIDefinitionProcessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        private const val TAG = "AIDefinitionProcessView"
        /**
         * Delay between frames in milliseconds, so the 20 loading frames take about one second.
         */
        private const val ONE_FRAME_TIME: Long = 50
    }

    private val binding: PrinodexViewAiDefinitionProgressBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.prinodex_view_ai_definition_progress, this, true
        )
    }

    init {
        if (isInEditMode) {
            inflate(context, R.layout.prinodex_view_ai_definition_progress, this)
        } else {
            // Reading the lazy binding here inflates the layout during construction instead of on
            // first use.
            binding
        }
    }

    /**
     * This is null when the center image's drawable is not an AnimationDrawable, and the
     * start/stop step is then skipped; setting isOneShot to false makes the animation loop.
     */
    private val animDrawable: AnimationDrawable? by lazy {
        val animDrawable = binding.ivCenter.drawable as? AnimationDrawable?
        animDrawable?.apply { isOneShot = false }
    }

    private fun setProgress(@IntRange(from = 1, to = 65) frame: Int) {
        // 背景
        binding.lavBg.setFrame(frame)

        // 中间头
        val size: Size = Size(180.dp, 180.dp)
        // Outside frames 11–57 the image is INVISIBLE rather than GONE.
        val isInHeadFrame = 11 <= frame && frame <= 57
        // 1. 透明度
        binding.ivCenter.visibility = if (isInHeadFrame) View.VISIBLE else View.INVISIBLE
        // Worked values: frame 15 gives 4/9 ≈ 0.44, frame 20 gives 1, frame 55 gives 1 − 3/5 =
        // 0.4, and frame 57 gives 0.
        binding.ivCenter.alpha = when (frame) {
            // 11、12、13、14、15、16、17、18、19、20 Alpha从0到1
            in 11 until 21 -> (frame - 11).div(9f)
            // 21、22、23、24、25、26、27、28、29、30、31、32、33、34、35、36、37、38、39、40、41、42、43、44、45、46、47、48、49、50、51
            in 21 until 52 -> 1f
            // 52、53、54、55、56、57 Alpha从1到0
            in 52 until 58 -> 1f - (frame - 52).div(5f)
            else -> 0f
        }
        // 2.大小
        val params = binding.ivCenter.layoutParams as LayoutParams
        var targetWidth = size.width
        var targetHeight = size.height

        when (frame) {
            // 11、12、13、14、15、16、17、18、19、20 宽高从0放大到max
            in 11 until 21 -> {
                // This uses integer math with multiplication before division, so with W = 180.dp,
                // frame 15 gives 4*W/9 and frame 20 gives the full W.
                targetWidth = (frame - 11) * targetWidth / 9
                targetHeight = (frame - 11) * targetHeight / 9
            }
            // 21、22、23、24、25、26、27、28、29、30、31、32、33、34、35、36、37、38、39、40、41、42、43、44、45、46、47、48、49、50、51
            in 21 until 52 -> {
                // 宽高不变
            }
            // 52、53、54、55、56、57 宽高从max缩小到0
            in 52 until 58 -> {
                // Frame 55 leaves W − 3*W/5 = 2W/5, and frame 57 reaches 0.
                targetWidth -= (frame - 52) * targetWidth / 5
                targetHeight -= (frame - 52) * targetHeight / 5
            }
            else -> {
                // 其余帧宽高为0
                targetWidth = 0
                targetHeight = 0
            }
        }
        params.width = targetWidth
        params.height = targetHeight
        // Assigning the params back is what applies the new size, because it requests a fresh
        // layout.
        binding.ivCenter.layoutParams = params

        // 处理动画
        animDrawable?.run {
            when {
                // 20、21、22、23、24、25、26、27、28、29、30、31、32、33、34、35、36、37、38、39、40、41、42、43、44、45、46、47、48、49、50、51
                frame in 20 until 52 -> {
                    if (!isRunning) {
                        start()
                    }
                }
                else -> {
                    if (isRunning) {
                        stop()
                    }
                }
            }
        }
    }

    suspend fun playLoading() {
        // View updates must run on the main thread, so the loop switches to Dispatchers.Main
        // whatever the caller's context; cancelling the caller ends it at the next delay.
        withContext(Dispatchers.Main) {
            for (frame in 0 until 20) {
                delay(ONE_FRAME_TIME)
                // frame + 1 maps 0–19 to frames 1–20, and because the delay comes first, frame 1
                // appears after 50 ms.
                setProgress(frame + 1)
            }
        }
    }

    suspend fun playSuccess() {
        withContext(Dispatchers.Main) {
            for (frame in 51 until 66) { // 66不包括
                delay(ONE_FRAME_TIME)
                // This yields frames 52 through 66: at 52 the animation stops, and from 53 the
                // image fades and shrinks until it reaches zero at 57.
                setProgress(frame + 1)
            }
        }
    }

}
