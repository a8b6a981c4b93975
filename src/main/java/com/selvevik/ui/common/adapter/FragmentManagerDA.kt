/*
 * List adapter variant that carries only a fragment manager, exposed through
 * FragmentManagerDelegate; build chooses it when neither a lifecycle nor a permissions helper was
 * supplied.
 */
package com.selvevik.ui.common.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.FragmentManagerDelegate

internal open class FragmentManagerDA<T> (
    override val fragmentManager: FragmentManager,
    viewModels:List<ViewModel>,
    diffCallback: DiffUtil.ItemCallback<T>,
    vararg delegates: AdapterDelegate<out Any,T, out Any>,
):ListDelegationAdapter<T>(viewModels,diffCallback, *delegates),FragmentManagerDelegate
