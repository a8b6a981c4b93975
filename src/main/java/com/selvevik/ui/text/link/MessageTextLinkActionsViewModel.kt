/*
 * Handles the copy and open actions for a link in message text by passing them to the action
 * router; copying also notifies the UI event router.
 */
package com.selvevik.ui.text.link

import androidx.lifecycle.ViewModel
import com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.navigation.router.ActionRouter
import toothpick.InjectConstructor

@InjectConstructor
class MessageTextLinkActionsViewModel(
    private val actionRouter: ActionRouter,
    private val eventRouter: UIEventRouter,
    private val canOpenLinkInternalUseCase: CanOpenLinkInternalUseCase
) : ViewModel() {

    fun copyTextLink(textLink: String) {
        actionRouter.copyText(textLink, false)
        eventRouter.onLinkCopied()
    }

    fun openTextLink(textLink: String) {
        // The use case decides whether the link opens in-app (openLinkInternal) or through the
        // general openLink path.
        if (canOpenLinkInternalUseCase(textLink)) {
            actionRouter.openLinkInternal(textLink)
        } else {
            actionRouter.openLink(textLink)
        }
    }
}
