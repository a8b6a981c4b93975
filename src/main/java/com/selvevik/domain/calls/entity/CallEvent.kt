/*
 * Models call notifications: a finish event keyed by a CallId, and start events for one-to-one and
 * group calls that carry the call id, environment, chat and initiator. The one-to-one start event
 * also carries a notification flag, and the group start event carries the space.
 */
package com.selvevik.domain.calls.entity

import com.selvevik.domain.common.entity.CallId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupCallId
import com.selvevik.domain.common.entity.P2PCallId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.space.entity.Space
import com.selvevik.domain.user.entity.User

sealed interface CallEvent {

    data class FinishEvent(
        val callId: CallId
    ) : CallEvent

    data class P2PCallStartedEvent(
        val id: P2PCallId,
        val environment: Environment,
        val chatStateId: ChatStateId,
        val initiator: User,
        val isNotificationEnabled: Boolean
    ) : CallEvent

    data class GroupCallStartedEvent(
        val id: GroupCallId,
        val environment: Environment,
        val chatStateId: ChatStateId,
        val initiator: User,
        val space: Space
    ) : CallEvent

}
