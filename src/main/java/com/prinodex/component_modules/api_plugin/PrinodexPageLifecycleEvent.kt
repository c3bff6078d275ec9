/*
 * Lifecycle events for a page, each carrying the PrinodexPage it concerns and extending
 * GWIoTApiEvent. Every subclass redeclares page as its own constructor property, so data-class
 * equals, hashCode and toString include it.
 */
package com.prinodex.component_modules.api_plugin

sealed class PrinodexPageLifecycleEvent(open val page: PrinodexPage) : GWIoTApiEvent() {

    data class Created(override val page: PrinodexPage) : PrinodexPageLifecycleEvent(page)

    data class Started(override val page: PrinodexPage) : PrinodexPageLifecycleEvent(page)

    data class Resumed(override val page: PrinodexPage) : PrinodexPageLifecycleEvent(page)

    data class Paused(override val page: PrinodexPage) : PrinodexPageLifecycleEvent(page)

    data class Stopped(override val page: PrinodexPage) : PrinodexPageLifecycleEvent(page)

    data class Destroyed(override val page: PrinodexPage) : PrinodexPageLifecycleEvent(page)
}
