/*
 * Streams the video track publications of the call participant matched by a UserId into a
 * collector.
 */
package com.selvevik.data.chats.calls

import com.selvevik.data.calls.dto.CallDto
import com.selvevik.domain.common.entity.UserId

import io.livekit.android.room.track.TrackPublication

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class CallsStatusPickerImplPickVideoTrackUser(
	private val impl: CallsStatusPickerImpl,
	private val userId: UserId,
) {
	suspend operator fun invoke(collector: FlowCollector<TrackPublication?>, c: CallDto) {
		val participant = impl.findMember(c, userId)
		// emitAll suspends until the track flow completes, and when no participant matches a
		// single null is emitted instead.
		collector.emitAll(participant?.let { with(impl) { it.getVideoTrack() } } ?: flowOf(null))
	}
}
