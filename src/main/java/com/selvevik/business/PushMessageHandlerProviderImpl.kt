/*
 * Maps each push message DTO type to the handler that processes it. The handler is resolved from
 * the Toothpick scope passed in by the caller, so the handler instance and its dependencies come
 * from that scope's bindings.
 */
package com.selvevik.business

import com.selvevik.data.auth.SessionTerminatedWithKeysCleanPushHandler
import com.selvevik.data.calls.notification.CallStartedPushHandler
import com.selvevik.data.chats.SecretChatAppearedPushHandler
import com.selvevik.data.messages.encryption.IncomingMessageEncryptionKeysPushHandler
import com.selvevik.data.push.messages.dto.CallStartedPushDto
import com.selvevik.data.push.messages.dto.ClearHistoryPushDto
import com.selvevik.data.push.messages.dto.IncomingMessagesEncryptionKeysRequestPushDto
import com.selvevik.data.push.messages.dto.MessagesDeletedPushDto
import com.selvevik.data.push.messages.dto.NewMessagePushDto
import com.selvevik.data.push.messages.dto.PushMessageDto
import com.selvevik.data.push.messages.dto.ReadMessagePushDto
import com.selvevik.data.push.messages.dto.SecretChatAppearedPushDto
import com.selvevik.data.push.messages.dto.SessionTerminatedWithKeysCleanPushDto
import com.selvevik.data.push.messages.handler.PushMessageHandler
import com.selvevik.data.push.messages.handler.PushMessageHandlerProvider
import com.selvevik.featureNotificationMessage.ClearHistoryPushHandler
import com.selvevik.featureNotificationMessage.MessagesDeletedPushHandler
import com.selvevik.featureNotificationMessage.NewMessagePushHandler
import com.selvevik.featureNotificationMessage.ReadMessagePushHandler
import toothpick.InjectConstructor
import toothpick.Scope
import toothpick.ktp.extension.getInstance

@InjectConstructor
class PushMessageHandlerProviderImpl : PushMessageHandlerProvider {

    /**
     * The when has no else branch, so it compiles only because these eight branches cover every
     * subtype of PushMessageDto; adding a new DTO subtype breaks compilation here until a branch
     * is added. For example, a NewMessagePushDto yields the scope's NewMessagePushHandler. The
     * cast to PushMessageHandler<T> is unchecked because generics are erased at runtime, so only
     * the DTO-to-handler pairing written in each branch keeps the type argument correct.
     */
    override fun <T : PushMessageDto> getHandler(scope: Scope, pushMessage: T) =
        when (pushMessage) {
            is IncomingMessagesEncryptionKeysRequestPushDto -> scope.getInstance<IncomingMessageEncryptionKeysPushHandler>()
            is CallStartedPushDto -> scope.getInstance<CallStartedPushHandler>()
            is ClearHistoryPushDto -> scope.getInstance<ClearHistoryPushHandler>()
            is MessagesDeletedPushDto -> scope.getInstance<MessagesDeletedPushHandler>()
            is NewMessagePushDto -> scope.getInstance<NewMessagePushHandler>()
            is ReadMessagePushDto -> scope.getInstance<ReadMessagePushHandler>()
            is SecretChatAppearedPushDto -> scope.getInstance<SecretChatAppearedPushHandler>()
            is SessionTerminatedWithKeysCleanPushDto -> scope.getInstance<SessionTerminatedWithKeysCleanPushHandler>()
        } as PushMessageHandler<T>
}
