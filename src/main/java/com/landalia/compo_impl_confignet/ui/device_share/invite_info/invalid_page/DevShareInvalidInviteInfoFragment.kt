/*
 * Shows a page telling the user a device-share invitation is no longer valid, optionally naming
 * the device and showing its picture. newInstance puts the optional device id and message into the
 * arguments, and onParseParams copies them into the two fields. initView reads those fields, so
 * they are null until onParseParams has run. A missing id hides the device-name line, and a
 * missing message falls back to a shared string.
 */
package com.landalia.compo_impl_confignet.ui.device_share.invite_info.invalid_page

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModel
import com.landalia.base_gw_utils.context.GwContextUtils
import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_config_net.databinding.FragmentDevShareInvalidInviteInfoBinding
import com.landalia.compo_impl_confignet.utils.load
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.entity.ImageSource

class DevShareInvalidInviteInfoFragment: ABaseMVVMDBFragment<FragmentDevShareInvalidInviteInfoBinding, DevShareInvalidInviteInfoVM>() {

    companion object  {
        private const val TAG = "DevShareInvalidInviteInfoFragment"

        /**
         * Null values are left out of the bundle, so the keys are simply absent and later read
         * back as null.
         */
        fun newInstance(deviceId: String? = null, invalidInfo: String? = null) = DevShareInvalidInviteInfoFragment().apply {
            arguments = Bundle().also {
                if (null != deviceId) {
                    it.putString(ArgumentKey.DEVICE_ID, deviceId)
                }
                if (null != invalidInfo) {
                    it.putString(ArgumentKey.INVALID_INFO, invalidInfo)
                }
            }
        }
    }

    object ArgumentKey {
        const val DEVICE_ID = "deviceId"
        const val INVALID_INFO = "invalidInfo"
    }

    private var mDeviceId: String? = null  //设备ID
    private var mInvalidInfo: String? = null    //失效的提示文本

    override fun getLayoutId(): Int = R_2.layout.fragment_dev_share_invalid_invite_info

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // TextUtils.isEmpty treats null and "" the same, so an empty id also hides the name line.
        if (TextUtils.isEmpty(mDeviceId)) {
            mViewBinding.tvDeviceName.visibility = View.GONE
        } else {
            mViewBinding.tvDeviceName.apply {
                visibility = View.VISIBLE
                text = "${GwContextUtils.getString(com.landalia.res_shared.R_2.string.AA2122)}: $mDeviceId"
            }
        }
        if (TextUtils.isEmpty(mInvalidInfo)) {
            mViewBinding.tvInvalidInvite.text = GwContextUtils.getString(com.landalia.res_shared.R_2.string.AA2581)
        } else {
            mViewBinding.tvInvalidInvite.text = mInvalidInfo
        }
        //展示设备图片
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        // The safe calls mean that if no plugin API is registered, or it returns no image,
        // ivDevice is left unchanged. A null id is passed as an empty string.
        pluginApi?.getShareProImgWithDevId(
            mDeviceId?: "", ImageSource.Res(R_2.drawable.device_default_placeholder))?.let {
            mViewBinding.ivDevice.load(it)
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> = DevShareInvalidInviteInfoVM::class.java as Class<T>

    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        // With null arguments, both fields stay null and initView shows its default texts.
        arguments?.let {
            mDeviceId = it.getString(ArgumentKey.DEVICE_ID)
            mInvalidInfo = it.getString(ArgumentKey.INVALID_INFO)
        }
    }

}
