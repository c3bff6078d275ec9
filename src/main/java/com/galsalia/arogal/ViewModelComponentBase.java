/*
 * Declares the ViewModel-scoped component type, adding the entry point that Hilt's ViewModel
 * factory uses to reach its ViewModel providers.
 */
package com.galsalia.arogal;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements GeneratedComponent, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
