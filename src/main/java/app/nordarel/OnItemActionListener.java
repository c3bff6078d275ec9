/*
 * Callback for a click on a view inside a list item, passing the item position and an action code.
 */
package app.nordarel;

import android.view.View;

public interface OnItemActionListener {
    /**
     * Item 上的某个View被点击
     */
    void onItemClick(View view, final int position, final int action);
}
