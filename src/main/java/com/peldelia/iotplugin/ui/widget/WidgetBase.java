/*
 * Empty abstract base type with no fields or methods; it cannot be instantiated directly.
 */
package com.peldelia.iotplugin.ui.widget;

public abstract class WidgetBase {
}
