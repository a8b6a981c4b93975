/*
 * Resolves a ViewModel of reified type T through the holder's binding adapter, null if unbound.
 */
package com.selvevik.ui.common.adapter.delegates

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

inline fun <reified T : ViewModel> RecyclerView.ViewHolder.getViewModel(): T? {
    val adapter = bindingAdapter as ViewModelDelegate?
    return adapter?.getViewModel(T::class)
}
