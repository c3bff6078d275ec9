/*
 * Models page lifecycle transitions as a closed set of events, each carrying the affected Page, so
 * a when over the type can match every case.
 */
package com.gw.gwiotapi.entities

/**
 * Each subclass overrides page in its own constructor, so data-class equality and toString include
 * it.
 */
sealed class PageLifecycleEvent(
    open val page: Page,
) {
    data class Started(
        override val page: Page,
    ) : PageLifecycleEvent(page)
    data class Created(
        override val page: Page,
    ) : PageLifecycleEvent(page)

    data class Resumed(
        override val page: Page,
    ) : PageLifecycleEvent(page)

    data class Paused(
        override val page: Page,
    ) : PageLifecycleEvent(page)

    data class Destroyed(
        override val page: Page,
    ) : PageLifecycleEvent(page)

    data class Stopped(
        override val page: Page,
    ) : PageLifecycleEvent(page)
}
