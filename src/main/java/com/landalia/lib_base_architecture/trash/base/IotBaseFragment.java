/*
 * The base fragment ties back handling and presenter lifetime to the fragment lifecycle. onAttach
 * caches the activity and registers a back callback. onCreateView inflates getLayoutId().
 * onViewCreated enables back interception only when the subclass asks for it, and creates the
 * presenter just before initData. onDestroy detaches and drops the presenter and closes any
 * loading dialog. Navigation goes through the parent fragment manager's back stack and falls back
 * to finishing the activity.
 */
package com.landalia.lib_base_architecture.trash.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.landalia.lib_base_architecture.trash.BaseFragment;
import com.landalia.loading.LoadingDialog;

import java.io.Serializable;

/**
 * Fragment side of {@link IotBaseActivity}: the layout is inflated from {@link #getLayoutId()},
 * then arguments, views, listeners, presenter and data are set up in that order.
 */
public abstract class IotBaseFragment<T extends IotBasePresenter> extends BaseFragment {

    /**
     * Set in onAttach and null before that; pop checks for null before finishing.
     */
    protected FragmentActivity _mActivity;
    protected T presenter;
    protected LoadingDialog loadingDialog;

    /**
     * Starts disabled, so back presses go to the activity's other handlers until onViewCreated
     * enables it.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            onBackPressed();
        }
    };

    public abstract int getLayoutId();

    public abstract T getPresenter();

    public void getArgumentsInfo() {
    }

    public void initView(View view) {
    }

    public void initListener() {
    }

    public void initData() {
    }

    /** True when this fragment handles the back key itself, in {@link #onBackPressed()}. */
    public boolean getNeedInterceptBack() {
        return false;
    }

    /** Leaves this fragment: pops it, or finishes the activity when it is the last one. */
    public void onBackPressed() {
        pop();
    }

    public void pop() {
        FragmentManager manager = getParentFragmentManager();
        // Pops the top back-stack entry, which need not be this fragment. With an empty stack, the
        // activity is finished instead.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else if (_mActivity != null) {
            _mActivity.finish();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
        // With this fragment as the LifecycleOwner, the dispatcher only calls the callback while
        // the fragment is started and removes it when the fragment is destroyed.
        _mActivity.getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A layout id of 0 fails fast here instead of inside the inflater.
        if (getLayoutId() == 0) {
            throw new IllegalArgumentException("please set layout id first");
        }
        // attachToRoot is false because the fragment manager adds the view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once per view creation; a later change in getNeedInterceptBack has no effect until
        // the view is created again.
        backCallback.setEnabled(getNeedInterceptBack());
        getArgumentsInfo();
        initView(view);
        initListener();
        // The presenter is created after initView and initListener, so those hooks still see null;
        // initData is the first hook that sees it.
        presenter = getPresenter();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's reference to its view before dropping it.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (loadingDialog != null) {
            // Nulled after dismissing, so the next showLoadingDialog_3 builds a new dialog.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /** Finds a view of the fragment's layout, typed as the caller's field. */
    @SuppressWarnings("unchecked")
    public <V extends View> V $(View view, int id) {
        // The cast is unchecked: a wrong V throws ClassCastException at the caller's assignment.
        // The result is null when the id is absent.
        return (V) view.findViewById(id);
    }

    /** Adds the fragment to the container and to the back stack, so {@link #pop()} undoes it. */
    public void startFragmentAndAddStack(Fragment fragment, int containerViewId) {
        // Uses add rather than replace, so the fragment below stays in place.
        // commitAllowingStateLoss lets the transaction run after state is saved, but it may then
        // be lost on restore.
        getParentFragmentManager().beginTransaction().add(containerViewId, fragment).addToBackStack(null)
                .show(fragment).commitAllowingStateLoss();
    }

    public void showLoadingDialog_3() {
        // Created lazily on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(_mActivity);
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog_3() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public Serializable getSerializable(String key) {
        Bundle args = getArguments();
        // Null when there are no arguments or no such key.
        return args == null ? null : args.getSerializable(key);
    }

    public boolean getBoolean(String key) {
        Bundle args = getArguments();
        // False when there are no arguments or no such key.
        return args != null && args.getBoolean(key, false);
    }

    public int getInt(String key) {
        Bundle args = getArguments();
        // Returns -1 when the value is missing, so a stored -1 cannot be told apart from an absent
        // key.
        return args == null ? -1 : args.getInt(key, -1);
    }
}
