/*
 * Loads the user's share devices once per call and splits them into two LiveData lists, one for
 * master devices that are shared out and one for all non-master devices.
 */
package com.peldania.component_device_share.ui.share_manager.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peldania.component_device_share.data.datasource.RemoteShareDataSource
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ShareManagerVM @Inject constructor(
    private val accountApi: IAccountApi,
    private val remoteShareDataSource: RemoteShareDataSource
) : ABaseVM() {

    val sharedDevices = MutableLiveData<List<IDevice>>()

    val fromSharedDevices = MutableLiveData<List<IDevice>>()

    fun loadShareDev() {
        viewModelScope.launch {
            // A missing user id is sent as an empty string; the request is still made.
            val devices = remoteShareDataSource.getShareDev(accountApi.getAsyncUserId() ?: "")
            // hasShared being null still counts as shared, and only an explicit false drops a
            // master device. A non-master device goes to fromSharedDevices whatever hasShared
            // says.
            sharedDevices.postValue(devices.filter { it.isMaster && it.hasShared != false })
            fromSharedDevices.postValue(devices.filter { !it.isMaster })
        }
    }
}
