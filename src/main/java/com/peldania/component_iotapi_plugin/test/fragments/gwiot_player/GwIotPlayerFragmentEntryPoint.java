/*
 * Declares a Hilt entry point installed in FragmentComponent. Its injectFragment method performs
 * member injection on a TestGwIotPlayerFragment, and the originating element ties it to that
 * class.
 */
package com.peldania.component_iotapi_plugin.test.fragments.gwiot_player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = com.peldania.component_iotapi_plugin.test.fragments.gwiot_player.TestGwIotPlayerFragment.class
)
public interface GwIotPlayerFragmentEntryPoint {

    void injectFragment(TestGwIotPlayerFragment instance);
}
