/*
 * Describes one row type for a RecyclerView adapter: a predicate picking items, a factory
 * inflating the view binding, and an init block that registers callbacks on each new holder. The
 * manager asks isFitType to choose the type, onCreateViewHolder runs init once per holder, and
 * later bind, recycle and decoration calls dispatch to whatever blocks init stored. Each holder
 * keeps the last bound item and a lazily created coroutine scope that is cancelled on rebind and
 * on recycle.
 */
package com.selvevik.ui.common.adapter.delegates

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class AdapterDelegate<T : Super, Super, B : ViewBinding>(
    private val on: (Super) -> Boolean,
    private val inflate: (RecyclerView.Adapter<*>, LayoutInflater, ViewGroup) -> B,
    private val init: ViewHolder<T, B>.() -> Unit,
    val maxRecycledViews: Int = 1000,
) {

    fun isFitType(item: Super) = on(item)

    fun onCreateViewHolder(adapter: RecyclerView.Adapter<*>, parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflate(adapter, inflater, parent)

        return ViewHolder<T, B>(binding).also(init)
    }

    fun onBindViewHolder(getItemByPosition: (position: Int) -> Super?, holder: RecyclerView.ViewHolder, item: Super) {
        @Suppress("UNCHECKED_CAST")
        with(holder as ViewHolder<T, B>) {
            // Set before the bind block runs so the block can look up neighbouring items by
            // position.
            _getItemByPosition = getItemByPosition
            bindBlock?.invoke(item as T)
        }
    }

    fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        @Suppress("UNCHECKED_CAST")
        with(holder as ViewHolder<T, B>) {
            onViewRecycledBlock?.invoke()
            // Cleared only after the recycle block, so that block may still read items; afterwards
            // getItemByPosition throws.
            _getItemByPosition = null
        }
    }

    fun onDecorate(holder: RecyclerView.ViewHolder) {
        @Suppress("UNCHECKED_CAST")
        with(holder as ViewHolder<T, B>) { onDecorateBlock?.invoke() }
    }

    fun setupDecorationOffsets(holder: RecyclerView.ViewHolder, outRect: Rect) {
        @Suppress("UNCHECKED_CAST")
        with(holder as ViewHolder<T, B>) { setupDecorationOffsetsBlock?.invoke(outRect) }
    }

    class ViewHolder<T, B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {

        val viewHolder = this

        private var _coroutineScope: CoroutineScope? = null
        /**
         * Created on first access and dropped on rebind or recycle, so work launched for one item
         * is cancelled before the holder shows another; SupervisorJob keeps one failed child from
         * cancelling the rest.
         */
        val coroutineScope: CoroutineScope
            get() {
                if (_coroutineScope == null) {
                    _coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
                }
                return _coroutineScope!!
            }

        internal var _getItemByPosition: ((Int) -> Any?)? = null
        val getItemByPosition
            get() = _getItemByPosition ?: throw RuntimeException("Incorrect VH state!")

        private var bindItem: T? = null // set before bind
        val itemIfExist get() = bindItem

        /**
         * Default only records the item, so decorate and offsets blocks still see it when init
         * never calls bind.
         */
        internal var bindBlock: ((T) -> Unit)? = { item: T ->
            bindItem = item
        }

        internal var onViewRecycledBlock: (() -> Unit)? = {
            _coroutineScope?.cancel()
            _coroutineScope = null
        }

        internal var onDecorateBlock: (() -> Unit)? = null
        internal var setupDecorationOffsetsBlock: ((Rect) -> Unit)? = null

        fun bind(block: (event: T) -> Unit) {
            bindBlock = { item ->
                bindItem = item
                _coroutineScope?.cancel()
                _coroutineScope = null
                block(item)
            }
        }

        fun onViewRecycled(block: () -> Unit) {
            onViewRecycledBlock = {
                _coroutineScope?.cancel()
                _coroutineScope = null
                block()
            }
        }

        /**
         * Does nothing until the first bind sets bindItem.
         */
        fun decorate(block: (T) -> Unit) {
            onDecorateBlock = {
                bindItem?.let(block)
            }
        }

        fun offsets(block: (T, Rect) -> Unit) {
            setupDecorationOffsetsBlock = { outRect ->
                bindItem?.let { block(it, outRect) }
            }
        }
    }
}
