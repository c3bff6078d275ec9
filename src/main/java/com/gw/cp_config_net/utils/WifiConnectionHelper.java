/*
 * Wraps the WifiManager API to turn Wi-Fi on, look up saved networks, build open, WEP or WPA-PSK
 * configurations, and check scan results for an SSID. All instance methods use one shared
 * instance's stored context and manager, so callers obtain it through getInstance, which also
 * swaps in the newest context. findConfiguration and hasScanResult both need fine location
 * permission. Without it, each asks an Activity context for the permission with request code 1 and
 * reports no match.
 */
package com.gw.cp_config_net.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

public class WifiConnectionHelper {
  public WifiManager wifiManager;
  public Context context;

  /**
   * Lazy singleton. The stored context is replaced by the one passed on each call.
   */
  public static WifiConnectionHelper instance;

  public WifiConnectionHelper(Context context) {
    this.context = context;
    wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
  }

  public static WifiConnectionHelper getInstance(Context context) {
    if (null == instance) {
      instance = new WifiConnectionHelper(context);
    }
    instance.context = context;
    // Refills the manager if it was cleared after creation.
    if (instance.wifiManager == null) {
      instance.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }
    return instance;
  }

  public static boolean isHexString(String s) {
    // Scans from the end and stops at the first character outside 0-9, A-F or a-f; an empty string
    // counts as hex.
    for (int i = s.length() - 1; i >= 0; --i) {
      final char c = s.charAt(i);
      if ((c < '0' || c > '9') && (c < 'A' || c > 'F') && (c < 'a' || c > 'f')) {
        return false;
      }
    }
    return true;
  }

  public static boolean isValidWepKey(String key) {
    final int len = key.length();
    // Only 10, 26 or 58 hex characters pass; createConfiguration quotes every other key as text.
    if ((len != 10) && (len != 26) && (len != 58)) {
      return false;
    }
    return isHexString(key);
  }

  public WifiConfiguration findConfiguration(String SSID) {
    WifiConfiguration wc = null;

    // A null SSID or missing manager returns null before any permission check.
    if (SSID == null || wifiManager == null) {
      return null;
    }
    // Without fine location permission this requests it when the stored context is an Activity
    // and returns null at once.
    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED) {
      if (context instanceof Activity) {
        ActivityCompat.requestPermissions(
            (Activity) context, new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
      }
      return null;
    }
    List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();

    // A null list and no matching entry both end in a null result.
    if (existingConfigs == null) {
      return null;
    }
    for (WifiConfiguration existingConfig : existingConfigs) {
      // Saved SSIDs are normally stored in quotes, so Home matches either "Home" in quotes or a
      // bare Home entry; the first match wins.
      if (existingConfig.SSID.equals("\"" + SSID + "\"") || existingConfig.SSID.equals(SSID)) {
        wc = existingConfig;
        break;
      }
    }

    return wc;
  }

  public boolean enableWifi() {
    if (!isWifiEnabled()) {
      // When Wi-Fi is off, the result is whatever setWifiEnabled reports; when it is already on,
      // the method returns true without calling it.
      return wifiManager.setWifiEnabled(true);
    }
    return true;
  }

  public boolean enableNetwork(int netId) {
    // Passing true asks the system to try connecting to netId now.
    return wifiManager.enableNetwork(netId, true);
  }

  public WifiConfiguration createConfiguration(String SSID, String password, int type) {
    WifiConfiguration wc = new WifiConfiguration();
    // Every bit set starts empty so that only the flags chosen for the given type remain.
    wc.allowedAuthAlgorithms.clear();
    wc.allowedGroupCiphers.clear();
    wc.allowedKeyManagement.clear();
    wc.allowedPairwiseCiphers.clear();
    wc.allowedProtocols.clear();
    // The quotes mark the SSID as text rather than hex.
    wc.SSID = "\"" + SSID + "\"";
    // Type 0 is open: key management is NONE and no key is set. A type outside 0 to 2 leaves every
    // set empty.
    if (type == 0) {
      wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
    }
    if (type == 1) {
      if (!TextUtils.isEmpty(password)) {
        // Example: 0123456789 is ten hex digits and is stored raw, while secret is wrapped in
        // quotes as text; an empty password sets no key.
        if (isValidWepKey(password)) {
          wc.wepKeys[0] = password;
        } else {
          wc.wepKeys[0] = "\"" + password + "\"";
        }
      }
      wc.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
      wc.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
      wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
      wc.wepTxKeyIndex = 0;
    }
    // Type 2 quotes the passphrase, marks the SSID hidden, and allows WPA_PSK with both TKIP and
    // CCMP ciphers.
    if (type == 2) {
      wc.preSharedKey = "\"" + password + "\"";
      wc.hiddenSSID = true;
      wc.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
      wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
      wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
      wc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
      wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
      wc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
      wc.status = WifiConfiguration.Status.ENABLED;
    }
    return wc;
  }

  public boolean isWifiEnabled() {
    return wifiManager.isWifiEnabled();
  }

  public boolean hasScanResult(String ssid) {
    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED) {
      if (context instanceof Activity) {
        ActivityCompat.requestPermissions(
            (Activity) context, new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
      }
      return false;
    }
    // ScanResult SSIDs hold the bare name, so ssid is compared without quotes; a null ssid never
    // matches.
    List<ScanResult> scanResults = wifiManager.getScanResults();
    if (scanResults != null && scanResults.size() > 0) {
      for (int index = 0; index < scanResults.size(); index++) {
        ScanResult scanResult = scanResults.get(index);
        if (scanResult.SSID.equals(ssid)) {
          return true;
        }
      }
    }
    return false;
  }
}
