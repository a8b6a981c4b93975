/*
 * Paged delegation adapter that also holds an activity Lifecycle and a PermissionsHelper. Paging
 * and binding come from PagingDataDelegationAdapter, and the two extra objects are exposed through
 * the delegate interfaces it implements.
 */
package com.selvevik.ui.common.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import com.selvevik.common.di.ActivityLifecycle
import com.selvevik.ui.common.adapter.delegates.ActivityLifecycleDelegate
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.PermissionsHelperDelegate
import com.selvevik.ui.common.permission.PermissionsHelper

/**
 * T must be non-null because the paged parent requires it. The Lifecycle and PermissionsHelper are
 * stored as override properties, and everything else is forwarded unchanged.
 */
open class LifecycleAndPermissionsHelperPDA<T : Any>(
    @ActivityLifecycle
    override val activityLifecycle: Lifecycle,
    override val permissionsHelper: PermissionsHelper,
    viewModels: List<ViewModel>,
    diffCallback: DiffUtil.ItemCallback<T>,
    vararg delegates: AdapterDelegate<*, T, *>
) : PagingDataDelegationAdapter<T>(viewModels, diffCallback, *delegates),
    ActivityLifecycleDelegate,
    PermissionsHelperDelegate
