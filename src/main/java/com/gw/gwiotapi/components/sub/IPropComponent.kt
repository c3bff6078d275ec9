/*
 * Declares per-device property calls for a component that is also ISolutionSeparate. Each call
 * takes an IDevice and suspends, returning either IoTProps or a Boolean inside a GWResult.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.components.ISolutionSeparate
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.IoTProps

interface IPropComponent : IComponent, ISolutionSeparate {

    suspend fun getIoTProps(device: IDevice): GWResult<IoTProps>

    /**
     * The desired power status comes before the device in the parameter list, and the result
     * carries a Boolean.
     */
    suspend fun setPowerStatus(status: Boolean, device: IDevice): GWResult<Boolean>

    /** 检测设备是否支持云录像回放 */
    suspend fun getCloudPlaybackPermission(device: IDevice): GWResult<Boolean>
}
