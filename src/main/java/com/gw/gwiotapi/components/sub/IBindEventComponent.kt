package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.entities.BindEvent
import com.gw.gwiotapi.livedata.MutableLiveEvent

interface IBindEventComponent {

    /**
     * The element type is nullable, so observers must handle a null BindEvent.
     */
    val bindEvents: MutableLiveEvent<BindEvent?>
}
