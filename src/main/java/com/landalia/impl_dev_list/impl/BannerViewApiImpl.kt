/*
 * Supplies the banner view's layout id and banner view id to callers of the banner API; mounting
 * and unmounting defer to the base component behavior.
 */
package com.landalia.impl_dev_list.impl

import com.landalia.api_dev_list.api.IBannerViewApi
import com.landalia.impl_dev_list.R_2
import com.landalia.lib_compo_mediator.IBaseCompoApi

class BannerViewApiImpl : IBannerViewApi, IBaseCompoApi {


    override fun onMount() {
        super<IBaseCompoApi>.onMount()
    }

    override fun onUnmount() {
        super<IBaseCompoApi>.onUnmount()
    }

    override val layoutId: Int
        get() = R_2.layout.layout_prinodex_home_banner_view

    override val vBannerId: Int
        get() = R_2.id.v_banner


}
