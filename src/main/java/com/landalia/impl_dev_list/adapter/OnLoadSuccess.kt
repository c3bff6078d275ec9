/*
 * Single-method callback told which banner finished loading successfully.
 */
package com.landalia.impl_dev_list.adapter

import com.landalia.t_saas.bean.http.SystemMessage

fun interface OnLoadSuccess {
    fun onLoadSuccess(banner: SystemMessage.Data.Banner)
}
