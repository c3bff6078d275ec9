/*
 * Shows a bottom-anchored dialog listing scanned Wi-Fi networks and reports a pick, a delete or a
 * refresh request through constructor callbacks. The Builder stores the starting data on the
 * dialog, and onCreate hands it to a ChooseWifiViewModel taken from the activity. Each emission of
 * the view model's wifiList feeds the adapter and recomputes which rows get no divider.
 * updateScanResults may be called before or after the dialog is shown: before onCreate it only
 * stores the results, and afterwards it switches between the list and empty views and forwards the
 * results to the view model.
 */
package com.landalia.choosewifi_dialog

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.res_shared.R as R_2
import com.landalia.widget_base_dialog.BaseDialog
import com.landalia.widget_common.immersive.immerSystemUi
import com.fenrano.gw_dialog_business.databinding.DialogChoooseScanWifiBinding

/**
 * The host activity is used as the dialog context, as the ViewModel store and as the lifecycle
 * owner for observing, so it must implement both owner interfaces.
 */
class ChooseScanWifiDialog(
    private val activity: Activity,
    private val onWifiSelected: (item: WifiListItem.WifiItem) -> Unit,
    private val onWifiDelete: (WifiResult) -> Unit = {},
    private val onRefresh: () -> Unit = {}
) : BaseDialog(activity) {

    private val TAG = "ChooseWifiDialog"
    // null means no results were given, while an empty list makes onCreate show the empty state;
    // the list is held here until onCreate passes it to the view model.
    private var initialScanResults: List<WifiResult>? = null
    private var localWifiList: List<WifiInfoEntity>? = null
    private var selectWifiSSID: String? = null
    // Read on every wifiList emission to show or hide the filter hint, so a change takes effect
    // only at the next emission.
    private var haveFilter = false
    // Assigned only in onCreate; updateScanResults checks whether it is initialized to tell
    // whether the views exist yet.
    private lateinit var binding: DialogChoooseScanWifiBinding
    private lateinit var wifiAdapter: DialogChooseWifiAdapter
    // Left uninitialized when the activity lacks either owner interface.
    private lateinit var viewModel: ChooseWifiViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogChoooseScanWifiBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        window?.apply {
            setGravity(Gravity.BOTTOM)
            // The height is a fixed 580 dp, converted to pixels for the current density.
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(AppEnv.APP, 580)
            )
            // Clearing and then adding the flag makes the dim apply whatever the theme set, and
            // setDimAmount below fixes it at half.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.windowAnimations = R_2.style.prinodex_dialog_bottom_enter_exit_anim
            setDimAmount(0.5f)
        }

        // setupViews must run first because the wifiList observer calls wifiAdapter.submitList,
        // and setup must follow the observer setup because it needs viewModel assigned.
        immerSystemUi()
        setupViews()
        setupViewModelAndObservers()

        // 动态配置 ViewModel
        viewModel.setup(
            scanResults = initialScanResults,
            localWifiList = localWifiList,
            currentSelectedSsid = selectWifiSSID
        )
        // Only a non-null empty list shows the empty state here; null keeps the list view.
        if (initialScanResults?.isEmpty() == true) {
            showNoWifi()
        }
    }

    private fun setupViewModelAndObservers() {
        if (activity is ViewModelStoreOwner && activity is LifecycleOwner) {
            // Scoping to the activity means every dialog shown from the same activity shares one
            // view model instance, and that instance outlives the dialog's dismissal.
            viewModel = ViewModelProvider(activity)[ChooseWifiViewModel::class.java]

            // The observer is bound to the activity's lifecycle rather than the dialog's, so it
            // keeps receiving updates as long as the activity is alive.
            viewModel.wifiList.observe(activity) { wifiList ->
                binding.tvFilterWifiHint.visibility =
                    if (haveFilter) View.VISIBLE else View.GONE
                wifiAdapter.submitList(wifiList)

                val decoration: ChooseWifiItemDecoration
                // Reusing the decoration at index 0 stops repeated emissions from stacking
                // dividers; the cast assumes it is the only decoration ever added.
                if (binding.rcWifiList.itemDecorationCount > 0) {
                    decoration =
                        binding.rcWifiList.getItemDecorationAt(0) as ChooseWifiItemDecoration
                } else {
                    decoration = ChooseWifiItemDecoration()
                    binding.rcWifiList.addItemDecoration(decoration)
                }
                // 不绘制分割线的位置：每个分组头及其上一项
                val ignoreIndexList = ArrayList<Int>()
                val headerList = ArrayList<WifiListItem>()
                wifiList.forEach {
                    if (it is WifiListItem.Header) {
                        headerList.add(it)
                    }
                }
                headerList.forEach {
                    val headerIndex = wifiList.indexOf(it)
                    ignoreIndexList.add(headerIndex)
                    val lastIndex = headerIndex - 1
                    if (lastIndex >= 0 && lastIndex < wifiList.size) {
                        ignoreIndexList.add(lastIndex)
                    }
                }
                // Replacing the list alone does not redraw, so invalidateItemDecorations forces
                // the new ignore set to be applied.
                decoration.setIgnorePositionList(ignoreIndexList)
                binding.rcWifiList.invalidateItemDecorations()
            }
        } else {
            RaltaraLogUtils.e(
                TAG,
                "The provided Activity must be a LifecycleOwner and ViewModelStoreOwner"
            )
        }
    }

    private fun setupViews() {
        // Picking a network also dismisses the dialog, while deleting one leaves it open and only
        // passes the underlying WifiResult.
        wifiAdapter = DialogChooseWifiAdapter(
            onWifiClick = { wifiItem ->
                onWifiSelected(wifiItem)
                dismiss()
            },
            onDeleteClick = { wifiItem ->
                onWifiDelete.invoke(wifiItem.result)
            }
        )

        binding.rcWifiList.adapter = wifiAdapter

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvRefresh.setOnClickListener {
            onRefresh.invoke()
        }
        // Passes a WifiItem built from a default WifiResult and does not dismiss the dialog,
        // unlike a row click.
        binding.tvInsertWifi.setOnClickListener {
            onWifiSelected(
                WifiListItem.WifiItem(
                    WifiResult(),
                    false,
                    true,
                    false
                )
            )
        }
    }

    // Whatever the argument, refresh is dimmed to 0.38 and disabled; only showNoWifi and a
    // non-empty updateScanResults enable it again.
    fun showLoading(show: Boolean) {
        binding.rcWifiList.visibility = if (show) View.GONE else View.VISIBLE
        binding.llNotingWifi.visibility = if (show) View.GONE else View.VISIBLE
        binding.lottieLoading.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvFilterWifiHint.visibility = if (show) View.GONE else View.VISIBLE
        binding.tvRefresh.apply {
            alpha = 0.38f
            isEnabled = false
        }
    }

    /**
     * 显示没有找到WiFi的界面
     */
    fun showNoWifi() {
        // Leaves the empty state with refresh enabled so the user can trigger another scan.
        binding.rcWifiList.visibility = View.GONE
        binding.lottieLoading.visibility = View.GONE
        binding.llNotingWifi.visibility = View.VISIBLE
        binding.tvRefresh.apply {
            alpha = 1.0f
            isEnabled = true
        }
        binding.tvFilterWifiHint.visibility = View.GONE
    }

    /**
     * 更新搜索结果
     */
    fun updateScanResults(scanResults: List<WifiResult>?, haveFilter: Boolean) {
        // Before the dialog is shown there are no views yet: onCreate shows the stored results.
        if (!this::binding.isInitialized) {
            // Before onCreate only the data is stored; onCreate will pass it to the view model and
            // check for emptiness.
            initialScanResults = scanResults
            this.haveFilter = haveFilter
            return
        }
        // An empty result returns before haveFilter is stored, so the previous filter flag stays;
        // null results fall through and are forwarded to the view model.
        if (scanResults?.isEmpty() == true) {
            showNoWifi()
            return
        }
        this.haveFilter = haveFilter
        binding.llNotingWifi.visibility = View.GONE
        binding.lottieLoading.visibility = View.GONE
        binding.rcWifiList.visibility = View.VISIBLE
        binding.tvRefresh.apply {
            alpha = 1.0f
            isEnabled = true
        }
        // 如果 ViewModel 未初始化，存储结果待后续使用
        if (!this::viewModel.isInitialized) {
            initialScanResults = scanResults
        } else {
            viewModel.updateScanResults(scanResults)
        }
    }

    // Collects optional callbacks and starting data, each defaulting to null, false or a no-op.
    class Builder(
        private val activity: Activity,
        private val onWifiSelected: (item: WifiListItem.WifiItem) -> Unit
    ) {
        private var scanResults: List<WifiResult>? = null
        private var localWifiList: List<WifiInfoEntity>? = null
        private var selectWifiSSID: String? = null
        private var haveFilter: Boolean = false
        private var onWifiDelete: (WifiResult) -> Unit = {}
        private var onRefresh: () -> Unit = {}

        fun setInitialScanResults(scanResults: List<WifiResult>?): Builder {
            this.scanResults = scanResults
            return this
        }

        fun setLocalWifiList(ssid: List<WifiInfoEntity>?): Builder {
            this.localWifiList = ssid
            return this
        }

        fun setOnWifiDeleteListener(onDelete: (WifiResult) -> Unit): Builder {
            this.onWifiDelete = onDelete
            return this
        }

        fun setOnRefreshListener(onRefresh: () -> Unit): Builder {
            this.onRefresh = onRefresh
            return this
        }

        fun setHaveFilter(haveFilter: Boolean): Builder {
            this.haveFilter = haveFilter
            return this
        }

        fun setSelectWifiSSID(ssid: String?): Builder {
            this.selectWifiSSID = ssid
            return this
        }

        /**
         * The stored values are written straight into the dialog's private fields; nothing is
         * rendered until show() triggers onCreate.
         */
        fun build(): ChooseScanWifiDialog {
            val dialog = ChooseScanWifiDialog(
                activity,
                onWifiSelected,
                onWifiDelete = onWifiDelete,
                onRefresh = onRefresh
            )
            dialog.initialScanResults = scanResults
            dialog.localWifiList = localWifiList
            dialog.selectWifiSSID = selectWifiSSID
            dialog.haveFilter = haveFilter
            return dialog
        }
    }


    class ChooseWifiItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * A 0.5 dp hairline converted to whole pixels, used both for the reserved gap and for the
         * drawn rectangle.
         */
        val dividerHeight = DensityUtil.dip2px(AppEnv.APP, 0.5f)
        private var mPaint: Paint = Paint().apply {
            color = AppEnv.APP.resources.getColor(R_2.color.black_5)
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        private val mIgnorePositionList = mutableListOf<Int>()

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val adapter = parent.adapter ?: return
            val position = parent.getChildAdapterPosition(view)

            // Every row except the last reserves the gap, including ignored positions, so the
            // spacing stays even where no line is drawn.
            if (position < adapter.itemCount - 1) {
                outRect.bottom = dividerHeight
            }
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            val adapter = parent.adapter ?: return
            // Only attached children are visited, so the ignore list is matched against adapter
            // positions rather than child indices.
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (position == adapter.itemCount - 1) continue

                if (mIgnorePositionList.contains(position)) continue

                // The rectangle covers the bottom dividerHeight pixels inside the child's own
                // bounds.
                val top: Int = child.bottom - dividerHeight
                val bottom: Int = child.bottom

                // The horizontal insets come from the RecyclerView's own margins, not from those
                // of the child.
                val leftMargin = if (parent.layoutParams is ViewGroup.MarginLayoutParams) {
                    (parent.layoutParams as ViewGroup.MarginLayoutParams).marginStart
                } else {
                    0
                }

                val rightMargin = if (parent.layoutParams is ViewGroup.MarginLayoutParams) {
                    (parent.layoutParams as ViewGroup.MarginLayoutParams).marginEnd
                } else {
                    0
                }
                c.drawRect(
                    leftMargin.toFloat(),
                    top.toFloat(),
                    (parent.width - rightMargin).toFloat(),
                    bottom.toFloat(),
                    mPaint
                )
            }
        }

        /**
         * Replaces the whole set rather than merging, so positions from an earlier list do not
         * carry over.
         */
        fun setIgnorePositionList(ignorePositionList: List<Int>) {
            mIgnorePositionList.clear()
            mIgnorePositionList.addAll(ignorePositionList)
        }
    }
}
