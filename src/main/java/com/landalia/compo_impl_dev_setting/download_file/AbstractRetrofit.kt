/*
 * Abstract factory that turns a service interface class into an implementation, or null.
 */
package com.landalia.compo_impl_dev_setting.download_file

abstract class AbstractRetrofit {
    abstract fun <T> create(sClass: Class<T>): T?
}
