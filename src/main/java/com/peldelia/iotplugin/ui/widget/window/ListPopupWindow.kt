/*
 * Shows a list of strings in a transparent PopupWindow placed relative to a view, and reports the
 * tapped row's index to a listener before dismissing. The layout, window settings and a single
 * adapter are set up once at construction. Each show method then replaces the adapter's data with
 * the given list and positions the window using offsets built from dimension resources. The
 * adapter reads currentIndex back from this instance while binding rows, so the highlight follows
 * whatever index was set before the rows are bound.
 */
package com.peldelia.iotplugin.ui.widget.window

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.databinding.XtPluginPopupWindowListBinding
import com.peldelia.iotplugin.ui.widget.itemtouch.DrawableDividerItemDecoration

class ListPopupWindow(var context: Context) {

    /**
     * Created lazily but first read by initView from init, so it is inflated at construction and
     * every show call reuses the same view tree.
     */
    private val viewBinding by lazy { XtPluginPopupWindowListBinding.inflate(LayoutInflater.from(context)) }
    private val popupWindow by lazy { PopupWindow() }

    /**
     * Assigned in initView; the show methods use a safe call, so if it were null they would show
     * the window without changing its rows.
     */
    private var recycleListAdapter: RecycleListAdapter? = null
    /**
     * Optional: a row tap with no listener still dismisses the window.
     */
    private var itemClickListener: OnListItemClickListener? = null

    /**
     * 当前位置
     */
    private var currentIndex: Int = -1

    /**
     * 弹窗宽度
     */
    private var windowWidth: Int = context.resources.getDimensionPixelSize(R.dimen.dp_128)

    /**
     * Runs after the property initializers above it, so windowWidth is already resolved when
     * initView reads it; declaring windowWidth below this block would make initView see 0.
     */
    init {
        initView()
    }

    fun hideListPopupWindow() {
        popupWindow.dismiss()
    }

    fun initView() {
        val root = viewBinding.root
        var dp16 = context.resources.getDimensionPixelSize(R.dimen.dp_16)
        // The window is windowWidth plus two dp16 and two dp5 paddings, e.g. 128 + 2*16 + 2*5 =
        // 170 px if the resources resolve to those sizes; the show methods shift left by dp16 +
        // dp5 to offset that padding.
        var dp5 = context.resources.getDimensionPixelSize(R.dimen.dp_5)
        // 设置 View 内容
        popupWindow.width = windowWidth + dp16 * 2 + dp5 * 2
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT // 设置弹出窗口的高度
        // A background drawable is set together with outside-touchable so that touches outside the
        // window dismiss it.
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent))
        // 使弹出窗口可点击
        popupWindow.isOutsideTouchable = true
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popupWindow.contentView = root

        //RecycleView
        viewBinding.idRecycleLayout.idRecycleView.apply {
            // Uses the custom divider drawable when the resource resolves; otherwise the
            // decoration keeps its own default.
            val dividerItemDecoration = DrawableDividerItemDecoration(
                this@ListPopupWindow.context,
                RecyclerView.VERTICAL
            )
            ContextCompat.getDrawable(this@ListPopupWindow.context, R.drawable.divider_list_pop_window)?.let {
                dividerItemDecoration.setDrawable(it)
            }
            addItemDecoration(dividerItemDecoration)
            layoutManager = LinearLayoutManager(
                this@ListPopupWindow.context,
                RecyclerView.VERTICAL,
                false
            )
            setBackgroundColor(ContextCompat.getColor(this@ListPopupWindow.context, R.color.transparent))
            // The adapter gets this instance so it can read currentIndex and itemClickListener and
            // call hideListPopupWindow.
            recycleListAdapter = RecycleListAdapter(this@ListPopupWindow)
            adapter = recycleListAdapter
        }
    }

    /**
     * popupWindowIsShow
     **/
    fun popupWindowIsShow(): Boolean {
        return popupWindow.isShowing
    }

    /**
     * Only stores the index; rows pick it up when they are next bound, which happens when a show
     * method replaces the data.
     */
    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    fun setOnListItemClickListener(itemClickListener: OnListItemClickListener): ListPopupWindow {
        this.itemClickListener = itemClickListener
        return this
    }

    /**
     * showListPopupWindow
     **/
    fun showListPopupWindow(view: View?, list: MutableList<String>): PopupWindow {
        this.recycleListAdapter?.setNewInstance(list)
        var dp16 = context.resources.getDimensionPixelSize(R.dimen.dp_16)
        var dp5 = context.resources.getDimensionPixelSize(R.dimen.dp_5)
        // Shifts left by dp16 + dp5 and up by dp16 from the anchor's bottom-left, e.g. with 16 and
        // 5 px the offsets are (-21, -16).
        popupWindow.showAsDropDown(view, -(dp16 + dp5), -dp16, Gravity.NO_GRAVITY);
        return popupWindow
    }

    fun showListPopupWindow(view: View?, marginGain: Int, list: MutableList<String>): PopupWindow {
        this.recycleListAdapter?.setNewInstance(list)
        // marginGain enlarges both offsets, e.g. dp16 = 16, marginGain = 4, dp5 = 5 gives x = -25
        // and y = -20.
        val margin = context.resources.getDimensionPixelSize(R.dimen.dp_16) + marginGain
        var dp5 = context.resources.getDimensionPixelSize(R.dimen.dp_5)
        popupWindow.showAsDropDown(view, -(dp5 + margin), -margin, Gravity.NO_GRAVITY);
        return popupWindow
    }

    /**
     * Places the window above the anchor: showAsDropDown starts below the anchor, so the y offset
     * subtracts the list's height, the anchor's height and two dp16.
     */
    fun showAsGoUpTop(view: View?, list: MutableList<String>): PopupWindow {
        this.recycleListAdapter?.setNewInstance(list)
        var dp16 = context.resources.getDimensionPixelSize(R.dimen.dp_16)
        var dp5 = context.resources.getDimensionPixelSize(R.dimen.dp_5)

        //计算控件高度
        val heightHeight = viewBinding.idListContentLayout.let {
            // Measuring with UNSPECIFIED gives the list's full natural height with no cap, so a
            // longer list moves the window further up.
            it.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            (it.measuredHeight + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)) + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        }
        val offsetHeight = heightHeight + (view?.let {
            // The anchor is remeasured the same way; a null anchor adds 0 to the offset.
            it.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            it.measuredHeight
        } ?: 0)
        // Example: list height 200 px with no margins, anchor 48 px, dp16 16 px gives y = -(248 +
        // 32) = -280.
        popupWindow.showAsDropDown(
            view,
            -(dp16 + dp5),
            -(offsetHeight + dp16 + dp16),
            Gravity.NO_GRAVITY
        );

        return popupWindow
    }

    /**
     * Same as the other showAsGoUpTop, with dp16 + marginGain used in place of dp16 in both
     * offsets.
     */
    fun showAsGoUpTop(view: View?, marginGain: Int, list: MutableList<String>): PopupWindow {
        this.recycleListAdapter?.setNewInstance(list)
        val margin = context.resources.getDimensionPixelSize(R.dimen.dp_16) + marginGain
        var dp5 = context.resources.getDimensionPixelSize(R.dimen.dp_5)

        //计算控件高度
        val heightHeight = viewBinding.idListContentLayout.let {
            it.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            (it.measuredHeight + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)) + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        }
        val offsetHeight = heightHeight + (view?.let {
            it.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            it.measuredHeight
        } ?: 0)
        popupWindow.showAsDropDown(
            view,
            -(margin + dp5),
            -(offsetHeight + margin + margin),
            Gravity.NO_GRAVITY
        );

        return popupWindow
    }

    /**
     * 在 view 左侧
     */
    fun showInViewLeft(showView: View, inView: View, list: MutableList<String>): PopupWindow {
        this.recycleListAdapter?.setNewInstance(list)
        //计算view所在坐在
        val location = IntArray(2)
        inView.getLocationOnScreen(location)
        inView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        var dp5 = context.resources.getDimensionPixelSize(R.dimen.dp_5)
        // x is inView's left edge on screen minus windowWidth, e.g. 300 - 128 = 172; a negative
        // result such as 100 - 128 = -28 falls back to showInViewRight.
        val x = location[0] - windowWidth
        val y = location[1] - dp5
        if (x < 0) {
            return showInViewRight(showView, inView, list)
        } else {
            // Uses screen coordinates from getLocationOnScreen; showView only supplies the window
            // token.
            popupWindow.showAtLocation(showView, Gravity.NO_GRAVITY, x, y)
        }
        return popupWindow
    }

    /**
     * 在 view 右侧
     */
    fun showInViewRight(showView: View, inView: View, list: MutableList<String>): PopupWindow {
        this.recycleListAdapter?.setNewInstance(list)
        //计算view所在坐在
        val location = IntArray(2)
        inView.getLocationOnScreen(location)
        inView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        var dp16 = context.resources.getDimensionPixelSize(R.dimen.dp_16)
        var dp5 = context.resources.getDimensionPixelSize(R.dimen.dp_5)
        var dp8 = context.resources.getDimensionPixelSize(R.dimen.dp_8)

        // Anchored to showView, but x comes from inView: half its unconstrained measured width
        // minus dp16, e.g. 80 / 2 - 16 = 24; y lifts the window by two dp5.
        val x = (inView.measuredWidth / 2 - dp16)
        popupWindow.showAsDropDown(
            showView, x,
            -(dp5.plus(dp5)),
            Gravity.NO_GRAVITY
        );
        return popupWindow
    }

    companion object {
        const val TAG = "ListPopupWindow"
        /**
         * Values for the forcePos argument of showInViewToCenter.
         */
        const val FORCE_TOP = 1
        const val FORCE_BOTTOM = 2
        /**
         * Nested in the companion, so it has no implicit outer reference and reaches the window's
         * private members through listPopupWindow.
         */
        class RecycleListAdapter(var listPopupWindow: ListPopupWindow) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.xt_plugin_itme_popup_window_list) {

            init {
                setOnItemClickListener { _, _, position ->
                    listPopupWindow.itemClickListener?.clickIndex(position)
                    // The listener is called before dismissal, with the adapter position of the
                    // tapped row.
                    listPopupWindow.hideListPopupWindow()
                }
            }

            public override fun convert(holder: BaseViewHolder, item: String) {
                val rootLayout = holder.getView<ConstraintLayout>(R.id.id_root_layout)
                val titleView = holder.getView<AppCompatTextView>(R.id.id_title_tv)
                // Both branches set background and color because row views are recycled; the
                // default currentIndex of -1 matches no row, so nothing is highlighted.
                if (holder.layoutPosition == listPopupWindow.currentIndex) {
                    rootLayout.setBackgroundResource(R.drawable.shape_ffffff_335291ff_r14_bg)
                    // Uses the adapter's own context property, not the popup's.
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.c_5291ff))
                } else {
                    rootLayout.setBackgroundResource(R.color.transparent)
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.c_000000))
                }
                holder.setText(R.id.id_title_tv, item)
            }

        }
    }

    /**
     * 在 view 居中
     */
    fun showInViewToCenter(showView: View, inView: View, list: MutableList<String>, forcePos: Int = -1): PopupWindow {
        // Shows the window just below inView by default, flipping it above when it would run past
        // the screen bottom.
        this.recycleListAdapter?.setNewInstance(list)
        //计算view所在坐在
        val location = IntArray(2)
        inView.getLocationOnScreen(location)
        //计算控件高度
        val createHeightRoot = viewBinding.idListCard.let {
            // The card is measured UNSPECIFIED, so createHeightRoot is its full unconstrained
            // height plus its vertical margins.
            it.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            (it.measuredHeight + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)) + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        }

        var dp12 = context.resources.getDimensionPixelSize(R.dimen.dp_12)
        var dp5 = context.resources.getDimensionPixelSize(R.dimen.dp_5)
        val x = -dp12
        var y = -dp12
        // Example: inView top at 1500, card 400, inView 60 gives 1960; against a screenHeight of
        // 1920 the window flips to y = -(60 + 400 - 12) = -448 with dp12 = 12.
        val pos = location[1] + createHeightRoot + inView.height
        if (pos > BasicCls.screenHeight) {
            y = -(inView.height + createHeightRoot - dp12)
        }
        // FORCE_TOP applies the flipped offset regardless of space, FORCE_BOTTOM uses a zero y
        // offset, and any other value, including the default -1, keeps the computed y.
        y = when(forcePos) {
            FORCE_TOP -> -(createHeightRoot +  inView.height - dp12)
            FORCE_BOTTOM -> 0
            else -> y
        }
        popupWindow.showAsDropDown(
            inView, x, y,
            Gravity.NO_GRAVITY
        );
        return popupWindow
    }

    /**
     * Declared as a fun interface so callers can pass a lambda to setOnListItemClickListener.
     */
    fun interface OnListItemClickListener {
        fun clickIndex(pos: Int)
    }

}
