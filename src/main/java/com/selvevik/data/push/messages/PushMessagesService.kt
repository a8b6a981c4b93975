/*
 * Receives Firebase Cloud Messaging pushes and token refreshes, and turns each push into a
 * PushMessageDto that is queued in pushMessagesSource. onMessageReceived runs parseMessage inside
 * exceptionHandler.runSafeBlocking, and a null result from onErrorNull means nothing is queued.
 * parseMessage first checks client state and the stored sessions, then keeps only the sessions of
 * the server named by serverOrigin. It then dispatches on eventType or, when that is absent, on
 * type to one of the mappers. All dependencies come from the app Toothpick scope and are injected
 * in onCreate, before any callback reads them.
 */
package com.selvevik.data.push.messages

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafeBlocking
import com.selvevik.data.client.properties.ClientPropertiesDataSource
import com.selvevik.data.push.messages.dto.PushMessageDto
import com.selvevik.data.push.messages.dto.pushError
import com.selvevik.data.push.messages.mapper.toCallStarted
import com.selvevik.data.push.messages.mapper.toClearHistory
import com.selvevik.data.push.messages.mapper.toDeletedMessages
import com.selvevik.data.push.messages.mapper.toEncryptionRequestKeys
import com.selvevik.data.push.messages.mapper.toNewMessage
import com.selvevik.data.push.messages.mapper.toReadMessage
import com.selvevik.data.push.messages.mapper.toSecretChatAppeared
import com.selvevik.data.push.messages.mapper.toSessionTerminatedWithKeysClean
import com.selvevik.data.push.messages.source.PushMessagesSource
import com.selvevik.data.push.messages.source.PushTokenSource
import com.selvevik.data.server.config.ServerConfigStore
import com.selvevik.data.sessions.server
import com.selvevik.data.sessions.source.SessionDataSource
import com.selvevik.domain.common.entity.Server
import com.selvevik.network.utils.JsonModelParser

import timber.log.Timber

import toothpick.ktp.KTP
import toothpick.ktp.delegate.inject

class PushMessagesService: FirebaseMessagingService() {

    /**
     * These are Toothpick property delegates, and they are filled only by the inject call in
     * onCreate.
     */
    private val pushTokenSource by inject<PushTokenSource>()
    private val sessionDataSource by inject<SessionDataSource>()
    private val pushMessagesSource by inject<PushMessagesSource>()
    private val clientPropertiesDataSource by inject<ClientPropertiesDataSource>()
    private val exceptionHandler by inject<ExceptionHandler>()
    private val jsonModelParser by inject<JsonModelParser>()
    private val serverConfigStore by inject<ServerConfigStore>()


    override fun onCreate() {
        // This must run before any field is read, because the inject delegates have nothing to
        // resolve until the service is injected into the app scope.
        KTP.openScope(ScopeName.AppScope).inject(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Timber.tag("pms")
        Timber.d("onMessageReceived ${message.data.map { it.key to it.value }}")

        // Anything raised while parsing is handled by exceptionHandler. Only a non-null dto
        // reaches pushMessagesSource.add, so a rejected push leaves the queue unchanged.
        exceptionHandler.runSafeBlocking { parseMessage(message) }
                .onErrorNull()
                ?.let { dto -> pushMessagesSource.add(dto) }
    }

    private fun parseMessage(message: RemoteMessage): PushMessageDto {
        // The checks run in order and each calls pushError. All client-state flags from
        // clientPropertiesDataSource are checked before any session lookup is made.
        if(message.data.isEmpty()) pushError("Empty data!")
        if(clientPropertiesDataSource.forceUpdateState) pushError("Force update activated!")
        if(clientPropertiesDataSource.outdatedServerStateOnce) pushError("Server is out of date!")
        if(clientPropertiesDataSource.unavailableServerStateOnce) pushError("Server is unavailable!")

        val allSessions = sessionDataSource.getAllSessions()
        if(allSessions.isEmpty()) pushError("Sessions is empty!")

        // Keep only the sessions that belong to the server the push came from
        val serverOrigin = message.data["serverOrigin"]
        // A session is kept when its server matches serverOrigin. For example, if serverOrigin is
        // "a", a Custom session with id "a" is kept and one with id "b" is dropped.
        val sessions = allSessions.filter { session ->
            when(val server = session.server) {
                is Server.Custom -> server.id == serverOrigin
                // For Server.Default, the id to compare comes from the config that
                // serverConfigStore returns for it, not from the session itself.
                Server.Default -> serverConfigStore.getServerConfig(server).id == serverOrigin
            }
        }

        if(sessions.isEmpty()) pushError("Server does not match")

        // eventType takes precedence over type. When eventType is present, type is never read,
        // even if the push also carries it.
        val eventType = message.data["eventType"]
        if(eventType != null) {
            return when (eventType) {
                /** Call started */
                "VCS_CALL_STARTED" -> message.toCallStarted(jsonModelParser, sessions)

                else -> pushError("Unsupported eventType = $eventType")
            }
        }

        val type = message.data["type"]
        // A missing type goes to pushError before dispatch. Any value not listed below falls to
        // the else branch.
        type ?: pushError("Unknown type key!")
        return when (type) {
            /** New message */
            "message" -> message.toNewMessage(jsonModelParser, sessions)
            /** Mark as read message by someone */
            "markSeen" -> message.toReadMessage(sessions)
            /** Clear chat history */
            "deleteAllMessages" -> message.toClearHistory(sessions)
            /** Delete messages */
            "deleteMessage" -> message.toDeletedMessages(jsonModelParser, sessions)
            /** The session was terminated on the other device */
            "deleteSession" -> message.toSessionTerminatedWithKeysClean(sessions)
            /** New secret chat appeared */
            "secretGroupCreated" -> message.toSecretChatAppeared(sessions)
            /** Someone asks us to encrypt keys */
            "secretGroupKeyRequestCreated" -> message.toEncryptionRequestKeys(sessions)

            else -> pushError("Unsupported type = $type")
        }
    }

    /**
     * The new token is stored before the session sync state is reset, so later registrations that
     * read pushTokenSource get this token.
     */
    override fun onNewToken(token: String) {
        pushTokenSource.setNewPushToken(token)
        sessionDataSource.resetPushTokenSyncBlocking()
    }
}
