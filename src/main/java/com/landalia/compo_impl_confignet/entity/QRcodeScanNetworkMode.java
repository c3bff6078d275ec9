package com.landalia.compo_impl_confignet.entity;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The network-config modes a device supports, read from the device's QR code or from the link
 * types the plugin hands over. The modes are one bit mask: each set bit is one mode (1 smart link,
 * 2 sound wave, 4 AP, 8 simple config, 16 BLE, 32 scan, 64 4G, 128 sound wave 2, 8192, 16384,
 * 32768 wired), other bits are flags (1024 APN, 2048, 4096 5G Wi-Fi). A QR code carries the device
 * id in its query parameter "u" and the mask, hex or decimal, in "m".
 */
public class QRcodeScanNetworkMode {
    private static final String KEY_DEVICE_ID = "u";
    private static final String KEY_MODE = "m";
    private static final int MODE_4G = 64;
    private static final int MODE_WIRED = 32768;
    private static final int FLAG_5G_WIFI = 4096;
    private static final int[] CONFIG_MODES = {32768, 16384, 8192, 128, 64, 32, 16, 8, 4, 2, 1};

    private String deviceID = "";
    private int qrCodeMode;
    private int networkMode;
    private final List<String> supportNetMode = new ArrayList<>();

    public QRcodeScanNetworkMode() {
    }

    public QRcodeScanNetworkMode(String scanResult) {
        if (TextUtils.isEmpty(scanResult)) {
            return;
        }
        try {
            Uri uri = Uri.parse(scanResult);
            if (!uri.isHierarchical()) {
                return;
            }
            String id = uri.getQueryParameter(KEY_DEVICE_ID);
            String mode = uri.getQueryParameter(KEY_MODE);
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(mode)) {
                return;
            }
            deviceID = id;
            initAllSupportMode(parseMode(mode));
        } catch (RuntimeException e) {
            deviceID = "";
            qrCodeMode = 0;
        }
    }

    private static int parseMode(String mode) {
        String text = mode.trim();
        if (text.startsWith("0x") || text.startsWith("0X")) {
            return Integer.parseInt(text.substring(2), 16);
        }
        return Integer.parseInt(text);
    }

    /**
     * Reads the mask: every set bit becomes one entry of supportNetMode (highest first), and the
     * highest config mode becomes networkMode (0 when none is set).
     */
    public void initAllSupportMode(int supportLinkTypes) {
        qrCodeMode = supportLinkTypes;
        supportNetMode.clear();
        for (int i = 30; i >= 0; i--) {
            if (((supportLinkTypes >> i) & 1) == 1) {
                supportNetMode.add(String.valueOf(1 << i));
            }
        }
        networkMode = 0;
        for (int mode : CONFIG_MODES) {
            if ((supportLinkTypes & mode) == mode) {
                networkMode = mode;
                break;
            }
        }
    }

    /**
     * A code of this kind holds a device id and at least one config mode.
     */
    public boolean isNetworkModeQRcode() {
        return !TextUtils.isEmpty(deviceID) && networkMode != 0;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public int getQrCodeMode() {
        return qrCodeMode;
    }

    public int getNetworkMode() {
        return networkMode;
    }

    public List<String> getSupportNetMode() {
        return supportNetMode;
    }

    public boolean is4GDevice() {
        return (qrCodeMode & MODE_4G) == MODE_4G;
    }

    /**
     * 4G is the mode to configure first when it is the device's highest mode.
     */
    public boolean isFirstConfig4G() {
        return networkMode == MODE_4G;
    }

    /**
     * Every Wi-Fi capable mode works on 2.4 GHz; a 4G-only or wired-only device has none.
     */
    public boolean support24Wifi() {
        return (qrCodeMode & ~(MODE_4G | MODE_WIRED | 1024 | 2048 | FLAG_5G_WIFI)) != 0;
    }

    public boolean support5Wifi() {
        return support24Wifi() && (qrCodeMode & FLAG_5G_WIFI) == FLAG_5G_WIFI;
    }
}
