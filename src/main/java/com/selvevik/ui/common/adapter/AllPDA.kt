/*
 * Paging counterpart of AllDA: it holds the same three dependencies as overriding properties and
 * forwards the view models, diff callback and item delegates to PagingDataDelegationAdapter.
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
 * Unlike AllDA, T is bounded by Any here. DelegationAdapterBuilder.buildPaging returns this class
 * only when the lifecycle, fragment manager and permissions helper are all set.
 */
internal open class AllPDA<T : Any>(
    @ActivityLifecycle override val activityLifecycle: Lifecycle,
    override val fragmentManager: FragmentManager,
    override val permissionsHelper: PermissionsHelper,
    viewModels:List<ViewModel>,
    diffCallback: DiffUtil.ItemCallback<T>,
    vararg delegates: AdapterDelegate<out Any,T, out Any>,
):PagingDataDelegationAdapter<T>(viewModels,diffCallback, *delegates), ActivityLifecycleDelegate,
    FragmentManagerDelegate,
    PermissionsHelperDelegate
