/*
 * Paged delegation adapter that also holds an activity Lifecycle and a FragmentManager. List
 * handling stays in PagingDataDelegationAdapter, and both extra objects are exposed through the
 * two delegate interfaces it implements.
 */
package com.selvevik.ui.common.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import com.selvevik.common.di.ActivityLifecycle
import com.selvevik.ui.common.adapter.delegates.ActivityLifecycleDelegate
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.FragmentManagerDelegate

/**
 * Both extra constructor values are stored as override properties to meet
 * ActivityLifecycleDelegate and FragmentManagerDelegate, and the other arguments pass unchanged to
 * the paged parent.
 */
open class LifecycleAndFragmentManagerPDA<T : Any>(
    @ActivityLifecycle
    override val activityLifecycle: Lifecycle,
    override val fragmentManager: FragmentManager,
    viewModels: List<ViewModel>,
    diffCallback: DiffUtil.ItemCallback<T>,
    vararg delegates: AdapterDelegate<*, T, *>
) : PagingDataDelegationAdapter<T>(viewModels, diffCallback, *delegates),
    ActivityLifecycleDelegate,
    FragmentManagerDelegate
