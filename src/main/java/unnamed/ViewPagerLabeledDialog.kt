/*
 * Shows a dialog whose pages swipe horizontally, with a row of dots below them, a content text and
 * a bottom text that follow the current page, and two buttons. The Builder holds the page items,
 * the default texts and the button listeners. In onCreate a ViewPagerAdapter is created over the
 * Builder's item list, the Builder's texts are applied, and the dots are added. After that, each
 * page selection calls selectIndicator, which highlights one dot and copies that page's non-null
 * texts into the shared text views. Both buttons run their listener and then dismiss the dialog.
 */
package unnamed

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

import com.landalia.base_utils.local.LanguageUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.res_shared.R as R_2
import com.landalia.view_page_dialog.entity.PageItemEntity
import com.landalia.widget_base_dialog.BaseDialog
import com.fenrano.gw_dialog_business.databinding.DialogViewPageBottomHorizontalBinding

//横向滑动的标签样式
class ViewPagerLabeledDialog private constructor(context: Context, private val builder: Builder) :
    BaseDialog(context, R_2.style.dialog_big_radius) {

    private lateinit var binding: DialogViewPageBottomHorizontalBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogViewPageBottomHorizontalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val ctx: Context = getContext()
        // The adapter is given the Builder's list object itself, so a page position indexes the
        // same list that selectIndicator reads.
        val adapter = ViewPagerAdapter(ctx, builder.items)
        binding.viewPager.adapter = adapter
        // The builder's bottom hint and content are set first, so a page's own text replaces them
        // when that page is selected.
        binding.bottomText.text = builder.getBottomHint()
        binding.contentText.text = builder.getContent()
        // With zero or one page no dots are added. A single page still has its text applied.
        if (adapter.count > 1) setupIndicator(adapter.count) else if (adapter.count == 1) selectIndicator(0)

        // Only onPageSelected does anything. A drag that settles back on the same page changes
        // neither the dots nor the texts.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                selectIndicator(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        // A null or empty button text falls back to a string resource, and the confirm button does
        // the same below.
        if(!builder.getCancelLeftText().isNullOrEmpty()) {
            binding.tvCancel.text = builder.getCancelLeftText()
        }else {
            binding.tvCancel.text = ctx.getString(R_2.string.no_thanks)
        }
        if(!builder.getConfirmRightText().isNullOrEmpty()) {
            binding.tvConfirm.text = builder.getConfirmRightText()
        }else {
            binding.tvConfirm.text = ctx.getString(R_2.string.vas_start_cloud_storage)
        }

        // The listener runs before dismiss, so it sees the dialog still showing. With no listener
        // set, the tap only dismisses.
        binding.tvCancel.setOnClickListener {
            builder.getCancelListener()?.onClick(it)
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            builder.getConfirmListener()?.onClick(it)
            dismiss()
        }
        setCanceledOnTouchOutside(false)
    }


    /**
     * Dots are 4dp square with 2dp on each side. At density 2 that is 8 px plus 4 px margins, so
     * each dot takes 16 px and three dots take 48 px.
     */
    private fun setupIndicator(count: Int) {
        val size = DensityUtil.dip2px(context, 4)
        val margin = DensityUtil.dip2px(context, 2)

        for (i in 0 until count) {
            val point = ImageView(context)
            // 设置原点宽高
            val params = LinearLayoutCompat.LayoutParams(size, size)
            // 设置原点左右间距
            params.setMargins(margin, 0, margin, 0)
            point.layoutParams = params
            // 默认都设置为未选中
            point.setImageResource(R_2.drawable.indicator_unselected)
            binding.lyIndicator.addView(point)
        }
        // 让第一个点选中
        selectIndicator(0)
    }

    /**
     * 选中指定位置的圆点，并更新对应页的文本
     *
     * @param position 选择的位置
     */
    private fun selectIndicator(position: Int) {
        // 获取到线性布局中真实的子View个数,
        val count: Int = binding.lyIndicator.getChildCount()
        // The content and bottom text are set once before the loop. A null field on the
        // selected item leaves whatever text the earlier page or the builder put there.
        if(builder.items[position].content != null){
            binding.contentText.text = builder.items[position].content
        }
        if(builder.items[position].bottomText != null){
            binding.bottomText.text = builder.items[position].bottomText
        }
        // Every dot is reset on each call, so exactly one dot shows as selected when a dot matches
        // the position.
        for (i in 0 until count) {
            (binding.lyIndicator.getChildAt(i) as ImageView).also { imageView ->
                if (i == position) {
                    imageView.setImageResource(R_2.drawable.indicator_selected)
                } else {
                    imageView.setImageResource(R_2.drawable.indicator_unselected)
                }
            }
        }
    }

    class Builder(val context: Context) {
        /**
         * setItems swaps in the caller's list without copying it, so the dialog reads that list
         * object.
         */
        var items = mutableListOf<PageItemEntity>()

        private var bottomHint: String? = null
        fun getBottomHint(): String? {
            return bottomHint
        }
        //设置底部提示文字
        fun setBottomHint(bottomHint: String): Builder {
            this.bottomHint = bottomHint
            return this
        }

        private var title: String? = null
        fun getTitle(): String? {
            return title
        }
        //设置标题
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        private var content: String? = null
        fun getContent(): String? {
            return content
        }
        //设置内容文本
        fun setContent(content: String?): Builder {
            this.content = content
            return this
        }

        private var cancelLeftText: String? = null
        fun getCancelLeftText(): String? {
            return cancelLeftText
        }
        //设置左按钮文字
        fun setCancelLeftText(cancelText: String): Builder {
            this.cancelLeftText = cancelText
            return this
        }

        private var confirmRightText: String? = null
        fun getConfirmRightText(): String? {
            return confirmRightText
        }
        //设置右按钮文字
        fun setConfirmRightText(confirmText: String): Builder {
            this.confirmRightText = confirmText
            return this
        }

        private var confirmListener: View.OnClickListener? = null
        fun getConfirmListener(): View.OnClickListener? {
            return confirmListener
        }
        //设置右按钮监听
        fun setConfirmListener(listener: View.OnClickListener): Builder {
            this.confirmListener = listener
            return this
        }

        private var cancelListener: View.OnClickListener? = null
        fun getCancelListener(): View.OnClickListener? {
            return cancelListener
        }
        //设置左按钮监听
        fun setCancelListener(listener: View.OnClickListener): Builder {
            this.cancelListener = listener
            return this
        }


        //创建弹窗
        fun build(): ViewPagerLabeledDialog {
            return ViewPagerLabeledDialog(context, this)
        }

        //显示弹窗
        fun show(): ViewPagerLabeledDialog {
            // Every call builds a new dialog instance from this Builder.
            val dialog = build()
            dialog.show()
            return dialog
        }

        //设置页码数据
        fun setItems(items: MutableList<PageItemEntity>): Builder {
            this.items = items
            return this
        }
    }

    /**
     * Each page's view also serves as its key object, which is why isViewFromObject only compares
     * the view with that object.
     */
    class ViewPagerAdapter(private val context: Context, private  val items: MutableList<PageItemEntity>) :
        PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }
        override fun getCount(): Int {
            return items.size
        }
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(context)
            // The page is inflated without attaching it and is then added explicitly, so that the
            // same view can be returned as the key.
            val v = inflater.inflate(com.fenrano.gw_dialog_business.R_2.layout.dialog_view_page_indicate_item, container, false)
            val tvHint = v.findViewById<TextView>(com.fenrano.gw_dialog_business.R_2.id.tv_hint)
            val imageView = v.findViewById<ImageView>(com.fenrano.gw_dialog_business.R_2.id.image_view)
            // A null hint leaves the layout's own text in place. When LanguageUtils.isZhOrEn
            // returns false, the hint drops to 14sp, since setTextSize with a float uses sp units.
            items[position].hint?.let {
                if(!LanguageUtils.isZhOrEn(context)){
                    tvHint.textSize = 14f
                }
                tvHint.text = it
            }

            // A null imageResId leaves the image the layout already defines.
            items[position].imageResId?.let {
                imageView.setImageResource(it)
            }

            container.addView(v)
            return v
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The key object is the page view returned by instantiateItem, so removing it takes
            // the page out of the pager.
            container.removeView(`object` as View?)
        }
    }
}
