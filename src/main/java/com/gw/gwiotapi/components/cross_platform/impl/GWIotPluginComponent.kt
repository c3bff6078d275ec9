/*
 * Sends plugin requests for a device to one of the plugin components registered in
 * ComponentManager, while acting as an IPluginComponent itself. Each method gets the device's
 * trusted solution, then searches the registered components for the first IPluginComponent that
 * matches it, and forwards the call unchanged. The suspending page openers switch to the main
 * dispatcher before forwarding, and return a GWResult.Failure when no component matches. The
 * snapshot lookup instead runs on the caller's thread and returns null. The component is looked up
 * again on every call; nothing is cached.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.components.ISolutionSeparate
import com.gw.gwiotapi.components.sub.IPluginComponent
import com.gw.gwiotapi.entities.DevShareOption
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.OpenEventOption
import com.gw.gwiotapi.entities.OpenPluginOption
import com.gw.gwiotapi.entities.PlaybackOption
import com.gw.gwiotapi.entities.Solution
import com.gw.gwiotapi.ext.getTrustSolution
import com.gw.gwiotapi.ext.trustSolution
import com.gw.gwiotapi.log.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state besides the log tag, so calls need no set order.
 */
object GWIotPluginComponent : IPluginComponent {
    private const val TAG = "GWIoT.Plugin"
    override fun getLastSnapshotPath(device: IDevice): String? {
        Log.i(TAG,"getLastSnapshotPath device: $device")
        val solution = device.trustSolution()
        // Without a trusted solution the first plugin component is taken, otherwise the one serving that solution
        val component = ComponentManager.components.filterIsInstance<IPluginComponent>().firstOrNull { component ->
            solution?.let {
                // Once a solution is known, a component that is not ISolutionSeparate never
                // matches. Example: with components [A plain, B separate for S] and a device
                // trusted for S, B is chosen; with no solution, A is chosen.
                component is ISolutionSeparate && component.solution == it
            } ?: true
        }
        // When a component matches, its result is returned straight from the function. The also
        // branch runs only when nothing matched: it logs and then falls through to the null
        // return.
        component?.let {
            return component.getLastSnapshotPath(device)
        } ?: also {
            Log.e(TAG,"getLastSnapshotPath, not found component")
        }

        return null
    }

    /**
     * Null, since this dispatcher is not tied to any single solution.
     */
    override val solution: Solution?
        get() = null

    override suspend fun openDevSharePage(opt: DevShareOption): GWResult<Unit> {
        Log.i(TAG,"openDevSharePage opt: $opt")
            // Unlike getLastSnapshotPath, the suspending methods resolve the solution with
            // getTrustSolution.
            val solution = opt.device.getTrustSolution()
            val component = ComponentManager.components.filterIsInstance<IPluginComponent>().firstOrNull { component ->
                solution?.let {
                    component is ISolutionSeparate && component.solution == it
                } ?: true
            }
            return component?.let {
                // The delegate runs on the main thread. This coroutine suspends until the delegate
                // returns, then passes its GWResult back as it is.
                withContext(Dispatchers.Main){component.openDevSharePage(opt)}
            } ?: run {
                Log.e(TAG,"openDevSharePage, not found component")
            // A missing component comes back as a failure value rather than an exception, so
            // callers must check the result.
            GWResult.Failure("not found component")
        }
    }

    override suspend fun openDeviceInfoPage(device: IDevice): GWResult<Unit> {
        Log.i(TAG,"openDeviceInfoPage device: $device")
            val solution = device.getTrustSolution()
            val component = ComponentManager.components.filterIsInstance<IPluginComponent>().firstOrNull { component ->
                solution?.let {
                    component is ISolutionSeparate && component.solution == it
                } ?: true
            }
            return component?.let {
                // Same main-thread handoff as openDevSharePage; the delegate's result is returned
                // as it is.
                withContext(Dispatchers.Main){component.openDeviceInfoPage(device)}
            } ?: run {
                Log.e(TAG,"openDeviceInfoPage, not found component")
            GWResult.Failure("not found component")
        }
    }

    override suspend fun openDeviceSettingPage(device: IDevice): GWResult<Unit> {
        Log.i(TAG,"openDeviceSettingPage device: $device")
            val solution = device.getTrustSolution()
            val component = ComponentManager.components.filterIsInstance<IPluginComponent>().firstOrNull { component ->
                solution?.let {
                    component is ISolutionSeparate && component.solution == it
                } ?: true
            }
            return component?.let {
                // Only the component that matched is called; no other registered component is
                // tried if it fails.
                withContext(Dispatchers.Main){component.openDeviceSettingPage(device)}
            } ?: run {
                Log.e(TAG,"openDeviceSettingPage, not found component")
            GWResult.Failure("not found component")
        }
    }

    override suspend fun openEventsPage(opts: OpenEventOption): GWResult<Unit> {
        Log.i(TAG,"openEventsPage opts: $opts")
            val solution = opts.device.getTrustSolution()
            val component = ComponentManager.components.filterIsInstance<IPluginComponent>().firstOrNull { component ->
                solution?.let {
                    component is ISolutionSeparate && component.solution == it
                } ?: true
            }
            return component?.let {
                // The whole option object is forwarded, not just the device used to choose the
                // component.
                withContext(Dispatchers.Main){component.openEventsPage(opts)}
            } ?: run {
                Log.e(TAG,"openEventsPage, not found component")
            GWResult.Failure("not found component")
        }
    }

    override suspend fun openHome(opts: OpenPluginOption): GWResult<Unit> {
        Log.i(TAG, "openHome  ${opts.device}")
        val solution = opts.device.getTrustSolution()
        val component = ComponentManager.components.filterIsInstance<IPluginComponent>().firstOrNull { component ->
            solution?.let {
                component is ISolutionSeparate && component.solution == it
            } ?: true
        }
        return component?.let {
            // The caller resumes on its own dispatcher after withContext returns.
            withContext(Dispatchers.Main){
                component.openHome(opts)
            }
        } ?: run {
            Log.e(TAG, "openHome, not found component")
            GWResult.Failure("not found component")
        }
    }

    override suspend fun openPlayback(opts: PlaybackOption): GWResult<Unit> {
        Log.i(TAG,"openPlayback opts: $opts")
            val solution = opts.device.getTrustSolution()
            val component = ComponentManager.components.filterIsInstance<IPluginComponent>().firstOrNull { component ->
                solution?.let {
                    component is ISolutionSeparate && component.solution == it
                } ?: true
            }
            return component?.let {
                // Playback follows the same rule as the other openers: match the component on the
                // trusted solution, call it on the main thread, or return a failure when no
                // component matched.
                withContext(Dispatchers.Main){component.openPlayback(opts)}
            } ?: run {
                Log.e(TAG,"openPlayback, not found component")
            GWResult.Failure("not found component")
        }
    }
}
