/*
 * Declares lookups that turn a call id, an environment-and-chat key or a chat state id into a
 * stream of Call values, and a user id or member id into a stream of video track publications.
 */
package com.selvevik.data.calls

import com.selvevik.data.calls.dto.CallStatusIdDto
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.common.entity.CallId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.Flow

internal interface CallsStatusPicker {
    fun pick(callId: CallId): Flow<Call>
    fun pick(id: CallStatusIdDto): Flow<Call>
    /**
     * Unlike the two overloads above, this flow's type allows null values.
     */
    fun pick(chatStateId: ChatStateId): Flow<Call?>

    fun pickVideoTrack(userId: UserId): Flow<TrackPublication?>
    fun pickVideoTrack(memberId: String): Flow<TrackPublication?>
}
