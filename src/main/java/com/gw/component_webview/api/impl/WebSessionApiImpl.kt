/*
 * Gathers the signed-in user, the user's device list, the current device and the current country,
 * and passes them with app settings to WebSessionUtils. WebSessionUtils turns them into session
 * data for web pages, either as a JSON string or as a map. The two getSessionJson overloads differ
 * only in whether the current device is looked up by id or supplied directly; the second also
 * forwards a product model. setSession also resolves the device's product model from the app
 * config and adds product id and model keys to the map.
 */
package com.gw.component_webview.api.impl

import android.app.Application
import com.gw.component_debug.api.interfaces.IWebSettingsApi
import com.gw.component_webview.api.interfaces.IWebSessionApi
import com.gw.component_webview.utils.WebSessionUtils
import com.gw.cp_config.api.IAppConfigApi
import com.gw.cp_config.api.IAppParamApi
import com.gw.cp_mine.api.kapi.ILocaleApi
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.cp_account.api.kapi.IAccountApi
import com.raltara.loglibs.RaltaraLogUtils
import javax.inject.Inject

/**
 * Two IWebSettingsApi fields are injected: getSessionJson reads the console debug mode from
 * webSettings, and setSession reads it from webSettingsApi.
 */
class WebSessionApiImpl @Inject constructor(
    private val app: Application,
    private val familyModeApi: FamilyModeApi,
    private val iAccountApi: IAccountApi,
    private val iAppConfigApi: IAppConfigApi,
    private val iLocaleApi: ILocaleApi,
    private val webSettingsApi: IWebSettingsApi,
    private var webSettings: IWebSettingsApi,
    private var iAppParamApi: IAppParamApi,
    private var sessionUtils: WebSessionUtils,

    ) :IWebSessionApi {


    /**
     * Without a signed-in user, the device list is requested for an empty user id. A null or empty
     * device id leaves the current device null.
     */
    override fun getSessionJson(promotionId: String?,
                                promotionName: String?,
                                currentDeviceId: String?,
                                detectStatus: String?,
                                fromPage: String?
    ): String {
        val currentUser = iAccountApi.getSyncUserInfo()
        val userId = currentUser?.userId ?: ""
        val allDeviceList = familyModeApi.getDeviceList(userId)
        val currentDevice = if (!currentDeviceId.isNullOrEmpty()) familyModeApi.deviceInfo(currentDeviceId) else null
        RaltaraLogUtils.d("WebSessionApiImpl","getSessionJson: $currentDevice")
        val currentCountry = iLocaleApi.getCurrentCountry()
        return sessionUtils.initSessionJson(
            promotionId,
            promotionName,
            app,
            currentUser,
            allDeviceList,
            currentDevice,
            detectStatus,
            fromPage,
            familyModeApi,
            webSettings.getConsoleDebugMode(),
            currentCountry,
            iAppParamApi
        )
    }

    override fun setSession(promotionId: String?,
                            promotionName: String?,
                            currentDeviceId: String?,
                            detectStatus: String?,
                            fromPage: String?
    ): HashMap<String, Any> {
        // Without a signed-in user, an empty map is returned and no device or config lookups run.
        val currentUser =
            iAccountApi.getSyncUserInfo() ?: return hashMapOf()
        val allDeviceList = familyModeApi.getDeviceList(currentUser.userId)
        // Only a null id skips the lookup; unlike getSessionJson, an empty id is still passed to
        // deviceInfo.
        val currentDevice =
            currentDeviceId?.let { familyModeApi.deviceInfo(it) }
        val deviceProductId = currentDevice?.productId
        // The model is resolved through device, product id and config entity. A null at any step
        // leaves it null, which becomes an empty string below.
        val deviceConfigEntity = deviceProductId?.let { iAppConfigApi.getDevConfigByPid(it)
        }
        val productModel = deviceConfigEntity?.productModule

        // Country and debug mode are passed in the opposite order to initSessionJson, so follow
        // each method's own signature when editing.
        var map = sessionUtils.setSessionMap(
            promotionId,
            promotionName,
            app,
            currentUser,
            allDeviceList,
            currentDevice,
            detectStatus,
            fromPage,
            familyModeApi,
            iLocaleApi.getCurrentCountry(),
            webSettingsApi.getConsoleDebugMode(),
            iAppParamApi
        )
        // These keys are written after setSessionMap, so they replace any values the utility put
        // under the same names.
        map["product_id"] = currentDevice?.productId ?: ""
        map["product_model"] = productModel ?: ""
        return map
    }



    /**
     * Takes an already resolved device, so no deviceInfo lookup happens, and passes productModel
     * through to initSessionJson.
     */
    override fun getSessionJson(promotionId: String?,
                                promotionName: String?,
                                currentDevice: IDevice?,
                                detectStatus: String?,
                                fromPage: String?,
                                productModel: String?
    ): String {
        val currentUser = iAccountApi.getSyncUserInfo()
        val userId = currentUser?.userId ?: ""
        val allDeviceList = familyModeApi.getDeviceList(userId)
        RaltaraLogUtils.d("WebSessionApiImpl","getSessionJson: $currentDevice")
        val currentCountry = iLocaleApi.getCurrentCountry()
        return sessionUtils.initSessionJson(
            promotionId,
            promotionName,
            app,
            currentUser,
            allDeviceList,
            currentDevice,
            detectStatus,
            fromPage,
            familyModeApi,
            webSettings.getConsoleDebugMode(),
            currentCountry,
            iAppParamApi,
            productModel
        )
    }
}
