package com.selvevik.ui.chat.bot.init

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

/**
 * The bot panels sit in a block of the chat screen, so the chat scope is keyed by their
 * grandparent's view model store; each panel keeps its own ChatBotViewModel.
 */
internal fun Fragment.injectInChatScope() {
    val scope = openActivityViewModelScope()
        .openSubScope(ScopeName.ChatScope.makeUniqueFor(requireParentFragment().requireParentFragment().viewModelStore))
        .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
        .closeOnViewModelCleared(this)
        .installModules(argumentsModule())
    ViewModelUtil.installViewModelBinding(
        scope,
        this,
        ChatBotViewModel::class.java,
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass) as T
        },
    )
    scope.inject(this)
}
