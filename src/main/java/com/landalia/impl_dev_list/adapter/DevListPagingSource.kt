/*
 * Supplies the device list to Paging as a single page. Each load asks DevListRepository for the
 * full list to show and returns it with no next key, so no appends follow. A failure is returned
 * as an error result instead of being thrown to the caller.
 */
package com.landalia.impl_dev_list.adapter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_dev_list.entity.DevListEntity
import com.landalia.impl_dev_list.repository.DevListRepository

class DevListPagingSource(private val devListRepository: DevListRepository) :
    PagingSource<Int, DevListEntity>() {
    override fun getRefreshKey(state: PagingState<Int, DevListEntity>): Int? {
        RaltaraLogUtils.d(TAG, "getRefreshKey:" + state.anchorPosition)
        // Returning null makes a refresh start again from the initial key, which load treats as
        // page 1.
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DevListEntity> {
        RaltaraLogUtils.d(TAG, "load start")
        return try {
            // The first load has no key and page 1 has no previous page, while a key such as 3
            // would give prevKey 2.
            val page = params.key ?: 1
            val prevKey = if (page > 1) {
                page - 1
            } else {
                null
            }
            val devsForUIShow = devListRepository.loadDevsForUIShow()
            RaltaraLogUtils.d(TAG, "load dev list size:" + devsForUIShow.size)
            LoadResult.Page(
                data = devsForUIShow,
                prevKey = prevKey,
                nextKey = null
            )
        } catch (exception: Exception) {
            RaltaraLogUtils.e(TAG, "load exception:$exception")
            LoadResult.Error(exception)
        }
    }

    companion object {


        private const val TAG = "DevListPagingSource"
    }

}
