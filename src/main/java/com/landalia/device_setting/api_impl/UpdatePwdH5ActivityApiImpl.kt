/*
 * Implements the password-update page API by passing the caller's activity, page type, contact and
 * request code unchanged to UpdatePwdH5Activity.startForResult.
 */
package com.landalia.device_setting.api_impl

import android.app.Activity

import com.landalia.compo_dev_setting.update_pwd.UpdatePwdH5ActivityApi
import com.landalia.contact.Contact
import com.landalia.device_setting.UpdatePwdH5Activity

class UpdatePwdH5ActivityApiImpl : UpdatePwdH5ActivityApi {
    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    override fun startUpdatePwdH5ActivityForResult(
        activity: Activity,
        pageType: Int,
        contact: Contact,
        requestCode: Int
    ) {
        // The request code is forwarded as given, letting the calling activity tell this result
        // apart.
        UpdatePwdH5Activity.startForResult(
            activity, pageType, contact, requestCode
        )
    }

}
