/*
 * Fragment counterpart of the MVP base activity. onCreateView inflates the subclass layout against
 * the host activity and binds the optional presenter. It then runs initView with the inflated root
 * and initData before returning that root. onDestroy notifies and clears the presenter.
 */
package com.landalia.lib_base_architecture.trash.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.landalia.lib_base_architecture.trash.BaseFragment;

/**
 * 功能：Fragment的基类，整合了MVP设计架构。
 *      注意：BaseMvpFragment只是一个MVP的适配类，不是只要使用了MVP就一定要继承BaseMvpFragment!
 */
public abstract class BaseMvpFragment extends BaseFragment {

    public Context mContext;
    private BasePresenter presenter = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflated with a null parent, so the view is not attached here; the fragment framework
        // attaches the returned root view itself.
        View rootView  = View.inflate(mContext, getLayoutResId(), null);
        presenter =  bindPresenter();
        initView(rootView);
        initData();
        return rootView;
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

    public abstract int getLayoutResId();

    public abstract void initView(View view);

    public abstract BasePresenter bindPresenter();

    public abstract void initData();
}
