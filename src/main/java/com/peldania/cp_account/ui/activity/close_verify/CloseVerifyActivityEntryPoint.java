/*
 * Hilt entry point installed in ActivityComponent. Hilt_CloseVerifyActivity casts the activity's
 * component to this interface and calls inject to fill the activity's fields.
 */
package com.peldania.cp_account.ui.activity.close_verify;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(
    ActivityComponent.class
)
@OriginatingElement(topLevelClass = CloseVerifyActivity.class)
@GeneratedEntryPoint
public interface CloseVerifyActivityEntryPoint {
  /**
   * Injects the injected fields.
   */
  void inject(com.peldania.cp_account.ui.activity.close_verify.CloseVerifyActivity activity);
}
