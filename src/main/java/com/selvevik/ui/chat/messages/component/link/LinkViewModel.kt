/*
 * Handles a tapped link by handing its URL string to the dialog router's
 * openMessageTextLinkActions.
 */
package com.selvevik.ui.chat.messages.component.link

import androidx.lifecycle.ViewModel
import com.selvevik.ui.navigation.router.DialogRouter
import toothpick.InjectConstructor

@InjectConstructor
internal class LinkViewModel(
    private val dialogRouter: DialogRouter,
) : ViewModel() {

    fun onLinkClick(link: String) {
        dialogRouter.openMessageTextLinkActions(link)
    }
}
