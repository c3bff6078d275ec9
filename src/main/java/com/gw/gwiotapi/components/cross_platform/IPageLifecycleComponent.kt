package com.gw.gwiotapi.components.cross_platform

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.PageLifecycleEvent
import com.gw.gwiotapi.livedata.MutableLiveEvent

/**
 * Exposed through the mutable event type.
 */
interface IPageLifecycleComponent : IComponent {
    /**
     * 页面生命周期事件
     */
    val pageLifecycleEvents: MutableLiveEvent<PageLifecycleEvent>
}
