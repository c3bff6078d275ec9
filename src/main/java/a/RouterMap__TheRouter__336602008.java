/*
 * Registers two feedback screens under the mine/ path prefix when addRoute runs. Each becomes a
 * RouteItem tagged with param_need_login set to the string "false" and is added to the route map
 * through RouteMapKt.addRouteItem. ROUTERMAP holds a separate JSON listing that addRoute does not
 * read.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

@Keep
public class RouterMap__TheRouter__336602008 {
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.3-rc1.";

    public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";

    public static final String ROUTERMAP = "[{\"path\":\"reoqoo://mine/feedback_success\",\"className\":\"com.gw_reoqoo.cp_app_setting.ui.activity.feedback.result.FeedbackResultActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"param_need_login\":\"false\"}},{\"path\":\"reoqoo://mine/feedback\",\"className\":\"com.gw_reoqoo.cp_app_setting.ui.activity.feedback.FeedbackActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"param_need_login\":\"false\"}}]";

    public static void addRoute() {
        RouteItem item;
        item = new RouteItem("jalvovel://mine/feedback_success", "com.peldania.cp_app_setting.ui.activity.feedback.result.FeedbackResultActivity", "", "");
        // The parameter is attached before addRouteItem, so the item is registered already
        // carrying it.
        item.addParams("param_need_login", "false");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://mine/feedback", "com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivity", "", "");
        item.addParams("param_need_login", "false");
        RouteMapKt.addRouteItem(item);

    }
}
