/*
 * Registers two web-view screens, a common web view activity and a fragment-hosting one. addRoute
 * builds each as a RouteItem with param_need_login set to the string "false" and adds it through
 * RouteMapKt.addRouteItem.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

@Keep
public class RouterMap__TheRouter__511672575 {
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.3-rc1.";

    public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";

    /**
     * JSON array with one object per route; its keys are path, className, action, description and
     * params.
     */
    public static final String ROUTERMAP = "[{\"path\":\"reoqoo://web_view/comm_web_view\",\"className\":\"com.gw.component_webview.ui.comm_webview.CommWebViewActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"param_need_login\":\"false\"}},{\"path\":\"reoqoo://web_view/fragment_webview\",\"className\":\"com.gw.component_webview.ui.base_webview.WebFragActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"param_need_login\":\"false\"}}]";

    public static void addRoute() {
        RouteItem item;
        item = new RouteItem("jalvovel://web_view/comm_web_view", "com.gw.component_webview.ui.comm_webview.CommWebViewActivity", "", "");
        item.addParams("param_need_login", "false");
        RouteMapKt.addRouteItem(item);

        // Same pattern as the previous route: construct the item, attach the string parameter,
        // then register it.
        item = new RouteItem("jalvovel://web_view/fragment_webview", "com.gw.component_webview.ui.base_webview.WebFragActivity", "", "");
        item.addParams("param_need_login", "false");
        RouteMapKt.addRouteItem(item);

    }
}
