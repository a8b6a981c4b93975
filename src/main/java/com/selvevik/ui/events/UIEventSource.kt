package com.selvevik.ui.events

import androidx.fragment.app.Fragment
import com.selvevik.domain.common.entity.SecretP2PChatId

import kotlinx.coroutines.flow.Flow

/**
 * Read side paired with UIEventRouter, with flows named after its methods. Flows with a payload
 * carry that method's argument (workspace title, forwarded message count, opened chat id). The
 * rest emit Unit as a bare signal.
 */
interface UIEventSource {

    val unknownError: Flow<Unit>

    val connectionProblemToServer: Flow<Unit>

    val pollFinishFailed: Flow<Unit>

    val pollSendVoteFailed: Flow<Unit>

    val pollCancelMyVoteFailed: Flow<Unit>

    val workspacesRemoved: Flow<String>

    val callFailedUserBlockedMe: Flow<Unit>

    val callFailedUserBlocked: Flow<Unit>

    val callFailedUserDeactivated: Flow<Unit>

    val alreadyExistCall: Flow<Unit>

    val addReactionFailed: Flow<Unit>

    val messagesSaved: Flow<Unit>

    val linkCopied: Flow<Unit>

    val messagesForwarded: Flow<Int>

    val messagesForwardInterrupted: Flow<Unit>

    val chatRemoved: Flow<Unit>

    val secretChatRemoved: Flow<Unit>

    val userAddedToContacts: Flow<Unit>

    val userAddToContactsFailed: Flow<Unit>

    val accountUpdated: Flow<Unit>

    val userRemovedToContacts: Flow<Unit>

    val secretP2POpened: Flow<SecretP2PChatId>

    val startCallFailed: Flow<Unit>

    val deleteCallFailed: Flow<Unit>

    val chatRemoveFailed: Flow<Unit>

    val emailChangeForbidden: Flow<Unit>

    val serverChanged: Flow<Unit>

    val channelSubscribersAdded: Flow<Unit>

    /**
     * The typed events ([UIEvent]), as opposed to the bare signals above.
     */
    val events: Flow<UIEvent>

    /**
     * Hands [events] to [onEvent] while [fragment] is resumed, pausing in between; returns only when
     * the fragment is destroyed or the calling coroutine is cancelled.
     */
    suspend fun observeOnResumed(fragment: Fragment, onEvent: suspend (UIEvent) -> Unit)
}
