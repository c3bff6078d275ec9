/*
 * Adapts ItemTouchHelper's drag and swipe callbacks to a small listener interface, using nullable
 * flag values as switches. ItemTouchHelper asks getMovementFlags for the allowed directions, then
 * calls onSelectedChanged, onMove or onSwiped during a gesture and clearView when it ends, and
 * each step is forwarded to the listener when one is set. A null swipe flag turns swiping off, and
 * a null drag flag means no drag directions and a failed move.
 */
package com.landalia.recycle_dialog

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.raltara.loglibs.RaltaraLogUtils

class GwItemMoveHelper(
    private var mDragFlags: Int?,
    private var mSwipeFlags: Int?,
    private var mItemTouchCallback: GwItemTouchCallback?
) : ItemTouchHelper.Callback() {

    companion object {
        private const val TAG = "GwItemMoveHelper"
    }

    interface GwItemTouchCallback {

        fun onMove(moveToViewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder)

        fun onSwipe(viewHolder: RecyclerView.ViewHolder, direction: Int)


        fun onItemClear(viewHolder: RecyclerView.ViewHolder)


        fun onItemSelect(viewHolder: RecyclerView.ViewHolder)
    }

    init {
        RaltaraLogUtils.i(TAG,"GwItemMoveHelper init:${mDragFlags}")
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
       mItemTouchCallback?.onItemClear(viewHolder)
        return super.clearView(recyclerView, viewHolder)

    }

    /**
     * A non-null 0 still counts as enabled here, but getMovementFlags then allows no swipe
     * direction.
     */
    override fun isItemViewSwipeEnabled() = mSwipeFlags != null
    override fun isLongPressDragEnabled(): Boolean = true

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The idle state marks the end of a gesture and may come with a null holder, so the
        // listener hears only about active drag or swipe selections.
        if (ItemTouchHelper.ACTION_STATE_IDLE != actionState && viewHolder != null){
            mItemTouchCallback?.onItemSelect(viewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }



    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Null becomes 0, meaning no directions; for example, drag UP or DOWN with null swipe
        // gives an item that can only be dragged.
        val dragFlags: Int = mDragFlags ?: 0
        val swipeFlags: Int = mSwipeFlags ?: 0
        RaltaraLogUtils.i(TAG,"getMovementFlags dragFlags:$dragFlags,swipeFlags:$swipeFlags")
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Keep the parent from intercepting touches while dragging
        recyclerView.parent.requestDisallowInterceptTouchEvent(true)
        mItemTouchCallback?.onMove(viewHolder, target)
        // Returning true tells ItemTouchHelper that the move happened, so it goes on to onMoved;
        // the listener has already been called either way.
        return mDragFlags != null
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        mItemTouchCallback?.onSwipe(viewHolder, direction)
    }
}
