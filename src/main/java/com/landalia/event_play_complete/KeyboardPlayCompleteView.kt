/*
 * Shows a panel after playback ends with a quit-full-screen icon, a buy button and a question
 * icon, and forwards each click to the registered OnCompleteViewCallBack. The constructor inflates
 * the layout and wires every listener, so the binding is ready before anything else runs. The
 * current orientation and the showIvQuitFull flag together decide whether the quit icon shows, and
 * this is rechecked on every configuration change and every setVisibility call.
 */
package com.landalia.event_play_complete

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrano.widget_gw_business.R_2
import com.fenrano.widget_gw_business.databinding.ViewPlayCompleteBinding

class KeyboardPlayCompleteView : ConstraintLayout {

    private var onCompleteViewCallBack: OnCompleteViewCallBack? = null
    private lateinit var binding: ViewPlayCompleteBinding
    private var completeType: Int? = null
    /**
     * Defaults to showing the quit icon; it only has an effect in landscape.
     */
    private var showIvQuitFull = true

    companion object {
        private const val TAG = "KeyboardPlayCompleteView"

        const val TYPE_REPLAY = 0 //免费回看

        const val TYPE_FREE_OPEN = 1 //免费开通

        const val TYPE_EXPIRE_OPEN = 2 //赠送到期，去开通
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        // The layout is inflated with attachToRoot false and then added by hand below, so its root
        // becomes a single child of this layout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R_2.layout.view_play_complete,
            this,
            false
        )

        addView(binding.root)

        binding.ivQuitFull.setOnClickListener {
            onCompleteViewCallBack?.onQuitFull()
        }

        binding.btnOpenCloud.setOnClickListener {
            RaltaraLogUtils.i(TAG, "onBuyCloud type:$completeType")
            // Maps the completion type to the source tag sent to onBuyCloud: TYPE_FREE_OPEN gives
            // "free_video_end_open_cloud", TYPE_EXPIRE_OPEN gives "give_open_cloud", and
            // TYPE_REPLAY or a null type gives null.
            val fromPage = completeType?.let {
                when (it) {
                    TYPE_FREE_OPEN -> {
                        "free_video_end_open_cloud"
                    }

                    TYPE_EXPIRE_OPEN -> {
                        "give_open_cloud"
                    }

                    else -> null
                }
            }

            onCompleteViewCallBack?.onBuyCloud(fromPage)

        }

        binding.ivQuestion.setOnClickListener {
            onCompleteViewCallBack?.onQuestion()
        }

        binding.tvOpenTips.text =
            resources.getString(com.landalia.res_shared.R_2.string.AA2985) + "\n" +
                    resources.getString(com.landalia.res_shared.R_2.string.AA2986)


    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        // A null configuration is handled like portrait, so the quit icon is hidden.
        if (newConfig != null && Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            binding.ivQuitFull.visibility = if (showIvQuitFull) View.VISIBLE else View.GONE
        } else {
            binding.ivQuitFull.visibility = View.GONE
        }
    }

    fun setOnCompleteViewCallBack(onCompleteViewCallBack: OnCompleteViewCallBack) {
        this.onCompleteViewCallBack = onCompleteViewCallBack
    }

    override fun setVisibility(visibility: Int) {

        // GONE is turned into INVISIBLE so the view keeps its layout space
        if (View.GONE == visibility) {
            super.setVisibility(View.INVISIBLE)
            return
        }

        // No configuration is passed here, so the orientation is read from the context's current
        // resources.
        val orientation = context.resources.configuration.orientation
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            binding.ivQuitFull.visibility = if (showIvQuitFull) View.VISIBLE else View.GONE
        } else {
            binding.ivQuitFull.visibility = View.GONE
        }

        super.setVisibility(visibility)
    }

    /**
     * Only stores the flag; the icon is updated at the next setVisibility or configuration change.
     */
    fun showIvQuitFull(show: Boolean) {
        showIvQuitFull = show
    }

    interface OnCompleteViewCallBack {


        fun onQuitFull()


        fun onBuyCloud(fromPage: String?)


        fun onQuestion()

    }

}
