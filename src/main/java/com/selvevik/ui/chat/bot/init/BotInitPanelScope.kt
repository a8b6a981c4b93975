package com.selvevik.ui.chat.bot.init

import androidx.fragment.app.Fragment
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.injectViewModel
import com.selvevik.ui.common.ktx.openActivityViewModelScope

/**
 * The bot panels sit in a block of the chat screen, so the chat scope is keyed by their
 * grandparent's view model store; each panel keeps its own ChatBotViewModel.
 */
internal fun Fragment.injectInChatScope() =
    openActivityViewModelScope()
        .openSubScope(ScopeName.ChatScope.makeUniqueFor(requireParentFragment().requireParentFragment().viewModelStore))
        .injectViewModel<ChatBotViewModel>(this)
