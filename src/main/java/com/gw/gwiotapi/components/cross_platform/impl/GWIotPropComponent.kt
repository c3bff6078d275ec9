/*
 * Routes device property requests to a registered IPropComponent whose solution matches the
 * device, and broadcasts successfully fetched properties through propsChanged. The same lookup is
 * repeated in each method: a device with no solution takes the first IPropComponent, while a
 * device with a solution takes the first component whose ISolutionSeparate solution equals it.
 * getIoTProps and getCloudPlaybackPermission run their lookup and call inside a TaskMerger keyed
 * by device id, whereas setPowerStatus calls the component directly. When no component matches,
 * each method returns a Failure instead of throwing.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.ISolutionSeparate
import com.gw.gwiotapi.components.cross_platform.IPropsComponent
import com.gw.gwiotapi.components.sub.IPropComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.IoTProps
import com.gw.gwiotapi.entities.IoTPropsEvent
import com.gw.gwiotapi.entities.Solution
import com.gw.gwiotapi.ext.observeForeverInternal
import com.gw.gwiotapi.livedata.MutableLiveEvent
import com.gw.gwiotapi.log.Log
import com.gw.gwiotapi.utils.TaskMerger

object GWIotPropComponent : IPropsComponent {

    private const val TAG = "GWIoT.Prop"

    // 属性改变监听
    override val propsChanged = MutableLiveEvent<IoTPropsEvent>()


    /**
     * Runs once, when the object is first accessed, so every event posted afterwards is logged.
     */
    init {
        // 内部调试用
        propsChanged.observeForeverInternal {
            Log.i(TAG, "onChanged: $it")
        }
    }


    /**
     * Always null, so this dispatcher is never matched by solution and only forwards to
     * sub-components.
     */
    override val solution: Solution?
        get() = null


    override suspend fun setPowerStatus(status: Boolean, device: IDevice): GWResult<Boolean> {
        Log.i(TAG, "setPowerStatus status: $status, device: ${device.deviceId}")

        // 查找组件
        val component = ComponentManager.components
            .filterIsInstance<IPropComponent>()
            .find {
                // If the device's solution is X, a component that is not ISolutionSeparate casts
                // to null, which never equals X, so it is skipped. If the device's solution is
                // null, the first IPropComponent in ComponentManager order wins.
                device.solution == null || (it as? ISolutionSeparate)?.solution == device.solution
            }

        if (component == null) {
            Log.e(TAG, "setPowerStatus, not found component")
            return GWResult.Failure("not found component")
        }


        // Passed through unchanged, and no propsChanged event is posted for power changes.
        return component.setPowerStatus(status, device)
    }


    private val getIoTPropsTaskMerger = TaskMerger<IoTProps>(name = "getIoTProps")

    override suspend fun getIoTProps(device: IDevice): GWResult<IoTProps> {
        Log.i(TAG, "getIoTProps device: ${device.deviceId}")

        // The device id is the key handed to the merger together with this lookup-and-fetch block.
        return getIoTPropsTaskMerger.execute(device.deviceId) {

            // 查找组件
            val component = ComponentManager.components
                .filterIsInstance<IPropComponent>()
                .find {
                    device.solution == null || (it as? ISolutionSeparate)?.solution == device.solution
                }

            if (component == null) {
                Log.e(TAG, "getIoTProps, not found component")
                // Returns from the execute block only, so the Failure becomes the block's result.
                return@execute GWResult.Failure("not found component")
            }


            val result = component.getIoTProps(device)
            // Only a Success with non-null data posts PropsUpdated, while failures and null data
            // post nothing.
            if (result is GWResult.Success) {
                // 数据更新通知
                result.data?.let {
                    propsChanged.postValue(
                        IoTPropsEvent.PropsUpdated(
                            device.deviceId,
                            it
                        )
                    )
                }
            }
            result
        }
    }

    /**
     * A separate instance from getIoTPropsTaskMerger, keyed the same way by device id.
     */
    private val permissionTaskMerger = TaskMerger<Boolean>(name = "getCloudPlaybackPermission")

    override suspend fun getCloudPlaybackPermission(device: IDevice): GWResult<Boolean> {
        Log.i(TAG, "getCloudPlaybackPermission device: ${device.deviceId}")

        return permissionTaskMerger.execute(device.deviceId) {
            // 查找组件
            val component = ComponentManager.components
                .filterIsInstance<IPropComponent>()
                .find {
                    device.solution == null || (it as? ISolutionSeparate)?.solution == device.solution
                }

            if (component == null) {
                Log.e(TAG, "getCloudPlaybackPermission, not found component")
                return@execute GWResult.Failure("not found component")
            }

            // The component's result is returned as is, with no event posted.
            return@execute component.getCloudPlaybackPermission(device)
        }
    }

}
