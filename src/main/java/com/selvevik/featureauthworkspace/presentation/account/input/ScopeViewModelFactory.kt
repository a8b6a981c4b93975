/*
 * Lets ViewModelProvider create view models by asking the given Toothpick scope for an instance of
 * the requested class.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import toothpick.Scope

class ScopeViewModelFactory(
    private val scope: Scope
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.getInstance(modelClass)
    }
}
