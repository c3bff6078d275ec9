/*
 * Shows the call settings of one device as a list and turns taps on the rows into view model
 * updates; the device id comes from the fragment arguments. On each resume the view model reloads
 * that device's settings. settingItems then feeds the adapter, and loadDialogState shows or hides
 * the loading dialog. Taps reach the adapter's listener and become key or gesture call updates,
 * except the closed-gesture row, which opens the AI box web page. When the fragment is destroyed,
 * the registered gesture update listeners are given the device id.
 */
package com.landalia.device_setting.tdevice.call_setting

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_debug.web_url.AiCapacityId
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_dev_setting.api.IStartNordaRelApi
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.widget_common.ktx.dp
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentCallSettingBinding

class CallSettingFragment : ABaseMVVMDBFragment<FragmentCallSettingBinding, CallSettingVM>() {

    private var adapter: CallSettingAdapter? = null
    private var mDeviceId: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_call_setting

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.tvTitle.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View?) {
                // Pops the back stack only when the activity holds more than one fragment, and
                // finishes otherwise; if the fragment list cannot be read, the chain yields null
                // and the elvis branch finishes instead.
                activity?.supportFragmentManager?.fragments?.size?.let {
                    if (it > 1) {
                        activity?.supportFragmentManager?.popBackStack()
                    } else {
                        activity?.finish()
                    }
                } ?: activity?.finish()
            }

            override fun onRightClick(v: View?) {

            }
        })
        adapter = CallSettingAdapter()
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBinding.recyclerView.adapter = adapter
        mViewBinding.recyclerView.addItemDecoration(DividerDecoration())
        // Taps are ignored while no device id has been parsed.
        adapter?.onItemClickListener = { item, isChecked ->
            mDeviceId?.let {
                when (item) {
                    is CallSettingItem.KeyCallSetting -> {
                        mFgViewModel.updateKeyCallSetting(it, isChecked)
                    }

                    is CallSettingItem.OpenGestureCallSetting -> {
                        // The requested state picks the status: true sends OpenOk and false sends
                        // Close.
                        if (isChecked) {
                            mFgViewModel.updateGestureCallSetting(
                                it,
                                CallSettingVM.GestureCallStatus.OpenOk
                            )
                        } else {
                            mFgViewModel.updateGestureCallSetting(
                                it,
                                CallSettingVM.GestureCallStatus.Close
                            )
                        }
                    }

                    is CallSettingItem.CloseGestureCallSetting -> {
                        goToAIBox()
                    }

                    is CallSettingItem.OkCallSetting -> {
                        // Uses the item's current switchState rather than the requested state: an
                        // item that is on sends CloseOk, and one that is off sends OpenOk.
                        mFgViewModel.updateGestureCallSetting(
                            it,
                            if (item.switchState)
                                CallSettingVM.GestureCallStatus.CloseOk
                            else
                                CallSettingVM.GestureCallStatus.OpenOk
                        )
                    }

                    is CallSettingItem.PalmCallSetting -> {
                        mFgViewModel.updateGestureCallSetting(
                            it,
                            if (item.switchState)
                                CallSettingVM.GestureCallStatus.ClosePalm
                            else
                                CallSettingVM.GestureCallStatus.OpenPalm
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens the AI box page in a web activity and passes the device id along; if the device id,
     * debug API, URL, context or web view API is missing, nothing happens.
     */
    private fun goToAIBox() {
        mDeviceId?.let {
            GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.getAIBoxUrl(
                AiCapacityId.NONE
            )?.let { url ->
                context?.let { ctx ->
                    GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                        ?.startWebActivity(ctx, url, it)
                }
            }
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Unchecked cast: the base class gets CallSettingVM whatever T the caller asks for.
        return CallSettingVM::class.java as Class<T>
    }

    override fun onDestroy() {
        super.onDestroy()
        val gestureUpdateListeners = GwCompoMediator.getInstance()
            .getCompoApi(IStartNordaRelApi::class.java)?.getOnGestureUpdateListenerList()
        // Listeners are notified only with a non-empty device id, once each, after the base
        // teardown has run.
        if (gestureUpdateListeners != null && !mDeviceId.isNullOrEmpty()) {
            for (listener in gestureUpdateListeners) {
                listener.onGestureUpdate(mDeviceId!!)
            }
        }
    }

    override fun onParseParams(bundle: Bundle?) {
        super.onParseParams(bundle)
        // Reads the id that newInstance stored under the same key; without it the list never loads
        // and taps do nothing.
        mDeviceId = bundle?.getString(KEY_DEVICE_ID)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is refreshed each time the fragment returns to the
        // foreground.
        mDeviceId?.let {
            mFgViewModel.initData(it)
        }
    }



    override fun initLiveData(viewModel: CallSettingVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        viewModel.run {
            settingItems.observe(viewLifecycleOwner) {
                // The emitted list is asserted non-null, so a null value would throw here.
                adapter?.updateData(it!!)
            }
            loadDialogState.observe(
                this@CallSettingFragment
            ) {
                // state 2 means the loading dialog should be shown
                when (it) {
                    2 -> {
                        baseShowLoading()
                    }

                    else -> {
                        baseDismissLoading()
                    }
                }
            }

        }
    }


    /**
     * Leaves a 1dp gap under every row except the last and paints a divider line over each such
     * row, indented 48dp for OkCallSetting and PalmCallSetting rows.
     */
    inner class DividerDecoration : RecyclerView.ItemDecoration() {
        private val paint = Paint()
        private val dividerHeight = 1.dp

        init {
            paint.color = AppEnv.APP.resources.getColor(com.landalia.res_shared.R.color.black_5)
            paint.isAntiAlias = true
        }

        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Example: with 5 items, positions 0 to 3 get a 1dp bottom offset and position 4 gets
            // none.
            val totalCount = parent.adapter?.itemCount ?: 0

            // 不是最后一项就正常设置
            if (position < totalCount - 1) {
                outRect.bottom = dividerHeight
            }
        }

        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                val totalCount = parent.adapter?.itemCount ?: 0
                // 是最后一项不占分割线
                if (position == totalCount - 1) {
                    continue
                }

                // Skips children without an adapter position, such as views being removed, which
                // report -1.
                if (position >= 0) {
                    val item  = (parent.adapter as? CallSettingAdapter)?.getItem(position)
                    var leftOffset = 0
                    // Falls back to no indent when the adapter is of another type or the item is
                    // missing.
                    if (item is CallSettingItem.OkCallSetting || item is CallSettingItem.PalmCallSetting) {
                        leftOffset = 48.dp
                    }
                    // The line covers the child's last dividerHeight pixels, from child.bottom
                    // minus 1dp down to child.bottom.
                    val top = child.bottom - dividerHeight
                    canvas.drawRect(
                        (parent.paddingStart + leftOffset).toFloat(), top.toFloat(),
                        (parent.width - parent.paddingEnd).toFloat(), child.bottom.toFloat(), paint
                    )
                }
            }
        }
    }

    companion object {
        private const val KEY_DEVICE_ID = "key_device_id"

        @JvmStatic
        fun newInstance(deviceId: String): CallSettingFragment {
            val fragment = CallSettingFragment()
            val bundle = Bundle()
            bundle.putString(KEY_DEVICE_ID, deviceId)
            fragment.arguments = bundle
            return fragment
        }

    }
}
