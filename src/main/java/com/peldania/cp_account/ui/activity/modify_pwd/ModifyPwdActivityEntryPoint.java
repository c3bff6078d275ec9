/*
 * Entry point installed in the activity component; Hilt_ModifyPwdActivity.inject casts the
 * component to it and calls injectModifyPwdActivity.
 */
package com.peldania.cp_account.ui.activity.modify_pwd;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ModifyPwdActivity.class
)
public interface ModifyPwdActivityEntryPoint {
  void injectModifyPwdActivity(ModifyPwdActivity activity);
}
