/*
 * Paging 3 counterpart of ListDelegationAdapter. It routes view types, holder creation, binding,
 * recycling and attach events to an AdapterDelegatesManager, and serves ViewModels by class. Item
 * lookups for the manager use peek, so they read loaded data without counting as an access that
 * may trigger a page load.
 */
package com.selvevik.ui.common.adapter

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.AdapterDelegatesManager
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import kotlin.collections.emptyList
import kotlin.reflect.KClass

open class PagingDataDelegationAdapter<T : Any>(
    viewModels: List<ViewModel>,
    diffCallback: DiffUtil.ItemCallback<T>,
    vararg delegates: AdapterDelegate<*, T, *>
) : PagingDataAdapter<T, RecyclerView.ViewHolder>(diffCallback), ViewModelDelegate {

    /**
     * Secondary constructor for adapters without ViewModels; with the empty list, every
     * getViewModel lookup misses.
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
     * Keyed by exact runtime class, so a supertype key finds nothing. When classes repeat, the
     * later instance wins.
     */
    private val viewModels = viewModels.associateBy { it::class }
    /**
     * The manager reads items only through getItemByPosition, which uses peek and returns null for
     * bad positions.
     */
    private val delegatesManager = AdapterDelegatesManager(*delegates) {
        getItemByPosition(it)
    }

    override fun <T : ViewModel> getViewModel(type: KClass<T>): T {
        return viewModels[type] as T
    }

    /**
     * With itemCount 5, position 5 passes the check, but peek throws, so the catch returns null.
     * Negative positions return null directly.
     */
    fun getItemByPosition(position: Int): T? {
        return if (position > itemCount || position < 0) null
        else {
            try {
                // peek returns the loaded item, or null for a placeholder, without signalling
                // access to the paging source.
                peek(position)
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
     * getItem, unlike peek, records the access, so binding may drive further page loads. A null
     * placeholder item makes the !! below throw.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(
            position
        )
        delegatesManager.onBindViewHolder(holder, item!!)
    }

    /**
     * Lifecycle events of holders and of the RecyclerView are passed through to the delegates.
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
