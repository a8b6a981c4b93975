/*
 * Creates view models for the group members screen by asking the Toothpick scope for an instance
 * of whichever class is requested.
 */
package com.selvevik.ui.group.members

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import toothpick.Scope

class GroupMembersViewModelFactory(
    private val scope: Scope
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.getInstance(modelClass) as T
    }
}
