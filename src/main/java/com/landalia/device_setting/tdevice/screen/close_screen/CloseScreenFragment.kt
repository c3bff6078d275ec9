/*
 * Shows the screen-off time choices for one device and writes the tapped choice to that device.
 * The device id comes in through the arguments bundle built by create and is read back in
 * onParseParams. initData then fills the adapter from CloseScreenVM.initSettingItems, which marks
 * the option that matches the cached time. A tap shows a loading dialog and calls
 * changeCloseScreenTime. When the callback arrives, it dismisses the dialog, rebuilds the list
 * from the cache, invokes the change listener and shows a toast for any non-zero code.
 */
package com.landalia.device_setting.tdevice.screen.close_screen

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.nordarel.SettingItem
import com.landalia.base_appenv.AppEnv
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.loading.LoadingDialog
import com.landalia.recycler_item_decoratation.GwRvItemDecoration
import com.landalia.res_shared.R as SharedR
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentCloseScreenBinding

class CloseScreenFragment : ABaseMVVMDBFragment<FragmentCloseScreenBinding, CloseScreenVM>() {
    private var deviceId: String? = null
    private var adapter: CloseScreenAdapter? = null
    /**
     * This is set only by create and is invoked after every write result, whether success or
     * failure.
     */
    private var changeTimeListener : (() -> Unit)? = null

    /**
     * Each showLoading call replaces this with a new dialog, and onDestroyView cancels its timeout
     * and dismisses it.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_close_screen
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.tvTitle.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View?) {
                activity?.supportFragmentManager?.popBackStack()
            }

            override fun onRightClick(v: View?) {
            }
        })
        mViewBinding.rvCloseTime.addItemDecoration(GwRvItemDecoration.Builder()
            .withColor(AppEnv.APP.resources.getColor(SharedR.color.black_5)).build())

        adapter = CloseScreenAdapter(mutableListOf())
        mViewBinding.rvCloseTime.layoutManager = LinearLayoutManager(activity)
        mViewBinding.rvCloseTime.adapter = adapter
        DynamicSkinHelper.bind(mViewBinding.rvCloseTime)
        // The tapped item's type is the seconds value sent to the device; if no deviceId was
        // supplied, a tap does nothing.
        adapter?.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position]
            if (data is SettingItem) {
                val type = data.type
                val id = deviceId
                if (id != null) {
                    showLoading()
                    mFgViewModel.changeCloseScreenTime(id, type) { code ->
                        dismissLoading()
                        if (adapter != null) {
                            // The list is rebuilt from the cache rather than edited in place, so
                            // the selected row follows whatever time the cache holds after the
                            // write listener has run.
                            this@CloseScreenFragment.adapter?.setNewData(mFgViewModel.initSettingItems(id))
                        }

                        changeTimeListener?.invoke()
                        // The write listener reports 0 on success, so any other value is a device
                        // error code.
                        if (code != 0){
                            HttpErrorToastUtils.showErrorToast(code.toString())
                        }
                    }
                }
            }

        }
    }



    override fun initData() {
        super.initData()
        // Without a device id the list stays empty and taps are ignored.
        if (deviceId != null) {
            adapter?.setNewData(mFgViewModel.initSettingItems(deviceId!!))
        }
    }


    override fun onParseParams(bundle: Bundle?) {
        super.onParseParams(bundle)
        deviceId = bundle?.getString(KEY_DEVICE_ID)
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return CloseScreenVM::class.java as Class<T>

    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.cancelTimeout()
        loadingDialog?.dismiss()
    }


    private fun setChangeTimeListener(listener: (() -> Unit)) {
        changeTimeListener = listener
    }

    private fun showLoading() {
        if (activity != null){
            loadingDialog = LoadingDialog(activity!!)
            loadingDialog?.visibleLoadTxt(false)
        }
        // If activity is null, no new dialog is created and any earlier dialog is shown again,
        // with the 10000 timeout.
        loadingDialog?.showWithTimeout(10000, null)
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }


    companion object FragmentFactory {
        /**
         * 设备id
         */
        const val KEY_DEVICE_ID = "deviceId"

        @JvmStatic
        fun newInstance(deviceId: String, change : (() -> Unit)): CloseScreenFragment {
            return create(deviceId, change)
        }

        /**
         * Stores deviceId in the arguments under KEY_DEVICE_ID for onParseParams, and attaches the
         * change callback directly to the new instance.
         */
        @JvmStatic
        fun create(deviceId: String, change : (() -> Unit)): CloseScreenFragment {
            return CloseScreenFragment().apply {
                val args = Bundle()
                args.putString(KEY_DEVICE_ID, deviceId)
                arguments = args
                setChangeTimeListener(change)

            }
        }


    }


}
