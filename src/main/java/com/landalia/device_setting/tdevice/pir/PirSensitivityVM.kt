/*
 * Holds state for a screen that changes a device's PIR sensitivity. onParseParams must run first
 * to set contact, since loadData does nothing without it. loadData fills the current sensitivity
 * and battery LiveData from DeviceInfoUtils. The caller stores a chosen level in newPirSensitity.
 * valueChanged compares it with the loaded level, and changePirMode writes it to the device,
 * updates the cached writable properties and reports the outcome through a callback.
 */
package com.landalia.device_setting.tdevice.pir

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.contact.Contact
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.p2p.utils.LogUtils
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PirSensitivityVM : ABaseVM() {

    companion object {
        private const val TAG = "PirSensitivityVM"
    }

    var contact: Contact? = null
    val oldPirSensivityLD = MutableLiveData<Int>()
    val electricity = MutableLiveData<Float>()

    var newPirSensitity: Int? = null


    /**
     * Reports false without writing when there is no device id, no new level, or the new level
     * equals the loaded one; otherwise the result comes from the write listener.
     */
    suspend fun changePirMode(onResult: suspend (Boolean) -> Unit) {
        val deviceId = contact?.contactId
        if (deviceId == null) {
            LogUtils.e(TAG, "changePirMode deviceId == null")
            onResult.invoke(false)
            return
        }
        val oldPir = oldPirSensivityLD.value
        val newPir = newPirSensitity
        if (newPir == null || oldPir == newPir) {
            LogUtils.e(TAG, "changePirMode oldPir == newPir")
            onResult.invoke(false)
            return
        }

        IotDeviceWriteUtils.getInstance().writePir(
            deviceId,
            "$newPir",
            object : IotDeviceWriteUtils.OnDeviceWriteListener {
                override fun onWriteSuccess() {
                    val proWritableBean = DeviceInfoUtils.getInstance().getProWritable(deviceId)
                    // The cached copy is changed and refreshed only when its guard parameters
                    // exist; the LiveData below is updated either way.
                    proWritableBean?.guardParm?.param?.let {
                        it.pirSen = newPir
                        DeviceInfoUtils.getInstance().refreshProWritAble(
                            deviceId,
                            proWritableBean
                        )
                    }
                    oldPirSensivityLD.value = newPir
                    // onResult is a suspend function, so it is launched in a main-thread coroutine
                    // rather than called directly from this listener.
                    viewModelScope.launch(Dispatchers.Main) {
                        onResult.invoke(true)
                    }
                }

                override fun onWriteFailed(errorCode: Int, errorMsg: String) {
                    viewModelScope.launch(Dispatchers.Main) {
                        onResult.invoke(false)
                    }
                }
            }
        )
    }

    fun loadData() {
        contact?.let {
            val deviceId = it.contactId ?: return
            val pirSensitity =
                DeviceInfoUtils.getInstance().getPirSensitity(deviceId)
            oldPirSensivityLD.value = pirSensitity

            val battery = DeviceInfoUtils.getInstance().getDeviceBattery(deviceId)
            electricity.value = battery

        }
    }

    fun onParseParams(arguments: Bundle?) {
        arguments?.apply {
            (getSerializable("put_contact") as? Contact)?.let {
                contact = it
            }
        }
    }

    fun valueChanged(): Boolean {
        val pir = newPirSensitity ?: return false
        // A missing loaded value counts as a change: new 3 with nothing loaded gives true, and new
        // 3 with loaded 3 gives false.
        val oldPir = oldPirSensivityLD.value ?: return true
        return pir != oldPir
    }


}
