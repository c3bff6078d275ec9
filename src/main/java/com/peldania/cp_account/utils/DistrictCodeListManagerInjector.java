/*
 * Fills a DistrictCodeListManager's app and locale API fields after construction; each setter
 * stands alone and overwrites its field, so the two can run in either order.
 */
package com.peldania.cp_account.utils;

import android.app.Application;

import com.gw.cp_mine.api.kapi.ILocaleApi;

public abstract class DistrictCodeListManagerInjector
{
  public static void setApp(DistrictCodeListManager instance, Application provider) {
    instance.app = provider;
  }

  public static void setLocaleApi(DistrictCodeListManager instance,
                                  ILocaleApi provider) {
    instance.localeApi = provider;
  }

}
