/*
 * Declares a mediator-resolved component API that opens a password-update page for a contact from
 * a calling activity. The annotation names the implementation class the mediator loads. PageType
 * selects which of three pages to show, and ResultCode carries the matching three outcomes.
 */
package com.landalia.compo_dev_setting.update_pwd

import android.app.Activity
import com.landalia.contact.Contact
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.device_setting.api_impl.UpdatePwdH5ActivityApiImpl")
interface UpdatePwdH5ActivityApi : IBaseCompoApi {

    object PageType {
        const val PAGE_TYPE_GO_TO_UPDATE = 1
        const val PAGE_TYPE_UPDATE_FAILURE = 2
        const val PAGE_TYPE_UPDATE_SUCCESS = 3
    }

    /**
     * Values line up one-to-one with PageType (1, 2, 3), so one constant set maps directly onto
     * the other.
     */
    object ResultCode {
        const val RESULT_CODE_GO_TO_UPDATE = 1
        const val RESULT_CODE_UPDATE_FAILURE = 2
        const val RESULT_CODE_UPDATE_SUCCESS = 3
    }

    fun startUpdatePwdH5ActivityForResult(
        activity: Activity,
        pageType: Int,
        contact: Contact,
        requestCode: Int
    )
}
