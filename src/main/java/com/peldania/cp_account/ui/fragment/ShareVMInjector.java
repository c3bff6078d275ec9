/*
 * Sets the two ShareVM fields its constructor does not take, the Application and the
 * DistrictCodeUtils. Each method assigns its argument unchanged to one field.
 */
package com.peldania.cp_account.ui.fragment;

import android.app.Application;

import com.peldania.cp_account.utils.DistrictCodeUtils;

 public abstract class ShareVMInjector {
 public static void injectApp(ShareVM instance, Application app) {
     instance.app = app;
 }

 public static void injectDistrictCodeUtils(ShareVM instance, DistrictCodeUtils districtCodeUtils) {
     instance.districtCodeUtils = districtCodeUtils;
 }

}
