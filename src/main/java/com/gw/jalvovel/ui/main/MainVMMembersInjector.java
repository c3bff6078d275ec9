/*
 * Each static setter stores one dependency into the matching field of a given MainVM, with no null
 * check. Call order does not matter, because each setter touches only its own field.
 */
package com.gw.jalvovel.ui.main;

import com.gw.cp_config.api.IAppConfigApi;
import com.peldania.cp_account.api.kapi.IAccountApi;
import com.peldania.lib_iotvideo.IoTSdkInitMgr;

public abstract class MainVMMembersInjector {

  public static void setAccountApi(MainVM instance, IAccountApi accountApi) {
    instance.accountApi = accountApi;
  }

  public static void setGlobalApi(MainVM instance, IAppConfigApi globalApi) {
    instance.globalApi = globalApi;
  }

  public static void setIotSdkInitMgr(MainVM instance, IoTSdkInitMgr iotSdkInitMgr) {
    instance.iotSdkInitMgr = iotSdkInitMgr;
  }
}
