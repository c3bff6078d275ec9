/*
 * Defines an abstract class with no members, so it carries no state or behavior of its own.
 */
package com.landalia.widget_webview.dialog;

public abstract class WebViewDialogBase {
}
