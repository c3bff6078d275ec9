/*
 * Owner page for one shared device. It shows the device's remark name and product image, lists its
 * guests, and offers adding a visitor, opening permission settings and stopping the share. Adding
 * a visitor and permission settings route elsewhere with the device under KEY_PARAM_DEVICE.
 * Stopping and listing go through ShareOwnerVM, whose guests LiveData feeds ShareGuestAdapter, and
 * the guest list is fetched again on every resume.
 */
package com.peldania.component_device_share.ui.share_owner

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.gw.cp_config.api.IAppConfigApi
import com.peldania.component_device_share.R
import com.peldania.component_device_share.api.DevShareApi
import com.peldania.component_device_share.databinding.DevShareActivityManagerOwnerBinding
import com.peldania.component_device_share.ui.share_owner.adapter.ShareGuestAdapter
import com.peldania.component_device_share.ui.share_owner.vm.ShareOwnerVM
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.lib_router.JalvovelRouterPath
import com.peldania.lib_router.navigation
import com.peldania.lib_utils.ktx.loadUrl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ShareOwnerActivity : Hilt_ShareOwnerActivity<DevShareActivityManagerOwnerBinding, ShareOwnerVM>() {

    @JvmField
    var device: IDevice? = null

    @Inject
    lateinit var familyModeApi: FamilyModeApi

    @Inject
    lateinit var iAppConfigApi: IAppConfigApi

    /**
     * Created together with the activity, so it exists before initView attaches it and before
     * guests are observed.
     */
    private val guestAdapter = ShareGuestAdapter()

    override val layoutId: Int
        get() = R.layout.dev_share_activity_manager_owner

    override fun initView() {
        // Without a device no header, listener or list is set up, and onResume loads nothing
        // either, since it checks the same field.
        val device = device ?: return
        // No device-id fallback is used here, so a null remark name leaves the text empty.
        mViewBinding.tvDeviceName.text = device.remarkName
        mViewBinding.ivDeviceIcon.loadUrl(iAppConfigApi.getProductImgUrl(device.productId, device.productModule))
        mViewBinding.tvAddVisitor.setOnClickListener {
            JalvovelRouterPath.DevShare.FRAGMENT_SHARE_2_USER_PATH.navigation(
                context = this,
                with = mapOf(DevShareApi.KEY_PARAM_DEVICE to device)
            )
        }
        mViewBinding.tvPermissionSetting.setOnClickListener {
            JalvovelRouterPath.DevShare.ACTIVITY_SHARE_MANAGER_PERMISSION_PATH.navigation(
                context = this,
                with = mapOf(DevShareApi.KEY_PARAM_DEVICE to device)
            )
        }
        mViewBinding.rvFriends.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvFriends.adapter = guestAdapter
        // The view model cancels each guest it currently holds for this device and then reloads
        // the list.
        mViewBinding.btnShareStop.setOnClickListener { mViewModel.stopShare(device) }
    }

    override fun initLiveData(viewModel: ShareOwnerVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Both loadGuests and stopShare end up posting here, so the list shows the latest fetch.
        viewModel.guests.observe(this) { guestAdapter.setGuests(it) }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the page returns to the front, for example after adding a visitor.
        device?.let { mViewModel.loadGuests(it) }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ShareOwnerVM::class.java as Class<T>
    }
}
