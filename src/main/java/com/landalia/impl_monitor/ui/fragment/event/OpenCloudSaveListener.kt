/*
 * Handles the reply to a device info query that yields a version string. A success stores the
 * version and opens the web view through openVasMainWebView, while an error is only logged.
 */
package com.landalia.impl_monitor.ui.fragment.event

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.contact.Contact
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.p2p.utils.rxjava.IGwResultListener

/**
 * contact receives the version, and _contact supplies the id that the web view opens with.
 */
class OpenCloudSaveListener(
    private val contact: Contact,
    private val _contact: Contact,
    private val fromPage: String?,
) : IGwResultListener<String> {

    /**
     * Nothing is opened on error.
     */
    override fun onError(errorCode: Int, errorMsg: String?) {
        super.onError(errorCode, errorMsg)
        RaltaraLogUtils.e(
            "MonitorEventVM",
            "toCloudService onError, errorCode:${errorCode}, errorMsg:${errorMsg}",
        )
    }

    override fun onNext(receiveData: String?): Boolean {
        RaltaraLogUtils.i(
            "MonitorEventVM",
            "toCloudService query devInfo callback:$receiveData",
        )
        // Assigned even when null, which clears any earlier version; the device list update below
        // runs only for a non-null value.
        contact.cur_version = receiveData
        receiveData?.let {
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.updateDevVersion(contact.contactId, it)
        }
        // Runs whether or not a version arrived.
        GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
            ?.openVasMainWebView(AppEnv.APP, _contact.contactId, fromPage, null, null)

        return true
    }
}
