/*
 * A private function object whose invoke returns the shared DeviceWriteModel.Holder.INSTANCE.
 */
package com.peldelia.iotplugin.devicemanager

private object DeviceWriteModelCompanionInstance2 : () -> DeviceWriteModel {
    override fun invoke(): DeviceWriteModel = DeviceWriteModel.Holder.INSTANCE
}
