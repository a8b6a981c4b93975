/*
 * Paging variant that carries only a fragment manager; buildPaging returns it when the lifecycle
 * and permissions helper are both absent, and the other arguments go to
 * PagingDataDelegationAdapter.
 */
package com.selvevik.ui.common.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.FragmentManagerDelegate

internal open class FragmentManagerPDA<T : Any> (
    override val fragmentManager: FragmentManager,
    viewModels:List<ViewModel>,
    diffCallback: DiffUtil.ItemCallback<T>,
    vararg delegates: AdapterDelegate<out Any,T, out Any>,
):PagingDataDelegationAdapter<T>(viewModels,diffCallback, *delegates),FragmentManagerDelegate
