/*
 * Assigns AreaListVM's Application and DistrictCodeListManager fields after construction. Each
 * method sets exactly one field, so the two can be called in either order.
 */
package com.peldania.cp_account.ui.fragment.area_list;

import android.app.Application;

import com.peldania.cp_account.utils.DistrictCodeListManager;

 public abstract class AreaListVMInjector {
 public static void injectApp(AreaListVM instance, Application app) {
     instance.app = app;
 }

 public static void injectManager(AreaListVM instance, DistrictCodeListManager manager) {
     instance.manager = manager;
 }

}
