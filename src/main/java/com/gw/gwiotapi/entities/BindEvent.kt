/*
 * Outcomes of a device bind flow; failure and cancellation may carry no device, and only success
 * has the openHome flag.
 */
package com.gw.gwiotapi.entities

sealed class BindEvent {
    //绑定成功
    data class BindSuccess(val device: IDevice, val openHome: Boolean): BindEvent()
    //绑定失败
    data class BindFailed(val device: IDevice?, val error: GWError): BindEvent()
    //取消绑定
    data class BindCancelled(val device: IDevice?): BindEvent()
}
