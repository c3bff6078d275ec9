/*
 * A LinearLayout that inflates layout_device_ready and applies the readyTitle, readyImage,
 * readyContent and readyDescVisible XML attributes through its own public setters. As a result,
 * XML and code go through the same checks. The two shorter constructors chain into the
 * three-argument one, which does all the setup.
 */
package com.landalia.compo_impl_confignet.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_impl_config_net.R
import com.landalia.compo_impl_config_net.databinding.LayoutDeviceReadyBinding
import com.landalia.lib_utils.image.ImageUtils

/**
 * @Description  设备准备界面
 */
class DeviceReadyView : LinearLayout {

    /**
     * The three-argument constructor assigns this, and every constructor reaches that one.
     */
    private lateinit var mViewBinding: LayoutDeviceReadyBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // attachToRoot is false, so the root is added explicitly by the next line.
        mViewBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.layout_device_ready, this,
                false
        )
        addView(mViewBinding.root)

        val array = context.obtainStyledAttributes(attrs, R.styleable.DeviceReadyView)

        // The title and content are set only when the attribute is present; otherwise the layout's
        // own text remains.
        array.getString(R.styleable.DeviceReadyView_readyTitle)?.let {
            setReadyTitle(it)
        }

        // The default of 0 means no attribute was given. setReadyImage then returns early and
        // keeps the layout's image.
        val imageSrc = array.getResourceId(R.styleable.DeviceReadyView_readyImage, 0)
        setReadyImage(imageSrc)

        array.getString(R.styleable.DeviceReadyView_readyContent)?.let {
            setReadyDesc(it)
        }

        // The default is true, so the description is shown unless XML sets it to false.
        val descVisible = array.getBoolean(R.styleable.DeviceReadyView_readyDescVisible, true)
        visibleReadyDesc(descVisible)

        // The TypedArray is recycled only after every attribute has been read.
        array.recycle()
    }

    /**
     * 设置描述文案
     */
    fun setReadyDesc(desc: String) {
        mViewBinding.tvReadyDesc.text = desc
    }

    /**
     * 设置图片
     */
    fun setReadyImage(@DrawableRes image: Int) {
        if (image == 0) {
            return
        }
        mViewBinding.ivReadyImg.setImageResource(image)
    }

    /**
     * 设置图片
     */
    fun setReadyImage(imageUrl: String, @DrawableRes placeHolder: Int, @DrawableRes errorHolder: Int) {
        ImageUtils.glideLoad(
                AppEnv.APP, imageUrl, placeHolder,
                errorHolder, mViewBinding.ivReadyImg
        )
    }

    /**
     * 设置标题文案
     */
    fun setReadyTitle(title: String) {
        mViewBinding.tvReadyTitle.text = title
    }

    /**
     * 设置标题文案
     */
    fun setReadyTitle(@StringRes title: Int) {
        mViewBinding.tvReadyTitle.setText(title)
    }

    /**
     * 是否显示设备就绪描述
     */
    fun visibleReadyDesc(visiable: Boolean) {
        // GONE also removes the description's space from the layout, not just its text.
        mViewBinding.tvReadyDesc.visibility = if (visiable) VISIBLE else GONE
    }

}
