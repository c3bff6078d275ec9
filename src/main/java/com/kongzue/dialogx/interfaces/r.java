package com.kongzue.dialogx.interfaces;

public interface r {

    void a();

    void b();

    void c();

    void d(float progress);

    r e(Runnable runnable);

    void error();

    void f();

    r g(int textColor);

}
