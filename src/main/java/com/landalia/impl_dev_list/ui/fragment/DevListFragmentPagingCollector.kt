/*
 * Feeds each PagingData emitted by a flow into the fragment's list adapter, logging it first. emit
 * suspends for as long as submitData does, so collection must run inside a coroutine.
 */
package com.landalia.impl_dev_list.ui.fragment

import androidx.paging.PagingData
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_dev_list.entity.DevListEntity
import kotlinx.coroutines.flow.FlowCollector

private class DevListFragmentPagingCollector(private val fragment: DevListFragment) :
    FlowCollector<PagingData<DevListEntity>> {
    override suspend fun emit(value: PagingData<DevListEntity>) {
        RaltaraLogUtils.d("DevListFragment", "submit dev list:$value")
        fragment.mDevListAdapter.submitData(value)
    }
}
