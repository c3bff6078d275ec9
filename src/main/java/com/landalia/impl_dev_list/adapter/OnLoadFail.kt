/*
 * Callback told which banner failed to load, with a possibly null exception.
 */
package com.landalia.impl_dev_list.adapter

import com.landalia.t_saas.bean.http.SystemMessage

fun interface OnLoadFail {

    fun onLoadFail(banner: SystemMessage.Data.Banner, e: Exception?)
}
