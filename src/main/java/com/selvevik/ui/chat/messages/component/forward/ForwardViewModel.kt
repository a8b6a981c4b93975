/*
 * A Toothpick-injected ViewModel that receives a DialogRouter and exposes a click entry point
 * taking the original sender id of a forwarded message.
 */
package com.selvevik.ui.chat.messages.component.forward

import androidx.lifecycle.ViewModel
import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.navigation.router.DialogRouter
import toothpick.InjectConstructor

@InjectConstructor
internal class ForwardViewModel(
        private val dialogRouter: DialogRouter
) : ViewModel() {

    fun onForwardClick(originalMessageSenderId: UserId) {
    }
}
