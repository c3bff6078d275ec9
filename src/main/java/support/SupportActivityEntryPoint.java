/*
 * An empty Hilt entry point installed into the activity component, with no bindings to fetch.
 */
package support;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SupportActivityEntryPoint {
}
