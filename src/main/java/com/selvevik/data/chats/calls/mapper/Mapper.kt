/*
 * Converts call configs from the network into CallConfigDto values and turns those configs into
 * group or P2P call-started events. It also translates audio devices, call-enabled flags and
 * finish reasons between the audioswitch library types, data DTOs and domain entities. Audio
 * devices go to the domain by kind, keeping only a Bluetooth headset's name. They go back by
 * lookup in a list of available library devices, which can come up empty.
 */
package com.selvevik.data.chats.calls.mapper

import com.selvevik.data.calls.dto.CallConfigDto
import com.selvevik.data.calls.dto.FinishedCallReasonDto
import com.selvevik.data.calls.mapper.mapCallId
import com.selvevik.data.calls.mapper.mapChatId
import com.selvevik.data.feature.flag.dto.CallEnabled as CallEnabledDto
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.entity.CallEvent
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.ExternalCallId
import com.selvevik.domain.common.entity.GroupCallId
import com.selvevik.domain.common.entity.P2PCallId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.space.entity.Space
import com.selvevik.domain.user.entity.User
import com.selvevik.network.api.models.BaseVcsCallConfig
import com.selvevik.network.api.models.JoinCallByLinkResponse
import com.twilio.audioswitch.AudioDevice

internal fun BaseVcsCallConfig.mapToDto(environment: Environment, startedFromThisDevice: Boolean): CallConfigDto {
    // The !! makes a config without video conference settings throw instead of mapping.
    val videoConferenceSettings = vcsProviderConfigs.videoConferenceSettings!!
    // Computed up front so the P2P rule below can check the kind of the call id.
    val id = mapCallId(callId, groupType)

    // Example: upgraded = true gives isP2P false, while upgraded = null with a P2PCallId gives
    // true.
    return CallConfigDto.Internal(
        callId = mapCallId(callId, groupType),
        chatId = mapChatId(groupId, groupType),
        environment = environment,
        initiatorId = UserId(initiatorId),
        token = videoConferenceSettings.jwtToken,
        url = videoConferenceSettings.url,
        link = videoConferenceSettings.link,
        startedFromThisDevice = startedFromThisDevice,
        // An upgraded call is no longer P2P; without the flag the kind of the call id decides
        isP2P = upgraded?.not() ?: id is P2PCallId
    )
}

/**
 * For join-by-link configs, the initiator id comes from the environment's account and the share link is
 * the link that was joined. These configs never auto-join.
 */
internal fun JoinCallByLinkResponse.mapToDto(environment: Environment, link: String): CallConfigDto =
    CallConfigDto.External(
        callId = ExternalCallId(callId),
        environment = environment,
        initiatorId = environment.accountId,
        token = settings.jwtToken,
        url = settings.url,
        link = link,
        startedFromThisDevice = false
    )

/**
 * Builds a group-call-started event that takes only its environment from the config. The caller
 * passes in the call id already typed as a GroupCallId.
 */
internal fun CallConfigDto.mapToGroupEvent(callId: GroupCallId, chatStateId: ChatStateId, user: User, space: Space) =
    CallEvent.GroupCallStartedEvent(
        callId,
        environment,
        chatStateId,
        user,
        space
    )

/**
 * Builds a P2P-call-started event that takes only its environment from the config, along with the
 * caller's notification flag.
 */
internal fun CallConfigDto.mapToP2PEvent(callId: P2PCallId, chatStateId: ChatStateId, user: User, isNotificationEnabled: Boolean) =
    CallEvent.P2PCallStartedEvent(
        callId,
        environment,
        chatStateId,
        user,
        isNotificationEnabled
    )

/**
 * Only the Bluetooth headset carries data, its name; each other library kind maps to a single
 * domain object.
 */
internal fun AudioDevice.toEntity(): com.selvevik.domain.calls.entity.AudioDevice = when (this) {
    is AudioDevice.BluetoothHeadset -> com.selvevik.domain.calls.entity.AudioDevice.BluetoothHeadset(name)
    is AudioDevice.WiredHeadset -> com.selvevik.domain.calls.entity.AudioDevice.WiredHeadset
    is AudioDevice.Earpiece -> com.selvevik.domain.calls.entity.AudioDevice.Earpiece
    is AudioDevice.Speakerphone -> com.selvevik.domain.calls.entity.AudioDevice.Speakerphone
}

/**
 * Finds the library device matching this domain device in the given list. It returns null when
 * none matches and the first match when several do.
 */
internal fun com.selvevik.domain.calls.entity.AudioDevice.toDto(audioDevices: List<AudioDevice>): AudioDevice? =
    when (this) {
        is com.selvevik.domain.calls.entity.AudioDevice.BluetoothHeadset -> audioDevices.firstOrNull {
            // Bluetooth headsets are matched by name, so two headsets with the same name resolve
            // to the earlier one in the list.
            it is AudioDevice.BluetoothHeadset && it.name == name
        }
        // These kinds carry no data, so any device of the same kind matches.
        com.selvevik.domain.calls.entity.AudioDevice.WiredHeadset -> audioDevices.firstOrNull { it is AudioDevice.WiredHeadset }
        com.selvevik.domain.calls.entity.AudioDevice.Earpiece -> audioDevices.firstOrNull { it is AudioDevice.Earpiece }
        com.selvevik.domain.calls.entity.AudioDevice.Speakerphone -> audioDevices.firstOrNull { it is AudioDevice.Speakerphone }
    }

/**
 * Maps each flag to the domain value of the same name.
 */
internal fun CallEnabledDto.toEntity() =
    when (this) {
        CallEnabledDto.VOICE -> com.selvevik.domain.calls.entity.CallEnabled.VOICE
        CallEnabledDto.VIDEO -> com.selvevik.domain.calls.entity.CallEnabled.VIDEO
        CallEnabledDto.NONE -> com.selvevik.domain.calls.entity.CallEnabled.NONE
    }

/**
 * Busy, rejected, initiator cancellations and normal finish all collapse into FINISHED for a group
 * call, while ME_LEFT and CONNECTING_FAILED keep their own reasons.
 */
internal fun FinishedCallReasonDto.toGroupCallReason() =
    when (this) {
        FinishedCallReasonDto.BUSY,
        FinishedCallReasonDto.REJECTED,
        FinishedCallReasonDto.INITIATOR_CANCELLED_BY_TIMEOUT,
        FinishedCallReasonDto.INITIATOR_CANCELLED,
        FinishedCallReasonDto.FINISHED -> Call.Group.Finished.Reason.FINISHED
        FinishedCallReasonDto.ME_LEFT -> Call.Group.Finished.Reason.ME_LEFT
        FinishedCallReasonDto.CONNECTING_FAILED -> Call.Group.Finished.Reason.CONNECTING_FAILED
    }
