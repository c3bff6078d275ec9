/*
 * Declares ways to start device binding as suspending UI calls, each returning GWResult<Unit>.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IUIComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.ProductInfo

interface IBindComponent : IUIComponent {
    /**
     * This overload starts from a raw QR code string; the next one starts from a ProductInfo
     * instead.
     */
    suspend fun openBind(qrCodeValue: String): GWResult<Unit>
    suspend fun openBind(product: ProductInfo): GWResult<Unit>
    suspend fun openBindableProductList(): GWResult<Unit>
}
