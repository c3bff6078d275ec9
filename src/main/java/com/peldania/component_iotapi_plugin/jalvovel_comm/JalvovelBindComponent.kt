/*
 * Starts device binding in one of three ways: from a scanned QR code, from the product picker
 * route, or from a chosen product model. QR binding goes through JalvovelQRCodeComponent twice.
 * Product binding goes through the config API, found via the Hilt entry point on
 * JalvovelIotApiInit.app. Each outcome is reported as a GWResult.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.gw.cp_config_net.api.interfaces.IConfigApi
import com.gw.gwiotapi.components.sub.IBindComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.ProductInfo
import com.gw.gwiotapi.entities.QRCodeType
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit.PluginProviderEntryPoint
import com.peldania.lib_router.navigation
import com.raltara.loglibs.RaltaraLogUtils

import dagger.hilt.android.EntryPointAccessors

object JalvovelBindComponent : IBindComponent{
    private const val TAG = "JalvovelBindComponent"
    override suspend fun openBind(qrCodeValue: String): GWResult<Unit> {
        // A first pass with false must succeed with a QRCodeType.BindDevice result before the pass
        // with true runs; any other outcome, including a failed second pass, falls through to the
        // single Failure below.
        val tips = JalvovelQRCodeComponent.recognizeQRCode(qrCodeValue, false)
        if (tips is GWResult.Success && tips.data is QRCodeType.BindDevice){
            val result = JalvovelQRCodeComponent.recognizeQRCode(qrCodeValue, true)
            if (result is GWResult.Success) {
                return GWResult.Success()
            }
        }
        return GWResult.Failure("qrcode is not action to bind device")
    }

    /**
     * Navigates to the product list route with no context; any Exception from the router becomes a
     * Failure whose message includes the exception.
     */
    override suspend fun openBindableProductList(): GWResult<Unit> {
        return try {
            "jalvovel://config_net/chose_product_list".navigation(
                context = null
            )
            GWResult.Success()
        } catch (e : Exception){
            GWResult.Failure("openBindableProductList.error,$e")
        }
    }

    override suspend fun openBind(product: ProductInfo): GWResult<Unit> {
        // JalvovelIotApiInit must set app before any entry point can be looked up.
        val app = JalvovelIotApiInit.app
            ?:return GWResult.Failure("has not init")

        val point = EntryPointAccessors.fromApplication(
            app,
            PluginProviderEntryPoint::class.java
        )
        val api : IConfigApi = point.configApi()

        return try {
            val step = api.openReadyBindByProductModule(
                productModule = product.model
            )
            RaltaraLogUtils.i(TAG, "openBind.openReadyBindByProductModule = $step")
            // Only a step of true counts as success; false and every other value map to a Failure
            // with no message, while exceptions from the config call become a Failure with the
            // error text.
            when(step) {
                true -> {
                    GWResult.Success()
                }

                false ->{
                    GWResult.Failure()
                }
                else ->{
                    GWResult.Failure()
                }
            }
        } catch (e: Exception){
            GWResult.Failure("error $e")
        }
    }
}
