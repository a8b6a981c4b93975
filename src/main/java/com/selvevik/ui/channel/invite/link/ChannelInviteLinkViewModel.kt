/*
 * Exposes a channel's invite link as a flow and regenerates it on request, both keyed by the
 * injected chat state id. Regeneration shows a progress dialog while it runs. Its failures are
 * turned into a GenerateNewLinkStateUiModel instead of being thrown, except cancellation.
 */
package com.selvevik.ui.channel.invite.link

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.isConnectionException
import com.selvevik.domain.channel.members.usecase.GenerateNewChannelInviteLinkUseCase
import com.selvevik.domain.channel.members.usecase.GetChannelInviteLinkUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class ChannelInviteLinkViewModel(
    private val chatStateId: ChatStateId,
    private val getChannelInviteLinkUseCase: GetChannelInviteLinkUseCase,
    private val generateNewChannelInviteLinkUseCase: GenerateNewChannelInviteLinkUseCase,
    private val dialogRouter: DialogRouter,
    private val exceptionHandler: ExceptionHandler
) : ViewModel() {

    suspend fun channelInviteLink(): Flow<String> {
        return getChannelInviteLinkUseCase.invoke(chatStateId = chatStateId)
    }

    suspend fun generateNewLink(): GenerateNewLinkStateUiModel {
        // The dialog is closed on success and in the catch block before any failure is classified,
        // so it does not stay open once the use case returns or throws.
        dialogRouter.showProgressDialog()
        return try {
            generateNewChannelInviteLinkUseCase.invoke(chatStateId)
            dialogRouter.closeDialog()
            GenerateNewLinkStateUiModel.LinkGenerated
        } catch (e: Exception) {
            dialogRouter.closeDialog()
            // Cancellation is rethrown after the dialog is closed, so the caller's coroutine still
            // cancels instead of receiving an error state.
            if (e is CancellationException) throw e

            // Connection failures are returned without reaching the exception handler; only other
            // exceptions are reported before UnknownException is returned.
            if (e.isConnectionException()) return GenerateNewLinkStateUiModel.ConnectionException
            exceptionHandler.handleException(e)
            return GenerateNewLinkStateUiModel.UnknownException
        }
    }
}
