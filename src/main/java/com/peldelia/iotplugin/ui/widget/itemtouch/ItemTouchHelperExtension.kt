package com.peldelia.iotplugin.ui.widget.itemtouch

import androidx.recyclerview.widget.ItemTouchHelper

/**
 * Item touch helper the swipe-menu lists hold on to.
 */
class ItemTouchHelperExtension(callback: Callback) : ItemTouchHelper(callback)
