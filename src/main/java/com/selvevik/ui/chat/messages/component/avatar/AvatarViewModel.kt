/*
 * A Toothpick-injected view model that handles avatar clicks by passing the clicked user's id to
 * the dialog router to show that user's profile.
 */
package com.selvevik.ui.chat.messages.component.avatar

import androidx.lifecycle.ViewModel
import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.navigation.router.DialogRouter
import toothpick.InjectConstructor

@InjectConstructor
class AvatarViewModel(
    private val dialogRouter: DialogRouter,
) : ViewModel() {

    fun onAvatarClick(userId: UserId) {
        dialogRouter.showUserProfile(userId)
    }
}
