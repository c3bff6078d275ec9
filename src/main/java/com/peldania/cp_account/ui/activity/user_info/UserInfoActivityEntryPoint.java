/*
 * Entry point installed in the activity component; Hilt_UserInfoActivity.inject casts the
 * component to it and calls injectUserInfoActivity.
 */
package com.peldania.cp_account.ui.activity.user_info;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = UserInfoActivity.class
)
public interface UserInfoActivityEntryPoint {
  void injectUserInfoActivity(UserInfoActivity activity);
}
