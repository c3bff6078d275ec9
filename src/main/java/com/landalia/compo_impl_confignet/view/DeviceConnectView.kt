/*
 * A LinearLayout that inflates layout_device_connect into itself, starts the light animation and
 * forwards taps to callbacks the caller sets later. The mode stored by setBottomType decides what
 * a tap on the bottom row does. In DU_DU mode each tap toggles the row's selected state, the sound
 * callback and the dudu animation. In VIDEO mode a tap only calls the video callback. In any other
 * mode the row is hidden and its taps do nothing. The click lambdas read the listener fields when
 * a tap happens, so the listeners may be set in any order after construction.
 */
package com.landalia.compo_impl_confignet.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_impl_config_net.R
import com.landalia.compo_impl_config_net.databinding.LayoutDeviceConnectBinding
import com.landalia.lib_utils.image.ImageUtils

/**
 * @Description  设备连接视图
 */
class DeviceConnectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Listeners stay null until their setters run, and each call site uses ?.invoke, so a tap
     * before then does nothing.
     */
    private var onLightNotFlickClickListener: (() -> Unit)? = null
    private var onPlaySoundListener: ((Boolean) -> Unit)? = null
    private var onPlayVideoClickListener: (() -> Unit)? = null
    private var bottomType = BottomType.NONE

    /**
     * attachToRoot is true, so the inflated root is added to this view here, and initView runs
     * once before any public setter can be called.
     */
    private val mViewBinding: LayoutDeviceConnectBinding = DataBindingUtil.inflate<LayoutDeviceConnectBinding>(
            LayoutInflater.from(context), R.layout.layout_device_connect, this, true
    ).apply {
        initView()
    }

    private fun LayoutDeviceConnectBinding.initView() {
        lottieLight.setAnimation("dev_ready_light_flick.json")
        lottieLight.playAnimation()

        llLightNotFlick.setOnClickListener {
            onLightNotFlickClickListener?.invoke()
        }

        llDeviceDudu.setOnClickListener { view ->
            when (bottomType) {
                BottomType.DU_DU -> {
                    // isSelected starts false, so the first tap sends true and starts the
                    // animation. The next tap sends false and restores the static drawable.
                    if (view.isSelected) {
                        onPlaySoundListener?.invoke(false)

                        lottieDudu.setImageResource(R.drawable.ic_config_net_dudu)
                        lottieDudu.cancelAnimation()
                    } else {
                        onPlaySoundListener?.invoke(true)

                        lottieDudu.setAnimation("dev_ready_dudu.json")
                        lottieDudu.playAnimation()
                    }
                    // The toggle happens after the branch, so isSelected afterwards matches the
                    // value last sent to onPlaySoundListener.
                    llDeviceDudu.isSelected = !llDeviceDudu.isSelected
                }
                BottomType.VIDEO -> {
                    onPlayVideoClickListener?.invoke()
                }
                else -> {}
            }
        }
    }

    /**
     * The stored type is read on every tap of llDeviceDudu. The else branch only hides the row and
     * leaves its children's visibility as it was.
     */
    fun setBottomType(type: BottomType) {
        this.bottomType = type

        when (type) {
            BottomType.DU_DU -> {
                mViewBinding.llDeviceDudu.visibility = VISIBLE
                mViewBinding.ivVideo.visibility = GONE
                mViewBinding.tvDeviceDudu.text = resources.getString(com.landalia.res_shared.R.string.AA1036)
                mViewBinding.lottieDudu.visibility = VISIBLE
            }
            BottomType.VIDEO -> {
                mViewBinding.llDeviceDudu.visibility = VISIBLE
                mViewBinding.ivVideo.visibility = VISIBLE
                mViewBinding.tvDeviceDudu.text = resources.getString(com.landalia.res_shared.R.string.AA2760)
                mViewBinding.lottieDudu.visibility = GONE
            }
            else -> {
                mViewBinding.llDeviceDudu.visibility = GONE
            }
        }
    }

    /**
     * 设置连接图片
     */
    fun setConnectImage(@DrawableRes resId: Int) {
        // The drawable goes into the same view that plays the light animation.
        mViewBinding.lottieLight.setImageResource(resId)
    }

    fun setConnectImageUrl(imageUrl: String?, @DrawableRes placeHolder: Int) {
        // Stops the animation that initView started before the loaded image is put into the same
        // view.
        mViewBinding.lottieLight.cancelAnimation()
        ImageUtils.glideLoad(AppEnv.APP, imageUrl, placeHolder, placeHolder, mViewBinding.lottieLight)
    }

    /**
     * 设置标题
     */
    fun setConnectTitle(title: CharSequence) {
        mViewBinding.tvTitle.text = title
    }

    fun setDuDuVisible(visible: Boolean) {
        // This toggles ivDudu, which is a different view from lottieDudu in the click handling.
        mViewBinding.ivDudu.visibility = if (visible) VISIBLE else GONE
    }

    fun setOnLightNotFlickClickListener(listener: () -> Unit) {
        this.onLightNotFlickClickListener = listener
    }

    fun setOnPlaySoundListener(listener: (enable: Boolean) -> Unit) {
        this.onPlaySoundListener = listener
    }

    fun setOnPlayVideoClickListener(listener: () -> Unit) {
        this.onPlayVideoClickListener = listener
    }

    /**
     * 是否显示设备灯未闪烁
     */
    fun showLightNotFlick(show: Boolean) {
        mViewBinding.llLightNotFlick.visibility = if (show) VISIBLE else GONE

        // The cast requires llLight's parent to give MarginLayoutParams; any other type throws
        // ClassCastException.
        val params = mViewBinding.llLight.layoutParams as ViewGroup.MarginLayoutParams
        if (show) {
            params.topMargin = 0
        } else {
            // When the hint row is hidden, 16dp of top margin is added to the light area instead.
            params.topMargin = DensityUtil.dip2px(AppEnv.APP, 16f)
        }
        // Assigning layoutParams again makes the changed margin take effect.
        mViewBinding.llLight.layoutParams = params
    }

    /**
     * 设置标题
     */
    fun setConnectTitle(@StringRes resId: Int) {
        mViewBinding.tvTitle.setText(resId)
    }

}
