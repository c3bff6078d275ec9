/*
 * Hilt entry point, installed in the activity component, through which one
 * ChoseProductListActivity instance receives its injected fields.
 */
package com.gw.cp_config_net.ui.chose_produch_list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = ChoseProductListActivity.class)
@GeneratedEntryPoint
public interface ChoseProductListComponent {
    // Reached only from Hilt_ChoseProductListActivity.inject, which its injected flag limits to
    // one call.
    void injectActivity(ChoseProductListActivity activity);
}
