/*
 * Forwards fragment lifecycle events from each FragmentActivity to a list of registered listeners.
 * As an activity lifecycle listener, it attaches one shared FragmentManager callback object to an
 * activity's support manager when the activity is created, and detaches it when the activity is
 * destroyed. Each callback calls a matching notify method. That method logs the activity and
 * fragment class names, then calls every listener in registration order. The listener list is the
 * only state shared between registration and dispatch.
 */
package com.landalia.impl_backstage_task.kits.fragment_lifecycle

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_lifecycle.activity_lifecycle.listener.ActivityLifecycleListener

/**
 * 监听、管理fragment生命周期
 */
class FragmentLifeCycleManager : ActivityLifecycleListener {

    /**
     * Kept in insertion order, and addFragmentLifecycleListener keeps it free of duplicates, so
     * each listener gets each event once.
     */
    private val listeners: MutableList<FragmentLifecycleListener> = mutableListOf()

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // A plain Activity has no support FragmentManager, so only FragmentActivity subclasses are
        // hooked.
        if (activity is FragmentActivity) {
            // Passing true makes the callbacks fire for child fragments nested at any depth, not
            // only for fragments added directly to the activity.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                fragmentCallbacks,
                true
            )
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is FragmentActivity) {
            // Removes the registration made in onActivityCreated for this activity's manager, so
            // the destroyed activity's manager no longer references the shared callback object.
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        }
    }


    /**
     * One instance serves every activity and keeps no per-activity state. It relays created,
     * started, resumed, paused, stopped and destroyed; other fragment events are not forwarded.
     */
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentCreated(
            fm: FragmentManager,
            fragment: Fragment,
            savedInstanceState: Bundle?
        ) {
            notifyFragmentCreated(fm, fragment, savedInstanceState)
        }

        override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
            notifyFragmentDestroyed(fragment)
        }

        override fun onFragmentPaused(fm: FragmentManager, fragment: Fragment) {
            notifyFragmentPaused(fragment)
        }

        override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
            notifyFragmentResumed(fragment)
        }

        override fun onFragmentStarted(fm: FragmentManager, fragment: Fragment) {
            notifyFragmentStarted(fragment)
        }

        override fun onFragmentStopped(fm: FragmentManager, fragment: Fragment) {
            notifyFragmentStopped(fragment)
        }
    }

    /**
     * Only the created event passes on the FragmentManager and the saved state. The log joins the
     * host activity's simple name and the fragment class, for example
     * "MainActivity.com.app.HomeFragment"; a fragment without a host activity logs "null." as the
     * prefix.
     */
    private fun notifyFragmentCreated(fm: FragmentManager, fragment: Fragment, savedInstanceState: Bundle?) {
        RaltaraLogUtils.i(
            TAG, "notifyFragmentCreated: "
                    + fragment.activity?.javaClass?.simpleName + "."
                    + fragment.javaClass.name
        )

        // Listeners run synchronously in registration order, so adding or removing a listener from
        // inside this loop would change the list while it is being iterated.
        listeners.forEach {
            it.onFragmentCreated(fm, fragment, savedInstanceState)
        }
    }

    private fun notifyFragmentStarted(fragment: Fragment) {
        RaltaraLogUtils.i(
            TAG, "notifyFragmentStarted: "
                    + fragment.activity?.javaClass?.simpleName + "."
                    + fragment.javaClass.name
        )

        listeners.forEach {
            it.onFragmentStarted(fragment)
        }
    }

    private fun notifyFragmentResumed(fragment: Fragment) {
        RaltaraLogUtils.i(
            TAG, "notifyFragmentResumed: "
                    + fragment.activity?.javaClass?.simpleName + "."
                    + fragment.javaClass.name
        )

        listeners.forEach {
            it.onFragmentResumed(fragment)
        }
    }

    private fun notifyFragmentPaused(fragment: Fragment) {
        RaltaraLogUtils.i(
            TAG, "notifyFragmentPaused: "
                    + fragment.activity?.javaClass?.simpleName + "."
                    + fragment.javaClass.simpleName
        )

        listeners.forEach {
            it.onFragmentPaused(fragment)
        }
    }

    private fun notifyFragmentStopped(fragment: Fragment) {
        RaltaraLogUtils.i(
            TAG, "notifyFragmentStopped: "
                    + fragment.activity?.javaClass?.simpleName + "."
                    + fragment.javaClass.name
        )

        listeners.forEach {
            it.onFragmentStopped(fragment)
        }
    }

    private fun notifyFragmentDestroyed(fragment: Fragment) {
        RaltaraLogUtils.i(
            TAG, "notifyFragmentDestroyed: "
                    + fragment.activity?.javaClass?.simpleName + "."
                    + fragment.javaClass.name
        )

        listeners.forEach {
            it.onFragmentDestroyed(fragment)
        }
    }

    /**
     * A listener already present by equals is ignored, so repeated calls do not cause double
     * notification.
     */
    fun addFragmentLifecycleListener(listener: FragmentLifecycleListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Returns true only when the listener was present and has now been removed.
     */
    fun removeFragmentLifecycleListener(listener: FragmentLifecycleListener): Boolean {
        return listeners.remove(listener)
    }

    interface FragmentLifecycleListener {

        fun onFragmentCreated(fm: FragmentManager, fragment: Fragment, savedInstanceState: Bundle?)
        fun onFragmentDestroyed(fragment: Fragment)
        fun onFragmentPaused(fragment: Fragment)
        fun onFragmentResumed(fragment: Fragment)
        fun onFragmentStarted(fragment: Fragment)
        fun onFragmentStopped(fragment: Fragment)
    }

    companion object {

        private const val TAG = "FragmentLifeCycleManager"
    }
}
