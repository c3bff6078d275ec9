/*
 * Declares two abstract hooks, each taking an untyped context object and a ViewGroup.
 */
package com.kongzue.dialogx.interfaces;

import android.view.ViewGroup;

public abstract class c {

    public abstract void a(Object context, ViewGroup viewGroup);

    public abstract void b(Object context, ViewGroup viewGroup);

}
