/*
 * Exposes the device-sharing screen through IMasterShareDevApi by forwarding each
 * startShareDeviceActivity overload unchanged to the matching starter on ShareDeviceActivity.
 */
package com.landalia.sharedevice.api_impl

import android.content.Context
import android.os.Bundle
import com.landalia.api_share_dev.master.IMasterShareDevApi
import com.landalia.contact.Contact
import com.landalia.sharedevice.guest_list.ShareDeviceActivity

class MasterShareDeviceImpl : IMasterShareDevApi {
    /**
     * Mount and unmount add nothing beyond the interface's own behavior.
     */
    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    override fun startShareDeviceActivity(context: Context, contact: Contact, fromPage: Int) {
        ShareDeviceActivity.startShareDeviceActivity(context, contact, fromPage)
    }

    override fun startShareDeviceActivity(context: Context, contact: Contact) {
        ShareDeviceActivity.startShareDeviceActivity(context, contact)
    }

    override fun startShareDeviceActivity(context: Context, contact: Contact, extData: Bundle) {
        ShareDeviceActivity.startShareDeviceActivity(context, contact, extData)
    }


}
