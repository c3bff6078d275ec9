/*
 * Static setters for MsgCenterVM's injected fields: the application, notice manager and
 * repository. Each only assigns its argument, so they fill an instance that already exists, such
 * as one from MsgCenterVMFactory.
 */
package com.gw.cp_msg.ui.activity.msg_center.vm;

import android.app.Application;

import com.gw.cp_msg.manger.NoticeMgrImpl;
import com.gw.cp_msg.repository.MsgCenterRepository;

public abstract class MsgCenterVMInjector {
  public static void injectApp(MsgCenterVM target, Application app) {
    target.app = app;
  }

  public static void injectNoticeMgrImpl(MsgCenterVM target, NoticeMgrImpl noticeMgrImpl) {
    target.noticeMgrImpl = noticeMgrImpl;
  }

  public static void injectRepository(MsgCenterVM target, MsgCenterRepository repository) {
    target.repository = repository;
  }
}
