package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

@Keep
public class RouterMap__TheRouter__ComponentDebug {
    /**
     * Called from initDefaultRouteMap along with the other generated route maps.
     */
    public static void addRoute() {
        RouteItem item;
        item = new RouteItem("jalvovel://debug_model/debug_mode", "com.gw.component_debug.ui.activity.debug_mode.DebugModeActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://debug_model/develop_options", "com.gw.component_debug.ui.activity.develop_options.DevelopOptionsActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://debug_model//developer_detail", "com.gw.component_debug.ui.activity.develop_detail.DeveloperDetailActivity", "", "");
        RouteMapKt.addRouteItem(item);
    }
}
