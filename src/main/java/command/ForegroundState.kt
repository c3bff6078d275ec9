package command

/**
 * Whether a device screen of the app is in the foreground. Screens set it in onResume and
 * onPause; coming back to the foreground refreshes the device channel.
 */
object ForegroundState {

    @Volatile
    private var foreground = false

    @JvmStatic
    fun setForeground(isForeground: Boolean) {
        foreground = isForeground
        if (isForeground) {
            DeviceCommandApi.getInstance().refreshOnForeground()
        }
    }

    @JvmStatic
    fun isForeground(): Boolean = foreground
}
