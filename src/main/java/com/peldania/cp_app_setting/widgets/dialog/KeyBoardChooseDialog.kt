/*
 * Shows a screen-wide dialog listing devices, each with a checkbox, and reports which row the user
 * taps. notifyDevices copies IDevice objects into type-1 DevContact rows and, when enabled,
 * appends one type-2 row whose deviceId is NO_SELECT_ITEM_FLAG. ChooseAdapter holds the rows and
 * the selected deviceId. A tap goes from the row's click listener through the adapter's item
 * listener to initView, which updates the selection and calls OnSelectDeviceClickListener. Tapping
 * a row does not close the dialog; only the cancel button calls dismiss here.
 */
package com.peldania.cp_app_setting.widgets.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.cp_app_setting.R
import com.peldania.cp_app_setting.databinding.SettingDialogKeyboardChooseBinding
import com.peldania.cp_app_setting.entity.DevContact
import com.peldania.lib_utils.ktx.setSingleClickListener
import com.peldania.lib_widget.dialog.base_dialog.BaseDialog
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.ui.DensityUtil
import java.util.LinkedList

class KeyBoardChooseDialog @JvmOverloads constructor(context: Context,
                                                     themeResId: Int = R.style.setting_dialog,
                                                     showDevId:Boolean=false,
                                                     showNoSelectDevItem:Boolean=false,
                                                     showVipLogo:Boolean=true) : BaseDialog(context,themeResId) {
    companion object {
        private const val TAG = "KeyBoardChooseDialog"
        /**
         * Marks the appended "no selection" row. The click handler treats any row whose deviceId
         * equals this value as the empty choice rather than as a device.
         */
        private const val NO_SELECT_ITEM_FLAG= "NO_SELECT_ITEM_FLAG"
    }

    private val binding: SettingDialogKeyboardChooseBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.setting_dialog_keyboard_choose,null,false)
    private var chooseAdapter : ChooseAdapter? = null
    private var onSelectDeviceClickListener : OnSelectDeviceClickListener? = null
    private var mShowDevId = showDevId
    private var mShowNoSelectItem = showNoSelectDevItem
    private var mShowVipLogo = showVipLogo

    init {
        setContentView(binding.root)
        window?.attributes?.apply {
            width = DensityUtil.getScreenWidth(context)
        }
        // Assigning the attributes back to the window is what makes it apply the changed width.
        window?.attributes = window?.attributes
        mShowDevId = showDevId
        mShowNoSelectItem = showNoSelectDevItem
        mShowVipLogo = showVipLogo
        initView()
    }

    private fun initView() {
        chooseAdapter = ChooseAdapter(showDevId = mShowDevId)
        binding.rvDevice.layoutManager = LinearLayoutManager(context)
        binding.rvDevice.adapter = chooseAdapter
        // The position comes from the tag set in onBindViewHolder. For example, tapping the row
        // with deviceId "d1" stores "d1" as the selection and rebinds all rows so that row is
        // checked. It then passes that row to onSelectDevice. The flagged row clears the selection
        // and calls onNoSelectClick instead.
        chooseAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position]
            if (NO_SELECT_ITEM_FLAG == item.deviceId) {
                chooseAdapter?.setSelectDevice(null)
                onSelectDeviceClickListener?.onNoSelectClick()
            } else {
                chooseAdapter?.setSelectDevice(item.deviceId)
                onSelectDeviceClickListener?.onSelectDevice(item)
            }
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun addOnSelectDeviceListener(listener: OnSelectDeviceClickListener){
        this.onSelectDeviceClickListener = listener
    }

    /**
     * Rebuilds the whole list on each call rather than merging. With three devices, the optional
     * type-2 row lands at position 3, always last.
     */
    fun notifyDevices(contacts:List<IDevice>){
        RaltaraLogUtils.i(TAG,"contacts size:${contacts.size}")
        val devList = mutableListOf<DevContact>()
        for (item in contacts) {
            devList.add(
                DevContact(
                    1,
                    item.deviceId,
                    item.userId,
                    item.remarkName,
                    item.relation,
                    item.permission,
                    item.modifyTime,
                    item.isMaster,
                    item.online,
                    item.powerOn,
                    item.productId,
                    item.productModule,
                    item.sn,
                    item.hasShared,
                    item.originJson
                )
            )
        }
        if (mShowNoSelectItem) {
            // Type 2 matches the adapter's TYPE_NOT_DEV, so this row uses the not-device layout
            // and a fixed label instead of a name.
            devList.add(DevContact(2,NO_SELECT_ITEM_FLAG,"",null,0,0,"",false,null,null,null,null,null,null,null))
            chooseAdapter?.replaceData(devList)
        }else{
            chooseAdapter?.replaceData(devList)
        }
    }

    /**
     * Lets a caller pre-mark an already chosen device before any tap.
     */
    fun setSelectDevice(deviceId: String?){
        chooseAdapter?.setSelectDevice(deviceId)
    }

    /**
     * The dialog passes its own showDevId, overriding the default true.
     */
    class ChooseAdapter(val data:MutableList<DevContact> = LinkedList(),private val showDevId:Boolean=true) : RecyclerView.Adapter<BaseViewHolder>(){
        private var listener:((adapter: ChooseAdapter, view: View, position: Int)->Unit)? = null
        private var selectDevice : String? = null
        companion object{
            private const val TYPE_DEV = 1
            private const val TYPE_NOT_DEV = 2
        }
        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = if(viewType == TYPE_NOT_DEV){
                LayoutInflater.from(parent.context).inflate(R.layout.setting_item_not_device,parent,false)
            }else{
                LayoutInflater.from(parent.context).inflate(R.layout.setting_item_choose_device,parent,false)
            }
            return BaseViewHolder(view).apply {
                // Rows whose tag is not an Int have not been bound yet, so their clicks are
                // ignored.
                itemView.setSingleClickListener {tagView ->
                    val position = tagView.tag
                    if (position is Int){
                        listener?.invoke(this@ChooseAdapter,tagView,position)
                    }
                }
            }
        }

        override fun onBindViewHolder(helper: BaseViewHolder, position: Int) {
            // Storing the position here is how the click listener learns which row was tapped.
            helper.itemView.tag = position
            val item = data[position]
            RaltaraLogUtils.i(TAG,"item:${item.deviceId}")
            // The checkbox is recomputed from selectDevice on every bind, so a selection change
            // shows only after a rebind.
            helper.getView<CheckBox>(R.id.cb_choose).isChecked = item.deviceId == selectDevice
            // Device rows show "ID:<deviceId>" only when showDevId is true.
            if (TYPE_NOT_DEV == item.type){
                helper.setText(R.id.tv_deviceName, com.peldania.resource.R.string.AA0454)
            }else{
                helper.setText(R.id.tv_dev_id,"ID:${item.deviceId}")
                    .setVisible(R.id.tv_dev_id,showDevId)
                    .setText(R.id.tv_deviceName,item.remarkName)
            }
        }

        fun replaceData(data:MutableList<DevContact>){
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }

        fun setOnItemClickListener(listener:((adapter: ChooseAdapter, view: View, position: Int)->Unit)){
            this.listener = listener
        }

        /**
         * Type 2 picks the not-device layout; every other type falls back to the device layout.
         */
        override fun getItemViewType(position: Int): Int {
            return if (TYPE_NOT_DEV == data[position].type){
                TYPE_NOT_DEV
            }else{
                TYPE_DEV
            }
        }

        /**
         * Rebinds every row because the previously checked row is not tracked.
         */
        fun setSelectDevice(deviceId:String?){
            this.selectDevice = deviceId
            notifyDataSetChanged()
        }
    }

    /**
     * onNoSelectClick fires only for the flagged row; every other tap calls onSelectDevice.
     */
    interface OnSelectDeviceClickListener{
        fun onSelectDevice(item: DevContact?)
        fun onNoSelectClick()
    }
}
