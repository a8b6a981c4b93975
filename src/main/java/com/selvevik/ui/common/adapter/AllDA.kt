/*
 * Adapter variant that carries all three extra dependencies: the activity lifecycle, a fragment
 * manager and a permissions helper. Each is taken in the constructor and exposed through its
 * matching delegate interface, while the view models, diff callback and item delegates pass
 * unchanged to ListDelegationAdapter.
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
import com.selvevik.ui.common.adapter.delegates.PermissionsHelperDelegate
import com.selvevik.ui.common.permission.PermissionsHelper

/**
 * Open so it can be subclassed; DelegationAdapterBuilder.build creates it only when all three
 * dependencies are set.
 */
internal open class AllDA<T>(
    @ActivityLifecycle override val activityLifecycle: Lifecycle,
    override val fragmentManager: FragmentManager,
    override val permissionsHelper: PermissionsHelper,
    viewModels:List<ViewModel>,
    diffCallback: DiffUtil.ItemCallback<T>,
    vararg delegates: AdapterDelegate<out Any,T, out Any>,
):ListDelegationAdapter<T>(viewModels,diffCallback, *delegates), ActivityLifecycleDelegate,FragmentManagerDelegate,PermissionsHelperDelegate
