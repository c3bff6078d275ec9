/*
 * Declares the Hilt entry point, installed in the fragment component, through which
 * WebViewFragment's fields are injected.
 */
package com.gw.component_webview.ui.comm_webview.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/********************************* 下面是Hilt编译框架产生的模版代码 *********************************/
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = WebViewFragment.class)
@GeneratedEntryPoint
public interface WebViewFragmentEntryPoint {
    /**
     * Receives the fragment instance whose injected fields are to be filled.
     */
    void inject(WebViewFragment instance);
}
