/*
 * Builds a call-started push DTO from a Firebase remote message whose data carries the call as
 * JSON. The parsed config and the receiver id select the session environment. Only the video
 * conference provider produces a DTO; any other provider value goes to pushError.
 */
package com.selvevik.data.push.messages.mapper

import com.google.firebase.messaging.RemoteMessage
import com.selvevik.data.push.messages.dto.CallStartedPushDto
import com.selvevik.data.push.messages.dto.PushMessageDto
import com.selvevik.data.push.messages.dto.pushError
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.domain.common.entity.UserId
import com.selvevik.network.api.models.VcsCallConfig
import com.selvevik.network.utils.JsonModelParser

fun RemoteMessage.toCallStarted(jsonModelParser: JsonModelParser, sessions: List<SessionDto>): PushMessageDto {
    // The chat, call, initiator and workspace ids all come from this parsed config rather than
    // from separate data keys.
    val vcsCallConfig = jsonModelParser.parseBlocking(
            data.getString("config"), VcsCallConfig::class.java
    )

    // The workspace id comes from the parsed config, while the receiver id is read directly from
    // the message data.
    val environment = sessions.getEnvironment(data.getLong("receiverId"), vcsCallConfig.workspaceId)
    val pushPriority = getPushPriority()

    return if (vcsCallConfig.provider == VcsCallConfig.Provider.VIDEO_CONFERENCE.value) {
        // The !! throws NullPointerException when the config names the video conference provider
        // but has no videoConferenceSettings.
        val videoConferenceSettings = vcsCallConfig.vcsProviderConfigs.videoConferenceSettings!!

        CallStartedPushDto(
                priority = pushPriority,
                environment = environment,
                chatId = vcsCallConfig.groupId,
                chatType = vcsCallConfig.groupType,
                callId = vcsCallConfig.callId,
                initiatorId = UserId(vcsCallConfig.initiatorId),
                link = videoConferenceSettings.link,
                name = videoConferenceSettings.name,
                sid = videoConferenceSettings.sid,
                url = videoConferenceSettings.url,
                metadata = videoConferenceSettings.metadata
        )
    } else {
        // The message carries the raw provider value so that unsupported call providers can be
        // told apart.
        pushError("Unknown call provider ${vcsCallConfig.provider}")
    }
}
