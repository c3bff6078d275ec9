/*
 * Keeps a MediatorLiveData of SameScreenDeviceInfo in a ViewModel, so observers keep it across
 * configuration changes.
 */
package com.peldelia.iotplugin.ui.samescreen

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.peldelia.iotplugin.entity.SameScreenDeviceInfo

class SameScreenModel : ViewModel() {

    var sameScreenLiveData: MediatorLiveData<SameScreenDeviceInfo> = MediatorLiveData()
}
