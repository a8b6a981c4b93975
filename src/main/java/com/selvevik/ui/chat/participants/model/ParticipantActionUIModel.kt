/*
 * Carries what an action menu for one participant needs: who the participant is, which channel
 * they are in, whether it is public, and which actions are offered.
 */
package com.selvevik.ui.chat.participants.model

import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.UserId

data class ParticipantActionUIModel(
    val participantUserId: UserId,
    val participantTitle: String,
    val channelId: ChannelId,
    val channelName: String,
    val isPublicChannel : Boolean,
    val actions: List<ParticipantAction>
)
