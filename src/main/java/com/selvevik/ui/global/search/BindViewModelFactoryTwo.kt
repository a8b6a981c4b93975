/*
 * Works as a ViewModelProvider factory, taking every requested view model instance from the
 * Toothpick scope passed in at construction.
 */
package com.selvevik.ui.global.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import toothpick.Scope

internal class BindViewModelFactoryTwo(
    private val scope: Scope
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass) as T
}
