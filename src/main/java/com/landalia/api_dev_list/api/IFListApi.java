/*
 * Declares a component API that hands out an IFList instance, marked as never null. The annotation
 * names the implementing class path.
 */
package com.landalia.api_dev_list.api;

import androidx.annotation.NonNull;

import com.landalia.api_dev_list.flist.IFList;
import com.landalia.lib_compo_mediator.IBaseCompoApi;
import com.landalia.lib_compo_mediator.annotation.CompoApiClass;

@CompoApiClass(apiImplPath = "com.landalia.impl_dev_list.impl.FListImpl")
public interface IFListApi extends IBaseCompoApi {

    /**
     * 检查。如果使用 FList 的话
     */
    Boolean DEPRECATED_FLIST = false;

    @NonNull
    IFList getFListInstance();
}
