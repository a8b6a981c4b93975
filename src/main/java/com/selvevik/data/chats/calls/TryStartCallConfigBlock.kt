package com.selvevik.data.chats.calls

import com.selvevik.data.calls.dto.CallConfigDto
import com.selvevik.data.chats.calls.mapper.mapToDto
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.network.api.models.VcsStartCallRequest

internal suspend fun EnvironmentCallsRepositoryImpl.startCallConfig(chatId: ChatId): CallConfigDto {
    val response = vcsMessagingControllerApi.startCall(VcsStartCallRequest(chatId.value))
    // Only the config part is mapped; startedFromThisDevice = true separates this from the join path.
    return response.config.mapToDto(
        environment = environment,
        startedFromThisDevice = true
    )
}
