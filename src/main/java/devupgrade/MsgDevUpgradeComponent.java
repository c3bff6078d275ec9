/*
 * Hilt entry point in the activity component whose single method lets Hilt fill a
 * MsgDevUpgradeActivity's injected fields; OriginatingElement links the interface to that activity
 * class.
 */
package devupgrade;

import com.gw.cp_msg.ui.activity.msg_dev_upgrade.MsgDevUpgradeActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MsgDevUpgradeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MsgDevUpgradeComponent {
  void injectMsgDevUpgradeActivity(MsgDevUpgradeActivity msgDevUpgradeActivity);
}
