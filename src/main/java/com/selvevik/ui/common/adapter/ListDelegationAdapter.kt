/*
 * RecyclerView ListAdapter that hands view type choice, holder creation, binding, recycling and
 * attach events to an AdapterDelegatesManager built from the given delegates. It also serves the
 * supplied ViewModels by their class, and gives the manager a position lookup that returns null
 * rather than throwing.
 */
package com.selvevik.ui.common.adapter

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.AdapterDelegatesManager
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import kotlin.collections.emptyList
import kotlin.reflect.KClass

open class ListDelegationAdapter<T>(
    viewModels: List<ViewModel>,
    diffCallback: DiffUtil.ItemCallback<T>,
    vararg delegates: AdapterDelegate<*, T, *>
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback), ViewModelDelegate {

    /**
     * Secondary constructor for adapters that need no ViewModels; it passes an empty list, so
     * every getViewModel lookup misses.
     */
    constructor(
        diffCallback: DiffUtil.ItemCallback<T>,
        vararg delegates: AdapterDelegate<*, T, *>
    ) : this(
        emptyList(),
        diffCallback,
        *delegates
    )

    /**
     * Keyed by each instance's exact runtime class, so a lookup must use that class and not a
     * supertype. Two instances of one class keep only the later one.
     */
    private val viewModels = viewModels.associateBy { it::class }
    /**
     * The lambda gives the manager item access by position through the guarded lookup below, never
     * through getItem directly.
     */
    private val delegatesManager = AdapterDelegatesManager(*delegates) {
        getItemByPosition(it)
    }

    override fun <T : ViewModel> getViewModel(type: KClass<T>): T {
        return viewModels[type] as T
    }

    /**
     * With itemCount 5, position 5 passes the range check, but getItem throws there, so the catch
     * returns null. Position -1 returns null at once.
     */
    fun getItemByPosition(position: Int): T? {
        return if (position > itemCount || position < 0) null
        else {
            try {
                getItem(position)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(
            this,
            parent,
            viewType
        )
    }

    /**
     * getItem reads the current list. The !! means a null item throws NullPointerException instead
     * of reaching a delegate.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(
            position
        )
        delegatesManager.onBindViewHolder(holder, item!!)
    }

    /**
     * Recycling and attach and detach are forwarded so delegates can react to them.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegatesManager.onViewRecycled(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        delegatesManager.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        delegatesManager.onDetachedFromRecyclerView(recyclerView)
    }
}
