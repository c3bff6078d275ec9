/*
 * Maps download status updates onto the download entries of the view model's function menu list
 * and posts the rebuilt list back. A success shows a toast and opens the album window, a failure
 * only shows a toast.
 */
package com.landalia.impl_cloud_smartguard.event

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_cloud_smartguard.DownloadStatus
import com.landalia.impl_cloud_smartguard.DownloadStatus.Fail
import com.landalia.impl_cloud_smartguard.DownloadStatus.Progress
import com.landalia.impl_cloud_smartguard.DownloadStatus.Success
import com.landalia.impl_cloud_smartguard.entities.PlayBarMenu
import com.landalia.impl_cloud_smartguard.entities.PlayBarMenu.DownLoad
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadStatusCollector(
    private val vm: GuardEventVM
) : FlowCollector<DownloadStatus> {

    override suspend fun emit(value: DownloadStatus) {
        RaltaraLogUtils.i("GuardEventVM", "downloadEvent: status = $value")

        // Works on a copy, so the list held by the view model is not changed in place. A null list
        // yields an empty copy, which is then posted unchanged.
        val result = (vm.functionMenuList.value ?: mutableListOf<PlayBarMenu>()).toMutableList()

        // Only DownLoad entries are replaced. If several exist, the toast and the album post run
        // once per entry.
        result.replaceAll {
            if (it !is DownLoad) {
                return@replaceAll it
            }
            when (value) {
                is Success -> {
                    GwToast.showLong(R_2.string.AA2317)
                    vm._albumWindow.postValue((GuardEventVM.WindowStatus.DOWNLOAD to value.path))

                    DownLoad.normal()
                }

                is Fail -> {
                    GwToast.showLong(R_2.string.playback_download_failed)
                    DownLoad.normal()
                }

                is Progress -> {
                    DownLoad.progress(value.progress)
                }
            }
        }

        vm._functionMenuList.postValue(result)
    }

}
