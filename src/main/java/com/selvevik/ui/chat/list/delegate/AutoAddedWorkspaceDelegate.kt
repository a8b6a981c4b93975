/*
 * Builds a list-row delegate for AutoAddedWorkspaceUIModel items that inflates
 * ItemAutoAddedWorkspaceBinding without attaching it to the parent, and on bind turns clicks on
 * llAutoAddedWorkspace into a WorkspaceViewModel call. The view model is looked up through the
 * binding adapter at click time.
 */
package com.selvevik.ui.chat.list.delegate

import com.selvevik.ui.chat.list.databinding.ItemAutoAddedWorkspaceBinding
import com.selvevik.ui.chat.list.model.AutoAddedWorkspaceUIModel
import com.selvevik.ui.chat.list.workspace.WorkspaceViewModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.ktx.clicks
import kotlinx.coroutines.launch

fun autoAddedWorkspaceDelegate() =
    adapterDelegate<AutoAddedWorkspaceUIModel, DisplayableItem, ItemAutoAddedWorkspaceBinding>(
        inflate = { _, layoutInflater, parent ->
            ItemAutoAddedWorkspaceBinding.inflate(
                layoutInflater,
                parent,
                false,
            )
        },
    ) {
        bind {
            // launch returns at once while collect keeps suspending, so each bind starts its own
            // click collector on coroutineScope.
            coroutineScope.launch {
                binding.llAutoAddedWorkspace
                    .clicks()
                    .collect {
                        // A null bindingAdapter or view model makes the safe calls skip
                        // onAutoAddedBlockClick, so that click does nothing.
                        val viewModel = (bindingAdapter as ViewModelDelegate?)
                            ?.getViewModel(WorkspaceViewModel::class) as WorkspaceViewModel?
                        viewModel?.onAutoAddedBlockClick()
                    }
            }
        }
    }
