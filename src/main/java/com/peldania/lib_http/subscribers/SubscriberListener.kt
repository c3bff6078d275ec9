/*
 * Makes com.peldelia.iotplugin.http.SubscriberListener usable under this package.
 */
package com.peldania.lib_http.subscribers

typealias SubscriberListener<T> = com.peldelia.iotplugin.http.SubscriberListener<T>
