/*
 * Exposes two Android resource ids for a banner: a view id checked as IdRes and a layout checked
 * as LayoutRes.
 */
package com.landalia.api_dev_list.api

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.impl_dev_list.impl.BannerViewApiImpl")
interface IBannerViewApi : IBaseCompoApi {
    @get:IdRes
    val vBannerId: Int
    @get:LayoutRes
    val layoutId: Int
}
