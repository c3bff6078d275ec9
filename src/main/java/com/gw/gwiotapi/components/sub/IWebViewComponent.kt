/*
 * Declares suspending calls that show web content for a URL, optionally tied to a Device.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.GWResult

/**
 * Both calls take a required URL and a nullable Device, and both return GWResult<Unit>.
 */
interface IWebViewComponent : IComponent {
    /**
     * 打开指定h5地址
     */
    suspend fun openVasWebViewPage(url: String, device: Device?): GWResult<Unit>

    /**
     * 弹出推广落地页窗口
     */
    suspend fun popupPromotionWebView(url: String, device: Device?): GWResult<Unit>
}
