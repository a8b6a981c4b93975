/*
 * Resolves each ViewModel class that ViewModelProvider asks for by looking it up in the Toothpick
 * scope given at construction.
 */
package com.selvevik.ui.global.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import toothpick.Scope

internal class BindViewModelFactoryOne(
    private val scope: Scope
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass) as T
}
