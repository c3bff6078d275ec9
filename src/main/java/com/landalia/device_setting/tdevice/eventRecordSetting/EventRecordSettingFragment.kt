/*
 * Hosts the event recording settings page and wires it to EventRecordSettingVM. The device comes
 * in through newInstance as an argument, is read back in onParseParams and drives each refresh in
 * onResume. The view model hands over ready-made adapters and visibility flags as LiveData, and
 * the fragment only applies them to its views. The one piece of state the fragment owns is the
 * loading dialog, which opens and closes as loadDialogState changes.
 */
package com.landalia.device_setting.tdevice.eventRecordSetting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.landalia.contact.Contact
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.loading.LoadingDialog
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.PrinodexFragmentEventRecordSettingBinding

/**
 * Event recording settings of a device: the minimum interval between two events and the longest
 * recording per event, each a list of the lengths the server offers. The data is read again when
 * the screen comes back after a paid option opened the web page.
 */
class EventRecordSettingFragment :
    ABaseMVVMDBFragment<PrinodexFragmentEventRecordSettingBinding, EventRecordSettingVM>() {

    private var contact: Contact? = null
    private var loading: LoadingDialog? = null

    override fun getLayoutId(): Int = R.layout.prinodex_fragment_event_record_setting

    /**
     * The returned class must match the EventRecordSettingVM type parameter, because initLiveData
     * and onResume use the view model as that type.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> = EventRecordSettingVM::class.java as Class<T>

    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        contact = arguments?.getSerializable(KEY_CONTACT) as Contact?
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Back pops the top entry off the activity's back stack, and the right title action does
        // nothing.
        mViewBinding.titleView.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View?) {
                activity?.supportFragmentManager?.popBackStack()
            }

            override fun onRightClick(v: View?) {
            }
        })
        mViewBinding.rvMinEventInterval.layoutManager = LinearLayoutManager(context)
        mViewBinding.rvMaxRecordTime.layoutManager = LinearLayoutManager(context)
    }

    override fun initLiveData(viewModel: EventRecordSettingVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Adapters arrive whole from the view model and are swapped in whenever they change, so
        // initView only needs to set the layout managers.
        viewModel.minIntervalAdapterLD.observe(this) {
            mViewBinding.rvMinEventInterval.adapter = it
        }
        viewModel.maxRecordTimeAdapterLD.observe(this) {
            mViewBinding.rvMaxRecordTime.adapter = it
        }
        viewModel.showMinEventIntervalPanel.observe(this) {
            // Each flag maps true to VISIBLE and false to GONE, so a hidden panel takes no space.
            mViewBinding.llMinEventInterval.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.showMaxRecordTimePanel.observe(this) {
            mViewBinding.llMaxRecordTime.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.showTipsLD.observe(this) {
            mViewBinding.tvTips.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.showVipInterestLd.observe(this) {
            mViewBinding.llVipInterest.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.loadDialogState.observe(this) {
            // 2 shows the loading dialog, anything else hides it.
            if (it == 2) showLoading() else dismissLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        // The view model loads on the first call and again only after a paid option was opened.
        contact?.contactId?.let { mFgViewModel.refreshDataData(it) }
    }

    override fun onDestroyView() {
        // Closes any open dialog before the view goes, so none stays over a destroyed view.
        dismissLoading()
        super.onDestroyView()
    }

    private fun showLoading() {
        val context = context ?: return
        // Any earlier dialog is closed first, so repeated 2 states never stack dialogs. Without a
        // context, nothing is shown.
        dismissLoading()
        loading = LoadingDialog(context).also { it.show() }
    }

    private fun dismissLoading() {
        loading?.dismiss()
        loading = null
    }

    companion object {
        private const val KEY_CONTACT = "put_contact"

        @JvmStatic
        fun newInstance(contact: Contact?): EventRecordSettingFragment {
            return EventRecordSettingFragment().also {
                // The contact is stored under KEY_CONTACT, which onParseParams reads back. A null
                // contact still gives a fragment, but that fragment never refreshes.
                it.arguments = Bundle().apply { putSerializable(KEY_CONTACT, contact) }
            }
        }
    }
}
