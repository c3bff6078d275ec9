/*
 * Sets a DistrictCodeUtils's locale API and DistrictCodeListManager fields; each setter is
 * independent and overwrites whatever value its field held.
 */
package com.peldania.cp_account.utils;

import com.gw.cp_mine.api.kapi.ILocaleApi;

public abstract class DistrictCodeUtilsInjector
{
  public static void setLocaleApi(DistrictCodeUtils instance, ILocaleApi provider)
  {
    instance.localeApi = provider;
  }

  public static void setManager(DistrictCodeUtils instance,
                                DistrictCodeListManager provider) {
    instance.manager = provider;
  }

}
