/*
 * Lets ViewModelProvider obtain view models by resolving the requested class from a Toothpick
 * scope instead of calling a constructor.
 */
package com.selvevik.ui.chat.center

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import toothpick.Scope

class ScopeViewModelFactory(private val scope: Scope) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = scope.getInstance(modelClass) as T
        return viewModel
    }
}
