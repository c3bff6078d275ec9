/*
 * Shows the user's devices in a vertical list. Once the view exists, initLiveData observes
 * familyModeApi's device list and hands each emission to DeviceAdapter, which replaces its whole
 * list. initData then asks DeviceListVM to refresh through the same familyModeApi. Tapping a row
 * calls igwIotOpt.openHome with that row's device id.
 */
package com.peldania.component_family.ui.device_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gw.component_plugin_service.api.IPluginManager
import com.gw.cp_config.api.IAppConfigApi
import com.peldania.component_family.R
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.component_family.databinding.FamilyFragmentDeviceBinding
import com.peldania.component_family.databinding.FamilyItemDeviceListBinding
import com.peldania.component_family.ui.device_list.vm.DeviceListVM
import com.peldania.lib_utils.ktx.launch
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeviceListFragment : Hilt_DeviceListFragment<FamilyFragmentDeviceBinding, DeviceListVM>() {

    @Inject
    lateinit var configApi: IAppConfigApi

    @Inject
    lateinit var familyModeApi: FamilyModeApi

    @Inject
    lateinit var igwIotOpt: IGWIotOpt

    @Inject
    lateinit var pluginManager: IPluginManager

    override val layoutId: Int
        get() = R.layout.family_fragment_device

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return DeviceListVM::class.java as Class<T>
    }

    /**
     * One adapter lives for the whole fragment instance and survives view recreation. initView
     * reattaches it to each new RecyclerView.
     */
    private val adapter = DeviceAdapter()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // A new LinearLayoutManager is created each time the view is built, because a layout
        // manager can serve only one RecyclerView.
        mViewBinding.deviceRv.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.deviceRv.adapter = adapter
    }

    override fun initLiveData(viewModel: DeviceListVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed. A null
        // emission becomes an empty list, which clears every row.
        familyModeApi.watchDeviceList("").observe(viewLifecycleOwner) { adapter.submit(it.orEmpty()) }
    }

    override fun initData() {
        super.initData()
        // Runs after initLiveData has registered its observer, so the list from the refresh
        // reaches the adapter through that observer.
        mFgViewModel.refreshDevice()
    }

    /** One row per device: its name and whether it was shared with the user; a tap opens its live page. */
    private inner class DeviceAdapter : RecyclerView.Adapter<DeviceAdapter.Holder>() {
        /**
         * Starts empty, so getItemCount is 0 until the first emission arrives.
         */
        private var devices = emptyList<IDevice>()

        inner class Holder(val binding: FamilyItemDeviceListBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Swaps in the new list by reference and redraws every row. There is no diffing, so even
         * an unchanged list rebinds all visible rows.
         */
        fun submit(list: List<IDevice>) {
            devices = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = devices.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(FamilyItemDeviceListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val device = devices[position]
            // Falls back to deviceId when remarkName is null or empty. For example, remarkName ""
            // with deviceId "A1" shows "A1".
            holder.binding.tvDevName.text = device.remarkName.takeUnless { it.isNullOrEmpty() } ?: device.deviceId
            // The share label is hidden when isMaster is true and shown otherwise. Both branches
            // set a value, so a recycled row never keeps a stale visibility.
            holder.binding.tvShare.visibility = if (device.isMaster) View.GONE else View.VISIBLE
            // Each bind replaces the listener, so a recycled holder opens the device of its
            // current position. openHome runs inside launch with null as its second argument.
            holder.binding.root.setOnClickListener { launch { igwIotOpt.openHome(device.deviceId, null) } }
        }
    }
}
