/*
 * Debug screen for choosing which servers the app uses. Button clicks are forwarded to
 * ServerConfigVM, and the view model reports back through LiveData. Observers set the test-server
 * switches and the host text fields from that data. The release-server switch is confirmed in a
 * dialog first, and the app process is restarted when the view model signals it. initData asks the
 * view model to load its state. initLiveData ties every observer to viewLifecycleOwner, so updates
 * stop once the view is destroyed.
 */
package com.gw.component_debug.ui.fragment.server_config

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import com.gw.component_debug.R
import com.gw.component_debug.databinding.DebugFragmentServerConfigBinding
import com.peldania.lib_base_architecture.view.ABaseMVVMDBFragment
import com.peldania.lib_widget.dialog.comm_dialog.entity.CommDialogAction
import com.peldania.lib_widget.dialog.comm_dialog.ext.showCommDialog
import com.jakewharton.processphoenix.ProcessPhoenix
import com.landalia.base_utils.activity_utils.ActivityUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ServerConfigFragment : Hilt_ServerConfigFragment<DebugFragmentServerConfigBinding, ServerConfigVM>() {
    override val layoutId: Int
        get() = R.layout.debug_fragment_server_config

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.btTmpSave.setOnClickListener {
        }

        mViewBinding.btUseDefaultTestServer.setOnClickListener {
            // Reacting to this click, including any change to the host fields or switches, is left
            // to ServerConfigVM.
            mFgViewModel.onUseDefaultTestServerBtClicked()
        }
        mViewBinding.btApply.setOnClickListener {

        }
        mViewBinding.btReleaseServer.setOnClickListener {
            // In this fragment, switchToReleaseServer is called only from the dialog's confirm
            // action. That dialog appears only when showSwitchToReleaseServerConfirmDialogLd emits
            // true.
            mFgViewModel.onReleaseServerBtClicked()
        }


    }

    override fun initData() {
        super.initData()
        mFgViewModel.initData()
    }

    override fun initLiveData(viewModel: ServerConfigVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        mFgViewModel.messageServerStateLd.observe(viewLifecycleOwner) {
            // The `!!` requires the LiveData value to be non-null; a null value throws
            // NullPointerException here. The same holds for the two switch observers below.
            mViewBinding.svMsgNoticeTestServer.setChecked(it!!)
        }
        mFgViewModel.advertiseServerStateLd.observe(viewLifecycleOwner) {
            mViewBinding.svAdSdkTestServer.setChecked(it!!)
        }
        mFgViewModel.helperCenterServerStateLd.observe(viewLifecycleOwner) {
            mViewBinding.svHelperCenterTestServer.setChecked(it!!)
        }
        mFgViewModel.mServerAddressLd.observe(viewLifecycleOwner) {
            // Putting the selection at it.length moves the cursor to the end of the new text. This
            // index always fits, because it is exactly the length of the text just set.
            mViewBinding.etP2pHost.setText(it)
            mViewBinding.etP2pHost.setSelection(it.length)
        }
        mFgViewModel.mWebServerAddressLd.observe(viewLifecycleOwner) {
            mViewBinding.etIndexHost.setText(it)
            mViewBinding.etIndexHost.setSelection(it.length)
        }
        mFgViewModel.mValueAddedServerAddressLd.observe(viewLifecycleOwner) {
            mViewBinding.etValueAddedHost.setText(it)
            mViewBinding.etValueAddedHost.setSelection(it.length)
        }
        mFgViewModel.showSwitchToReleaseServerConfirmDialogLd.observe(viewLifecycleOwner) {
            // A false value is ignored, so the view model can clear the flag without the dialog
            // opening again.
            if (it) {
                showSwitchToReleaseServerConfirmDialog()
            }
        }
        mFgViewModel.restartAppLd.observe(viewLifecycleOwner) {
            // Any emission triggers the restart, whatever its value. ProcessPhoenix ends the
            // current process and launches the app again.
            ProcessPhoenix.triggerRebirth(context)
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ServerConfigVM::class.java as Class<T>
    }

    private fun showSwitchToReleaseServerConfirmDialog() {
        // If the host activity is not usable, the request is dropped and no dialog is shown.
        if (ActivityUtils.isActivityUsable(activity)) {
            showCommDialog {
                title = getString(R.string.confirm_change_formal_env)
                actions = (
                    listOf(
                        CommDialogAction(getString(com.peldania.resource.R.string.AA0059)),
                        CommDialogAction(getString(com.peldania.resource.R.string.AA0058), {
                            mFgViewModel.switchToReleaseServer()
                        })
                    )
                )
            }
        }
    }

    companion object {
        private const val TAG = "ServerConfigFragment"
    }

}
