/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.peldelia.iotplugin.ui.widget.dialog;

public abstract class AbstractDialogPlaceholder {
}
