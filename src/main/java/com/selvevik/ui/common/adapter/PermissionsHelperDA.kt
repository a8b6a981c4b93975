/*
 * Non-paged delegation adapter that adds a PermissionsHelper, exposed through
 * PermissionsHelperDelegate on top of ListDelegationAdapter.
 */
package com.selvevik.ui.common.adapter

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.PermissionsHelperDelegate
import com.selvevik.ui.common.permission.PermissionsHelper

/**
 * Takes no Lifecycle. The helper is stored as the interface property, and the other arguments go
 * to the parent unchanged.
 */
open class PermissionsHelperDA<T>(
    override val permissionsHelper: PermissionsHelper,
    viewModels: List<ViewModel>,
    diffCallback: DiffUtil.ItemCallback<T>,
    vararg delegates: AdapterDelegate<*, T, *>
) : ListDelegationAdapter<T>(viewModels, diffCallback, *delegates),
    PermissionsHelperDelegate
