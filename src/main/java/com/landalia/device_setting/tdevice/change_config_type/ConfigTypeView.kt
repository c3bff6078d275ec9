/*
 * A selectable card view that inflates a data-bound layout into itself, fills its image, title,
 * content and service section from XML attributes, and applies skinning once built. Clicking the
 * inner config layout marks the whole view selected and fires onViewSelectedListener, but only
 * while the view is not yet selected. setSelected copies the state onto the inner card so its look
 * follows the selection. Callers adjust texts, images and service visibility afterwards through
 * the public setters.
 */
package com.landalia.device_setting.tdevice.change_config_type

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import com.landalia.lib_skin.SkinViewHelper
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.LayoutDevConfigTypeBinding

class ConfigTypeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot false, so init must add binding.root itself or nothing in the
     * layout would be shown.
     */
    private val binding: LayoutDevConfigTypeBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.layout_dev_config_type, this, false
    )

    init {
        addView(binding.root)
        // A missing attribute gives resource id 0 or null text; the image setters ignore 0 and
        // null texts are skipped, so the layout's own defaults stay.
        val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.ConfigTypeView)
        attrsArray.getResourceId(R.styleable.ConfigTypeView_configTypeImg, 0).also {
            setConfigTypeImg(it)
        }
        attrsArray.getText(R.styleable.ConfigTypeView_configTypeName)?.also {
            setConfigTypeName(it)
        }
        attrsArray.getText(R.styleable.ConfigTypeView_configTypeContent)?.also {
            setConfigTypeContent(it)
        }
        // Unlike the image setters, setServiceBg has no guard, so a missing serviceBg passes 0 and
        // clears the background.
        attrsArray.getResourceId(R.styleable.ConfigTypeView_serviceBg, 0).also {
            setServiceBg(it)
        }
        attrsArray.getResourceId(R.styleable.ConfigTypeView_serviceImg, 0).also {
            setServiceImg(it)
        }
        attrsArray.getText(R.styleable.ConfigTypeView_serviceName)?.also {
            setServiceName(it)
        }
        attrsArray.recycle()
        binding.llConfigType.setOnClickListener {
            onLayoutClick(this, it)
        }

        SkinViewHelper.applySkin(this, true)
    }

    private fun onLayoutClick(
        it: View,
        v: View
    ) {
        // This never deselects: once selected, further clicks do nothing until a caller sets
        // selected to false, so the listener fires once per selection.
        if (!it.isSelected) {
            it.isSelected = true
            onViewSelectedListener?.invoke()
        }
    }

    var onViewSelectedListener: (() -> Unit)? = null


    fun setConfigTypeContent(desc: CharSequence) {
        binding.tvConfigTypeContent.text = desc
    }

    fun setConfigTypeImg(@DrawableRes resId: Int) {
        if (resId == 0) {
            return//id is not available
        }
        binding.ivConfigType.setImageResource(resId)
    }

    fun setConfigTypeName(name: CharSequence) {
        binding.tvConfigTypeTitle.text = name
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.cdConfigType.isSelected = selected
    }

    fun setServiceBg(@DrawableRes resId: Int) {
        binding.llService.setBackgroundResource(resId)
    }


    fun setServiceImg(@DrawableRes resId: Int) {
        if (resId == 0) {
            return//id is not available
        }
        binding.ivService.setImageResource(resId)
    }

    fun setServiceName(name: CharSequence) {
        binding.tvServiceName.text = name
    }

    fun setServiceTime(time: CharSequence) {
        binding.tvServiceTime.text = time
    }

    fun setServiceVisible(isVisible: Boolean) {
        binding.llService.visibility = if (isVisible) VISIBLE else GONE
    }


}
