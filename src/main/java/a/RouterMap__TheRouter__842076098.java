/*
 * Registers a single device-update list screen: addRoute builds one RouteItem for the
 * family/update/list path, attaches no parameters, and adds it through RouteMapKt.addRouteItem.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

@Keep
public class RouterMap__TheRouter__842076098 {
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.3-rc1.";

    public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";

    /**
     * JSON array holding one route object whose params object is empty.
     */
    public static final String ROUTERMAP = "[{\"path\":\"reoqoo://family/update/list\",\"className\":\"com.gw.cp_upgrade.ui.dev_update.DevUpdateActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]";

    public static void addRoute() {
        RouteItem item;
        item = new RouteItem("jalvovel://family/update/list", "com.gw.cp_upgrade.ui.dev_update.DevUpdateActivity", "", "");
        RouteMapKt.addRouteItem(item);

    }
}
