package com.landalia.base_utils.package_utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.local.LocalUtils;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LaunchAppUtils {
   private static final String GOOGLE_MARKET = "com.android.vending";
   public static final String HONOR_MARKET = "com.hihonor.appmarket";
   public static final String HUAWEI_MARKET = "com.huawei.appmarket";
   /**
    * Passed to the failure listener as its url argument, whichever marketApp failed.
    */
   public static final String HUAWEI_MARKET_WEB_URL = "https://appgallery.huawei.com/app/YOUR_APP_ID";
   private static final String OPPO_MARKET = "com.oppo.market";
   private static final String QIHOO_MARKET = "com.qihoo.appstore";
   private static final String TAG = "LaunchAppUtils";
   private static final String TENCENT_MARKET = "com.tencent.android.qqdownloader";
   public static final String URL_PLAY_STORE = "https://play.google.com/store/apps/details?id=";
   private static final String VIVO_MARKET = "com.bbk.appstore";
   private static final String XIAOMI_MARKET = "com.xiaomi.market";

   @Nullable
   public static String findMarket(@NotNull Context context) {
      String[] app_markets = new String[]{
         "com.huawei.appmarket",
         "com.hihonor.appmarket",
         "com.oppo.market",
         "com.bbk.appstore",
         "com.xiaomi.market",
         "com.tencent.android.qqdownloader",
         "com.qihoo.appstore"
      };

      // outside China Google Play is searched as well
      if (!LocalUtils.isLocalSupport("cn")) {
         app_markets = new String[]{
            "com.huawei.appmarket",
            "com.hihonor.appmarket",
            "com.oppo.market",
            "com.bbk.appstore",
            "com.xiaomi.market",
            "com.android.vending",
            "com.tencent.android.qqdownloader",
            "com.qihoo.appstore"
         };
      }

      List<PackageInfo> packageList = PackageUtils.getPackageInfo();
      // An empty package list yields null, just like finding no match.
      if (!packageList.isEmpty()) {
         Iterator iterator = packageList.iterator();

         // The outer loop walks installed packages, so installation order, not the order of the
         // store list, decides which store wins.
         while(iterator.hasNext()) {
            PackageInfo packageInfo = (PackageInfo)iterator.next();
            String packageName = packageInfo.packageName;
            String[] markets = app_markets;
            int length = app_markets.length;

            for(int i = 0; i < length; ++i) {
               String marketName = markets[i];
               if (marketName.equals(packageName)) {
                  return marketName;
               }
            }
         }
      }

      return null;
   }

   public static void lunchGoogleMarket(@NotNull Context context) {
      String packageName = context.getPackageName();

      try {
         // With setPackage set to Play, a missing Play app makes startActivity throw, and the
         // catch opens the web details page instead.
         Uri uri = Uri.parse("market://details?id=" + packageName);
         Intent intent = new Intent("android.intent.action.VIEW", uri);
         intent.setPackage("com.android.vending");
         // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         RaltaraLogUtils.d("LaunchAppUtils", "market App:com.android.vending,sample App:" + packageName);
         context.startActivity(intent);
      } catch (Exception e) {
         RaltaraLogUtils.e("LaunchAppUtils", "lunch google play error:" + e.getMessage() + ",open with browser");
         Intent browserIntent = new Intent();
         browserIntent.setAction("android.intent.action.VIEW");
         browserIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
         browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         // The fallback names one browser activity and is not inside a try, so a failure here
         // propagates to the caller.
         browserIntent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
         context.startActivity(browserIntent);
      }

   }

   public static void openMarketWithApp(@NotNull Context context, String marketApp, OnOpenMarketWithAppFailedListener listener) {
      String packageName = context.getPackageName();
      try {
         Uri uri = Uri.parse("market://details?id=" + packageName);
         Intent intent = new Intent("android.intent.action.VIEW", uri);
         if (!TextUtils.isEmpty(marketApp)) {
            intent.setPackage(marketApp);
         }

         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(intent);
      } catch (Exception e) {
         RaltaraLogUtils.e(TAG, "start market failed:" + e.getMessage());
         // Without a listener, a failure is only logged.
         if (listener != null) {
            listener.onFailed(context, marketApp, e, HUAWEI_MARKET_WEB_URL);
         }
      }
   }

   public interface OnOpenMarketWithAppFailedListener {
      void onFailed(Context context, String marketApp, Exception exception, String url);
   }

   /**
    * Returns true once startActivity accepts the intent, and false if parsing or starting throws,
    * e.g. when no app handles the URL's scheme.
    */
   public static boolean openPageInNewTaskWithUrl(@NotNull Context context, String url) {
      try {
         Uri uri = Uri.parse(url);
         Intent intent = new Intent("android.intent.action.VIEW", uri);
         intent.addCategory("android.intent.category.DEFAULT");
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(intent);
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         RaltaraLogUtils.e(TAG, "openAppWithUrl(url), url = " + url, e);
      }

      return false;
   }
}
