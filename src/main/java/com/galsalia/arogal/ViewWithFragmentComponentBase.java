/*
 * Declares the component type for views hosted in a fragment, with no entry points beyond Hilt's
 * markers.
 */
package com.galsalia.arogal;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewWithFragmentComponentBase implements GeneratedComponent, ViewWithFragmentComponent {
}
