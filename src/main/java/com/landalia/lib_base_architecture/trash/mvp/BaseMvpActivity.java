/*
 * Template base Activity that runs a fixed setup sequence for subclasses: onCreate sets the
 * layout, records the context, obtains an optional presenter, then calls initView and initData in
 * that order. On destroy it tells the presenter to release itself and drops the reference.
 */
package com.landalia.lib_base_architecture.trash.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.landalia.lib_base_architecture.trash.BaseActivity;

/**
 * 功能：Activity的基类，整合了MVP设计架构。
 *      注意：BaseMvpActivity只是一个MVP的适配类，不是只要使用了MVP就一定要继承BaseMvpActivity!
 */
public abstract class BaseMvpActivity extends BaseActivity implements View.OnClickListener {

    public Context mContext;

    private BasePresenter presenter = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Points at the activity itself, for use by subclass code in initView and initData.
        mContext = BaseMvpActivity.this;
        // The presenter is bound before initView and initData run so that both can call into it; a
        // null return simply means there is no presenter.
        presenter = bindPresenter();
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.onDestroy();
            presenter = null;
            System.gc();
        }
    }

    /**页面的布局*/
    public abstract int getLayoutResId();

    /**Presenter与Model的绑定,若无，返回null*/
    public abstract BasePresenter bindPresenter();

    /**页面布局初始化*/
    public abstract void initView();

    /**页面展示数据初始化*/
    public abstract void initData();
}
