/*
 * An empty Hilt entry point installed in the service component, with no accessors.
 */
package com.peldania.component_family.services;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface DeviceStatusServicesEntryPoint {
}
