/*
 * Shows one status at a time in a bottom strip, built from a single inflated layout of five child
 * views. setEventStatus remembers the given status, hides all five views, then turns on only the
 * views and sets only the image or text that this status uses. Tapping the enter view hands the
 * remembered status to the listener from setOnEnterClickListener. The enter view is shown only for
 * OpenCloud and OpenGuard, so in practice only those two reach the listener.
 */
package com.landalia.impl_cloud_smartguard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.compo_impl_cloud.R
import com.landalia.compo_impl_cloud.databinding.LayoutBottomStatusBinding
import com.landalia.widget_common.ktx.setSingleClickListener
import com.landalia.res_shared.R as SharedR
import kotlin.time.Duration

class BottomStatusLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    companion object {
        private const val TAG = "BottomStatusLayout"
    }

    /**
     * Inflated with attachToRoot false and then added once in init, so the binding's root becomes
     * the only child of this view.
     */
    private val binding: LayoutBottomStatusBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_bottom_status, this, false)

    sealed interface EventStatus {
        data object EventLoading : EventStatus
        data object EventNothing : EventStatus
        class SearchLoading(val second: Duration) : EventStatus
        data object SearchNoEvent : EventStatus
        data object OpenGuard : EventStatus
        data object OpenCloud : EventStatus
        data object RegionNotSupportVas : EventStatus
    }

    /**
     * Stays null until the first setEventStatus, and a tap during that time is ignored by the null
     * check in init.
     */
    private var currentStatus: EventStatus? = null

    init {
        addView(binding.root)
        // The status is read when the tap happens, not when the listener is set up, so the
        // callback always gets the latest status.
        binding.tvEnter.setSingleClickListener {
            currentStatus?.let { status ->
                onEnterClickListener(status)
            }
        }
    }

    fun setEventStatus(status: EventStatus) {
        RaltaraLogUtils.i(TAG, "setBottomStatus: $status")
        currentStatus = status
        // Resetting every view first means a branch only has to switch on its own views; without
        // this, views from the previous status would stay visible.
        binding.eventLoading.isVisible = false
        binding.searchLoading.isVisible = false
        binding.tvStatus.isVisible = false
        binding.tvEnter.isVisible = false
        binding.ivStatus.isVisible = false
        when (status) {
            is EventStatus.EventLoading -> {
                binding.eventLoading.isVisible = true
            }

            is EventStatus.EventNothing -> {
                binding.ivStatus.isVisible = true
                binding.ivStatus.setImageResource(R.drawable.prinodex_ic_smart_guard_no_event)
                binding.tvStatus.isVisible = true
                binding.tvStatus.text = AppEnv.APP.getString(SharedR.string.no_msg)
            }

            is EventStatus.SearchLoading -> {
                binding.searchLoading.isVisible = true
                binding.tvStatus.isVisible = true
                // The count is the Duration cut down to whole seconds and put into the formatted
                // string, so 90 seconds gives 90 and 1.9 seconds gives 1.
                binding.tvStatus.text = GwStringUtils.formatStr(
                    AppEnv.APP.getString(SharedR.string.iis_search_now),
                    status.second.inWholeSeconds
                )
            }

            is EventStatus.SearchNoEvent -> {
                binding.ivStatus.isVisible = true
                binding.ivStatus.setImageResource(R.drawable.prinodex_ic_smart_guard_no_event)
                binding.tvStatus.isVisible = true
                binding.tvStatus.text = AppEnv.APP.getString(SharedR.string.search_no_event)
            }

            EventStatus.OpenCloud -> {
                binding.ivStatus.isVisible = true
                binding.tvStatus.isVisible = true
                binding.tvEnter.isVisible = true
                binding.ivStatus.setImageResource(R.drawable.prinodex_ic_smart_guard_open_cloud)
                binding.tvStatus.text = AppEnv.APP.getString(SharedR.string.AA2325)
            }

            EventStatus.OpenGuard -> {
                binding.ivStatus.isVisible = true
                binding.tvStatus.isVisible = true
                binding.tvEnter.isVisible = true
                binding.ivStatus.setImageResource(R.drawable.prinodex_ic_smart_guard_open_guard)
                binding.tvStatus.text = AppEnv.APP.getString(SharedR.string.AA2319)
            }

            EventStatus.RegionNotSupportVas -> {
                binding.ivStatus.isVisible = true
                binding.tvStatus.isVisible = true
                // The enter view stays hidden in this state, so no tap can reach the listener
                // while this status is showing.
                binding.tvEnter.isVisible = false
                binding.ivStatus.setImageResource(SharedR.drawable.bg_device_not_support_location)
                binding.tvStatus.text = AppEnv.APP.getString(SharedR.string.AA2297)
            }
        }
    }

    /**
     * The default does nothing, so taps before a listener is set have no effect; setting a new
     * listener replaces the old one.
     */
    private var onEnterClickListener: (EventStatus) -> Unit = {}
    fun setOnEnterClickListener(listener: (EventStatus) -> Unit) {
        onEnterClickListener = listener
    }
}
