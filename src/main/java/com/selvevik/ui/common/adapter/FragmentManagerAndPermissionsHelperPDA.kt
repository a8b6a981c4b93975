/*
 * Paging version of FragmentManagerAndPermissionsHelperDA that forwards the view models, diff
 * callback and delegates to PagingDataDelegationAdapter. buildPaging returns it when a fragment
 * manager and a permissions helper are set without a lifecycle.
 */
package com.selvevik.ui.common.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.FragmentManagerDelegate
import com.selvevik.ui.common.adapter.delegates.PermissionsHelperDelegate
import com.selvevik.ui.common.permission.PermissionsHelper

internal open class FragmentManagerAndPermissionsHelperPDA<T : Any>(
    override val fragmentManager: FragmentManager,
    override val permissionsHelper: PermissionsHelper,
    viewModels:List<ViewModel>,
    diffCallback: DiffUtil.ItemCallback<T>,
    vararg delegates: AdapterDelegate<out Any,T, out Any>,
):PagingDataDelegationAdapter<T>(viewModels,diffCallback, *delegates),FragmentManagerDelegate,PermissionsHelperDelegate
