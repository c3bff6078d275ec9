package com.landalia.compo_impl_confignet.kits;

/**
 * The network-config requests NetConfigHttpViaP2PMgr sends to the device through its HTTP-over-P2P
 * proxy; HttpViaP2PProxy turns each method into a device message. No request is made yet.
 */
public interface NetConfigService {
}
