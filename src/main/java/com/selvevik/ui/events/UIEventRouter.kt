/*
 * Declares the callbacks through which code reports UI outcomes, mostly failures and
 * confirmations, with a few carrying a title, a count or a chat id. UIEventsModule serves it from
 * the same UIEventSourceImpl singleton that backs UIEventSource.
 */
package com.selvevik.ui.events

import com.selvevik.domain.common.entity.SecretP2PChatId

interface UIEventRouter {

    fun onUnknownError()

    fun onConnectionProblemToServer()

    fun onPollFinishFailed()

    fun onSendVoteFailed()

    fun onCancelMyVoteFailed()

    fun onWorkspacesRemoved(title: String)

    fun onCallFailedUserBlockedMe()

    fun onCallFailedUserBlocked()

    fun onCallFailedUserDeactivated()

    fun onAlreadyExistCall()

    fun onAddReactionFailed()

    fun onMessagesSaved()

    fun onLinkCopied()

    fun onMessagesForwarded(count: Int)

    fun onMessagesForwardInterrupted()

    fun onChatRemoved()

    fun onSecretChatRemoved()

    fun onUserAddedToContacts()

    fun onUserAddToContactsFailed()

    fun onAccountUpdated()

    fun onUserRemovedToContacts()

    /**
     * This is the only callback that takes a domain id, and the secretP2POpened flow in
     * UIEventSource carries the same SecretP2PChatId type.
     */
    fun onSecretP2POpened(chatId: SecretP2PChatId)

    fun onStartCallFailed()

    fun onDeleteCallFailed()

    fun onChatRemoveFailed()

    fun onEmailChangeForbidden()

    fun onServerChanged()

    fun onChannelSubscribersAdded()
}
