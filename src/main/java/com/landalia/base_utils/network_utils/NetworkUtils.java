/*
 * Static connectivity and Wi-Fi queries built on ConnectivityManager and WifiManager, both fetched
 * from the application context on every call. The Wi-Fi getters first ask isWifiConnected, which
 * reads the TYPE_WIFI network info, and only then read the WifiManager's connection info. A
 * disconnected device therefore yields null or an empty name. is5GWifi and isWifiOpen work on a
 * frequency number or a scan result alone and need no context.
 */
package com.landalia.base_utils.network_utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltara.loglibs.RaltaraLogUtils;

import org.jetbrains.annotations.NotNull;

public class NetworkUtils {
   private static final String TAG = "NetworkUtils";

   @Nullable
   public static WifiInfo getConnectWifiInfo(@NotNull Context context) {
      if (isWifiConnected(context)) {
         WifiManager wifiManager = getWifiManage(context);
         return wifiManager.getConnectionInfo();
      }

      return null;
   }

   /**
    * Wi-Fi 名称
    * @return Wi-Fi name
    */
   @NonNull
   @SuppressWarnings("deprecation")
   public static String getConnectWifiName(@NotNull Context context) {
      // Starts empty so that every failure path (not connected, no connection info, empty SSID)
      // returns "" rather than null.
      String wifiName = "";
      if (isWifiConnected(context)) {
         WifiInfo wifiInfo;
         WifiManager wifiManager = getWifiManage(context);
         if ((wifiInfo = wifiManager.getConnectionInfo()) != null) {
            wifiName = wifiInfo.getSSID();
            if (wifiName.length() > 0) {
               // The SSID may come wrapped in double quotes; when the first character is a quote,
               // both the first and last characters are cut, so "\"Home\"" becomes "Home".
               if (wifiName.charAt(0) == '"') {
                  wifiName = wifiName.substring(1, wifiName.length() - 1);
               }

               RaltaraLogUtils.i(TAG, "getConnectWifiName(), isWifiConnected() == TRUE, but wifiInfo != NULL, ssid == " + wifiName);

               return wifiName;
            } else {
               RaltaraLogUtils.i(TAG, "getConnectWifiName(), isWifiConnected() == TRUE, but wifiInfo != NULL, ssid.length() <= 0");
            }
         } else {
            RaltaraLogUtils.i(TAG, "getConnectWifiName(), isWifiConnected() == TRUE, but wifiInfo == NULL");
         }
      } else {
         RaltaraLogUtils.i(TAG, "getConnectWifiName(), isWifiConnected() == FALSE, so, return \"\"");
      }

      return wifiName;
   }

   @Nullable
   private static ConnectivityManager getConnectivityManager(@NotNull Context context) {
      // The literal "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
      return (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
   }

   @Nullable
   private static WifiManager getWifiManage(@NotNull Context context) {
      return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
   }

   /**
    * Decides by the first decimal digit: 5180 gives "5180" and true, while 2437 gives false. A
    * negative number is always false, since its string starts with '-'.
    */
   public static boolean is5GWifi(int frequency) {
      String f = String.valueOf(frequency);
      return f.length() > 0 && f.charAt(0) == '5';
   }

   /**
    * True only when an active network exists and the background-data setting is on.
    */
   public static boolean isConnectNetwork(@NotNull Context context) {
      ConnectivityManager connectivityManager = getConnectivityManager(context);
      return getConnectivityManager(context).getActiveNetworkInfo() != null && connectivityManager.getBackgroundDataSetting();
   }

   /**
    * A missing or unavailable mobile network gives false; otherwise the result is its isConnected
    * state.
    */
   public static boolean isMobileConnected(@NotNull Context context) {
      ConnectivityManager connectivityManager = getConnectivityManager(context);
      NetworkInfo networkINfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
      if (networkINfo != null) {
         if (networkINfo.isAvailable()) {
            boolean isConnected = networkINfo.isConnected();
            RaltaraLogUtils.i(TAG, "isMobileConnected(), networkInfo.isAvailable() == TRUE, networkInfo.isConnected() == " + isConnected);
            return isConnected;
         }

         RaltaraLogUtils.i(TAG, "isMobileConnected(), networkInfo.isAvailable() == FALSE");
      } else {
         RaltaraLogUtils.i(TAG, "isMobileConnected(), networkInfo == null");
      }

      return false;
   }

   /**
    * Unlike isConnectNetwork, this checks only that an active network exists and reports itself
    * available, ignoring the background-data setting.
    */
   public static boolean isNetworkConnected(@NotNull Context context) {
      ConnectivityManager connectivityManager = getConnectivityManager(context);
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

      return networkInfo != null && networkInfo.isAvailable();
   }

   /**
    * Same shape as isMobileConnected, but for TYPE_WIFI; the Wi-Fi getters above use this as their
    * gate.
    */
   public static boolean isWifiConnected(@NotNull Context context) {
      ConnectivityManager connectivityManager = getConnectivityManager(context);
      NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      if (networkInfo != null) {
         if (networkInfo.isAvailable()) {
            boolean isConnected = networkInfo.isConnected();
            RaltaraLogUtils.i(TAG, "isWifiConnected(), networkInfo.isAvailable() == TRUE, networkInfo.isConnected() == " + isConnected);
            return isConnected;
         }

         RaltaraLogUtils.i(TAG, "isWifiConnected(), networkInfo.isAvailable() == FALSE");
      } else {
         RaltaraLogUtils.i(TAG, "isWifiConnected(), networkInfo == null");
      }
      return false;
   }

   /**
    * A scan result counts as open when its lowercased capabilities mention none of wep, wpa or
    * sae. For example, "[WPA2-PSK-CCMP][ESS]" is not open, while "[ESS]" is.
    */
   public static boolean isWifiOpen(ScanResult scanResult) {
      return !scanResult.capabilities.toLowerCase().contains("wep") && !scanResult.capabilities.toLowerCase().contains("wpa")
            && !scanResult.capabilities.toLowerCase().contains("sae");
   }
}
