package com.peldelia.iotplugin.ui.whitelist

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * One page of the white-list banner: shows the static layout it is given.
 */
class BannerFragment(@LayoutRes layoutId: Int) : Fragment(layoutId)
