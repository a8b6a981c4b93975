/*
 * Lets ViewModelProvider obtain view models from a Toothpick scope. Each requested class is
 * resolved through the scope rather than constructed here.
 */
package com.selvevik.featureauthworkspace.presentation.account.input.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import toothpick.Scope

class ScopeViewModelFactory(
    private val scope: Scope,
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.getInstance<T>(modelClass)
    }
}
