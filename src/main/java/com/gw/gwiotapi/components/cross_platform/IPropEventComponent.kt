/*
 * Exposes property change events as a writable MutableLiveEvent; this interface does not extend
 * IComponent.
 */
package com.gw.gwiotapi.components.cross_platform

import com.gw.gwiotapi.entities.IoTPropsEvent
import com.gw.gwiotapi.livedata.MutableLiveEvent

interface IPropEventComponent {
    /**
     * 属性变化事件
     */
    val propsChanged: MutableLiveEvent<IoTPropsEvent>
}
