package com.landalia.lib_base_architecture.view

import androidx.fragment.app.Fragment

/**
 * An empty page, shown where the fragment of a missing component would go.
 */
class PlaceHolderFragment : Fragment()
