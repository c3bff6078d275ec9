/*
 * Holds one process-wide MutableLiveEvent of PageLifecycleEvent, so every producer and observer of
 * page lifecycle events shares this single instance.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.components.cross_platform.IPageLifecycleComponent
import com.gw.gwiotapi.entities.PageLifecycleEvent
import com.gw.gwiotapi.livedata.MutableLiveEvent

/**
 * 页面生命周期事件，由各方案的页面观察者投递
 */
internal object GWIotPageLifecycleComponent : IPageLifecycleComponent {

    override val pageLifecycleEvents: MutableLiveEvent<PageLifecycleEvent> = MutableLiveEvent<PageLifecycleEvent>()
}
