/*
 * An empty Hilt entry point installed into the application-wide singleton component.
 */
package startup;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface StartupEntryPoint {
}
