/*
 * Listener for sound-based Wi-Fi sending. Only didEndOfPlay must be implemented, and
 * TalvetecManager calls it once playback time is over.
 */
package talvetec;

/**
 * 播放结束的监听
 */
public abstract class TalvetecCallback {

    public void didWIFIChanged(String bssid, String ssid) {
    }

    abstract public void didEndOfPlay();

    public void didWifiDisabled() {
    }

    public void didNoDeviceInfoRecived() {
    }

    public void didSetWifiResult(int resultCode, String msg) {
    }

    public void didDeviceOffline(String s) {
    }

    public void didDeviceReConnected(String s) {
    }
}
