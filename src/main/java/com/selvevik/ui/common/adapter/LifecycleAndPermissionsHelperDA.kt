/*
 * Non-paged delegation adapter that also holds an activity Lifecycle and a PermissionsHelper.
 * Diffing and binding come from ListDelegationAdapter, and the two extra objects are exposed
 * through the delegate interfaces it implements.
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
 * The Lifecycle and the PermissionsHelper become override properties for the two delegate
 * interfaces. The view models, diff callback and delegates are forwarded unchanged, so T may be
 * nullable here.
 */
open class LifecycleAndPermissionsHelperDA<T>(
    @ActivityLifecycle
    override val activityLifecycle: Lifecycle,
    override val permissionsHelper: PermissionsHelper,
    viewModels: List<ViewModel>,
    diffCallback: DiffUtil.ItemCallback<T>,
    vararg delegates: AdapterDelegate<*, T, *>
) : ListDelegationAdapter<T>(viewModels, diffCallback, *delegates),
    ActivityLifecycleDelegate,
    PermissionsHelperDelegate
