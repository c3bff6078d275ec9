/*
 * Maps each pager position to a month by its distance from CURRENT_PAGE, counted from the month
 * held in currentMonth. MonthPagerAdapter builds a seven-column GridView for each page, backed by
 * a MonthAdapter of 42 cells. It keeps the live adapters in pages, which notifyDataChanged walks
 * to redraw them. Grids stay empty until setAdapter supplies a cell builder, and clicks reach
 * onItemClick only after setOnItemClickListener.
 */
package com.peldania.lib_widget.calendar

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import androidx.core.util.forEach
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import java.util.Calendar

/**
 * Pages of months, each a grid of 6 weeks of 7 days starting on Sunday, whose cells the function
 * given to [setAdapter] builds. Page [CURRENT_PAGE] shows the month the view was created in; the
 * next page shows the month after.
 */
open class MonthCalendarView<T : SettingItem>(
    context: Context,
    attrs: AttributeSet?,
    private val createItem: (year: Int, month: Int, day: Int, monthType: Int) -> T
) : ViewPager(context, attrs) {

    /**
     * Read once at construction; pages do not move if the view outlives the month.
     */
    private val currentMonth = Calendar.getInstance()
    private val pages = SparseArray<MonthAdapter>()
    private var onChangeMonth: ((T) -> Unit)? = null
    private var cellAdapter: ((View?, ViewGroup, T) -> View)? = null
    private var onItemClick: ((View?, Int, T) -> Unit)? = null

    init {
        // This is ViewPager's own setAdapter, chosen by the PagerAdapter argument, not the
        // cell-builder overload below.
        setAdapter(MonthPagerAdapter())
        setCurrentItem(CURRENT_PAGE, false)
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onChangeMonth?.invoke(monthItem(position))
            }
        })
    }

    /**
     * [listener] receives the first day of the shown month, now and on every page change.
     */
    fun setOnChangeMonthListener(listener: (T) -> Unit) {
        onChangeMonth = listener
        // Called at once, so the listener gets the shown month without waiting for a swipe.
        listener(monthItem(currentItem))
    }

    fun setAdapter(adapter: (convertView: View?, parent: ViewGroup, item: T) -> View) {
        cellAdapter = adapter
        // Grids already built switch from 0 cells to 42 here.
        notifyDataChanged()
    }

    fun setOnItemClickListener(listener: (view: View?, position: Int, item: T) -> Unit) {
        onItemClick = listener
    }

    /**
     * The first day of the shown month.
     */
    fun getCurrentCalendar(): T? = monthItem(currentItem)

    /**
     * Builds the cells of the pages on show again.
     */
    fun notifyDataChanged() {
        pages.forEach { _, monthAdapter -> monthAdapter.notifyDataSetChanged() }
    }

    /**
     * A new Calendar on each call, so MonthAdapter can move it without affecting other callers.
     */
    private fun monthStart(page: Int): Calendar = Calendar.getInstance().apply {
        clear()
        set(currentMonth.get(Calendar.YEAR), currentMonth.get(Calendar.MONTH), 1)
        // Page 1201 gives the next month, 1199 the previous one, and page 0 the month 1200 months
        // back.
        add(Calendar.MONTH, page - CURRENT_PAGE)
    }

    private fun monthItem(page: Int): T {
        val start = monthStart(page)
        return createItem(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1, 1, 0)
    }

    private inner class MonthAdapter(page: Int) : BaseAdapter() {
        private val items: List<T>

        init {
            val start = monthStart(page)
            // Year*12+month orders months across years, so December of one year sorts just below
            // January of the next.
            val month = start.get(Calendar.YEAR) * 12 + start.get(Calendar.MONTH)
            // Steps back to the Sunday on or before the 1st; a 1st on a Wednesday (day 4) moves
            // back 3 days.
            start.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - start.get(Calendar.DAY_OF_WEEK))
            items = List(DAYS) {
                val cellMonth = start.get(Calendar.YEAR) * 12 + start.get(Calendar.MONTH)
                // monthType compares the cell's month with the page's month: negative before, 0
                // within, positive after.
                val item = createItem(
                    start.get(Calendar.YEAR),
                    start.get(Calendar.MONTH) + 1,
                    start.get(Calendar.DAY_OF_MONTH),
                    cellMonth.compareTo(month)
                )
                start.add(Calendar.DAY_OF_MONTH, 1)
                item
            }
        }

        /**
         * Returns 0 until a cell builder is set, so getView's !! is reached only once there is
         * one.
         */
        override fun getCount(): Int = if (cellAdapter == null) 0 else items.size

        override fun getItem(position: Int): T = items[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = items[position]
            val view = cellAdapter!!.invoke(convertView, parent, item)
            // Set on every getView, replacing any listener on a reused convertView with this
            // position.
            view.setOnClickListener { onItemClick?.invoke(it, position, item) }
            return view
        }
    }

    private inner class MonthPagerAdapter : PagerAdapter() {
        override fun getCount(): Int = PAGE_COUNT

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val monthAdapter = MonthAdapter(position)
            // Registered so that notifyDataChanged reaches it; destroyItem removes it again.
            pages.put(position, monthAdapter)
            val grid = GridView(container.context)
            grid.numColumns = WEEK_DAYS
            grid.adapter = monthAdapter
            container.addView(grid)
            return grid
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            pages.remove(position)
            container.removeView(obj as View)
        }
    }

    companion object {
        const val CURRENT_PAGE = 1200
        /**
         * 2401 pages, covering 1200 months on either side of the starting month.
         */
        private const val PAGE_COUNT = CURRENT_PAGE * 2 + 1
        private const val WEEK_DAYS = 7
        /**
         * 42 cells, enough for a 31-day month starting on Saturday, which needs 37.
         */
        private const val DAYS = WEEK_DAYS * 6
    }
}
