/*
 * Handles taps on sender names and aliases by routing both to the same user profile dialog.
 */
package com.selvevik.ui.chat.messages.component.username

import androidx.lifecycle.ViewModel

import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.navigation.router.DialogRouter

import toothpick.InjectConstructor

@InjectConstructor
class UserNameViewModel(private val dialogRouter: DialogRouter) : ViewModel() {

    fun onUserNameClick(userId: UserId) {
        dialogRouter.showUserProfile(userId)
    }

    fun onUserAliasClick(userId: UserId) {
        // An alias tap behaves exactly like a name tap.
        onUserNameClick(userId)
    }
}
