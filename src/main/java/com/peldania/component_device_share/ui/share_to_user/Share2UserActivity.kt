/*
 * Shows the share-to-user screen for one device. A tap on the face-to-face text routes to the QR
 * code share page, putting the device into the route map under DevShareApi's device key even when
 * it is null. Hilt injects the activity, which names its layout and its view model class.
 */
package com.peldania.component_device_share.ui.share_to_user

import androidx.lifecycle.ViewModel
import com.peldania.component_device_share.R
import com.peldania.component_device_share.api.DevShareApi
import com.peldania.component_device_share.databinding.DevShareFragmentShare2UserBinding
import com.peldania.component_device_share.ui.share_to_user.vm.Share2UserVM
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.lib_router.JalvovelRouterPath
import com.peldania.lib_router.navigation
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class Share2UserActivity : Hilt_Share2UserActivity<DevShareFragmentShare2UserBinding, Share2UserVM>() {

    @JvmField
    var device: IDevice? = null

    @JvmField
    var pageFrom: String? = null

    override val layoutId: Int
        get() = R.layout.dev_share_fragment_share_2_user

    override fun initView() {
        mViewBinding.tvFaceToFace.setOnClickListener {
            JalvovelRouterPath.DevShare.ACTIVITY_QRCODE_SHARE_PATH.navigation(
                context = this,
                with = mapOf(DevShareApi.KEY_PARAM_DEVICE to device)
            )
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Unchecked cast: whatever T the caller names, the class returned is Share2UserVM.
        return Share2UserVM::class.java as Class<T>
    }
}
