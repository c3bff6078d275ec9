/*
 * Hilt entry point installed in the activity component; its inject method supplies a
 * BindAccountActivity's dependencies, and OriginatingElement ties the interface to that class.
 */
package di;

import com.peldania.cp_account.ui.activity.bind_account.BindAccountActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BindAccountActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CompanionHolder {
  void inject(BindAccountActivity bindAccountActivity);
}
