/*
 * Fills DevAddSuccessActivity.configNetEntity from the route parameter param_config. Each
 * registered TheRouter parser is asked in turn for a ConfigNetEntity. A non-null result overwrites
 * the field, so a later parser's value replaces an earlier one. A null result leaves the field
 * untouched.
 */
package com.gw.cp_config_net.ui.dev_add;

import androidx.annotation.Keep;

import com.gw.cp_config_net.entity.ConfigNetEntity;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * Autowire field: {@link DevAddSuccessActivity#configNetEntity}
 * Autowire Note: No desc.
 */
@Keep
public class DevAddSuccessActivity__TheRouter__Autowired {

  public static final String TAG = "Created by sample_user, and APT Version is 1.2.3-rc1.";
  public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";

  public static void autowiredInject(Object target) {
    // Targets of any other type are skipped silently.
    if (target instanceof DevAddSuccessActivity) {
      final DevAddSuccessActivity $target = (DevAddSuccessActivity) target;
      for (final AutowiredParser parser : TheRouter.getParserList()) {
        __injectparam_config_0(parser, $target);
      }
    }
  }

  /**
   * Inject field: configNetEntity
  */
  private static void __injectparam_config_0(final AutowiredParser parser, final DevAddSuccessActivity $target) {
    try {
        // The AutowiredItem names the expected type, the key param_config, the target class and
        // the field configNetEntity.
        ConfigNetEntity $configNetEntity = (ConfigNetEntity) parser.parse("com.gw.cp_config_net.entity.ConfigNetEntity", $target, new AutowiredItem("com.gw.cp_config_net.entity.ConfigNetEntity", "param_config", 0, "", "com.gw.cp_config_net.ui.dev_add.DevAddSuccessActivity", "configNetEntity", false, "No desc."));
        if ($configNetEntity != null) {
          $target.configNetEntity = $configNetEntity;
        }
    } catch(Exception e) {
        // An exception from one parser is swallowed so the loop goes on to the next. The stack
        // trace prints only in TheRouter debug mode.
        if (TheRouter.isDebug()) {
          e.printStackTrace();
        }
    }
  }
}
