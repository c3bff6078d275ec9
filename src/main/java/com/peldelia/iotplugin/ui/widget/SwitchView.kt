/*
 * Shows a switch widget in one of four looks: a looping loading animation, an on image, an off
 * image, or a reload text. Construction inflates the layout, adds it as the only child, and starts
 * the animation, so a new view matches its initial SWITCH_LOADING status. Callers change the look
 * only through setModeState, which stores the status and redraws through startLoading;
 * getModeState reads the stored value back. The nested enum pairs each status with an integer
 * code, and getStatus maps codes back to statuses.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.databinding.XtPluginViewSwitchBinding

/**
 *<p><b>Package:</b> com.peldelia.iotplugin.ui.widget</p>
 * <p><b>Classname:</b> SwitchView</p>
 */
class SwitchView : LinearLayout {
    private val TAG = "SwitchView"
    /**
     * Starts as loading so getModeState agrees with the loading look that init sets up before any
     * setModeState call.
     */
    private var state =
        SwitchViewStatus.SWITCH_LOADING

    /**
     * Assigned in init, which every constructor reaches through the three-argument one, so it is
     * set before any other method can run.
     */
    private lateinit var mBinding: XtPluginViewSwitchBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // Inflated with attachToParent false and then added explicitly with wrap-content size in
        // both directions.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            ResourceIds.layout.xt_plugin_view_switch,
            this,
            false
        )
        mBinding.tvReload.visibility = View.GONE
        mBinding.ivSwitch.visibility = View.GONE
        mBinding.ivLoading.visibility = View.VISIBLE
        addView(mBinding.root, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        showLoadingAnim()
    }

    private fun showLoadingAnim() {
        // Installs the animation drawable as the background; stopLoadingAnim casts that background
        // to AnimationDrawable, so it depends on this having run first, which init ensures.
        mBinding.ivLoading.setBackgroundResource(ResourceIds.drawable.loading_anim)
        mBinding.ivLoading.visibility = View.VISIBLE
        val animationDrawable = mBinding.ivLoading.background as AnimationDrawable
        animationDrawable.start()
    }

    /**
     * Redraws for whichever status is stored, not only loading; for example, SWITCH_ON stops the
     * animation, hides the loading image and reload text, and shows the switch with the on image.
     */
    private fun startLoading() {
        when (state) {
            SwitchViewStatus.SWITCH_LOADING -> {
                mBinding.ivSwitch.visibility = View.GONE
                mBinding.tvReload.visibility = View.GONE
                mBinding.ivLoading.visibility = View.VISIBLE
                showLoadingAnim()
            }

            SwitchViewStatus.SWITCH_ON -> {
                stopLoadingAnim()
                mBinding.ivSwitch.visibility = View.VISIBLE
                mBinding.tvReload.visibility = View.GONE
                mBinding.ivLoading.visibility = View.GONE
                mBinding.ivSwitch.setImageResource(ResourceIds.drawable.ic_switch_on)
            }

            SwitchViewStatus.SWITCH_OFF -> {
                stopLoadingAnim()
                mBinding.ivSwitch.visibility = View.VISIBLE
                mBinding.tvReload.visibility = View.GONE
                mBinding.ivLoading.visibility = View.GONE
                mBinding.ivSwitch.setImageResource(ResourceIds.drawable.ic_switch_off)
            }

            // Only the reload text stays visible; the switch image is hidden but keeps its last
            // resource.
            SwitchViewStatus.SWITCH_LOAD_FAILURE -> {
                stopLoadingAnim()
                mBinding.ivSwitch.visibility = View.GONE
                mBinding.tvReload.visibility = View.VISIBLE
                mBinding.ivLoading.visibility = View.GONE
            }
        }
    }

    private fun stopLoadingAnim() {
        val animationDrawable = mBinding.ivLoading.background as AnimationDrawable
        // Stops only a running animation, but hides the loading image in every case.
        if (animationDrawable.isRunning) {
            animationDrawable.stop()
        }
        mBinding.ivLoading.visibility = View.GONE
    }

    fun getModeState(): SwitchViewStatus {
        return state
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Dims the view to 0.6 alpha when disabled and restores full opacity when enabled.
        this.alpha = if (enabled) 1f else 0.6f
    }

    /**
     * Redraws on every call, even when the status has not changed.
     */
    fun setModeState(mode: SwitchViewStatus) {
        RaltaraLogUtils.d(TAG, "set switch state:$mode")
        this.state = mode
        startLoading()
    }

    fun setViewEnabled(enabled: Boolean) {
        // Changes only the alpha and leaves the enabled state untouched, unlike setEnabled.
        this.alpha = if (enabled) 1.0f else 0.6F
    }

    enum class SwitchViewStatus(var switchStatus: Int) {

        SWITCH_OFF(0),

        SWITCH_ON(1),

        SWITCH_LOADING(2),

        SWITCH_LOAD_FAILURE(3);

        companion object{

            /**
             * Matches on literal codes rather than the switchStatus field; any code outside 0 to
             * 3, such as 5, falls back to SWITCH_LOADING.
             */
            fun getStatus(statusValue :Int) : SwitchViewStatus{
                return when(statusValue){
                    0 -> SWITCH_OFF
                    1 -> SWITCH_ON
                    2 -> SWITCH_LOADING
                    3 -> SWITCH_LOAD_FAILURE
                    else -> SWITCH_LOADING
                }
            }
        }

    }
}
