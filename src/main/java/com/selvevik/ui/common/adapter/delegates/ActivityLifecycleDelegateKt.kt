/*
 * Extension lookup of the activity Lifecycle from a holder's binding adapter, null when the holder
 * has no adapter.
 */
package com.selvevik.ui.common.adapter.delegates

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

val RecyclerView.ViewHolder.activityLifecycle: Lifecycle?
    get() = (bindingAdapter as ActivityLifecycleDelegate?)?.activityLifecycle

@JvmName("activityLifecycleOf")
fun RecyclerView.ViewHolder.getActivityLifecycle(): Lifecycle? = activityLifecycle
