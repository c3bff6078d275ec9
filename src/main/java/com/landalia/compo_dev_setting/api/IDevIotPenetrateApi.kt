package com.landalia.compo_dev_setting.api

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import com.landalia.t_saas.message.PenetrateIotDevice

@CompoApiClass(apiImplPath = "com.landalia.compo_impl_dev_setting.iotvideo.api_impl.DevIotPenetrateApiImpl")
interface IDevIotPenetrateApi : PenetrateIotDevice, IBaseCompoApi {

    /**
     * These qualified super calls make mount and unmount run IBaseCompoApi's implementation rather
     * than another supertype's.
     */
    override fun onMount() {
        super<IBaseCompoApi>.onMount()
    }

    override fun onUnmount() {
        super<IBaseCompoApi>.onUnmount()
    }

}
