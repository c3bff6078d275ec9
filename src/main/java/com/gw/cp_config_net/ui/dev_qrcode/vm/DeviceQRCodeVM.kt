/*
 * Holds a device id and turns it into a device QR-code bean, which it fetches through the
 * repository and exposes to observers as read-only LiveData. setDeviceId must run before
 * loadDeviceQRCode, which otherwise does nothing. getQrCodeUrl is separate: it joins a domain from
 * the config API with a bean to build a URL string.
 */
package com.gw.cp_config_net.ui.dev_qrcode.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.gw.cp_config_net.api.impl.ConfigApiImpl
import com.gw.cp_config_net.entity.http.DeviceQRCodeBean
import com.gw.cp_config_net.repository.DeviceQRCodeRepository
import com.gw.cp_config_net.utils.ConfigNetUtils
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.raltara.loglibs.RaltaraLogUtils

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class DeviceQRCodeVM @Inject constructor(
	private val repository: DeviceQRCodeRepository,
	private val configApi: ConfigApiImpl
) : ABaseVM() {

	private val TAG = "DeviceQRCodeVM"
	private val _deviceQRCodeBean = MutableLiveData<DeviceQRCodeBean>()
	val deviceQRCodeBean: LiveData<DeviceQRCodeBean> get() = _deviceQRCodeBean
	private var deviceId: String? = null
	
	suspend fun getQrCodeUrl(deviceQRCodeBean: DeviceQRCodeBean): String{
		val domain = configApi.getDevQrCodeDomain()
		RaltaraLogUtils.i(TAG, "getQrCodeUrl domain: $domain")
		return ConfigNetUtils.getDeviceQrCodeUrl(domain, deviceQRCodeBean)
	}
	
	fun loadDeviceQRCode() {
		// Copying the field into a local fixes the id at call time, so a later setDeviceId does
		// not change a load already running. With no id set, the call returns without loading.
		val deviceId = deviceId ?: return
		viewModelScope.launch {
			val deviceQROObj = repository.loadDeviceQRCodeBean(deviceId)
			// A null result from the repository is dropped, so observers keep the last bean they
			// received.
			deviceQROObj?.let {
				_deviceQRCodeBean.postValue(it)
			}
		}
	}

	fun setDeviceId(deviceId: String) {
		this.deviceId = deviceId
	}
	
}
