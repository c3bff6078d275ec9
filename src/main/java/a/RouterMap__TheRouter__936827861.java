/*
 * Registers the app's main screen and its logo screen with the router when addRoute is called,
 * each as a RouteItem added through RouteMapKt.addRouteItem.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

@Keep
public class RouterMap__TheRouter__936827861 {
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.3-rc1.";

    public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";

    public static final String ROUTERMAP = "[{\"path\":\"reoqoo://app/main\",\"className\":\"com.gw.reoqoo.ui.main.MainActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"param_need_login\":\"true\"}},{\"path\":\"reoqoo://app/logo\",\"className\":\"com.gw.reoqoo.ui.logo.LogoActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"param_need_login\":\"false\"}}]";

    public static void addRoute() {
        RouteItem item;
        item = new RouteItem("jalvovel://app/main", "com.gw.jalvovel.ui.main.MainActivity", "", "");
        // The main screen is tagged param_need_login "true", while the logo screen below gets
        // "false"; both values are strings set before registration.
        item.addParams("param_need_login", "true");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://app/logo", "com.gw.jalvovel.ui.logo.LogoActivity", "", "");
        item.addParams("param_need_login", "false");
        RouteMapKt.addRouteItem(item);

    }
}
