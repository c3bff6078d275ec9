/*
 * Keeps one WeChat pay callback through a weak reference. addListener replaces any earlier one,
 * and getListener returns null once it is removed or collected.
 */
package com.landalia.impl_third.pay.kits

import com.landalia.impl_third.pay.listener.IPayCallback
import java.lang.ref.WeakReference

object WeChatPayListenerKits {

    private var weChatListener: WeakReference<IPayCallback<String>>? = null

    fun addListener(listener: IPayCallback<String>) {
        weChatListener = WeakReference(listener)
    }

    fun getListener() = weChatListener?.get()

    fun removeListener() {
        weChatListener = null
    }
}
