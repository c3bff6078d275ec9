/*
 * Shows a list of setup steps as swipeable pages, one page per DevkitStepInfoEntity. setData
 * replaces the list and triggers a redraw. instantiateItem builds each page from the step layout
 * and fills in the title, the description and a picture. It adds the page's root view to the
 * container and returns that same view as the page key. isViewFromObject matches pages by that
 * key, and destroyItem uses it to remove the page.
 */
package com.peldelia.iotplugin.ui.setting

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.databinding.XtPluginLayoutDevkitStepBinding
import com.peldelia.iotplugin.entity.DevkitStepInfoEntity

class DevkitViewPagerAdapter(var context: Context) : PagerAdapter() {

    /**
     * Only setData changes this list, and getCount reports its size.
     */
    private val list = ArrayList<DevkitStepInfoEntity>()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is not attached while inflating because addView below attaches it, so it is
        // added to the container only once.
        val binding = DataBindingUtil.inflate<XtPluginLayoutDevkitStepBinding>(LayoutInflater.from(context), ResourceIds.layout.xt_plugin_layout_devkit_step, container, false)
        val data = list[position]
        binding.tvStep.text = context.getString(data.titleStrRes)
        val spannableString = SpannableString(context.getString(data.descStrRes))
        // A descImgRes of 0 means the description has no inline image. Otherwise the span covers
        // one character, so a startIndex of 5 draws the sixth character as the image. startIndex
        // must lie inside the description, or setSpan throws.
        if(data.descImgRes != 0) {
            spannableString.setSpan(ImageSpan(context,data.descImgRes),data.startIndex,data.startIndex+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.tvStepDesc.text = spannableString
        binding.ivStep.setImageResource(data.imgRes)
        container.addView(binding.root)
        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    fun setData(data: List<DevkitStepInfoEntity>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }
}
