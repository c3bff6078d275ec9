package com.gw.cp_config_net.ui.config_ble;

import injection.MsgCenterVmSupplier;

public abstract class BleConfigVmFactory implements MsgCenterVmSupplier {
    /**
     * Returns a new BleConfigVM on every call. Nothing is cached or shared.
     */
    public static BleConfigVM createVm() { return new BleConfigVM(); }
}
