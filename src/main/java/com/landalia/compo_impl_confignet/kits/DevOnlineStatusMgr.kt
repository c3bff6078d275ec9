/*
 * Shared app-wide IDevOnlineStatus forwarding every call to one default-built proxy.
 */
package com.landalia.compo_impl_confignet.kits

object DevOnlineStatusMgr : IDevOnlineStatus by ConfigNetOnlineStatusProxy()
