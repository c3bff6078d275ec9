/*
 * Wraps TheRouter behind one object for service lookup, field injection and navigation. Each
 * navigation overload builds a Navigator from a URL and attaches extras through one of two private
 * `putParams` versions, one for vararg pairs and one for a HashMap. It then starts navigation,
 * with or without a Context and a NavigationCallback. The URL is passed unchanged, without extra
 * query parameters.
 */
package com.peldania.lib_router

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.therouter.TheRouter
import com.therouter.router.Navigator
import com.therouter.router.interceptor.NavigationCallback
import java.io.Serializable

object JalvovelRouter {


    /**
     * TheRouter resolves an implementation for the given class, and the result is null when none
     * is found.
     */
    fun <T> getServiceProvider(service: Class<out T>): T? {
        return TheRouter.get(service)
    }

    /**
     * The object is handed to TheRouter.inject, which fills its injected fields.
     */
    fun inject(any: Any) {
        TheRouter.inject(any)
    }

    /**
     * No Context or callback is given; TheRouter's no-argument navigation decides how to start the
     * route.
     */
    fun navigation(url: String) {
        val navigator = TheRouter.build(url)
        navigator.navigation()
    }

    fun navigation(url: String, vararg params: Pair<String, Any?>) {
        val navigator = TheRouter.build(url).putParams(*params)
        navigator.navigation()
    }

    fun navigation(url: String, params: HashMap<String, Any?>) {
        val navigator = TheRouter.build(url).putParams(params)
        navigator.navigation()
    }

    /**
     * The callback is passed on to TheRouter, so the caller learns the outcome of this navigation.
     */
    fun navigation(
        context: Context,
        url: String,
        navigatorCallback: NavigationCallback,
        vararg params: Pair<String, Any?>
    ) {
        val navigator = TheRouter.build(url).putParams(*params)
        navigator.navigation(context, navigatorCallback)
    }

    fun navigation(
        context: Context,
        url: String,
        navigatorCallback: NavigationCallback,
        params: HashMap<String, Any?>
    ) {
        val navigator = TheRouter.build(url).putParams(params)
        navigator.navigation(context, navigatorCallback)
    }

    /**
     * The order of the branches matters. Bundle is matched before Serializable and Parcelable.
     * Serializable comes before Parcelable here, so a class implementing both goes through
     * withSerializable, which is the opposite of `Navigator.with` in ExtKt. Long, Short and other
     * types without a branch are handled by Serializable when they implement it.
     */
    private fun Navigator.putParams(vararg params: Pair<String, Any?>): Navigator {
        params.forEach { item ->
            when (item.second) {
                is Int -> {
                    withInt(item.first, item.second as Int)
                }

                is String -> {
                    withString(item.first, item.second as String)
                }

                is Boolean -> {
                    withBoolean(item.first, item.second as Boolean)
                }

                is Char -> {
                    withChar(item.first, item.second as Char)
                }

                is Byte -> {
                    withByte(item.first, item.second as Byte)
                }

                is Float -> {
                    withFloat(item.first, item.second as Float)
                }

                is Bundle -> {
                    withBundle(item.first, item.second as Bundle)
                }

                is Double -> {
                    withDouble(item.first, item.second as Double)
                }

                is Serializable -> {
                    withSerializable(item.first, item.second as Serializable)
                }

                is Parcelable -> {
                    withParcelable(item.first, item.second as Parcelable)
                }

                else -> if (item.second != null) {
                    withObject(item.first, item.second!!)
                }
            }
        }
        return this
    }

    /**
     * An empty map is skipped by takeIf, and a null map value adds no extra. The type branches run
     * in the same order as the vararg version.
     */
    private fun Navigator.putParams(params: HashMap<String, Any?>): Navigator {
        params.takeIf { it.isNotEmpty() }?.entries?.forEach { item ->
            when (item.value) {
                is Int -> {
                    withInt(item.key, item.value as Int)
                }

                is String -> {
                    withString(item.key, item.value as String)
                }

                is Boolean -> {
                    withBoolean(item.key, item.value as Boolean)
                }

                is Char -> {
                    withChar(item.key, item.value as Char)
                }

                is Byte -> {
                    withByte(item.key, item.value as Byte)
                }

                is Float -> {
                    withFloat(item.key, item.value as Float)
                }

                is Bundle -> {
                    withBundle(item.key, item.value as Bundle)
                }

                is Double -> {
                    withDouble(item.key, item.value as Double)
                }

                is Serializable -> {
                    withSerializable(item.key, item.value as Serializable)
                }

                is Parcelable -> {
                    withParcelable(item.key, item.value as Parcelable)
                }

                else -> if (item.value != null) {
                    withObject(item.key, item.value!!)
                }
            }
        }
        return this
    }

}
