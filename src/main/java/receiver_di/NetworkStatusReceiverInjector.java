/*
 * A Hilt entry point in the application-wide component through which the network status receiver
 * gets its members injected.
 */
package receiver_di;

import com.peldania.house_watch.receivers.NetworkStatusReceiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NetworkStatusReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface NetworkStatusReceiverInjector {
  /**
   * Fills the receiver's injected members from the singleton component.
   */
  void inject(NetworkStatusReceiver networkStatusReceiver);
}
