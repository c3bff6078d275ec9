/*
 * Declares a Hilt entry point installed in the fragment component. Its one method takes a
 * SystemMsgFragment so that the component can inject the fragment's dependencies.
 */
package com.gw.cp_msg.ui.fragment.system_msg;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SystemMsgFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SystemMsgFragmentEntryPoint {
  void injectSystemMsgFragment(SystemMsgFragment systemMsgFragment);
}
