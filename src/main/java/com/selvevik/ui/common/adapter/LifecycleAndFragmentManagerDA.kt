/*
 * List adapter variant that holds the activity lifecycle and a fragment manager through
 * ActivityLifecycleDelegate and FragmentManagerDelegate. build reaches it only when a lifecycle
 * and a fragment manager are set but no permissions helper is, because the all-three case is
 * tested first.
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

internal open class LifecycleAndFragmentManagerDA<T>(
    @ActivityLifecycle override val activityLifecycle: Lifecycle,
    override val fragmentManager: FragmentManager,
    viewModels:List<ViewModel>,
    diffCallback: DiffUtil.ItemCallback<T>,
    vararg delegates: AdapterDelegate<out Any,T, out Any>,
):ListDelegationAdapter<T>(viewModels,diffCallback, *delegates),ActivityLifecycleDelegate,FragmentManagerDelegate
