/*
 * Lists the user's devices in two sections, those the user shares out and those shared to the
 * user, each with its own ShareManagerAdapter and RecyclerView. Tapping a row routes to the owner
 * or the visitor manager page with that device. ShareManagerVM reloads both lists on every resume.
 * Each observer fills its adapter and hides its section when the list is empty, then recomputes
 * the "nothing shared" placeholder from both lists together.
 */
package com.peldania.component_device_share.ui.share_manager

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.gw.cp_config.api.IAppConfigApi
import com.peldania.component_device_share.R
import com.peldania.component_device_share.api.DevShareApi
import com.peldania.component_device_share.databinding.DevShareActivityManagerBinding
import com.peldania.component_device_share.ui.share_manager.adapter.ShareManagerAdapter
import com.peldania.component_device_share.ui.share_manager.vm.ShareManagerVM
import com.peldania.lib_router.JalvovelRouterPath
import com.peldania.lib_router.navigation
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ShareManagerActivity : Hilt_ShareManagerActivity<DevShareActivityManagerBinding, ShareManagerVM>() {

    @Inject
    lateinit var configApi: IAppConfigApi

    @Inject
    lateinit var iotOpt: IGWIotOpt

    /**
     * Both adapters are lateinit and are created in initView, which has to run before initLiveData
     * delivers any list to them.
     */
    private lateinit var sharedAdapter: ShareManagerAdapter

    private lateinit var fromSharedAdapter: ShareManagerAdapter

    override val layoutId: Int
        get() = R.layout.dev_share_activity_manager

    override fun initView() {
        // sharedDevices holds only master devices, so these rows open the owner management path
        // with the tapped device.
        sharedAdapter = ShareManagerAdapter(configApi) { device ->
            JalvovelRouterPath.DevShare.ACTIVITY_SHARE_MANAGER_OWNER_PATH.navigation(
                context = this,
                with = mapOf(DevShareApi.PARAM_DEV_SHARE_ENTITY to device)
            )
        }
        // fromSharedDevices holds the non-master devices, so these rows open the visitor path
        // instead.
        fromSharedAdapter = ShareManagerAdapter(configApi) { device ->
            JalvovelRouterPath.DevShare.ACTIVITY_SHARE_MANAGER_VISITOR_PATH.navigation(
                context = this,
                with = mapOf(DevShareApi.PARAM_DEV_SHARE_ENTITY to device)
            )
        }
        mViewBinding.rvDeviceShared.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvDeviceShared.adapter = sharedAdapter
        mViewBinding.rvDeviceFromShared.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvDeviceFromShared.adapter = fromSharedAdapter
    }

    override fun initLiveData(viewModel: ShareManagerVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        viewModel.sharedDevices.observe(this) {
            sharedAdapter.setDevices(it)
            // An empty list hides the whole section, its title included, not just the list.
            mViewBinding.llShared.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            // The placeholder depends on both lists, so each observer recomputes it; e.g. shared
            // is [] and fromShared is not yet posted gives the placeholder, which hides once
            // fromShared arrives non-empty.
            updateNoShared()
        }
        viewModel.fromSharedDevices.observe(this) {
            fromSharedAdapter.setDevices(it)
            mViewBinding.llFromShared.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            updateNoShared()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, the first one included, so both lists are fetched again whenever
        // the activity comes back to the front.
        mViewModel.loadShareDev()
    }

    private fun updateNoShared() {
        // isNullOrEmpty treats a list that was never posted the same as an empty one.
        val noShared = mViewModel.sharedDevices.value.isNullOrEmpty() &&
            mViewModel.fromSharedDevices.value.isNullOrEmpty()
        mViewBinding.llNoShared.visibility = if (noShared) View.VISIBLE else View.GONE
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ShareManagerVM::class.java as Class<T>
    }
}
