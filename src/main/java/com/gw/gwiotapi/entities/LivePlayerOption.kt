/*
 * Adds what a live player view needs for inflation: the inflater, an optional parent and the
 * attach flag. The device is passed up to the shared options.
 */
package com.gw.gwiotapi.entities

import android.view.LayoutInflater
import android.view.ViewGroup

class LivePlayerOption(
    device: IDevice,
    val inflater: LayoutInflater,
    val parent: ViewGroup? = null,
    val attachToRoot: Boolean
) : LivePlayerCommOption(device)
