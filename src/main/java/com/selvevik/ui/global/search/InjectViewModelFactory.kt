/*
 * Public ViewModelProvider factory that takes each requested view model class from the Toothpick
 * scope it was built with.
 */
package com.selvevik.ui.global.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import toothpick.Scope

class InjectViewModelFactory(
    private val scope: Scope
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass) as T
}
