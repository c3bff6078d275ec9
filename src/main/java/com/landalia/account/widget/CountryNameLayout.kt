/*
 * Hosts a country-name row: the three-argument constructor, which the other two delegate to,
 * inflates the bound layout into this view at creation. The setters then change that layout's
 * arrow visibility, name text and text colour.
 */
package com.landalia.account.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.databinding.DataBindingUtil
import com.landalia.compo_impl_account.R_2
import com.landalia.compo_impl_account.databinding.LayoutCountryNameBinding

class CountryNameLayout : LinearLayout {

    /**
     * Assigned once at construction, so it is ready before any setter is called.
     */
    private val mViewBinding: LayoutCountryNameBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mViewBinding = DataBindingUtil.inflate<LayoutCountryNameBinding>(
            LayoutInflater.from(context),
            R_2.layout.layout_country_name,
            this,
            true
        )
    }

    /**
     * 设置箭头的显示与隐藏
     *
     * @param isVisible 是否显示箭头
     */
    fun setArrowVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden arrow takes up no space in the row.
        mViewBinding.ivArrow.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 设置国家名
     */
    fun setCountryName(countryName: String) {
        mViewBinding.tvCountryName.text = countryName
    }

    /**
     * 根据resId 设置 text颜色
     *
     * @param color 颜色资源id
     */
    fun setTextColor(@ColorRes color: Int) {
        // The argument is resolved as a colour resource through the context, so a raw ARGB value
        // passed here would be looked up as a resource id instead.
        mViewBinding.tvCountryName.setTextColor(context.getColor(color))
    }
}
