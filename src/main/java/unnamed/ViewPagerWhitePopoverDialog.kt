/*
 * Builds and shows a dialog with a three-page swipeable carousel, a row of dot indicators and two
 * action buttons. The constructor is private, so callers set texts and listeners on the nested
 * Builder and create the dialog through build or show. onCreate inflates the layout, attaches the
 * adapter and adds one dot per page. A page-change listener then keeps the highlighted dot in step
 * with the visible page. Button texts are copied once in onCreate, while the listeners are read
 * from the builder at each click.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.landalia.base_utils.ui.DensityUtil
import com.landalia.res_shared.R
import com.landalia.widget_base_dialog.BaseDialog
import com.fenrano.gw_dialog_business.databinding.DialogViewPageBottomVerticalBinding

class ViewPagerWhitePopoverDialog private constructor(context: Context, private val builder: Builder) :
    BaseDialog(context, R.style.dialog_big_radius) {

    companion object {
        private const val TAG = "ViewPagerDialog"
    }

    /**
     * Assigned only in onCreate, so the indicator helpers must not run before it.
     */
    private lateinit var binding: DialogViewPageBottomVerticalBinding

    /**
     * Each dot is 4dp square with 2dp on both sides, so it takes 8dp of row width, or 24dp for
     * three pages. The first dot is highlighted at the end.
     */
    private fun setupIndicator(count: Int) {
        val indicatorSize = DensityUtil.dip2px(context, 4)
        val indicatorMargin = DensityUtil.dip2px(context, 2)
        for (i in 0 until count) {
            val imageView = ImageView(context)
            val layoutParams = LinearLayoutCompat.LayoutParams(indicatorSize, indicatorSize)
            layoutParams.setMargins(indicatorMargin, 0, indicatorMargin, 0)
            imageView.layoutParams = layoutParams
            imageView.setImageResource(R.drawable.indicator_unselected)
            binding.lyIndicator.addView(imageView)
        }
        selectIndicator(0)
    }

    /**
     * Only the dot at position is marked selected and the rest are reset. A position outside 0
     * until childCount leaves every dot unselected. The cast assumes lyIndicator holds only the
     * ImageViews added by setupIndicator.
     */
    private fun selectIndicator(position: Int) {
        val childCount = binding.lyIndicator.childCount
        for (i in 0 until childCount) {
            val imageView = binding.lyIndicator.getChildAt(i) as ImageView
            if (i == position) {
                imageView.setImageResource(R.drawable.indicator_selected)
            } else {
                imageView.setImageResource(R.drawable.indicator_unselected)
            }
        }
    }

    /**
     * Each setter stores its value and returns this for chaining. The properties can be read by
     * anyone but written only through those setters, and any value left unset stays null.
     */
    class Builder(val context: Context) {
        var title: String? = null
            private set

        var content: String? = null
            private set

        var bottomHint: String? = null
            private set

        var cancelBottomText: String? = null
            private set

        var confirmTopText: String? = null
            private set

        var confirmListener: View.OnClickListener? = null
            private set

        var cancelListener: View.OnClickListener? = null
            private set

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setBottomHint(bottomHint: String): Builder {
            this.bottomHint = bottomHint
            return this
        }

        fun setCancelBottomText(cancelText: String): Builder {
            this.cancelBottomText = cancelText
            return this
        }

        fun setConfirmTopText(confirmText: String): Builder {
            this.confirmTopText = confirmText
            return this
        }

        fun setTopConfirmListener(listener: View.OnClickListener): Builder {
            this.confirmListener = listener
            return this
        }

        fun setBottomCancelListener(listener: View.OnClickListener): Builder {
            this.cancelListener = listener
            return this
        }

        fun build(): ViewPagerWhitePopoverDialog {
            return ViewPagerWhitePopoverDialog(context, this)
        }

        /**
         * Builds and shows in one call, and returns the dialog so the caller can dismiss it later.
         */
        fun show(): ViewPagerWhitePopoverDialog {
            val dialog = build()
            dialog.show()
            return dialog
        }
    }

    /**
     * Supplies three fixed pages from the parallel titles, hints and images arrays, all indexed by
     * the same position.
     */
    class ViewPagerAdapter(private val context: Context) : PagerAdapter() {
        private val titles = arrayOf(
            context.getString(R.string.gift_data),
            context.getString(R.string.infinite_data),
            context.getString(R.string.seven_free_event_hint)
        )
        private val hints = arrayOf(
            context.getString(R.string.gift_data_hint),
            context.getString(R.string.infinite_data_hint),
            context.getString(R.string.cloud_video_hint)
        )
        private val images = arrayOf(
            R.drawable.gift_data,
            R.drawable.infinite_data,
            R.drawable.seven_free_event
        )

        /**
         * Hard-coded to match the length of the three arrays, and any larger value would make
         * instantiateItem index past their end.
         */
        override fun getCount(): Int {
            return 3
        }

        /**
         * instantiateItem returns the page view itself as the key object, so an identity check is
         * enough.
         */
        override fun isViewFromObject(view: View, item: Any): Boolean {
            return view == item
        }

        @SuppressLint("MissingInflatedId")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(context)
                .inflate(com.fenrano.gw_dialog_business.R.layout.dialog_view_page_item, container, false)
            val tvTitle = view.findViewById<TextView>(com.fenrano.gw_dialog_business.R.id.tv_title)
            val tvHint = view.findViewById<TextView>(com.fenrano.gw_dialog_business.R.id.tv_hint)
            val imageView = view.findViewById<ImageView>(com.fenrano.gw_dialog_business.R.id.image_view)
            tvTitle.text = titles[position]
            tvHint.text = hints[position]
            imageView.setImageResource(images[position])
            // The adapter must add the page to the container itself, because ViewPager keeps only
            // the returned key.
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // Relies on item being the view that instantiateItem returned.
            container.removeView(item as View)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogViewPageBottomVerticalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ViewPager
        val adapter = ViewPagerAdapter(context)
        binding.viewPager.adapter = adapter
        // The dot count comes from the adapter so the two always match. Only onPageSelected does
        // anything, and the other callbacks are empty.
        setupIndicator(adapter.count)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            override fun onPageSelected(position: Int) {
                selectIndicator(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Texts are applied only when set on the builder, and otherwise the layout's own texts
        // remain.
        builder.cancelBottomText?.let { binding.tvOwnSim.text = it }
        builder.confirmTopText?.let { binding.tvCompatibility.text = it }

        // Cancel button: notify the listener, then dismiss
        binding.tvOwnSim.setOnClickListener { v ->
            builder.cancelListener?.onClick(v)
            dismiss()
        }

        // Confirm button
        binding.tvCompatibility.setOnClickListener { v ->
            builder.confirmListener?.onClick(v)
        }

        // Taps outside the dialog do not close it, and the confirm button does not dismiss either,
        // so within this class only the cancel button calls dismiss.
        setCanceledOnTouchOutside(false)
    }
}
