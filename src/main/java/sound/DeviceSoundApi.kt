package sound

import command.DeviceCommandApi

/**
 * The alarm sound of a device: closing it turns the device's buzzer off over the P2P command
 * channel.
 */
class DeviceSoundApi private constructor() {

    companion object {
        private val INSTANCE: DeviceSoundApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DeviceSoundApi() }

        @JvmStatic
        fun getInstance(): DeviceSoundApi = INSTANCE
    }

    fun closeSound(deviceId: String, password: String?) {
        DeviceCommandApi.getInstance().setBuzzer(deviceId, password, 0, 0)
    }
}
