/*
 * Callback reporting a change at a given item position.
 */
package com.landalia.widget_add_bar;

public interface OnItemChangeListener {
    void onChange(int position);
}
