/*
 * Binds play-bar menu items into fixed-size round buttons and reports where each visible item sits
 * on screen. When data is replaced, updateData waits for the RecyclerView to lay out and finish
 * its item animations. It then measures the attached children and posts their positions through a
 * LiveData. That LiveData is handed out by setItemVisibilityCallback, which must be called first,
 * since without it no positions are ever reported. For download items whose image is a Lottie
 * animation, onCreatePayload and onPayload let a progress change update only the animation frame
 * instead of binding the whole item.
 */
package com.landalia.impl_cloud_smartguard.event

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.adapter.AbsDiffBDAdapter
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_impl_cloud.R_2
import com.landalia.compo_impl_cloud.databinding.ItemPlaybarMenuBinding
import com.landalia.impl_cloud_smartguard.entities.FunctionMenuChangeBean
import com.landalia.impl_cloud_smartguard.entities.LottieImage
import com.landalia.impl_cloud_smartguard.entities.PlayBarMenu

class FunctionMenuAdapter(
    private val layoutId: Int = R_2.layout.item_playbar_menu
) :
    AbsDiffBDAdapter<ItemPlaybarMenuBinding, PlayBarMenu>() {
    override fun getLayoutId(): Int = layoutId

    companion object {
        private const val TAG = "FunctionMenuAdapter"
        /**
         * Only the presence of this key in the payload bundle is checked, so its value is never
         * read.
         */
        private const val MENU_DOWNLOAD_ANIM_PROGRESS_KEY = "MENU_DOWNLOAD_ANIM_PROGRESS_KEY"
    }

    private var recyclerView: RecyclerView? = null
    /**
     * postValue lets the list be published from any thread, and if several lists are posted before
     * delivery, observers get only the latest.
     */
    private val itemVisibilityLD = MutableLiveData<List<FunctionMenuChangeBean>>()

    /**
     * Posts the on-screen position and size of every visible menu item.
     */
    private fun notifyItemChanged() {
        val recyclerView = this.recyclerView ?: return
        val childCount = recyclerView.childCount
        val changeList = mutableListOf<FunctionMenuChangeBean>()
        // Only children currently attached to the RecyclerView are walked, so off-screen items are
        // never reported.
        for (index in 0 until childCount) {
            val itemView = recyclerView.getChildAt(index)
            itemView?.let { view ->
                val viewHolder = recyclerView.getChildViewHolder(view)
                val bindingAdapterPosition = viewHolder.bindingAdapterPosition
                // Children being removed or not yet bound have no adapter position and are
                // skipped, so getItemData is never called with NO_POSITION.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                    return@let
                }
                val item = getItemData(bindingAdapterPosition)
                val rect = Rect()
                // Global visible coordinates are relative to the window, so left and top can be
                // compared across views outside this list.
                view.getGlobalVisibleRect(rect)
                val top = rect.top
                val left = rect.left
                val width = itemView.width
                val height = view.height
                changeList.add(
                    FunctionMenuChangeBean(
                        bindingAdapterPosition,
                        itemView,
                        item,
                        left.toFloat(),
                        top.toFloat(),
                        width,
                        height
                    )
                )
            }
        }
        itemVisibilityLD.postValue(changeList)
    }

    fun setItemVisibilityCallback(recyclerView: RecyclerView): LiveData<List<FunctionMenuChangeBean>> {
        // Only one RecyclerView is kept; a second call replaces it, and the same LiveData instance
        // is returned each time.
        this.recyclerView = recyclerView
        return itemVisibilityLD
    }

    override fun updateData(newData: List<PlayBarMenu>, diff: Boolean) {
        super.updateData(newData, diff)
        val recyclerView = this.recyclerView ?: return
        // Posting defers measurement until after the layout pass that applies the new data.
        recyclerView.post {
            val itemAnimator = recyclerView.itemAnimator
            if (itemAnimator == null) {
                notifyItemChanged()
                return@post
            }
            // The listener runs at once if no animation is running, otherwise when the animations
            // end, so positions are read at their final values.
            itemAnimator.isRunning {
                notifyItemChanged()
            }
        }
    }

    override fun areAllSame(
        old: PlayBarMenu,
        oldIndex: Int,
        oldList: List<PlayBarMenu>,
        new: PlayBarMenu,
        newIndex: Int,
        newList: List<PlayBarMenu>
    ): Boolean {
        return old.imageRes != new.imageRes && newIndex != oldIndex
    }

    /**
     * Items are treated as the same entry when they share a runtime subclass, so the list is
     * expected to hold at most one menu of each type.
     */
    override fun areIdSame(
        old: PlayBarMenu,
        new: PlayBarMenu
    ): Boolean = old::class.java == new::class.java

    override fun onBindViewHolder(
        binding: ItemPlaybarMenuBinding,
        position: Int,
    ) {
        super.onBindViewHolder(binding, position)
        val data = getItemData(position)
        val layoutParams = binding.llMenu.layoutParams
        val context = AppEnv.APP
        // Each menu is sized to 40dp square; the 20dp card radius below is half of that, which
        // makes URL images circular.
        layoutParams.width = DensityUtil.dip2px(context, 40F)
        layoutParams.height = DensityUtil.dip2px(context, 40F)
        // The background is cleared first so a recycled view never keeps the bgSrc of an item it
        // showed before.
        binding.llMenu.setBackgroundColor(0)
        val px = DensityUtil.dip2px(context, 20F)
        binding.viewCardImg.setRadius(px.toFloat())

        // Exactly one of the two image views is shown: the card for URL images, ivMenu for Lottie
        // and drawable images.
        binding.viewCardImg.visibility = when (data.imageRes) {
            is LottieImage.DrawableImgUrl -> View.VISIBLE
            else -> View.GONE
        }
        binding.ivMenu.visibility = when (data.imageRes) {
            is LottieImage.DrawableImgUrl -> View.GONE
            else -> View.VISIBLE
        }
        val imageRes = data.imageRes
        when (imageRes) {
            is LottieImage.Animate -> {
                binding.ivMenu.setAnimation(imageRes.assetName)
                binding.ivMenu.setProgress(imageRes.progress)
            }

            is LottieImage.DrawableRes -> {
                val bgValue = data.bgSrc
                // A null bgSrc leaves the transparent background set above.
                if (bgValue != null) {
                    binding.llMenu.setBackgroundResource(bgValue)
                }
                binding.ivMenu.setImageResource(imageRes.res)
            }

            is LottieImage.DrawableImgUrl -> {
                val url = imageRes.url
                // Glide uses the application context here, so loads are not tied to the hosting
                // screen's lifecycle, and the placeholder doubles as the error image.
                Glide.with(context)
                    .load(url)
                    .placeholder(imageRes.placeHolder)
                    .error(imageRes.placeHolder)
                    .into(binding.ivCardImg)
            }
        }
        binding.ivMenu.isSelected = data.selected
    }

    override fun onCreatePayload(
        old: PlayBarMenu,
        new: PlayBarMenu,
        oldPosition: Int,
        newPosition: Int
    ): Bundle? {
        // A marker bundle is returned only when both old and new items are download menus animated
        // by Lottie; every other pair gets null.
        if (old !is PlayBarMenu.DownLoad) {
            RaltaraLogUtils.i(TAG, "onCreatePayload.<old !is PlayBarMenu.DownLoad>")
            return null
        }
        if (new !is PlayBarMenu.DownLoad) {
            RaltaraLogUtils.i(TAG, "onCreatePayload.<new !is PlayBarMenu.DownLoad>")
            return null
        }
        if (old.imageRes !is LottieImage.Animate) {
            RaltaraLogUtils.i(TAG, "onCreatePayload.<old.imageRes !is LottieImage.Animate>")
            return null
        }
        if (new.imageRes !is LottieImage.Animate) {
            RaltaraLogUtils.i(TAG, "onCreatePayload.<new.imageRes !is LottieImage.Animate>")
            return null
        }
        RaltaraLogUtils.i(TAG, "onCreatePayload.createPayloadBundle")
        return bundleOf(
            MENU_DOWNLOAD_ANIM_PROGRESS_KEY to MENU_DOWNLOAD_ANIM_PROGRESS_KEY
        )
    }

    override fun onPayload(
        binding: ItemPlaybarMenuBinding,
        position: Int,
        data: PlayBarMenu,
        payloads: Bundle
    ) {
        // Only the animation progress is reapplied, leaving the layout, background and other image
        // state from the last full bind in place.
        if (payloads.containsKey(MENU_DOWNLOAD_ANIM_PROGRESS_KEY)) {
            val imageRes = data.imageRes
            if (imageRes is LottieImage.Animate) {
                RaltaraLogUtils.i(TAG, "onPayload.<download progress ${imageRes.progress}>")
                binding.ivMenu.setProgress(imageRes.progress)
            }
        }
    }
}
