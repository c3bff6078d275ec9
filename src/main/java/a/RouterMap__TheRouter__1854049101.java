/*
 * Registers the account screens with the router. addRoute builds one RouteItem per path, pairing
 * each URI-style path with the fully qualified activity class it opens, and passes it to
 * RouteMapKt.addRouteItem. Nothing is registered until addRoute is called. The class holds no
 * state beyond three string constants, and ROUTERMAP is a separate JSON listing that addRoute does
 * not read.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

@Keep
public class RouterMap__TheRouter__1854049101 {
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.3-rc1.";

    public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";

    /**
     * JSON array of route objects, each with path, className, action, description and a params
     * object of string pairs; an entry without parameters has an empty {} params.
     */
    public static final String ROUTERMAP = "[{\"path\":\"reoqoo://account/user_info\",\"className\":\"com.gw_reoqoo.cp_account.ui.activity.user_info.UserInfoActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"reoqoo://account/show_account\",\"className\":\"com.gw_reoqoo.cp_account.ui.activity.show_bind_account.ShowAccountActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"reoqoo://account/modify_pwd\",\"className\":\"com.gw_reoqoo.cp_account.ui.activity.modify_pwd.ModifyPwdActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"reoqoo://account/login\",\"className\":\"com.gw_reoqoo.cp_account.ui.activity.login.LoginActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"param_need_login\":\"false\"}},{\"path\":\"reoqoo://account/close_verify\",\"className\":\"com.gw_reoqoo.cp_account.ui.activity.close_verify.CloseVerifyActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"reoqoo://account/close_success\",\"className\":\"com.gw_reoqoo.cp_account.ui.activity.close_success.CloseSuccessActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"param_need_login\":\"false\"}},{\"path\":\"reoqoo://account/bind_account\",\"className\":\"com.gw_reoqoo.cp_account.ui.activity.bind_account.BindAccountActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"reoqoo://account/close_account\",\"className\":\"com.gw_reoqoo.cp_account.ui.activity.account_close.AccountCloseActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]";

    /**
     * Eight routes are registered in this order, one build-then-add pair each; the local variable
     * gets a fresh RouteItem every time, so an item already handed over is not changed by later
     * steps.
     */
    public static void addRoute() {
        RouteItem item;
        // Arguments are the route path, the target class name and two empty strings for the
        // remaining text fields.
        item = new RouteItem("jalvovel://account/user_info", "com.peldania.cp_account.ui.activity.user_info.UserInfoActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://account/show_account", "com.peldania.cp_account.ui.activity.show_bind_account.ShowAccountActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://account/modify_pwd", "com.peldania.cp_account.ui.activity.modify_pwd.ModifyPwdActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://account/login", "com.peldania.cp_account.ui.activity.login.LoginActivity", "", "");
        // The login route carries param_need_login as the string "false", set before the item is
        // registered; close_success below does the same, while the other six routes here add no
        // params.
        item.addParams("param_need_login", "false");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://account/close_verify", "com.peldania.cp_account.ui.activity.close_verify.CloseVerifyActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://account/close_success", "com.peldania.cp_account.ui.activity.close_success.CloseSuccessActivity", "", "");
        item.addParams("param_need_login", "false");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://account/bind_account", "com.peldania.cp_account.ui.activity.bind_account.BindAccountActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://account/close_account", "com.peldania.cp_account.ui.activity.account_close.AccountCloseActivity", "", "");
        RouteMapKt.addRouteItem(item);

    }
}
