/*
 * Lets ViewModelProvider get view models from a Toothpick scope, so each model and its
 * dependencies come from that scope's bindings.
 */
package com.ralteno.ui.chat.message.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import toothpick.Scope

// Resolves view models from the Toothpick scope.
private class InjectViewModelFactory(private val scope: Scope) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.getInstance(modelClass)
    }
}
