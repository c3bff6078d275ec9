/*
 * Hilt entry point installed in FragmentComponent and tied to DebugToolsFragment by its
 * originating-element annotation; code holding that component calls injectDebugToolsFragment to
 * have the fragment's dependencies filled in.
 */
package debugtools;

import com.gw.component_debug.ui.fragment.debug_tool.DebugToolsFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects {@link DebugToolsFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = DebugToolsFragment.class)
@GeneratedEntryPoint
public interface DebugToolsFragmentEntryPoint {
  void injectDebugToolsFragment(DebugToolsFragment fragment);
}
