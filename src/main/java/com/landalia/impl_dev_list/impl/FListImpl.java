/*
 * Hands out the shared FList singleton through the IFListApi interface; the mount and unmount
 * hooks do nothing.
 */
package com.landalia.impl_dev_list.impl;

import androidx.annotation.NonNull;

import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.api_dev_list.flist.IFList;
import com.landalia.impl_dev_list.flist.FList;

public class FListImpl implements IFListApi {
    @NonNull
    @Override
    public IFList getFListInstance() {
        return FList.getInstance();
    }

    @Override
    public void onMount() {

    }

    @Override
    public void onUnmount() {

    }
}
