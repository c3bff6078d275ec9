/*
 * Wraps the item view that DynamicLinearLayout adds as a child.
 */
package com.fenrano.widget_dynamic_linearlayout

import android.view.View

open class ItemViewHolder(itemView: View) {

    var mItemView = itemView

}
