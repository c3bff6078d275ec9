package com.landalia.api_share_dev.master

import android.content.Context
import android.os.Bundle
import com.landalia.contact.Contact
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.sharedevice.api_impl.MasterShareDeviceImpl")
interface IMasterShareDevApi: IBaseCompoApi {

    /**
     * The three overloads differ only in the third argument: nothing, a Bundle, or an Int
     * fromPage.
     */
    fun startShareDeviceActivity(context: Context, contact: Contact)

    fun startShareDeviceActivity(context: Context, contact: Contact, extData: Bundle)

    /**
     * @param fromPage # Describes which page to go to the Share Device Activity  [from add success page or device list page]
     */
    fun startShareDeviceActivity(context: Context, contact: Contact, fromPage: Int)

    /**
     * fromPage expects one of these values, but it is a plain Int, so any other number still
     * compiles.
     */
    companion object {
        // Indicates that the current page is not specified
        const val FROM_PAGE_NONE: Int = 0

        // Indicates that the current page is from the Add Suc page
        const val FROM_PAGE_ADD_SUCCESS: Int = 1

        // Indicates that the current page is from the Device List page
        const val FROM_PAGE_DEVICE_LIST: Int = 2

        // Indicates that the current page is from the Add Suc Dialog
        const val FROM_PAGE_ADD_SUCCESS_DIALOG: Int = 3
    }
}
