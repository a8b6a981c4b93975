/*
 * Builds view models by looking up the requested class in the Toothpick scope.
 */
package com.selvevik.featureSettingsProfile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import toothpick.Scope

class BindViewModelFactory(
    private val scope: Scope
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each request goes to the scope, so its bindings decide whether instances are shared.
        return scope.getInstance(modelClass) as T
    }

}
