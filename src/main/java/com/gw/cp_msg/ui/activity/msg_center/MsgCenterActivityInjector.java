/*
 * Static setters that write MsgCenterActivity's injected fields. Each assigns only its own
 * argument, so call order between them does not matter.
 */
package com.gw.cp_msg.ui.activity.msg_center;

import com.gw.component_webview.api.interfaces.IWebViewApi;
import com.gw.cp_msg.manger.BenefitsMgrImpl;

public abstract class MsgCenterActivityInjector {
  public static void injectBenefitsMgrImpl(MsgCenterActivity target,
      BenefitsMgrImpl benefitsMgrImpl) {
    target.benefitsMgrImpl = benefitsMgrImpl;
  }

  public static void injectWebViewApi(MsgCenterActivity target, IWebViewApi webViewApi) {
    target.webViewApi = webViewApi;
  }
}
