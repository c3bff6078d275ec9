/*
 * Shows a bottom sheet dialog that lists system wallpapers in a two-column grid and reports the
 * user's choice to one registered listener. The init block inflates the layout, builds the grid,
 * wires the close and custom buttons, and then sizes the window to the full screen width and 80%
 * of the screen height, anchored at the bottom. Callers supply the list through setWallPapers.
 * Tapping a grid cell passes its entity to onWallPaperClick and leaves the dialog open. The custom
 * button calls onCustomWallPaperClick and then dismisses. Clicks made before a listener is set are
 * ignored because every call is a safe call.
 */
package com.landalia.device_setting.tdevice.screen.waterpaper.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.device_setting.entity.SystemWallPaperEntity
import com.landalia.recycler_item_decoratation.GwGridItemDecoration
import com.landalia.res_shared.R as SharedR
import com.landalia.widget_common.immersive.immerSystemUi
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.DialogCustomWallPaperBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.widget.ImageView

class CustomWallPaperDialog(context: Context) : Dialog(context, SharedR.style.shape_top_16_dialog) {


    private lateinit var binding: DialogCustomWallPaperBinding


    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_custom_wall_paper,
            null,
            false
        )
        setContentView(binding.root)
        // This must run before setWallPapers can be used, because systemWallPaperAdapter is
        // lateinit and is only assigned inside initRecyclerView.
        initRecyclerView()
        binding.ivClose.setOnClickListener(this::onCloseClick)
        binding.tvCustom.setOnClickListener(this::onCustomClick)
        val params = window?.attributes
        // For example, a screen 2000 px tall gives a dialog height of 1600 px, and toInt truncates
        // any fraction.
        params?.height = (0.8 * DensityUtil.getScreenHeight(AppEnv.APP)).toInt()
        params?.width = (DensityUtil.getScreenWidth(AppEnv.APP))
        params?.gravity = Gravity.BOTTOM
        // Assigning the attributes back to the window is what applies the changed size and
        // gravity.
        window?.attributes = params
        window?.setWindowAnimations(SharedR.style.prinodex_dialog_bottom_enter_exit_anim)
        immerSystemUi()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCustomClick(view: View) {
        // The listener is notified before dismiss, so its code runs while the dialog is still
        // showing.
        wallPaperClickListener?.onCustomWallPaperClick()
        dismiss()
    }

    private lateinit var systemWallPaperAdapter: SystemWallPaperAdapter

    private fun initRecyclerView() {
        binding.rvSystemImage.layoutManager = GridLayoutManager(context, 2)
        // The adapter starts empty, and its data arrives later through setWallPapers.
        systemWallPaperAdapter = SystemWallPaperAdapter(ArrayList())
        binding.rvSystemImage.adapter = systemWallPaperAdapter
        systemWallPaperAdapter.setOnItemClickListener { adapter, view, position ->
            onWallPaperItemClick(adapter, view, position)
        }
        binding.rvSystemImage.addItemDecoration(
            GwGridItemDecoration(
                2,
                DensityUtil.dip2px(AppEnv.APP, 12),
                true
            )
        )
    }

    private  fun onWallPaperItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int){
        // The item is read from the adapter's current data, so position indexes the list most
        // recently passed to setWallPapers.
        val item = adapter.data[position]
        if (item is SystemWallPaperEntity) {
            wallPaperClickListener?.onWallPaperClick(item)
        }
    }

    fun setWallPapers(systemWallPaperList: MutableList<SystemWallPaperEntity>) {
        // setNewData replaces the adapter's whole list, so the grid shows only the most recent
        // list passed in.
        systemWallPaperAdapter.setNewData(systemWallPaperList)
    }

    private var wallPaperClickListener: OnWallPaperClickListener? = null

    interface OnWallPaperClickListener {
        fun onCustomWallPaperClick()

        fun onWallPaperClick(wallPaperEntity: SystemWallPaperEntity)
    }

    fun setOnWallPaperClickListener(onWallPaperClickListener: OnWallPaperClickListener) {
        wallPaperClickListener = onWallPaperClickListener
    }

    inner class SystemWallPaperAdapter(private val systemWallPaperList: List<SystemWallPaperEntity>) :
        BaseQuickAdapter<SystemWallPaperEntity, BaseViewHolder>(
            R.layout.item_system_wall_paper,
            systemWallPaperList
        ) {

        override fun convert(helper: BaseViewHolder, item: SystemWallPaperEntity) {
            val wallpaper = helper.getView<ImageView>(R.id.iv_system_wall_paper)
            // The thumbnail skips the memory cache, while DiskCacheStrategy.RESOURCE keeps the
            // decoded, rounded image on disk. The 8 dp corner radius is converted to pixels for
            // the device's density.
            Glide.with(AppEnv.APP).load(item.path)
                .placeholder(R.drawable.ic_wall_paper_bg)
                .error(R.drawable.ic_wall_paper_bg)
                .skipMemoryCache(true)
                .transform(RoundedCorners(DensityUtil.dip2px(AppEnv.APP, 8)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(wallpaper)
        }
    }
}
