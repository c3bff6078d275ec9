/*
 * Static setters that each place one dependency into the matching field of a MsgInfoVM instance.
 * Each setter only assigns, so the view model must already be constructed, and calling a setter
 * again replaces the earlier value.
 */
package com.gw.cp_msg.ui.activity.msg_info.vm;

import android.app.Application;

import com.gw.cp_msg.api.interfaces.IBrowserApi;
import com.gw.cp_msg.impl.DevShareParseImpl;
import com.gw.cp_msg.repository.MsgInfoRepository;
import com.peldania.component_family.api.interfaces.FamilyModeApi;

public abstract class MsgInfoVMInjector {

    public static void setApp(MsgInfoVM vm, Application app) {
        vm.app = app;
    }

    public static void setDevShareParseImpl(MsgInfoVM vm, DevShareParseImpl impl) {
        vm.devShareParseImpl = impl;
    }

    public static void setFamilyModeApi(MsgInfoVM vm, FamilyModeApi api) {
        vm.familyModeApi = api;
    }

    public static void setBrowserApi(MsgInfoVM vm, IBrowserApi api) {
        vm.iBrowserApi = api;
    }

    public static void setRepository(MsgInfoVM vm, MsgInfoRepository repository) {
        vm.repository = repository;
    }
}
