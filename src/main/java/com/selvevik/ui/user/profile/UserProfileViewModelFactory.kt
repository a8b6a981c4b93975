/*
 * Builds ViewModels by asking the Toothpick scope for an instance of the requested class.
 */
package com.selvevik.ui.user.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import toothpick.Scope

class UserProfileViewModelFactory(
    private val scope: Scope
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        scope.getInstance(modelClass)

}
