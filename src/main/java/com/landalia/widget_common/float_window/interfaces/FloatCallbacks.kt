package com.landalia.widget_common.float_window.interfaces

/**
 * Lambda form of [OnFloatCallbacks]: the builder holds the callbacks a window was given.
 */
class FloatCallbacks {
    var builder: Builder? = null

    class Builder {
        var dismiss: (() -> Unit)? = null
    }
}
