/*
 * Base for factories that build a service implementation from an interface class.
 */
package com.peldelia.iotplugin.download

abstract class AbstractRetrofit {

    abstract fun <T> create(sClass: Class<T>): T?

}
