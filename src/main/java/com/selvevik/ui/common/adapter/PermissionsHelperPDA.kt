/*
 * Paged delegation adapter that adds a PermissionsHelper, exposed through
 * PermissionsHelperDelegate on top of PagingDataDelegationAdapter.
 */
package com.selvevik.ui.common.adapter

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.PermissionsHelperDelegate
import com.selvevik.ui.common.permission.PermissionsHelper

/**
 * T is non-null as paging requires. The helper becomes the override property, and the remaining
 * arguments are forwarded unchanged.
 */
open class PermissionsHelperPDA<T : Any>(
    override val permissionsHelper: PermissionsHelper,
    viewModels: List<ViewModel>,
    diffCallback: DiffUtil.ItemCallback<T>,
    vararg delegates: AdapterDelegate<*, T, *>
) : PagingDataDelegationAdapter<T>(viewModels, diffCallback, *delegates),
    PermissionsHelperDelegate
