/*
 * Handles secret-chat-appeared push messages by passing the pushed chat id to the secret chat
 * event source.
 */
package com.selvevik.data.chats

import com.selvevik.data.chats.source.SecretChatEventSource
import com.selvevik.data.push.messages.dto.SecretChatAppearedPushDto
import com.selvevik.data.push.messages.handler.PushMessageHandler
import com.selvevik.domain.common.entity.UnknownChatId
import toothpick.InjectConstructor

@InjectConstructor
class SecretChatAppearedPushHandler(
    private val secretChatEventSource: SecretChatEventSource
) : PushMessageHandler<SecretChatAppearedPushDto> {
    override suspend fun handle(pushMessage: SecretChatAppearedPushDto) {
        // The raw id is wrapped as UnknownChatId, and no lookup or check is done on it here.
        secretChatEventSource.onSecretChatAppeared(UnknownChatId(pushMessage.chatId))
    }
}
