/*
 * Receives either a possibly null FamilyListBean list or a failure.
 */
package com.landalia.api_dev_list.api

import com.cydara.entity.FamilyListBean

interface ISyncDelCallBack {
    fun onSuccess(result: MutableList<FamilyListBean>?)
    fun onFail()
}
