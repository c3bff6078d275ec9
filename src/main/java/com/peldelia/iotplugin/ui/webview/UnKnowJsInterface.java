/*
 * A concrete class with no members beyond its implicit constructor.
 */
package com.peldelia.iotplugin.ui.webview;

public class UnKnowJsInterface {
}
