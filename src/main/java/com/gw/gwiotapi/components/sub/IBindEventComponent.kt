/*
 * Exposes binding events as a MutableLiveEvent of BindEvent values and declares no methods.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.entities.BindEvent
import com.gw.gwiotapi.livedata.MutableLiveEvent

interface IBindEventComponent {

    /**
     * 绑定事件
     */
    val bindEvents: MutableLiveEvent<BindEvent>
}
