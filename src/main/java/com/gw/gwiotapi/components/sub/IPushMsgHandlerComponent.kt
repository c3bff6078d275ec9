/*
 * Declares non-suspending callbacks for push messages that are received or clicked.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.components.ISolutionSeparate
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.PushMsg
import com.gw.gwiotapi.entities.PushNotification

interface IPushMsgHandlerComponent : IComponent, ISolutionSeparate {

    /**
     * The device and the parsed message may each be null, but the raw PushNotification is a
     * non-null type and is always passed.
     */
    fun onClickPushMsg(device: Device?, msg: PushMsg?, raw: PushNotification)

    fun onReceivePushMsg(device: Device?, msg: PushMsg?, raw: PushNotification)
}
