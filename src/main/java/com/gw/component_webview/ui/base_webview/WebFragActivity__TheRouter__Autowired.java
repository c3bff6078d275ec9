/*
 * Fills seven string fields of WebFragActivity from TheRouter's registered parsers, with keys
 * equal to the field names: detectStatus, deviceId, fromPage, promotionId, promotionName,
 * titleName and url. The outer loop walks every parser, and for each one every field is tried in
 * turn. A non-null result overwrites the field, so when several parsers return values, the last
 * parser in the list wins. A null result leaves the field's current value untouched. Exceptions
 * are caught per field and printed only when TheRouter is in debug mode, so one failing key does
 * not stop the others. An empty parser list, or a target that is not a WebFragActivity, leaves
 * everything unchanged.
 */
package com.gw.component_webview.ui.base_webview;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
@SuppressWarnings("unchecked")
public class WebFragActivity__TheRouter__Autowired{
    /**
     * Informational constant naming the processor version; nothing in this class reads it.
     */
    public static final String TAG="Created by sample-author, and APT Version is 1.2.3-rc1.";
    public static final String THEROUTER_APT_VERSION="1.2.3-rc1";

    public static void autowiredInject(Object target) {
        // Any other target type is silently ignored.
        if (target instanceof WebFragActivity) {
            WebFragActivity injectSource = (WebFragActivity)target;
            // Parser order matters, because each parser may overwrite values set by an earlier
            // one.
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    // The requested type is java.lang.String, and both key and field name are
                    // detectStatus; the remaining AutowiredItem arguments are passed as fixed
                    // literals.
                    String value = parser.parse("java.lang.String", injectSource, new AutowiredItem("java.lang.String", "detectStatus", 0, "", "com.gw.component_webview.ui.base_webview.WebFragActivity", "detectStatus", false, "No desc."));
                    // Skipping null keeps either the field's initial value or a value set by an
                    // earlier parser.
                    if (value != null) {
                        injectSource.detectStatus = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    String value = parser.parse("java.lang.String", injectSource, new AutowiredItem("java.lang.String", "deviceId", 0, "", "com.gw.component_webview.ui.base_webview.WebFragActivity", "deviceId", false, "No desc."));
                    if (value != null) {
                        injectSource.deviceId = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Same pattern for fromPage: a non-null parse result replaces the field.
                    String value = parser.parse("java.lang.String", injectSource, new AutowiredItem("java.lang.String", "fromPage", 0, "", "com.gw.component_webview.ui.base_webview.WebFragActivity", "fromPage", false, "No desc."));
                    if (value != null) {
                        injectSource.fromPage = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    String value = parser.parse("java.lang.String", injectSource, new AutowiredItem("java.lang.String", "promotionId", 0, "", "com.gw.component_webview.ui.base_webview.WebFragActivity", "promotionId", false, "No desc."));
                    if (value != null) {
                        injectSource.promotionId = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    String value = parser.parse("java.lang.String", injectSource, new AutowiredItem("java.lang.String", "promotionName", 0, "", "com.gw.component_webview.ui.base_webview.WebFragActivity", "promotionName", false, "No desc."));
                    if (value != null) {
                        injectSource.promotionName = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    String value = parser.parse("java.lang.String", injectSource, new AutowiredItem("java.lang.String", "titleName", 0, "", "com.gw.component_webview.ui.base_webview.WebFragActivity", "titleName", false, "No desc."));
                    if (value != null) {
                        injectSource.titleName = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // url is tried last for each parser, so a later parser's non-null url replaces
                    // an earlier one.
                    String value = parser.parse("java.lang.String", injectSource, new AutowiredItem("java.lang.String", "url", 0, "", "com.gw.component_webview.ui.base_webview.WebFragActivity", "url", false, "No desc."));
                    if (value != null) {
                        injectSource.url = value;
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
