/*
 * An empty Hilt entry point installed into the fragment component, with no bindings to fetch.
 */
package watchcards;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WatchCardsFragmentEntryPoint {
}
