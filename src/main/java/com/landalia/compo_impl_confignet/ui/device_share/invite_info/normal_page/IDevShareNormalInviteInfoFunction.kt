/*
 * Lets the view model report an invalid invite to its host page, optionally with a message.
 */
package com.landalia.compo_impl_confignet.ui.device_share.invite_info.normal_page

interface IDevShareNormalInviteInfoFunction {
    fun setEventCallback(eventCallback: EventCallback)

    interface EventCallback {
        fun showInvalidInviteInfoPage(invalidInfo: String?)
    }
}
