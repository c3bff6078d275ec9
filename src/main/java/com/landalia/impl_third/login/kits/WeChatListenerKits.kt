/*
 * Holds at most one WeChat auth callback through a weak reference. addListener replaces any
 * earlier callback, and getListener returns null once the callback is removed or
 * garbage-collected.
 */
package com.landalia.impl_third.login.kits

import com.landalia.impl_third.login.listener.ILoginAuthCallback

import java.lang.ref.WeakReference

object WeChatListenerKits {

    private var weChatListener: WeakReference<ILoginAuthCallback<String>>? = null

    fun addListener(listener: ILoginAuthCallback<String>) {
        weChatListener = WeakReference(listener)
    }

    fun getListener(): ILoginAuthCallback<String>? {
        return weChatListener?.get()
    }

    fun removeListener() {
        weChatListener = null
    }

}
