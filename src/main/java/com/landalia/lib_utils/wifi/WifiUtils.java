/*
 * Holds one process-wide pair of Wi-Fi and connectivity services, taken from the application
 * context on first use, and joins or leaves a named network. From Android 10 on, connectWifi and
 * connectWifiCompatibleAndroid10 both end in requestNetwork, which asks the system for a Wi-Fi
 * network with that SSID and binds the whole process to it once it is available. On older releases
 * both end in the saved-configuration path of connectWifi. The registered callback and the joined
 * network sit in fields shared by requestNetwork, releaseConnect and disConnectAndForgetWifi, so
 * each new request and each disconnect first releases the previous one.
 */
package com.landalia.lib_utils.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.landalia.base_appenv.AppEnv;
import com.landalia.lib_saas.utils.ApUtils2;
import com.landalia.base_utils.network_utils.NetworkUtils;
import com.raltara.loglibs.RaltaraLogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi of the phone: the scan list, joining a device's hotspot (through a network request from
 * Android 10 on) and leaving it again.
 */
public class WifiUtils {
    private static final String TAG = "WifiUtils";
    /**
     * Volatile so the double-checked lock in getInstance cannot hand another thread an instance
     * whose fields are not yet visible to it.
     */
    private static volatile WifiUtils sInstance;

    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;
    /**
     * Callback of the request now registered, or null; releaseConnect needs it to unregister that
     * request.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    private Network currentNetwork;

    /**
     * On the request path success comes with the joined network, and failure with null; the
     * pre-Android 10 path always passes null as the network.
     */
    public interface ConnectCallback {
        void onResult(boolean success, Network network);
    }

    private WifiUtils(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static WifiUtils getInstance() {
        if (sInstance == null) {
            synchronized (WifiUtils.class) {
                if (sInstance == null) {
                    sInstance = new WifiUtils(AppEnv.APP);
                }
            }
        }
        return sInstance;
    }

    public boolean isOpen() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /** The last scan's results; empty without the location permission. */
    public List<ScanResult> getLists() {
        try {
            List<ScanResult> results = wifiManager.getScanResults();
            return results != null ? results : new ArrayList<>();
        } catch (SecurityException e) {
            RaltaraLogUtils.e(TAG, "getLists: " + e.getMessage());
            return new ArrayList<>();
        }
    }

    /** The network joined by {@link #connectWifiCompatibleAndroid10}, or null. */
    public Network getCurrentNetwork() {
        return currentNetwork;
    }

    public boolean isConnectWifi(String ssid) {
        // The comparison is exact and case-sensitive, and a null or empty SSID is never reported
        // as connected.
        return !TextUtils.isEmpty(ssid) && ssid.equals(NetworkUtils.getConnectWifiName(AppEnv.APP));
    }

    /** Whether the phone is on a device's hotspot. */
    public boolean isConnectAP() {
        return ApUtils2.currentNetIsApWifi(AppEnv.APP);
    }

    /**
     * Joins a network: from Android 10 on through a network request (see
     * {@link #connectWifiCompatibleAndroid10}), before it by adding the configuration. An empty
     * password joins an open network.
     */
    public void connectWifi(String ssid, String password, int type, int timeoutSeconds) {
        // No callback is passed here, so from Android 10 on the outcome shows only through
        // getCurrentNetwork.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectWifiCompatibleAndroid10(ssid, password, type, null);
            return;
        }
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration takes the SSID and a WPA passphrase wrapped in double quotes, so both
        // are stored with quotes around them.
        config.SSID = "\"" + ssid + "\"";
        if (TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        // addNetwork returns -1 when the configuration is refused; then nothing further happens
        // and the caller is not told.
        int netId = wifiManager.addNetwork(config);
        if (netId != -1) {
            // Dropping the current link, enabling the new id with attemptConnect set, then
            // reconnecting steers the phone to this network.
            wifiManager.disconnect();
            wifiManager.enableNetwork(netId, true);
            wifiManager.reconnect();
        }
    }

    public void connectWifiCompatibleAndroid10(String ssid, String password, int type, ConnectCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // connectWifi sends only Android 10 and later back here, so this hand-off cannot loop;
            // the result is checked at once, without waiting for the join to finish.
            connectWifi(ssid, password, type, 0);
            if (callback != null) {
                callback.onResult(isConnectWifi(ssid), null);
            }
            return;
        }
        requestNetwork(ssid, password, callback);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void requestNetwork(String ssid, String password, ConnectCallback callback) {
        // Releasing first leaves at most one callback registered by this class and clears the
        // process binding of any earlier request.
        releaseConnect();
        WifiNetworkSpecifier.Builder specifier = new WifiNetworkSpecifier.Builder().setSsid(ssid);
        if (!TextUtils.isEmpty(password)) {
            specifier.setWpa2Passphrase(password);
        }
        // Dropping the internet capability lets a hotspot without upstream internet still satisfy
        // the request.
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier.build())
                .build();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                currentNetwork = network;
                // From here on, sockets the process opens go over this network by default until
                // releaseConnect unbinds it.
                connectivityManager.bindProcessToNetwork(network);
                if (callback != null) {
                    callback.onResult(true, network);
                }
            }

            @Override
            public void onUnavailable() {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }

            @Override
            public void onLost(Network network) {
                // Only the stored network is forgotten; the process binding stays until
                // releaseConnect.
                if (network.equals(currentNetwork)) {
                    currentNetwork = null;
                }
            }
        };
        connectivityManager.requestNetwork(request, networkCallback);
    }

    /** Gives back the network joined by request and unbinds the process from it. */
    public void releaseConnect() {
        if (networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException e) {
                RaltaraLogUtils.e(TAG, "releaseConnect: " + e.getMessage());
            }
            networkCallback = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Clears any process binding even when no request was made here; bindProcessToNetwork
            // exists only from Android 6.
            connectivityManager.bindProcessToNetwork(null);
        }
        currentNetwork = null;
    }

    /** Leaves the network and, before Android 10, removes its saved configuration. */
    @SuppressWarnings("deprecation")
    public void disConnectAndForgetWifi(String ssid) {
        releaseConnect();
        // From Android 10 on the join was a request, so releasing it is all there is to undo; an
        // empty SSID also skips forgetting.
        if (TextUtils.isEmpty(ssid) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        try {
            List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
            if (configs == null) {
                return;
            }
            for (WifiConfiguration config : configs) {
                // Matches the quoted form connectWifi stores, and every saved entry with that SSID
                // is disabled and removed.
                if (("\"" + ssid + "\"").equals(config.SSID)) {
                    wifiManager.disableNetwork(config.networkId);
                    wifiManager.removeNetwork(config.networkId);
                }
            }
            wifiManager.disconnect();
        } catch (SecurityException e) {
            RaltaraLogUtils.e(TAG, "disConnectAndForgetWifi: " + e.getMessage());
        }
    }
}
