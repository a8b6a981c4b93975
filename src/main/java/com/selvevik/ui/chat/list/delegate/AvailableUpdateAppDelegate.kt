/*
 * Builds a list-row delegate for AppUpdateStateUIModel items: on bind it pushes the item's state
 * into updateView and sends clicks on that view's action button to UpdateAppViewModel.
 */
package com.selvevik.ui.chat.list.delegate

import com.selvevik.ui.chat.list.databinding.ItemAvailableUpdateAppBinding
import com.selvevik.ui.chat.list.model.AppUpdateStateUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.update.app.UpdateAppViewModel
import kotlinx.coroutines.launch

fun availableUpdateAppDelegate() =
    adapterDelegate<AppUpdateStateUIModel, DisplayableItem, ItemAvailableUpdateAppBinding>(
        inflate = { _, layoutInflater, parent ->
            ItemAvailableUpdateAppBinding.inflate(
                layoutInflater,
                parent,
                false,
            )
        },
    ) {
        bind { item ->
            binding.updateView.setState(item.state)
            // The lambda captures item, so each click reports the state set by this bind rather
            // than a later one.
            coroutineScope.launch {
                binding.updateView.getActionButton().clicks()
                    .collect {
                        // The view model is found per click; a null adapter or view model skips
                        // onActionClick.
                        val viewModel = (bindingAdapter as ViewModelDelegate?)
                            ?.getViewModel(UpdateAppViewModel::class) as UpdateAppViewModel?
                        viewModel?.onActionClick(item.state)
                    }
            }
        }
    }
