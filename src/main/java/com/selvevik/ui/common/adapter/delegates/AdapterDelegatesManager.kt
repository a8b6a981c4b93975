/*
 * Routes RecyclerView adapter calls to the AdapterDelegate chosen for each item, and doubles as an
 * ItemDecoration that forwards drawing and offset requests to each child's delegate. View types
 * are the delegates' positions in the constructor list, so the same type number picks the same
 * delegate in every callback.
 */
package com.selvevik.ui.common.adapter.delegates

import android.graphics.Canvas
import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class AdapterDelegatesManager<Super>(
    vararg delegates: AdapterDelegate<*, Super, *>,
    private val getItemByPosition: (position: Int) -> Super?,
) : RecyclerView.ItemDecoration() {

    private val delegates = SparseArray<AdapterDelegate<*, Super, *>>()

    init {
        // Keys are 0, 1, 2 and so on in argument order; for example the third delegate gets view
        // type 2.
        delegates.forEach { delegate -> this.delegates.append(this.delegates.size(), delegate) }
    }

    fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Applies each delegate's recycled-view cap to its own view type in the shared pool.
        delegates.forEach { key, delegate -> recyclerView.recycledViewPool.setMaxRecycledViews(key, delegate.maxRecycledViews) }
        recyclerView.addItemDecoration(this)
    }

    fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeItemDecoration(this)
    }

    /**
     * The first matching delegate wins, so earlier delegates take precedence; a null item fails on
     * !! and an unmatched item throws.
     */
    fun getItemViewType(position: Int): Int {
        val item = getItemByPosition(position)!!

        delegates.forEach { type, delegate ->
            if (delegate.isFitType(item)) {
                return type
            }
        }
        throw RuntimeException("Unknown view type for ${item::class.java.simpleName} model!")
    }

    fun onCreateViewHolder(adapter: RecyclerView.Adapter<*>, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegates[viewType].onCreateViewHolder(adapter, parent)
    }

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Super) {
        delegates[holder.itemViewType].onBindViewHolder(getItemByPosition, holder, item)
    }

    fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegates[holder.itemViewType].onViewRecycled(holder)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.children.forEach { v ->
            val holder = parent.getChildViewHolder(v)
            delegates[holder.itemViewType].onDecorate(holder)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        delegates[holder.itemViewType].setupDecorationOffsets(holder, outRect)
    }
}
