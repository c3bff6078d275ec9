/*
 * Generic activity base tied to a presenter type that runs a fixed start-up order in onCreate. It
 * checks the layout and sets content, caches the intent and fragment manager, and registers with
 * EventBus. It then calls getIntentInfo, initView, initListener, getPresenter and initData, in
 * that order. Subclasses supply the layout id, views, presenter and data loading. The remaining
 * hooks are empty by default. It also provides typed intent-extra getters with defaults,
 * startActivity overloads that attach extras, and fragment helpers that commit allowing state
 * loss. onDestroy detaches and clears the presenter and unregisters from EventBus, matching the
 * registration in onCreate.
 */
package com.landalia.lib_base_architecture.trash.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.lib_base_architecture.trash.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.Map;

public abstract class IotBaseActivity<T extends IotBasePresenter> extends BaseActivity {
    private static final String TAG = "IotBaseActivity";

    /**
     * Cached in onCreate; the extra getters return their defaults while this is null.
     */
    protected Intent intent;
    /**
     * Assigned only after initView and initListener run, so those hooks see null; cleared in
     * onDestroy after detachView.
     */
    protected T presenter;
    /**
     * Null until onCreate runs, so the fragment helpers must not be called earlier.
     */
    public FragmentManager fragmentManager;

    public abstract void initData();

    /**
     * The result is cast to whatever type the caller assigns it to, so a mismatched view type
     * throws ClassCastException at the call site. An id of 0 is rejected early.
     */
    public <V extends View> V $(int resId) {
        if (resId == 0) {
            throw new IllegalArgumentException("resId is 0,please check");
        }
        return findViewById(resId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 means no layout was supplied; getLayoutId is called again below, so it should return a
        // stable value.
        if (getLayoutId() == 0) {
            throw new IllegalArgumentException("please set layout id first");
        }
        setContentView(getLayoutId());
        intent = getIntent();
        fragmentManager = getSupportFragmentManager();
        // EventBus register throws if no @Subscribe method exists in the class hierarchy;
        // onMessageEvent below supplies one.
        EventBus.getDefault().register(this);
        getIntentInfo();
        initView();
        initListener();
        // The presenter is fetched after views and listeners exist and before initData, so
        // initData can use it.
        presenter = getPresenter();
        initData();
    }


    public void initListener() {

    }

    public abstract T getPresenter();

    public abstract int getLayoutId();


    public void getIntentInfo() {

    }


    public abstract void initView();

    @Override
    public int getActivityInfo_2() {
        return 0;
    }

    public String getStringExtra(String name) {
        if (intent != null) {
            return intent.getStringExtra(name);

        }
        return null;
    }

    public boolean getBooleanExtra(String name) {
        if (intent != null) {
            return intent.getBooleanExtra(name, false);
        }
        return false;
    }

    public int getIntExtra(String name) {
        if (intent != null) {
            // Missing extras and a stored -1 both return -1 and cannot be told apart.
            return intent.getIntExtra(name, -1);
        }
        return -1;
    }

    public Serializable getSerializableExtra(String name) {
        if (intent != null) {
            return intent.getSerializableExtra(name);
        }
        return null;
    }


    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }


    private void putIntent(Intent intent, String name, Object value) {
        // Order matters: String, Boolean, Integer, Float and Double are all Serializable, so they
        // are matched first to get their typed putExtra. A Long falls through to the Serializable
        // branch, and null matches no branch and is dropped.
        if (value instanceof Boolean) {
            intent.putExtra(name, (boolean) value);
        } else if (value instanceof Integer) {
            intent.putExtra(name, (int) value);
        } else if (value instanceof Float) {
            intent.putExtra(name, (float) value);
        } else if (value instanceof Double) {
            intent.putExtra(name, (double) value);
        } else if (value instanceof String) {
            intent.putExtra(name, (String) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(name, (Serializable) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(name, (Parcelable) value);
        }
    }


    public void startActivity(Class<?> cls, Map<String, Object> map) {
        Intent intent = new Intent(this, cls);
        // A null map throws NullPointerException; each entry is copied through putIntent.
        for (String ss : map.keySet()) {
            putIntent(intent, ss, map.get(ss));
        }
        startActivity(intent);
    }


    public void startActivity(Class<?> cls, String name, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // The whole Bundle is stored as one extra under name, not merged into the intent's own
        // extras.
        intent.putExtra(name, bundle);
        startActivity(intent);

    }

    public void startFragment(Fragment fragment, String tag) {
        // Adding without a container id attaches no view to any layout.
        fragmentManager.beginTransaction().add(fragment, tag).show(fragment).commitAllowingStateLoss();
    }

    public void startFragment(Fragment fragment, int containerViewId, String tag) {
        // commitAllowingStateLoss commits even after state is saved, but the change can be lost if
        // the activity is later restored.
        fragmentManager.beginTransaction().add(containerViewId, fragment, tag).show(fragment).commitAllowingStateLoss();

    }

    public void startFragment(Fragment fragment, int containerViewId) {
        fragmentManager.beginTransaction().add(containerViewId, fragment).show(fragment).commitAllowingStateLoss();

    }

    /**
     * 添加fragment到回退栈
     *
     * @param fragment
     * @param tag      fragment的标识
     */
    public void startFragmentAndAddStack(Fragment fragment, int containerViewId, String tag) {
        // addToBackStack lets back navigation or popFragment reverse this add.
        fragmentManager.beginTransaction().add(containerViewId, fragment, tag).addToBackStack(null).show(fragment).commitAllowingStateLoss();
    }

    public void startFragmentAndAddStack(Fragment fragment, String tag) {
        fragmentManager.beginTransaction().add(fragment, tag).addToBackStack(null).show(fragment).commitAllowingStateLoss();
    }

    public void startFragmentAndAddStack(Fragment fragment, int containerViewId) {
        fragmentManager.beginTransaction().add(containerViewId, fragment).addToBackStack(null).show(fragment).commitAllowingStateLoss();
    }

    /**
     * Posted String events arrive here and are ignored unless a subclass overrides this method.
     */
    @Subscribe
    public void onMessageEvent(String event) {


    }


    public void popFragment() {
        try {
            // popBackStack runs asynchronously; any exception thrown here is logged and swallowed.
            fragmentManager.popBackStack();
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "pop failed:" + e.getMessage());
        }
    }


    public void addFragment(Fragment[] fragments, int layoutId) {
        for (Fragment fragment : fragments) {
            // Each fragment gets its own transaction, all into the same container.
            fragmentManager.beginTransaction().add(layoutId, fragment).commitAllowingStateLoss();
        }
    }


    public void hideFragment(Fragment fragment) {
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public void showAndHide(Fragment showFragment, Fragment hideFragment) {
        // One transaction, so the show and the hide apply together.
        fragmentManager.beginTransaction().show(showFragment).hide(hideFragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter can be null if getPresenter returned null or onCreate stopped before
        // assigning it.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
