/*
 * Activity-component Hilt entry point through which a LoginActivity gets its injected members;
 * OriginatingElement records LoginActivity as the class it belongs to.
 */
package entrypoints;

import com.peldania.cp_account.ui.activity.login.LoginActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LoginActivityComponent {
  void injectLoginActivity(LoginActivity loginActivity);
}
