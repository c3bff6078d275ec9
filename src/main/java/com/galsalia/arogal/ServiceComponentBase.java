/*
 * Declares the service-scoped component type, adding the device status services entry point to
 * Hilt's ServiceComponent marker.
 */
package com.galsalia.arogal;

import com.peldania.component_family.services.DeviceStatusServicesEntryPoint;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase implements GeneratedComponent, DeviceStatusServicesEntryPoint, ServiceComponent {
}
