/*
 * Declares the application-wide component type. It combines Hilt's SingletonComponent marker with
 * the app's startup, plugin provider, network receiver and App injection entry points, plus the
 * builder entry points for retained-activity and service child components.
 */
package com.galsalia.arogal;

import com.peldania.component_iotapi_plugin.JalvovelIotApiInit;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import receiver_di.NetworkStatusReceiverInjector;
import startup.StartupEntryPoint;

/**
 * Casting the singleton component to any interface not listed here fails with ClassCastException.
 */
public abstract class SingletonComponentBase implements GeneratedComponent, JalvovelIotApiInit.PluginProviderEntryPoint, StartupEntryPoint, NetworkStatusReceiverInjector, AppInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent {
}
