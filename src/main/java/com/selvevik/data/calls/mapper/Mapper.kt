/*
 * Converts server call configs, push fields and domain call options into the data layer's call
 * DTOs. mapCallId and mapChatId choose P2P or group id types from the groupType string,
 * VcsCallConfig.mapToDto uses both to build an internal config, and mapIncomingCall turns such a
 * config into the CallDto kept by the status source.
 */
package com.selvevik.data.calls.mapper

import com.selvevik.data.calls.dto.CallConfigDto
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.dto.CallOptionsDto
import com.selvevik.domain.calls.entity.InitCallOptions
import com.selvevik.domain.common.entity.CallId
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.GroupCallId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.P2PCallId
import com.selvevik.domain.common.entity.P2PChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.models.BaseVcsCallConfig
import com.selvevik.network.api.models.VcsCallConfig

/**
 * The string is matched against BaseVcsCallConfig.GroupType values; a string that matches none, or
 * an enum value other than GROUP and P2P, throws IllegalArgumentException instead of falling back
 * to a default.
 */
internal fun mapCallId(
    callId: Long,
    groupType: String,
): CallId =
    when (BaseVcsCallConfig.GroupType.values().find { it.value == groupType }) {
        BaseVcsCallConfig.GroupType.GROUP -> GroupCallId(callId)
        BaseVcsCallConfig.GroupType.P2P -> P2PCallId(callId)
        else -> throw IllegalArgumentException("Unsupported groupType: $groupType")
    }

/**
 * This uses the same groupType matching as mapCallId, so a config whose call id is P2P also gets a
 * P2P chat id.
 */
internal fun mapChatId(
    chatId: Long,
    groupType: String,
): ChatId =
    when (BaseVcsCallConfig.GroupType.values().find { it.value == groupType }) {
        BaseVcsCallConfig.GroupType.GROUP -> GroupId(chatId)
        BaseVcsCallConfig.GroupType.P2P -> P2PChatId(chatId)
        else -> throw IllegalArgumentException("Unsupported groupType: $groupType")
    }

internal fun VcsCallConfig.mapToDto(
    environment: Environment,
    startedFromThisDevice: Boolean,
): CallConfigDto.Internal {
    // The !! throws NullPointerException when the server sends no video conference settings, so
    // the whole mapping fails.
    val videoConferenceSettings = vcsProviderConfigs.videoConferenceSettings!!
    val id = mapCallId(callId, groupType)
    // When upgraded is present, isP2P is its inverse, so an upgraded call counts as non-P2P; when
    // upgraded is null, isP2P falls back to whether the id mapped to P2PCallId.
    return CallConfigDto.Internal(
        callId = id,
        chatId = mapChatId(groupId, groupType),
        environment = environment,
        initiatorId = UserId(initiatorId),
        token = null,
        url = videoConferenceSettings.url,
        link = videoConferenceSettings.link,
        startedFromThisDevice = startedFromThisDevice,
        isP2P = upgraded?.not() ?: (id is P2PCallId),
    )
}

/**
 * Example: isP2P true, startedFromThisDevice false and initiatorId equal to environment.accountId
 * gives ActiveCallOnAnotherDevice, because this account is already in the call elsewhere. Any
 * non-P2P config always becomes Incoming.
 */
internal fun CallConfigDto.Internal.mapIncomingCall(): CallDto = if (isP2P && !startedFromThisDevice && initiatorId == environment.accountId) {
    CallDto.ActiveCallOnAnotherDevice(
        environment = environment,
        chatId = chatId,
        callId = callId,
    )
} else {
    CallDto.Incoming(
        environment = environment,
        chatId = chatId,
        callId = callId,
        initiatorId = initiatorId,
        isP2PCall = isP2P,
    )
}

internal fun InitCallOptions.toDto(): CallOptionsDto = CallOptionsDto(
    isCameraEnabled = isCameraEnabled,
    isCameraBack = isCameraBack,
    isMuted = isMuted,
)
