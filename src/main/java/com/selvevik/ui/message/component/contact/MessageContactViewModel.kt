/*
 * Routes a tap on a contact: an id equal to environment.accountId opens the account screen through
 * DialogRouter, and any other id opens that user's profile.
 */
package com.selvevik.ui.message.component.contact

import androidx.lifecycle.ViewModel
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.navigation.router.DialogRouter
import toothpick.InjectConstructor

@InjectConstructor
class MessageContactViewModel(
    val environment: Environment,
    private val dialogRouter: DialogRouter
) : ViewModel() {
    fun onUserClick(userId: UserId) {
        if (environment.accountId == userId) {
            dialogRouter.openAccount()
        } else dialogRouter.showUserProfile(userId)
    }
}
