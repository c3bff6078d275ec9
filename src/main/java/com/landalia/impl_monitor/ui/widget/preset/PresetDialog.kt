/*
 * A dialog shows preset items in a grid and reports taps, adds, edits, deletions and
 * selection-mode changes through lambdas the caller sets. The init block inflates the layout,
 * attaches an adapter with an empty view, and wires the click handlers. A long click on a
 * non-special item enters selection mode, and setSelectUI then shows the bottom bar. Selection is
 * stored in each PresetItem's isSelected flag, and selectItemList is rebuilt from the adapter data
 * on every read. Callers push whole lists with notifyData and single-item updates with
 * notifyDataChanged; reading presetSize also reports the count to the preset service.
 */
package com.landalia.impl_monitor.ui.widget.preset

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_dev_setting.api.IPresetBitServiceApi
import com.landalia.compo_dev_setting.entity.PresetItem
import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.DialogPresetBinding
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.widget_common.immersive.immerSystemUi

class PresetDialog @JvmOverloads constructor(
    context: Context,
    theme: Int = 0
) : Dialog(context, theme) {
    companion object {
        private const val TAG = "PresetDialog"
    }

    private var presetAdapter: PresetAdapter? = null
    private lateinit var emptyView: View
    private var onSelectListener: ((Boolean) -> Unit)? = null
    private var mOnCancelListener: (() -> Unit)? = null
    private var mOnDeleteListener: ((List<PresetItem>) -> Unit)? = null
    private var mOnEditListener: ((PresetItem) -> Unit)? = null
    private var mOnAddPresetListener: (() -> Unit)? = null
    private var mOnShakeListener: ((PresetItem) -> Unit)? = null
    /**
     * True while in multi-select mode; a long click sets it, and back, cancel-edit and delete
     * clear it.
     */
    private var selecting = false
    /**
     * Only affects the recycler margins, through setRevMargin.
     */
    private var isGunBallDevice = false
    private val mViewBinding: DialogPresetBinding

    init {
        mViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R_2.layout.dialog_preset,
            null,
            false
        )
        setContentView(mViewBinding.root)
        // The adapter starts empty; notifyData replaces its list later.
        presetAdapter = PresetAdapter(ArrayList())
        // Three columns by default; setHorizontalRv replaces this with a horizontal list.
        mViewBinding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        mViewBinding.recyclerView.adapter =
            presetAdapter
        emptyView = LayoutInflater.from(context)
            .inflate(R_2.layout.layout_empty_preset, mViewBinding.recyclerView, false)
        val emptyViewAdd =
            emptyView.findViewById<AppCompatImageView>(R_2.id.iv_empty_add)
        emptyViewAdd.setOnClickListener { v: View? ->
            mOnAddPresetListener?.invoke()
        }
        presetAdapter?.setEmptyView(emptyView)
        presetAdapter?.isUseEmpty(true)
        // Runs before any data exists: selecting is false, and presetSize is 1, so the count is 0
        // and the edit tip is hidden.
        setSelectUI()
        // Back leaves selection mode, clears every selection, then calls onSelectListener(false)
        // and the cancel listener in that order.
        mViewBinding.ivBack.setOnClickListener { v: View? ->
            selecting = false
            setSelectUI()
            cancelSelect()
            onSelectListener?.invoke(false)
            mOnCancelListener?.invoke()
        }
        // Same as back, except the cancel listener is not called.
        mViewBinding.ivCancelEdit.setOnClickListener { v: View? ->
            selecting = false
            setSelectUI()
            cancelSelect()
            onSelectListener?.invoke(false)
        }
        mViewBinding.clEdit.setOnClickListener { v: View? ->
            if (selectItemList.size == 1) {
                val presetItem =
                    selectItemList[selectItemList.size - 1]
                mOnEditListener?.invoke(presetItem)
            }
        }
        mViewBinding.clDelete.setOnClickListener { v: View? ->
            mOnDeleteListener?.invoke(selectItemList)
            selecting = false
            onSelectListener?.invoke(false)
            setSelectUI()
            cancelSelect()
        }

        presetAdapter?.setOnItemClickListener { adapter, view, position ->
            val itemData = adapter.data[position]
            if (itemData !is PresetItem) {
                return@setOnItemClickListener
            }
            // In selection mode a tap toggles a non-special item and ignores special ones.
            if (selecting) {
                if (itemData.isSpecial) {
                    return@setOnItemClickListener
                }
                itemData.isSelected = !itemData.isSelected
                notifyDataChanged(position)
                setSelectUI()
            } else {
                // Outside selection mode a special item calls the add listener and any other item
                // calls the shake listener.
                if (itemData.isSpecial) {
                    if (mOnAddPresetListener != null) {
                        mOnAddPresetListener!!.invoke()
                    }
                } else {
                    if (mOnShakeListener != null) {
                        mOnShakeListener!!.invoke(itemData)
                    }
                }
            }
        }
        // Returning false for non-preset or special items leaves the long click unconsumed.
        presetAdapter?.setOnItemLongClickListener { adapter, view, position ->
            val itemData = adapter.data[position]
            if (itemData !is PresetItem) {
                return@setOnItemLongClickListener false
            }
            if (itemData.isSpecial) {
                return@setOnItemLongClickListener false
            }
            // onSelectListener(true) fires only on the switch into selection mode, not on later
            // long clicks.
            if (!selecting) {
                selecting = true
                onSelectListener?.invoke(true)
            }
            // A long click always selects the item and never toggles it off.
            itemData.isSelected = true
            notifyDataChanged(position)
            setSelectUI()
            true
        }
        // The area behind the dialog is not dimmed.
        window?.setDimAmount(0f)
        // let touches outside the dialog reach the window behind it
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        // With this flag the window is told about touches outside it, and
        // setCanceledOnTouchOutside(false) keeps those touches from closing the dialog.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        )
        setCanceledOnTouchOutside(false)
        immerSystemUi()
    }

    /**
     * Rebuilt on every access in adapter order; empty when there is no adapter or data.
     */
    private val selectItemList: List<PresetItem>
        get() {
            val selectList = ArrayList<PresetItem>()
            presetAdapter?.data?.let {
                for (presetItem: PresetItem in it) {
                    if (presetItem.isSelected) {
                        selectList.add(presetItem)
                    }
                }
            }
            return selectList
        }

    /**
     * Clears every item's flag, then redraws the whole list.
     */
    private fun cancelSelect() {
        presetAdapter?.data?.let {
            for (presetItem in it) {
                presetItem.isSelected = false
            }
            presetAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Starts at 1 and adds one per non-special item, so two normal items and one special item give
     * 3.
     */
    private val presetSize: Int
        get() {
            var presetSize = 1
            presetAdapter?.data?.let {
                for (presetItem: PresetItem? in it) {
                    if (!presetItem!!.isSpecial) {
                        presetSize++
                    }
                }
            }
            // Side effect: each read sends the value to the preset service if the mediator returns
            // one.
            GwCompoMediator.getInstance().getCompoApi(IPresetBitServiceApi::class.java)
                ?.setPresetBitSize(presetSize)
            return presetSize
        }

    /**
     * Applies the margins at once instead of only storing the flag.
     */
    fun isGunBallDevice(gunBallDev: Boolean) {
        isGunBallDevice = gunBallDev
        setRevMargin()
    }

    private fun setRevMargin() {
        val params = mViewBinding.recyclerView.layoutParams as ConstraintLayout.LayoutParams
        val dp10 = DensityUtil.dip2px(AppEnv.APP, 10)
        val dp32 = DensityUtil.dip2px(AppEnv.APP, 32)
        // Gun-ball devices get no vertical margins; other devices get 10dp at the top and 32dp at
        // the bottom, converted to pixels.
        params.topMargin = if (isGunBallDevice) 0 else dp10
        params.bottomMargin = if (isGunBallDevice) 0 else dp32
        mViewBinding.recyclerView.layoutParams = params
    }

    private fun setSelectUI() {
        if (selecting) {
            mViewBinding.clBottom.visibility = View.VISIBLE
            mViewBinding.clDelete.visibility = View.VISIBLE
            mViewBinding.clEdit.visibility = View.VISIBLE
            mViewBinding.tvEditTip.visibility = View.GONE
            mViewBinding.ivCancelEdit.visibility = View.VISIBLE
        } else {
            mViewBinding.clBottom.visibility = View.GONE
            mViewBinding.clDelete.visibility = View.GONE
            mViewBinding.clEdit.visibility = View.GONE
            // The count of non-special items; the edit tip shows only when there is at least one.
            val count = presetSize - 1
            mViewBinding.tvEditTip.visibility =
                if (count > 0) View.VISIBLE else View.GONE
            mViewBinding.ivCancelEdit.visibility = View.GONE
        }
        // Edit is active only for exactly one selection, so 0 or 2 selected items give alpha 0.3
        // and a disabled button.
        if (selectItemList.size != 1) {
            mViewBinding.clEdit.alpha = 0.3f
            mViewBinding.clEdit.isEnabled = false
        } else {
            mViewBinding.clEdit.alpha = 1f
            mViewBinding.clEdit.isEnabled = true
        }
    }

    fun notifyData(presetList: MutableList<PresetItem>) {
        RaltaraLogUtils.i(TAG, "notifyData presetList size:" + presetList.size)
        presetAdapter?.setNewData(presetList)
        // The empty view is used only while the new list is empty.
        presetAdapter?.isUseEmpty(presetList.isEmpty())
        // reading the size also reports it to the preset service
        presetSize
        // Here the tip depends only on whether the list is empty, while setSelectUI counts only
        // non-special items.
        mViewBinding.tvEditTip.visibility =
            if (presetList.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Finds the first adapter item with the same uniqueId, copies the fields onto it in place, and
     * redraws that row; with no match nothing changes.
     */
    fun notifyDataChanged(item: PresetItem) {
        var index: Int? = null
        val data = presetAdapter?.data
        if (presetAdapter != null && data != null) {
            for (i in data.indices) {
                if (data[i].uniqueId == item.uniqueId) {
                    index = i
                    break
                }
            }
        }
        val target = index?.let { presetAdapter?.data?.get(it) }
        if (target != null) {
            target.name = item.name
            target.snapPath = item.snapPath
            target.uniqueId = item.uniqueId
            target.bucketName = item.bucketName
            target.isSpecial = item.isSpecial
            target.isSelected = item.isSelected
            target.resId = item.resId
        }
        index?.let { notifyDataChanged(it) }
    }

    /**
     * The position is an index into the adapter's data.
     */
    fun notifyDataChanged(position: Int) {
        presetAdapter?.notifyItemChanged(position)
    }

    /**
     * Switches to a single horizontal row and asks the adapter for its horizontal item layout.
     */
    fun setHorizontalRv() {
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL, false
        )
        presetAdapter?.setHorizontalUI()
        val addIcon = emptyView.findViewById<AppCompatImageView>(R_2.id.iv_empty_add)
        val params = addIcon.layoutParams as ConstraintLayout.LayoutParams
        // UNSET drops the add icon's bottom constraint for the horizontal layout.
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        addIcon.layoutParams = params
    }

    /**
     * Linear scan by uniqueId; returns the first match, or null if none is found or there is no
     * adapter.
     */
    fun getPresetItemByPresetId(presetId: Int): PresetItem? {
        presetAdapter?.data?.let {
            for (presetItem in it) {
                if (presetId == presetItem.uniqueId) {
                    return presetItem
                }
            }
        }
        return null
    }

    /**
     * The listener gets true on entering selection mode and false on leaving it.
     */
    fun setOnSelectListener(onSelectListener: ((Boolean) -> Unit)?) {
        this.onSelectListener = onSelectListener
    }

    fun setOnCancelListener(onCancelListener: (() -> Unit)?) {
        mOnCancelListener = onCancelListener
    }

    fun setOnDeleteListener(onDeleteListener: ((List<PresetItem>) -> Unit)?) {
        mOnDeleteListener = onDeleteListener
    }

    fun setOnEditListener(onEditListener: ((PresetItem) -> Unit)?) {
        mOnEditListener = onEditListener
    }

    fun setOnAddPresetListener(onAddListener: (() -> Unit)?) {
        mOnAddPresetListener = onAddListener
    }

    fun setOnShakeListener(onShakeListener: ((PresetItem) -> Unit)?) {
        mOnShakeListener = onShakeListener
    }
}
