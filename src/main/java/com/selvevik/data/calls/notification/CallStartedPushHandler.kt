/*
 * Turns a call-started push into an internal call config and passes it to
 * CallStatusDataSource.onCallStarted, which records the call and may make it the active status.
 * The ids come from the shared mappers keyed on the push's chatType, so an unsupported chatType
 * throws before anything is recorded.
 */
package com.selvevik.data.calls.notification

import com.selvevik.common.RemoteLogger
import com.selvevik.data.calls.dto.CallConfigDto
import com.selvevik.data.calls.mapper.mapChatId
import com.selvevik.data.calls.mapper.mapCallId
import com.selvevik.data.calls.source.CallStatusDataSource
import com.selvevik.data.push.messages.dto.CallStartedPushDto
import com.selvevik.data.push.messages.handler.PushMessageHandler
import com.selvevik.domain.common.entity.P2PCallId
import toothpick.InjectConstructor

@InjectConstructor
internal class CallStartedPushHandler(
    private val callStatusDataSource: CallStatusDataSource,
    private val remoteLogger: RemoteLogger,
) : PushMessageHandler<CallStartedPushDto> {
    override suspend fun handle(pushMessage: CallStartedPushDto) {
        remoteLogger.log("CallStartedPushHandler Incoming push message: $pushMessage")
        val id = mapCallId(pushMessage.callId, pushMessage.chatType)
        // startedFromThisDevice is false because the call arrives by push. isP2P comes only from
        // the mapped id type, unlike mapToDto, which also checks the upgraded flag.
        callStatusDataSource.onCallStarted(
            CallConfigDto.Internal(
                callId = id,
                chatId = mapChatId(pushMessage.chatId, pushMessage.chatType),
                environment = pushMessage.environment,
                initiatorId = pushMessage.initiatorId,
                token = null,
                url = pushMessage.url,
                link = pushMessage.link,
                startedFromThisDevice = false,
                isP2P = id is P2PCallId,
            )
        )
    }
}
