/*
 * Shows a row of circular avatar images that overlap: each one is spaced itemDistance apart but is
 * itemW wide. Callers pass URLs to builderAvatarArrays and then call builder, which throws away
 * all children and rebuilds one framed image per URL. builderAvatarArrays on its own does not
 * refresh the view. At construction, initView seeds between zero and four empty URLs and builds
 * them, and the layout hides itself whenever the list is empty. onMeasure derives the width from
 * the item size, the spacing and the avatar count.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView
import kotlin.math.abs
import kotlin.random.Random

class MultiAvatarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){
    /**
     * The URLs currently shown. builderAvatarArrays replaces the whole list, and builder renders
     * it.
     */
    private val avatarArrays = ArrayList<String>()
    private var itemW = 0
    private var itemH = 0
    private var itemDistance = 0
    private var imgMargin = 0

    init {
        itemW = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_20)
        itemH = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_20)
        itemDistance = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_15)
        // The inset between each frame and its image. The frame background shows as a ring of this
        // width.
        imgMargin = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_1)
        initView()
        initEvent()
    }

    private fun createImageLayout(url: String, index: Int): FrameLayout {
        return FrameLayout(context).apply {
            setBackgroundResource(ResourceIds.drawable.shape_ffffff_m1_bg)
            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(itemW, itemH).apply {
                // Each item shifts right by index × itemDistance. Index 2 with a spacing of 15dp
                // sits at 30dp.
                leftMargin = index * itemDistance
            }
            layoutParams = params
            addView(createImageView(url))
        }
    }

    private fun createImageView(url: String): View {
        return GlideImageView(context).apply {
            setCircleImageUrl(url)
            // The image is shrunk by twice the margin on each axis so that it fits inside the
            // frame's margins.
            layoutParams = FrameLayout.LayoutParams(itemW - imgMargin * 2, itemH - imgMargin * 2).apply {
                setMargins(imgMargin, imgMargin, imgMargin, imgMargin)
            }
        }
    }

    fun builder() {
        // Old children are cleared first, so calling this again never duplicates avatars.
        removeAllViews()
        avatarArrays.forEachIndexed { index, url ->
            addView(createImageLayout(url, index))
        }
        visibility = if (avatarArrays.isEmpty()) View.GONE else View.VISIBLE
    }


    /**
     * Returns this so it can be chained with builder().
     */
    fun builderAvatarArrays(avatarArrays: List<String>): MultiAvatarLayout {
        this.avatarArrays.clear()
        this.avatarArrays.addAll(avatarArrays)
        return this
    }

    fun initView() {
        // Random.nextInt(5) yields 0 to 4 placeholder entries with empty URLs.
        for (i in 0 until Random.nextInt(5)) {
            avatarArrays.add("")
        }
        builder()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (avatarArrays.isEmpty()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // For example, with itemW 20, itemDistance 15 and three avatars: 20 + 5 × 2 = 30.
        val allW = itemW + abs(itemW - itemDistance) * (avatarArrays.size - 1)

        super.onMeasure(allW, itemH)
    }

    fun initEvent() {}
}
