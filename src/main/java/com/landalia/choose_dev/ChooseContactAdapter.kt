/*
 * Lists contacts as selectable rows showing a name, a horizontal strip of device icons and an
 * online status line. One selected contact is held in the adapter and matched by contactId while
 * binding. Each bind fetches two component APIs from GwCompoMediator: IDevModelInfoApi decides
 * whether a camera-off label replaces the online label, and IMonitorCompoApi supplies the icon
 * strip's adapter. The strip gets its layout manager once, when the holder is created.
 */
package com.landalia.choose_dev

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.contact.Contact
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.bean.action.CameraOnStatus
import com.fenrano.widget_gw_business.R
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class ChooseContactAdapter(
    data: List<Contact>
) : BaseQuickAdapter<Contact, BaseViewHolder>(R.layout.item_monitor_choose_device, data) {

    private var selectContact: Contact? = null

    fun getSelectContact(): Contact? {
        return selectContact
    }

    fun setSelectContact(contact: Contact) {
        selectContact = contact
        // The whole list is refreshed because both the previously selected row and the new one
        // must update their selected state.
        notifyDataSetChanged()
    }

    public override fun convert(
        holder: BaseViewHolder,
        item: Contact?
    ) {
        item ?: return
        holder.setText(R.id.tv_name, item.contactName)

        val rvDeviceIcon = holder.getView<RecyclerView?>(R.id.rv_device_icon)
            ?: return

        val devModelInfoApi =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?: return

        val deviceIconAdapter = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
            ?.getDeviceIconAdapter(item.contactId)
        rvDeviceIcon.adapter = deviceIconAdapter

        // Only an onLineState of exactly 1 counts as online; any other value, including 0, takes
        // the offline branch.
        if (item.onLineState == 1) {
            holder.setText(R.id.tv_online, mContext.getString(com.landalia.res_shared.R.string.online_state))
            holder.setTextColor(
                R.id.tv_online,
                mContext.getColor(com.landalia.res_shared.R.color.color_41BA41)
            )
            // Only for online devices that support turning the camera on and off does a CLOSE
            // camera status replace the green online label with the grey AA3154 text.
            if (devModelInfoApi.supportTurnOnOff(item.contactId)) {
                if (devModelInfoApi.hasOpenCamera(item.contactId) == CameraOnStatus.CLOSE) {
                    holder.setText(R.id.tv_online, mContext.getString(com.landalia.res_shared.R.string.AA3154))
                    holder.setTextColor(
                        R.id.tv_online,
                        mContext.getColor(com.landalia.res_shared.R.color.black_40)
                    )
                }
            }
        } else {
            holder.setText(R.id.tv_online,  mContext.getString(com.landalia.res_shared.R.string.offline))
            holder.setTextColor(
                R.id.tv_online,
                mContext.getColor(com.landalia.res_shared.R.color.black_40)
            )
        }

        // Compared by contactId, so another Contact instance with the same id still shows as
        // selected; with no selection every row is unselected.
        holder.itemView.isSelected = item.contactId == selectContact?.contactId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val helper = super.onCreateViewHolder(parent, viewType)
        helper.getView<RecyclerView?>(R.id.rv_device_icon)?.let { view ->
            view.setLayoutManager(
                LinearLayoutManager(
                    view.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            )
        }
        return helper
    }
}
