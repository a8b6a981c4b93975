/*
 * Plugged into ViewModelProvider, so the scope is asked for an instance only when the store has
 * none cached for that key.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.code.verify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import toothpick.Scope

// Resolves view models from the Toothpick scope.
class ScopeViewModelFactory(
    private val scope: Scope,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.getInstance(modelClass)
    }

}
