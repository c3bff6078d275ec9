/*
 * Carries one Wi-Fi list row: the security value, signal strength level and SSID given at
 * construction. The index is set separately, and WifiListAdapter compares it with its selected
 * index to mark the chosen entry.
 */
package app.nordarel;

public class WifiItem {
    public int security;
    // 信号强度等级 0~4
    public int strength;
    public String ssid;
    public int index;

    public WifiItem(int security, int strength, String ssid) {
        this.security = security;
        this.strength = strength;
        this.ssid = ssid;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSsid() {
        return ssid;
    }

    public int getStrength() {
        return strength;
    }

    public int getSecurity() {
        return security;
    }
}
