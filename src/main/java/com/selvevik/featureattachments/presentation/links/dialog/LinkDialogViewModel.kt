/*
 * Backs a link options dialog. hold stores the link from an OpenLinkOptions action and publishes
 * it as ShowLink state. forward and goToMessage then turn the link's chat into a chat state id and
 * route either to the forward dialog or to the chat at the linked message. hold must run before
 * either suspend call, since both read link. openLink chooses internal or external opening from
 * the URL string alone.
 */
package com.selvevik.featureattachments.presentation.links.dialog

import com.selvevik.core.base.BaseViewModel
import com.selvevik.domain.chat.messages.usecase.GetInternalMessageIdUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.ReferencedMessageId
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase
import com.selvevik.featureattachments.presentation.model.LinkUIModel
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import toothpick.InjectConstructor

@InjectConstructor
internal class LinkDialogViewModel(
    private val dialogRouter: DialogRouter,
    private val screenRouter: AppScreenRouter,
    private val getChatStateIdUseCase: GetChatStateIdUseCase,
    private val getInternalMessageIdUseCase: GetInternalMessageIdUseCase,
    private val canOpenLinkInternalUseCase: CanOpenLinkInternalUseCase,
    private val actionRouter: ActionRouter
) : BaseViewModel<VmAction, VmState>() {

    /**
     * Assigned only in hold; reading it before any OpenLinkOptions action throws
     * UninitializedPropertyAccessException.
     */
    lateinit var link: LinkUIModel
        private set

    override fun hold(action: VmAction) {
        when (action) {
            is VmAction.OpenLinkOptions -> {
                link = action.link
                updateState(VmState.ShowLink(link))
            }
        }
    }

    suspend fun forward() {
        val chatStateId = getChatStateIdUseCase.invokeAsync(UnknownChatId(link.id.chatId))
        val linkId = link.id
        // For any result other than Loaded, the require below throws IllegalArgumentException and
        // no forward dialog opens.
        val referencedMessageId = getInternalMessageIdUseCase(GlobalMessageId(linkId.chatId, linkId.messageId))
        // Forwarding needs the message to be present locally
        require(referencedMessageId is ReferencedMessageId.Loaded)
        dialogRouter.openForward(
            chatStateId,
            listOf(referencedMessageId.internalMessageId)
        )
    }

    suspend fun goToMessage() {
        val chatStateId = getChatStateIdUseCase.invokeAsync(UnknownChatId(link.id.chatId))
        val linkId = link.id
        // Unlike forward, this needs no local message lookup; the chat screen receives the global
        // id directly.
        screenRouter.openChat(chatStateId, GlobalMessageId(linkId.chatId, linkId.messageId))
    }

    /**
     * The parameter shadows the link property, so this works on the given string, not the stored
     * model.
     */
    fun openLink(link: String) {
        if (canOpenLinkInternalUseCase(link)) {
            actionRouter.openLinkInternal(link)
        } else {
            actionRouter.openLink(link)
        }
    }
}
