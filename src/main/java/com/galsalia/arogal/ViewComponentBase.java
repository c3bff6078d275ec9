/*
 * Declares the view-scoped component type, with no entry points beyond Hilt's markers.
 */
package com.galsalia.arogal;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewComponentBase implements GeneratedComponent, ViewComponent {
}
