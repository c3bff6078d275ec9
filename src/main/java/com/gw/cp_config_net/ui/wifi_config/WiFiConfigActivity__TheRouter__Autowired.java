/*
 * Fills WiFiConfigActivity's configNetEntity from the routing arguments under the key
 * param_config. It asks every parser registered with TheRouter to produce a ConfigNetEntity and
 * assigns each non-null result, so a later parser's result overwrites an earlier one. A failing
 * parser is skipped and its stack trace is printed only in debug mode.
 */
package com.gw.cp_config_net.ui.wifi_config;

import androidx.annotation.Keep;

import com.gw.cp_config_net.entity.ConfigNetEntity;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

/**
 * TheRouter 的 Autowired 桥接类
 */
@Keep
@SuppressWarnings({"rawtypes", "NullableProblems"})
public class WiFiConfigActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";
    public static final String TAG = "Created by demo_author, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(Object target) {
        // Any other target type is ignored without error.
        if (target instanceof WiFiConfigActivity) {
            WiFiConfigActivity bridgeTarget = ((WiFiConfigActivity) target);
            List<AutowiredParser> parsers = TheRouter.getParserList();
            for (AutowiredParser parser : parsers) {
                try {
                    // The item names key param_config, target field configNetEntity, and marks it
                    // as not required.
                    Object p_config = parser.parse("com.gw.cp_config_net.entity.ConfigNetEntity", target, new AutowiredItem("com.gw.cp_config_net.entity.ConfigNetEntity", "param_config", 0, "", "com.gw.cp_config_net.ui.wifi_config.WiFiConfigActivity", "configNetEntity", false, "No desc."));
                    // A null result leaves whatever value the field already holds.
                    if(p_config != null) {
                        bridgeTarget.configNetEntity = (ConfigNetEntity) p_config;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
