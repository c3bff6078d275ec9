/*
 * Opens the value-added-service and AI box pages in WebViewActivity for a device contact. It also
 * keeps a process-wide flag that the service path raises. Both page URLs come from the IDebugApi
 * component's webServerUrl through GwCompoMediator, and nothing is launched if that component or
 * URL is null. The devId overload resolves a cached Contact through IDevListApi and then defers to
 * the Contact overload.
 */
package com.landalia.impl_webview.kits

import android.content.Context

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_debug.web_url.AiCapacityId
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.contact.Contact
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.impl_webview.ui.activity.WebViewActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.kits.IoTDeviceUtils

object OpenWebViewKits {

    private const val TAG = "OpenWebViewKits"

    /**
     * Written only inside this object, set to true by startVasWebView and changed otherwise only
     * through setNeedUpdateDeviceInfo, so it stays true after a service page launch until some
     * caller resets it.
     */
    private var needUpdateDeviceInfo: Boolean = false

    fun getNeedUpdateDeviceInfo(): Boolean {
        RaltaraLogUtils.i(TAG, "getNeedUpdateDeviceInfo: $needUpdateDeviceInfo")
        return needUpdateDeviceInfo
    }

    fun setNeedUpdateDeviceInfo(value: Boolean) {
        RaltaraLogUtils.i(TAG, "setNeedUpdateDeviceInfo: $value")
        needUpdateDeviceInfo = value
    }

    fun startAiBoxWebView(
        context: Context,
        contact: Contact?,
        fromPage: String?,
        promotionId: String?,
        promotionName: String?,
    ): Boolean {
        contact ?: run {
            RaltaraLogUtils.e(TAG, "contact is null")
            return false
        }
        val permission = contact.permission
        // Resolved here only for the log line; the launch below resolves the same
        // AiCapacityId.NONE URL again.
        val vasUrl = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
            ?.webServerUrl?.getAIBoxUrl(AiCapacityId.NONE)
        RaltaraLogUtils.i(TAG, "contact support v platform vas:$permission,vasUrl:$vasUrl")
        GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.getAIBoxUrl(
            AiCapacityId.NONE
        )
            ?.let { url ->
                WebViewActivity.startWebViewActivity(
                    context,
                    url,
                    contact.contactId,
                    fromPage = fromPage,
                    promotionId = promotionId,
                    promotionName = promotionName
                )
            }
        // A null contact is the only false result; true comes back even when no URL was found and
        // no activity started.
        return true
    }

    fun startVasWebView(
        context: Context,
        contact: Contact?,
        fromPage: String?,
        promotionId: String?,
        promotionName: String?,
    ): Boolean {
        contact ?: run {
            RaltaraLogUtils.e(TAG, "contact is null")
            return false
        }
        when {
            // Refusal order is isSupportVas first, then permission: a non-master contact passes as
            // long as hasBuyCloudPermission is true.
            !contact.isSupportVas -> {
                RaltaraLogUtils.e(TAG, "location is not support vas")
                return false
            }

            !DevPermissionUtils.isMaster(contact) &&
                    !DevPermissionUtils.hasBuyCloudPermission(contact) -> {
                RaltaraLogUtils.e(TAG, "accessWay contact not support vas permission")
                return false
            }
        }

        // Raised before the URL is known, so it stays true even if vasUrl turns out null and
        // nothing opens.
        needUpdateDeviceInfo = true
        // gVasMainUrl is chosen only when vasAccessWay is false and the id is not an IoT device;
        // for example vasAccessWay=false on an IoT id, or vasAccessWay=true on any id, gets
        // replaceVVasGrayUrl.
        val vasUrl =
            if (!contact.vasAccessWay && !IoTDeviceUtils.isIoTDevice(contact.contactId)) {
                GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.gVasMainUrl
            } else {
                GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.replaceVVasGrayUrl
            }
        RaltaraLogUtils.i(
            TAG,
            "contact support v platform vas:${contact.permission},vasUrl:$vasUrl"
        )

        vasUrl?.let {
            WebViewActivity.startWebViewActivity(
                context,
                vasUrl,
                contact.contactId,
                fromPage = fromPage,
                promotionId = promotionId,
                promotionName = promotionName
            )
        }
        return true
    }

    fun startVasWebView(
        context: Context,
        devId: String?,
        fromPage: String?,
        promotionId: String?,
        promotionName: String?,
    ): Boolean {
        devId ?: run {
            RaltaraLogUtils.e(TAG, "devId is null")
            return false
        }
        // A missing IDevListApi and an uncached devId both reach the run branch and return false;
        // a found contact returns the Contact overload's result.
        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            ?.obtainDevInfoWithDevId(devId)?.let {
                return startVasWebView(context, it, fromPage, promotionId, promotionName)
            } ?: run {
            RaltaraLogUtils.e(TAG, "cache contact is null")
            return false
        }
    }
}
