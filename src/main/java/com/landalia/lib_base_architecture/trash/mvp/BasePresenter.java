/*
 * Minimal presenter contract; the MVP base classes call onDestroy when their host is destroyed.
 */
package com.landalia.lib_base_architecture.trash.mvp;

/**
 * 功能：BasePresenter，预留了方法，方便统一处理
 */
public interface BasePresenter {

    void onDestroy();
}
