/*
 * Static helpers for the device location setting. One asks the system LocationManager whether
 * location is switched on. The other opens the system screen where location sources are turned on.
 * Both log through the shared logging utility.
 */
package com.landalia.base_utils.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.location.LocationManagerCompat;

import com.raltara.loglibs.RaltaraLogUtils;

public class LocationUtils {

   private static final String TAG = "LocationUtils";

   /**
    * @return location service enabled
    */
   public static boolean isLocationEnabled(@NonNull Context context) {
      LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
      // The compat call is used so the same enabled check works across Android versions.
      boolean isLocationEnabled = LocationManagerCompat.isLocationEnabled(locationManager);
      RaltaraLogUtils.i(TAG, "isLocationEnabled(), isLocationEnabled = " + isLocationEnabled);
      return isLocationEnabled;
   }

   /**
    * open location source settings
    */
   public static void toLocationSourceSettings(@NonNull Context context) {
      RaltaraLogUtils.i(TAG, "toLocationSourceSettings(context = " + context + "), before");
      Intent intent = new Intent();
      intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
      // NEW_TASK lets a non-Activity context, such as an application context, start the settings
      // screen.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
      RaltaraLogUtils.i(TAG, "toLocationSourceSettings(context = " + context + "), after");
   }

}
