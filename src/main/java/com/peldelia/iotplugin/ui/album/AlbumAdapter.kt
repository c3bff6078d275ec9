/*
 * Binds a grid of album entries in which date title rows span the full width and photo or video
 * cells take one column each. initItemSize should run first, because it sets the column count and
 * cell size that onAttachedToRecyclerView and convert read. Selecting a cell through setSelected
 * also recomputes the checked state of its date title with isSelectAllDate.
 */
package com.peldelia.iotplugin.ui.album

import android.content.Context
import android.view.View
import android.widget.CheckBox

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.entity.AlbumEntityInfo
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView

/**
 * isChoose switches selection mode; when true, convert shows the checkboxes on titles and cells
 * and the enlarge icon on cells.
 */
class AlbumAdapter(var isChoose: Boolean) :
    BaseMultiItemQuickAdapter<AlbumEntityInfo, BaseViewHolder>(null), LoadMoreModule {

    companion object {
        const val TAG = "AlbumAdapter"
        /**
         * Item type values: init maps DATA to the date title layout and PHOTO to the cell layout,
         * and the span lookup, isSelectAllDate and setSelected all branch on them.
         */
        const val DATA = 0
        const val PHOTO = 1
    }

    /**
     * Set by initItemSize; together with a smart-home host it picks the Chinese date format for
     * title rows.
     */
    private var isCn: Boolean = false

    /**
     * Side length in pixels of each square cell; it starts as a minimum and initItemSize then
     * widens it so numColumns cells fill the usable width.
     */
    private var itemMinWidth = 0

    private var itemPadding = 0

    private var numColumns = 0

    private var isResetCb = false

    init {
        addItemType(DATA, R.layout.xt_plugin_item_album_event_title_layout)
        addItemType(PHOTO, R.layout.xt_plugin_item_album_event_item_layout)

        // Column count used if the grid is attached before initItemSize recomputes it.
        numColumns = 4
    }

    /**
     * True when every PHOTO item on the same calendar day as time is selected, with days compared
     * by TimeTools.getTimeYYYYMMDD; a day with no photos also gives true. The whole data list is
     * scanned on each call.
     */
    private fun isSelectAllDate(time: Long): Boolean {
        val timeYYYYMMDD = TimeTools.getTimeYYYYMMDD(time)
        data.filter {
            timeYYYYMMDD == TimeTools.getTimeYYYYMMDD(it.time) && it.itemType == PHOTO
        }.forEach() {
            if (!it.isSelect) {
                return false
            }
        }
        return true
    }

    fun initItemSize(rv: RecyclerView, context: Context) {
        itemMinWidth = context.resources.getDimensionPixelOffset(R.dimen.dp_81)
        val realX = BasicCls.padContentWidth
        itemPadding = context.resources.getDimensionPixelOffset(R.dimen.dp_2)
        var margin =
            context.resources.getDimensionPixelOffset(R.dimen.dp_10)
        // Two dp_10 values are taken off the content width as outer margins.
        margin += context.resources.getDimensionPixelOffset(R.dimen.dp_10)
        RaltaraLogUtils.i(TAG, "realX ${realX - margin} itemMinWidth $itemMinWidth")
        // Example: a usable width of 1000 px and a minimum of 243 px give 4 columns, then 1000 / 4
        // = 250 px per cell, so the cells fill the row with no leftover space.
        numColumns = (realX - margin) / itemMinWidth
        RaltaraLogUtils.i(TAG, "numColumns $numColumns")
        itemMinWidth = (realX - margin) / numColumns
        RaltaraLogUtils.i(TAG, "itemMinWidth $itemMinWidth")
        // Reinstalls the grid layout manager so the new column count takes effect.
        onAttachedToRecyclerView(rv)
        isCn = BasicTools.isZh(context)
    }

    fun isIndexSelectable(index: Int): Boolean {
        // Only in-range PHOTO positions count; date title rows cannot be selected.
        return (index < itemCount) && index >= 0 && (getItemViewType(index) == PHOTO)
    }

    fun isSelected(index: Int): Boolean {
        // Bounds are checked first, so out-of-range positions return false instead of reaching
        // getItem.
        return (index < itemCount) && index >= 0 && (getItem(index).isSelect)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val gridLayoutManager = GridLayoutManager(recyclerView.context, numColumns)
        val spanCount = gridLayoutManager.spanCount
        // Date title rows take the full row width, photos take one cell
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (data[position].itemType == PHOTO) {
                    1
                } else {
                    spanCount
                }
            }
        }
        recyclerView.layoutManager = gridLayoutManager
    }

    fun setSelected(index: Int, isSelected: Boolean) {
        // Calls for title rows or out-of-range positions do nothing.
        if (index < itemCount && index >= 0 && getItemViewType(index) == PHOTO) {
            val item = getItem(index)
            item.isSelect = isSelected
            notifyItemChanged(index)
            // Walk back to this item's date title and refresh its "all selected" state
            for (each in index downTo -1 + 1) {
                // The nearest DATA row at or above the item is treated as its date title, so data
                // must list each day's photos right after that day's title.
                if (getItemViewType(each) == DATA) {
                    getItem(each).isSelect = isSelectAllDate(item.time)
                    notifyItemChanged(each)
                    return
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: AlbumEntityInfo) {
        when (item.itemType) {
            DATA -> {
                val checkBox = holder.getView<CheckBox>(R.id.id_cb)
                if (isResetCb) {
                    checkBox.isChecked = false
                }
                if (isChoose) {
                    holder.setVisible(R.id.id_cb, true)
                } else {
                    holder.setGone(R.id.id_cb, true)
                }
                // The title checkbox mirrors item.isSelect, which setSelected keeps in step with
                // the day's photos.
                checkBox.isChecked = item.isSelect
                if (isCn && PluginAppObj.hostSmartHome()) {
                    holder.setText(R.id.id_time, TimeTools.getTimeChineseYYYYMMDD(item.time))
                } else {
                    holder.setText(R.id.id_time, TimeTools.getTimeYYYYMMDD(item.time))
                }
            }
            PHOTO -> {
                val img = holder.getView<GlideImageView>(R.id.id_img_iv)
                val cb = holder.getView<CheckBox>(R.id.id_item_cb)
                val id_play_iv = holder.getView<AppCompatImageView>(R.id.id_play_iv)
                val iv_to_big = holder.getView<AppCompatImageView>(R.id.id_to_big_iv)
                // Each cell is a square of itemMinWidth pixels, with itemPadding on every side
                // inside it.
                val lp = ConstraintLayout.LayoutParams(itemMinWidth, itemMinWidth)
                val id_root_layout = holder.getView<ConstraintLayout>(R.id.id_root_layout)
                id_root_layout.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
                id_root_layout.layoutParams = lp

                try {
                    if (item.isVideo) {
                        // A null file gives an empty path; load errors are only logged, and the
                        // cell still binds its checkbox and icons.
                        img.showLocalVideoFrame(item.file?.absolutePath ?: "")
                    } else {
                        img.setSimpleImageUrl(item.file?.absolutePath ?: "")
                    }
                } catch (e: Exception) {
                    RaltaraLogUtils.e(TAG, "convert e  ${e.message}")
                }

                cb.isChecked = item.isSelect;
                if (isChoose) {
                    cb.visibility = View.VISIBLE
                    iv_to_big.visibility = View.VISIBLE
                } else {
                    cb.visibility = View.GONE
                    iv_to_big.visibility = View.GONE
                }

                // The play icon marks videos in both modes.
                id_play_iv.visibility = if (item.isVideo) View.VISIBLE else View.GONE
            }
        }


    }
}
