/*
 * Builds view models for a ViewModelProvider by resolving each requested class from the Toothpick
 * scope passed in.
 */
package com.selvevik.ui.group.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import toothpick.Scope

class BindViewModelFactory(
    private val scope: Scope
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.getInstance(modelClass)
    }
}
