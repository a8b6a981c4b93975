/*
 * Tracks which row the touch helper has selected and reports every other row that leaves the
 * window. The callback records the selected holder in onSelectedChanged. The helper keeps the
 * RecyclerView it was attached to, so it can map a detached view back to its holder.
 * onChildViewDetachedFromWindow compares the two before calling notSelectedItemDetached.
 */
package com.selvevik.ui.chat.messages.swipe

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * ItemTouchHelper that also tells its callback when a row other than the one being swiped is
 * detached, so rows moved along with the swiped one can be put back before they are reused.
 */
class SwipeItemTouchHelper(private val callback: Callback) : ItemTouchHelper(callback) {

    private var recyclerView: RecyclerView? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // Passing null clears the stored view, and with no view no detached row is reported.
        this.recyclerView = recyclerView
        super.attachToRecyclerView(recyclerView)
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        val holder = recyclerView?.getChildViewHolder(view)
        // Read before super, which clears the selection when the swiped row itself goes.
        val isSelected = holder != null && holder === callback.selected
        super.onChildViewDetachedFromWindow(view)
        if (holder != null && !isSelected) callback.notSelectedItemDetached(holder)
    }

    abstract class Callback : ItemTouchHelper.Callback() {

        internal var selected: RecyclerView.ViewHolder? = null
            private set

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // ItemTouchHelper passes a null holder when the selection ends, so this also resets to
            // null at that point.
            selected = viewHolder
        }

        /**
         * Called for every detached row except the one being swiped.
         */
        open fun notSelectedItemDetached(viewHolder: RecyclerView.ViewHolder) = Unit
    }
}
