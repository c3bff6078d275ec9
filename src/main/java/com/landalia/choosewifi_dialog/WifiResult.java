/*
 * Mutable record for one scanned network, read by the dialog and adapter. level drives sorting and
 * the signal icon, frequency drives the 5 GHz check, and capabilities drives the encryption type.
 */
package com.landalia.choosewifi_dialog;

public class WifiResult {

    public String SSID;
    public int frequency;
    public String capabilities;
    public int level;

    public WifiResult() {
    }

    @Override
    public String toString() {
        return "WifiResult{" +
            "SSID='" + SSID + '\'' +
            ", frequency=" + frequency +
            ", capabilities='" + capabilities + '\'' +
            ", level=" + level +
            '}';
    }

    public WifiResult(String SSID, int frequency, String capabilities, int level) {
        this.SSID = SSID;
        this.frequency = frequency;
        this.capabilities = capabilities;
        this.level = level;
    }
}
