/*
 * Lets a view holder reach a FragmentManager through its binding adapter; a null adapter gives
 * null, while an adapter lacking FragmentManagerDelegate makes the cast throw.
 */
package com.selvevik.ui.common.adapter.delegates

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Get FragmentManager if [bindingAdapter] implements [FragmentManagerDelegate] pattern
 */
val RecyclerView.ViewHolder.fragmentManager: FragmentManager?
    get() = (bindingAdapter as FragmentManagerDelegate?)?.fragmentManager

@JvmName("fragmentManagerOf")
fun RecyclerView.ViewHolder.getFragmentManager(): FragmentManager? = fragmentManager
