/*
 * Carries one-off UI notifications from producers to observers: each on... call pushes a payload
 * into a collector kept for its UIEventType, and the matching Flow property reads from that same
 * collector. Collectors live in one shared concurrent map and are created lazily by whichever side
 * touches a type first, so emitting and subscribing may happen in either order. All types but
 * SECRET_CHAT_REMOVED go through the instant collector, and that one goes through the pending one.
 * observeOnResumed ties collection of the general events stream to a fragment's resumed state.
 */
package com.selvevik.ui.events.internal

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.domain.common.entity.SecretP2PChatId
import com.selvevik.ui.events.UIEvent
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.events.UIEventSource
import com.selvevik.ui.events.internal.UIEventType.*
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Implements both the emitting (UIEventRouter) and the observing (UIEventSource) side, so events
 * only reach observers when both roles are served by the same instance and thus the same
 * collectors map.
 */
internal class UIEventSourceImpl : UIEventSource, UIEventRouter {

    /**
     * One collector per event type, shared by emitters and observers; the concurrent map lets
     * on... calls and Flow reads come from different threads, and getOrPut on a ConcurrentMap
     * keeps only the first collector stored for a key.
     */
    private val collectors = ConcurrentHashMap<UIEventType, EvensCollector<*>>()

    /**
     * The chat id is the payload, so secretP2POpened observers receive exactly the id passed here.
     */
    override fun onSecretP2POpened(chatId: SecretP2PChatId) {
        emitInstantEvent(SECRET_P2P_OPENED, chatId)
    }

    /**
     * Each read of this getter builds a new mapped Flow, but every such Flow reads the same
     * collector for SECRET_P2P_OPENED.
     */
    override val secretP2POpened: Flow<SecretP2PChatId> get() = getInstantEvents(SECRET_P2P_OPENED)

    override fun onChatRemoved() {
        emitInstantEvent(CHAT_REMOVED, Unit)
    }

    override fun onChatRemoveFailed() {
        emitInstantEvent(CHAT_REMOVE_FAILED, Unit)
    }

    override val chatRemoved: Flow<Unit> get() = getInstantEvents(CHAT_REMOVED)

    override val chatRemoveFailed: Flow<Unit> get() = getInstantEvents(CHAT_REMOVE_FAILED)

    override fun onWorkspacesRemoved(title: String) {
        emitInstantEvent(WORKSPACE_REMOVED, title)
    }

    override val workspacesRemoved: Flow<String> get() = getInstantEvents(WORKSPACE_REMOVED)

    override fun onChannelSubscribersAdded() {
        emitInstantEvent(CHANNEL_SUBSCRIBERS_ADDED, Unit)
    }

    override val channelSubscribersAdded: Flow<Unit> get() = getInstantEvents(CHANNEL_SUBSCRIBERS_ADDED)

    override fun onMessagesSaved() {
        emitInstantEvent(MESSAGES_SAVED, Unit)
    }

    override val messagesSaved: Flow<Unit> get() = getInstantEvents(MESSAGES_SAVED)

    override fun onStartCallFailed() {
        emitInstantEvent(START_CALL_FAILED, Unit)
    }

    override val startCallFailed: Flow<Unit> get() = getInstantEvents(START_CALL_FAILED)

    /**
     * The count is passed through unchanged: onMessagesForwarded(3) makes messagesForwarded
     * observers receive 3.
     */
    override fun onMessagesForwarded(count: Int) {
        emitInstantEvent(MESSAGES_FORWARDED, count)
    }

    override fun onMessagesForwardInterrupted() {
        emitInstantEvent(MESSAGES_FORWARD_INTERRUPTED, Unit)
    }

    override val messagesForwarded: Flow<Int> get() = getInstantEvents(MESSAGES_FORWARDED)

    override val messagesForwardInterrupted: Flow<Unit> get() = getInstantEvents(MESSAGES_FORWARD_INTERRUPTED)

    override fun onUserAddedToContacts() {
        emitInstantEvent(USER_ADDED_TO_CONTACTS, Unit)
    }

    override fun onUserAddToContactsFailed() {
        emitInstantEvent(USER_ADD_TO_CONTACTS_FAILED, Unit)
    }

    override fun onLinkCopied() {
        emitInstantEvent(LINK_COPIED, Unit)
    }

    override val linkCopied: Flow<Unit> get() = getInstantEvents(LINK_COPIED)

    override fun onAlreadyExistCall() {
        emitInstantEvent(ALREADY_EXIST_CALL, Unit)
    }

    override val alreadyExistCall: Flow<Unit> get() = getInstantEvents(ALREADY_EXIST_CALL)

    override val userAddedToContacts: Flow<Unit> get() = getInstantEvents(USER_ADDED_TO_CONTACTS)

    override val userAddToContactsFailed: Flow<Unit> get() = getInstantEvents(USER_ADD_TO_CONTACTS_FAILED)

    override fun onUserRemovedToContacts() {
        emitInstantEvent(USER_REMOVED_TO_CONTACTS, Unit)
    }

    override val userRemovedToContacts: Flow<Unit> get() = getInstantEvents(USER_REMOVED_TO_CONTACTS)

    override fun onSecretChatRemoved() {
        // The only event routed through the pending collector; its getter at secretChatRemoved
        // uses the same path, so both sides agree on the collector kind.
        emitPendingEvent(SECRET_CHAT_REMOVED, Unit)
    }

    override val secretChatRemoved: Flow<Unit> get() = getPendingEvents(SECRET_CHAT_REMOVED)

    override val pollFinishFailed: Flow<Unit> get() = getInstantEvents(POLL_FINISH_FAILED)

    override val pollCancelMyVoteFailed: Flow<Unit> get() = getInstantEvents(CANCEL_MY_VOTE_FAILED)

    override val pollSendVoteFailed: Flow<Unit> get() = getInstantEvents(SEND_VOTE_FAILED)

    override fun onPollFinishFailed() {
        emitInstantEvent(POLL_FINISH_FAILED, Unit)
    }

    override fun onCancelMyVoteFailed() {
        emitInstantEvent(CANCEL_MY_VOTE_FAILED, Unit)
    }

    override fun onSendVoteFailed() {
        emitInstantEvent(SEND_VOTE_FAILED, Unit)
    }

    override val serverChanged: Flow<Unit> get() = getInstantEvents(SERVER_CHANGED)

    override val addReactionFailed: Flow<Unit> get() = getInstantEvents(ADD_REACTION_FAILED)

    override fun onServerChanged() {
        emitInstantEvent(SERVER_CHANGED, Unit)
    }

    override fun onAddReactionFailed() {
        emitInstantEvent(ADD_REACTION_FAILED, Unit)
    }

    override val accountUpdated: Flow<Unit> get() = getInstantEvents(ACCOUNT_UPDATED)

    override fun onAccountUpdated() {
        emitInstantEvent(ACCOUNT_UPDATED, Unit)
    }

    override fun onDeleteCallFailed() {
        emitInstantEvent(DELETE_CALL_FAILED, Unit)
    }

    override fun onCallFailedUserBlockedMe() {
        emitInstantEvent(CALL_FAILED_USER_BLOCKED_ME, Unit)
    }

    override fun onCallFailedUserBlocked() {
        emitInstantEvent(CALL_FAILED_USER_BLOCKED, Unit)
    }

    override val callFailedUserBlockedMe: Flow<Unit> get() = getInstantEvents(CALL_FAILED_USER_BLOCKED_ME)

    override val callFailedUserBlocked: Flow<Unit> get() = getInstantEvents(CALL_FAILED_USER_BLOCKED)

    override val deleteCallFailed: Flow<Unit> get() = getInstantEvents(DELETE_CALL_FAILED)

    override fun onCallFailedUserDeactivated() {
        emitInstantEvent(CALL_FAILED_USER_DEACTIVATED, Unit)
    }

    override val callFailedUserDeactivated: Flow<Unit> get() = getInstantEvents(CALL_FAILED_USER_DEACTIVATED)

    override fun onEmailChangeForbidden() {
        emitInstantEvent(EMAIL_CHANGE_FORBIDDEN, Unit)
    }

    override val connectionProblemToServer: Flow<Unit>
        get() = getInstantEvents(CONNECTION_PROBLEM_TO_SERVER)

    override fun onConnectionProblemToServer() {
        emitInstantEvent(CONNECTION_PROBLEM_TO_SERVER, Unit)
    }

    override val unknownError: Flow<Unit>
        get() = getInstantEvents(UNKNOWN_ERROR)

    override fun onUnknownError() {
        emitInstantEvent(UNKNOWN_ERROR, Unit)
    }

    override val emailChangeForbidden: Flow<Unit> get() = getInstantEvents(EMAIL_CHANGE_FORBIDDEN)

    /**
     * General UIEvent stream keyed by EVENTS; observeOnResumed collects from it.
     */
    override val events: Flow<UIEvent> get() = getInstantEvents(EVENTS)

    /**
     * repeatOnLifecycle suspends until the fragment's lifecycle is destroyed, starting a fresh
     * collection each time the fragment reaches RESUMED and cancelling it when it drops below, so
     * events emitted while paused are not handed to onEvent by this call.
     */
    override suspend fun observeOnResumed(fragment: Fragment, onEvent: suspend (UIEvent) -> Unit) {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            events.collect { onEvent(it) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> getInstantEvents(uiEventType: UIEventType): Flow<T> {
        // The collector kind is fixed by whichever call first touches this type; if the emit side
        // created it earlier, that existing collector is returned here.
        val collector = collectors.getOrPut(uiEventType) { InstantEventsCollector<T>() }
        // The cast is unchecked because T is erased, so the T used here must be the payload type
        // emitted for this UIEventType; a mismatch surfaces only where the observer uses the
        // value.
        return collector.events.map { it as T }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> emitInstantEvent(uiEventType: UIEventType, event: T) {
        // The stored collector is typed with a star projection, so it is cast back to T to accept
        // the payload; callers keep one payload type per UIEventType.
        val collector = collectors.getOrPut(uiEventType) { InstantEventsCollector<T>() }
        (collector as EvensCollector<T>).emit(event)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> getPendingEvents(uiEventType: UIEventType): Flow<T> {
        // Same lookup as getInstantEvents but creating a PendingEventsCollector when absent; a
        // type already holding an instant collector would keep it.
        val collector = collectors.getOrPut(uiEventType) { PendingEventsCollector<T>() }
        return collector.events.map { it as T }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> emitPendingEvent(uiEventType: UIEventType, event: T) {
        // Emitting before any observer exists still creates the pending collector, so a later
        // getPendingEvents call for this type reads the same one.
        val collector = collectors.getOrPut(uiEventType) { PendingEventsCollector<T>() }
        (collector as EvensCollector<T>).emit(event)
    }
}
