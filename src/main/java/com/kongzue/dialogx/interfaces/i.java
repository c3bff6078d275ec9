/*
 * Single-method interface whose boolean method receives a BaseDialog instance.
 */
package com.kongzue.dialogx.interfaces;

public interface i {

    boolean a(BaseDialog baseDialog);

}
