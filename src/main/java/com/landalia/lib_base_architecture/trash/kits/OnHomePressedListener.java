/*
 * Callback contract for short and long presses of the Home key.
 */
package com.landalia.lib_base_architecture.trash.kits;

public interface OnHomePressedListener {

    /**短按home键*/
    void onHomePressed();

    /**长按home键*/
    void onHomeLongPressed();
}
