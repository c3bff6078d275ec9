/*
 * A LinearLayout card with a large and a small icon, a title, a description and a pay button. Each
 * part can be set from XML attributes or from the public setters. On construction it inflates its
 * data-binding layout, adds the root as a child, and reads the PayInterestsView styleable
 * attributes. It then passes each value through the matching setter, so XML and code take the same
 * path. Button clicks call a replaceable no-argument lambda, which does nothing until
 * setOnPayListener supplies one.
 */
package com.landalia.pay_interests

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import com.fenrano.widget_gw_business.R_2
import com.fenrano.widget_gw_business.databinding.ViewPayInterestsBinding

class PayInterestsView @JvmOverloads constructor(context: Context,attrs:AttributeSet?) : LinearLayout(context,attrs){
    /**
     * Inflated with attachToRoot false and added in init, so the layout root becomes the only
     * child this constructor adds.
     */
    private val binding: ViewPayInterestsBinding = DataBindingUtil.inflate<ViewPayInterestsBinding>(
        LayoutInflater.from(context), R_2.layout.view_pay_interests, this, false
    )
    /**
     * An empty lambda by default, so clicks before a listener is set are ignored. Each
     * setOnPayListener call replaces the previous one.
     */
    private var onPayListener: () -> Unit = {}
    /**
     * 设置支付点击监听
     */
    fun setOnPayListener(listener: () -> Unit) {
        this.onPayListener = listener
    }
    /**
     * 大图标
     */
    fun setImgBig(@DrawableRes resId: Int) {
        binding.ivPayInterestsBig.setImageResource(resId)
    }
    /**
     * 小图标
     */
    fun setImgSmall(@DrawableRes resId: Int) {
        binding.ivPayInterestsSmall.setImageResource(resId)
    }
    /**
     * 权益标题
     */
    fun setInterestsText(text: CharSequence) {
        binding.tvPayInterestsTitle.text = text
    }
    /**
     * 权益描述
     */
    fun setDesc(desc: CharSequence) {
        binding.tvPayInterestsDesc.text = desc
    }
    /**
     * 按钮文案
     */
    fun setBtnText(text: CharSequence) {
        binding.tvPayNow.text = text
    }
    /**
     * 按钮背景
     */
    fun setBtnBg(@DrawableRes resId: Int) {
        binding.tvPayNow.setBackgroundResource(resId)
    }
    /**
     * 按钮文本颜色
     */
    fun setBtnTextColor(@ColorInt color: Int) {
        binding.tvPayNow.setTextColor(color)
    }

    init {
        addView(binding.root)
        val typeArray = context.obtainStyledAttributes(attrs, R_2.styleable.PayInterestsView)
        // Unset resource attributes read as 0 and unset strings become empty text. These defaults
        // still go through the setters below, overwriting what the layout file set.
        val bigPic = typeArray.getResourceId(R_2.styleable.PayInterestsView_interest_img_big, 0)
        val smallPic = typeArray.getResourceId(R_2.styleable.PayInterestsView_interest_img_small, 0)
        val interestText = typeArray.getString(R_2.styleable.PayInterestsView_interest_text) ?: ""
        val desc = typeArray.getString(R_2.styleable.PayInterestsView_interest_desc) ?: ""
        val btnText = typeArray.getString(R_2.styleable.PayInterestsView_interest_btn_text) ?: ""
        val btnBg = typeArray.getResourceId(R_2.styleable.PayInterestsView_interest_btn_bg, 0)
        // An unset text color falls back to the button's current text color from the layout.
        val btnTextColor = typeArray.getColor(R_2.styleable.PayInterestsView_interest_btn_text_color, binding.tvPayNow.currentTextColor)

        setImgBig(bigPic)
        setImgSmall(smallPic)
        setInterestsText(interestText)
        setDesc(desc)
        setBtnText(btnText)
        // An unset btnBg of 0 makes setBackgroundResource remove the button's background.
        setBtnBg(btnBg)
        setBtnTextColor(btnTextColor)
        // Recycled only after every attribute has been read; the TypedArray must not be used
        // afterwards.
        typeArray.recycle()

        // onPayListener is read when the click happens, so a listener set after construction still
        // takes effect.
        binding.tvPayNow.setOnClickListener {
            onPayListener.invoke()
        }
    }
}
