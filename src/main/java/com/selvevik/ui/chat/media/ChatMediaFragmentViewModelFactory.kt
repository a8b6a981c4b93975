/*
 * Builds each requested view model by fetching an instance of that class from the given Toothpick
 * scope, then casting it to the requested type.
 */
package com.selvevik.ui.chat.media

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import toothpick.Scope

class ChatMediaFragmentViewModelFactory(
    private val scope: Scope
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.getInstance(modelClass) as T
    }
}
