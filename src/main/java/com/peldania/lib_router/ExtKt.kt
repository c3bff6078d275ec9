/*
 * Extension helpers that turn a route string into a TheRouter request. Entries of `params` are
 * added to the URI as query parameters. Entries of `with` are attached as extras by their runtime
 * type through `Navigator.with`. The request then either creates a Fragment or starts navigation
 * from a Context or a Fragment, with a request code only when one is given.
 */
package com.peldania.lib_router

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.therouter.TheRouter
import com.therouter.router.Navigator
import java.io.Serializable

/**
 * TheRouter creates a plain Fragment, which is cast to T. The route therefore has to produce a
 * Fragment of the type the caller expects, and a route that yields no fragment returns null.
 */
fun <T : Fragment> String.createFragment(
    params: Map<String, String> = emptyMap(),
    with: Map<String, Any?> = emptyMap()
): T? {
    val uriBuilder = Uri.parse(this).buildUpon()
    for ((key, value) in params.entries) {
        uriBuilder.appendQueryParameter(key, value)
    }
    return TheRouter
        .build(uriBuilder.build().toString())
        .with(with)
        .createFragment<Fragment>() as T?
}

fun String.navigation(
    context: Context? = null,
    reqCode: Int? = null,
    params: Map<String, String> = emptyMap(),
    with: Map<String, Any?> = emptyMap()
) {
    val uriBuilder = Uri.parse(this).buildUpon()
    for ((key, value) in params.entries) {
        uriBuilder.appendQueryParameter(key, value)
    }
    val navigation = TheRouter
        .build(uriBuilder.build().toString())
        .with(with)
    // A null reqCode selects the plain navigation overload; any number, including 0, goes to the
    // request-code overload.
    if (reqCode == null) {
        navigation.navigation(context)
    } else {
        navigation.navigation(context, reqCode)
    }
}

/**
 * This follows the same steps as the Context version but starts navigation from a Fragment, so the
 * request code is tied to that Fragment.
 */
fun String.navigation(
    fragment: Fragment? = null,
    reqCode: Int? = null,
    params: Map<String, String> = emptyMap(),
    with: Map<String, Any?> = emptyMap()
) {
    val uriBuilder = Uri.parse(this).buildUpon()
    for ((key, value) in params.entries) {
        uriBuilder.appendQueryParameter(key, value)
    }
    val navigation = TheRouter
        .build(uriBuilder.build().toString())
        .with(with)
    if (reqCode == null) {
        navigation.navigation(fragment)
    } else {
        navigation.navigation(fragment, reqCode)
    }
}

/**
 * Branch order decides how a value is stored. Bundle is a Parcelable, so it is checked first.
 * Parcelable comes before Serializable, so a class implementing both is sent as Parcelable. Short
 * is widened to Int. Boolean has no branch of its own, so it falls to Serializable, and null
 * values are skipped.
 */
fun Navigator.with(with: Map<String, Any?> = mapOf()): Navigator = this.apply {
    for ((key, value) in with.entries) {
        when (value) {
            is String -> withString(key, value)
            is Int -> withInt(key, value)
            is Short -> withInt(key, value.toInt())
            is Float -> withFloat(key, value)
            is Double -> withDouble(key, value)
            is Byte -> withByte(key, value)
            is Char -> withChar(key, value)
            is Long -> withLong(key, value)
            is Bundle -> withBundle(key, value)
            is Parcelable -> withParcelable(key, value)
            is Serializable -> withSerializable(key, value)
            else -> if (value != null) withObject(key, value)
        }
    }
}
