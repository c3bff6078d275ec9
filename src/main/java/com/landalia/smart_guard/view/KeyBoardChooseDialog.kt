/*
 * Binds Contact records to rows in a device list, each showing a name, an optional ID, a VIP badge
 * and a check mark. Assigning selectDevice triggers a full rebind, so the check mark follows
 * whichever row's contactId matches. A placeholder entry shows a fixed label with the ID, badge
 * and check mark flags all false.
 */
package com.landalia.smart_guard.view

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.contact.Contact
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.res_shared.R as R_2
import com.prinodex.impl_main.R
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class KeyBoardChooseDialog {
    class ChooseAdapter(
        data: List<Contact>?,
        private val showDevId: Boolean = false,
        private val showVipLogo: Boolean = true
    ) : BaseQuickAdapter<Contact, BaseViewHolder>(R.layout.item_choose_device,data) {

        /**
         * The setter rebinds every row, so the old and new selected rows both update after one
         * assignment.
         */
        var selectDevice: String? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        private fun isVip(contact: Contact?): Boolean {
            // vasExpireTime is compared in epoch seconds: expiry 1000 against a current time of
            // 999 s counts as VIP.
            return contact != null && contact.isSupportVas && contact.vasExpireTime > System.currentTimeMillis() / 1000L
        }

        override fun getItemCount(): Int {
            return super.getItemCount()
        }

        override fun convert(helper: BaseViewHolder, item: Contact?) {
            RaltaraLogUtils.i(BaseQuickAdapter.TAG,"item:${item?.contactId}")
            // The colour is set on every bind because recycled views can keep state from an
            // earlier item.
            helper.setTextColor(R.id.tv_deviceName, mContext.resources.getColor(R_2.color.black2))
            // Placeholder entry that stands for "no device selected"
            if ("NO_SELECT_ITEM_FLAG" == item?.contactId) {
                helper.setText(R.id.tv_deviceName, R_2.string.AA2472)
                helper.setGone(R.id.iv_vip, false)
                helper.setGone(R.id.tv_dev_id, false)
                helper.setGone(R.id.iv_choose, false)
            } else {
                helper.setText(R.id.tv_dev_id, "ID:" + item?.contactId)
                helper.setGone(R.id.tv_dev_id, showDevId)
                helper.setText(R.id.tv_deviceName, item?.contactName)
                // 4G devices never reach the badge branch, even when showVipLogo is true.
                if (showVipLogo && !DeviceUtils.is4GDevice(item)) {
                    helper.setGone(R.id.iv_vip, true)
                    helper.setImageResource(
                        R.id.iv_vip,
                        if (isVip(item)) R_2.drawable.icon_keyboard_vip
                        else R_2.drawable.icon_keyboard_novip
                    )
                } else {
                    helper.setGone(R.id.iv_vip, false)
                }

                // The flag is true only for the row whose contactId equals selectDevice.
                helper.setGone(R.id.iv_choose,item?.contactId == selectDevice)
            }
        }
    }
}
