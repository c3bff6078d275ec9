/*
 * Builds a new BleConfigVM through its no-argument constructor on each call.
 */
package com.gw.cp_config_net.ui.config_ble;

import dagger.internal.Factory;

public abstract class BleConfigVmFactory implements Factory {
    public static BleConfigVM createVm() { return new BleConfigVM(); }
}
