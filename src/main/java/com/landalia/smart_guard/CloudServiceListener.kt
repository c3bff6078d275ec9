/*
 * Handles the device-version query made before opening a cloud service page. On a result it stores
 * the reported version on contact and saves a non-null version through DevListRepository. It then
 * opens the web view for targetContact with url, even when the version is null. An error only
 * writes a log line, so no page opens. The version goes to contact while the page is opened for
 * targetContact.
 */
package com.landalia.smart_guard

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.contact.Contact
import com.landalia.impl_dev_list.repository.DevListRepository
import com.landalia.impl_webview.kits.OpenWebViewKits
import com.landalia.p2p.utils.rxjava.IGwResultListener

internal class CloudServiceListener(
    private val contact: Contact,
    private val targetContact: Contact,
    private val url: String?
) : IGwResultListener<String> {

    override fun onStart() {
        super.onStart()
    }

    override fun onNext(curVersion: String?): Boolean {
        RaltaraLogUtils.i("KeyBoardFragment", "toCloudService query devInfo callback:$curVersion")
        contact.cur_version = curVersion
        if (null != curVersion) {
            val devListRepository = DevListRepository
            devListRepository.updateDevVersion(contact.contactId, curVersion)
        }
        OpenWebViewKits.startVasWebView(AppEnv.APP, targetContact.contactId, url, null, null)
        return true
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        super.onError(errorCode, errorMsg)
        RaltaraLogUtils.e(
            "KeyBoardFragment",
            "toCloudService onError, errorCode:$errorCode, errorMsg:$errorMsg"
        )
    }

    override fun onComplete() {
        super.onComplete()
    }
}
