/*
 * Builds an adapter delegate for the search-in-chats row that sends taps on its search button to
 * the chats view model.
 */
package com.selvevik.ui.chat.list.delegate

import com.selvevik.ui.chat.list.ChatsViewModel
import com.selvevik.ui.chat.list.databinding.ItemSearchInChatsBinding
import com.selvevik.ui.chat.list.model.SearchItemUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.ktx.clicks
import kotlinx.coroutines.launch

/**
 * The inflate lambda ignores its first argument and passes false, so the row view is not attached
 * to the parent at inflation time.
 */
fun searchItemDelegate(): AdapterDelegate<SearchItemUIModel, DisplayableItem, ItemSearchInChatsBinding> =
    adapterDelegate<SearchItemUIModel, DisplayableItem, ItemSearchInChatsBinding>(
        inflate = { _, inflater, parent -> ItemSearchInChatsBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            coroutineScope.launch {
                // Each click looks up ChatsViewModel through the bound adapter; a null adapter or
                // view model skips onSearchClick.
                binding.buttonSearch.clicks().collect {
                    (bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(ChatsViewModel::class)
                        ?.onSearchClick()
                }
            }
        }
    }
