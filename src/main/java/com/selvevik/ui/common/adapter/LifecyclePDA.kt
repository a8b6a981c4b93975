/*
 * Paged delegation adapter that adds only an activity Lifecycle, exposed through
 * ActivityLifecycleDelegate on top of PagingDataDelegationAdapter.
 */
package com.selvevik.ui.common.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import com.selvevik.common.di.ActivityLifecycle
import com.selvevik.ui.common.adapter.delegates.ActivityLifecycleDelegate
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

/**
 * The Lifecycle is kept as the override property. T is non-null as the paged parent demands, and
 * the other arguments are forwarded unchanged.
 */
open class LifecyclePDA<T : Any>(
    @ActivityLifecycle
    override val activityLifecycle: Lifecycle,
    viewModels: List<ViewModel>,
    diffCallback: DiffUtil.ItemCallback<T>,
    vararg delegates: AdapterDelegate<*, T, *>
) : PagingDataDelegationAdapter<T>(viewModels, diffCallback, *delegates),
    ActivityLifecycleDelegate
