/*
 * Callback interface whose boolean method receives a dialog, input text and an integer id.
 */
package com.kongzue.dialogx.interfaces;

public interface p {
    boolean a(Object dialog, CharSequence inputStr, int input_id);
}
