/*
 * Binds up to four system banners into a RecyclerView adapter built on AbsDiffBDAdapter, loading
 * each picture with Glide into ivBanner. Lists given to the two-argument updateData are trimmed
 * before the base class gets them. While binding, the URL picks a GIF or a bitmap request. Both
 * paths report the outcome through the constructor's OnLoadSuccess and OnLoadFail callbacks, then
 * log it.
 */
package com.landalia.impl_dev_list.adapter

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_gw_utils.adapter.AbsDiffBDAdapter
import com.landalia.impl_dev_list.R
import com.landalia.impl_dev_list.databinding.LayoutDevListBannerBinding
import com.landalia.t_saas.bean.http.SystemMessage
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PrinodexHomeBannerAdapter(
    banners: List<SystemMessage.Data.Banner>,
    val onLoadSuccess: OnLoadSuccess,
    val onLoadFail: OnLoadFail
) : AbsDiffBDAdapter<LayoutDevListBannerBinding, SystemMessage.Data.Banner>() {

    override fun getLayoutId(): Int = R.layout.layout_dev_list_banner



    init {
        // Loads the constructor list through the base updateData at creation, so items can be
        // bound without a separate update call.
        updateData(banners)
    }

    // Only the first BANNER_MAX_SIZE banners are shown
    override  fun updateData(newData: List<SystemMessage.Data.Banner>, diff: Boolean) {
        // Keeps indexes below the cap: six banners yield the first four, and two banners stay as
        // they are; the diff flag reaches the base class unchanged.
        val newList = newData.filterIndexed { index, _ -> index < BANNER_MAX_SIZE }
        super.updateData(newList, diff)
    }

    companion object {
        private const val BANNER_MAX_SIZE = 4
    }

    override fun onBindViewHolder(binding: LayoutDevListBannerBinding, position: Int) {

        // A position without data returns before any Glide request, so neither callback fires for
        // it.
        val homeBanner = getItemDataOrNull(position) ?: return
        val picUrl = homeBanner.picUrl
        val context = binding.root.context
        // Any URL containing .gif takes the GIF path, for example banner.gif?v=2, while banner.png
        // goes to the bitmap path; a null picUrl throws here through !!.
        if (picUrl!!.contains(".gif")) {
            // The GIF request caches only the source data on disk, through DiskCacheStrategy.DATA.
            Glide.with(context)
                .asGif()
                .load(picUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(object : RequestListener<GifDrawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Runs on each failed load with the banner bound here; e may be null, and
                        // the log then prints null.
                        onLoadFail.onLoadFail(homeBanner, e)
                        RaltaraLogUtils.e("DevListBannerAdKits", "load system banner error:${e?.message}")
                        // Returning false lets Glide carry on with its usual handling of ivBanner,
                        // here and in the other callbacks.
                        return false
                    }

                    override fun onResourceReady(
                        resource: GifDrawable,
                        model: Any,
                        target: Target<GifDrawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        onLoadSuccess.onLoadSuccess(homeBanner)
                        RaltaraLogUtils.i("DevListBannerAdKits", "load system banner success")
                        return false
                    }
                })
                .into(binding.ivBanner)
        } else {
            // Non-GIF URLs decode as Bitmap with Glide's default disk caching, but use the same
            // callbacks and log tag as the GIF path.
            Glide.with(context)
                .asBitmap()
                .load(homeBanner.picUrl)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        onLoadFail.onLoadFail(homeBanner, e)
                        RaltaraLogUtils.e("DevListBannerAdKits", "load system banner error:${e?.message}")
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        onLoadSuccess.onLoadSuccess(homeBanner)
                        RaltaraLogUtils.i("DevListBannerAdKits", "load system banner success")
                        return false
                    }
                })
                .into(binding.ivBanner)
        }
    }

    override fun onCreateViewHolder(binding: LayoutDevListBannerBinding) {
        // Set once per created holder, so every later bind reuses the rounded corners.
        binding.ivBanner.setRadius(10f)
    }

}
