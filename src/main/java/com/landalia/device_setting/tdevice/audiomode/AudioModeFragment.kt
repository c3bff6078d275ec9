/*
 * Lists the two audio modes of one device and lets the user switch between them. initData reads
 * the Contact from the arguments that newInstance sets, builds the title bar and the list, and
 * asks the view model to fill the list; initLiveData observes the list and the write results.
 * Tapping a row that is not selected shows a loading dialog and starts a write. The result
 * observer dismisses the dialog, and on success rebuilds the list and notifies the monitor
 * component, otherwise it shows an error toast for the code.
 */
package com.landalia.device_setting.tdevice.audiomode

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.base_appenv.AppEnv
import com.landalia.contact.Contact
import com.landalia.lib_base_architecture.trash.mvvm.MvvmBaseFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.recycler_item_decoratation.GwRvItemDecoration
import com.landalia.res_shared.R as SharedR
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentAudioModeBinding
import app.nordarel.SettingItem

class AudioModeFragment :
    MvvmBaseFragment<FragmentAudioModeBinding, AudioModeVM>() {

    private lateinit var deviceId: String

    private lateinit var mAdapter: AudioModeAdapter

    private lateinit var contact: Contact

    override fun getLayoutId() = R.layout.fragment_audio_mode

    override fun getViewModelClass() = AudioModeVM::class.java

    override fun initData() {
        // Without arguments there is no contact to read, so the screen closes at once.
        if (arguments == null) {
            RaltaraLogUtils.e(TAG, "initData arguments is null")
            pop()
            return
        }
        // The key must match the one newInstance uses; if the value is missing, the cast fails.
        contact = arguments?.getSerializable("put_contact") as Contact
        deviceId = contact.contactId
        viewDataBinding.title.backBtn.setOnClickListener {
            pop()
        }
        viewDataBinding.title.tvSetting.text = this.getString(SharedR.string.AA2549)
        viewDataBinding.title.tvRight.visibility = View.GONE

        mAdapter = AudioModeAdapter(ArrayList())
        viewDataBinding.recycleAudioMode.layoutManager = LinearLayoutManager(activity)
        viewDataBinding.recycleAudioMode.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, _view, position ->
            RaltaraLogUtils.i(TAG, "onItemClickListener position = $position")
            // The row position doubles as the mode: position 0 writes "0", and any other position
            // writes "1" (see setAudioMode).
            val item = adapter.data[position] as SettingItem
            // Tapping the row that is already selected does nothing, so no write is sent and no
            // loading dialog is shown.
            if (!item.switchType) {
                showLoadingDialog()
                viewModel.setAudioMode(deviceId, position)
            }
        }
        // The first list comes from the stored device info and arrives through the audioList
        // observer.
        viewModel.initModeList(deviceId)
        DynamicSkinHelper.bind(viewDataBinding.recycleAudioMode)
        viewDataBinding.recycleAudioMode.addItemDecoration(
            GwRvItemDecoration.Builder()
                .withColor(AppEnv.APP.resources.getColor(SharedR.color.black_5))
                .build()
        )
    }

    override fun initLiveData() {
        viewModel.audioList.observe(this, Observer {
            // Replaces all adapter data on each rebuild, so the status icons follow the new
            // switchType values.
            mAdapter.setNewData(it)
        })

        // Each write posts one result, and the dialog is dismissed on both branches.
        viewModel.isSettingSuccess.observe(this, Observer {
            dismissLoadingDialog()
            // The map value is Any, so it is compared with the Int 0 by equality.
            val errorCode = it[AudioModeVM.KEY_ERROR_CODE]
            if (errorCode == AudioModeVM.ERROR_SUCCESS) {
                //设置成功
                viewModel.initModeList(deviceId)
                // The `?.` skips the notification when the mediator returns no IMonitorCompoApi.
                GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.onTalkModeChanged(deviceId)
            } else {
                // On failure the listener stores the error message under KEY_AUDIO_MODE. On
                // success that key holds the Int position, so this cast only holds on this branch.
                val errorMsg = it[AudioModeVM.KEY_AUDIO_MODE] as String
                RaltaraLogUtils.e(TAG, "isSettingSuccess failed, errorMsg = $errorMsg")
                HttpErrorToastUtils.showErrorToast(errorCode.toString())
            }
        })
    }

    companion object {
        private const val TAG = "AudioModeFragment"

        @JvmStatic
        fun newInstance(contact: Contact): AudioModeFragment {
            val args = Bundle()
            args.putSerializable("put_contact", contact)
            val fragment =
                AudioModeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
