/*
 * Fills CommWebViewActivity's appTitle and webUrl from route parameters named "title" and "url".
 * It asks every parser registered with TheRouter, in list order, to parse each parameter as a
 * String. autowiredInject does nothing unless the owner is a CommWebViewActivity. A non-null
 * result overwrites the field, so when several parsers return values the last one in the list
 * wins.
 */
package com.gw.component_webview.ui.comm_webview;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

/********************************* 下面是TheRouter编译框架产生的模版代码 *********************************/
@Keep
public class CommWebViewActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";
    public static final String TAG = "Created by jdoe, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(Object owner) {
        if (owner instanceof CommWebViewActivity) {
            CommWebViewActivity target = (CommWebViewActivity) owner;
            List<AutowiredParser> list = TheRouter.getParserList();
            for (AutowiredParser parser : list) {
            try {
                Object value = parser.parse(
                "java.lang.String",
                target,
                new AutowiredItem(
                "java.lang.String",
                "title",
                0, 
                "",
                "com.gw.component_webview.ui.comm_webview.CommWebViewActivity",
                "appTitle",
                false,
                "No desc."
                ));
                // Null means this parser supplied no value, so the field keeps its current value,
                // which may have been set by an earlier parser.
                if (value != null) {
                    target.appTitle = (java.lang.String) value;
                }
            } catch (Exception e) {
                // The exception is swallowed so that one failing parser does not stop the other
                // key or later parsers; the stack trace prints only in debug mode.
                if (TheRouter.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                Object value = parser.parse(
                "java.lang.String",
                target,
                new AutowiredItem(
                "java.lang.String",
                "url",
                0, 
                "",
                "com.gw.component_webview.ui.comm_webview.CommWebViewActivity",
                "webUrl",
                false,
                "No desc."
                ));
                if (value != null) {
                    target.webUrl = (java.lang.String) value;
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
