/*
 * Streams the video track publications of the call participant matched by a member id into a
 * collector.
 */
package com.selvevik.data.chats.calls

import com.selvevik.data.calls.dto.CallDto

import io.livekit.android.room.track.TrackPublication

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class CallsStatusPickerImplPickVideoTrackMember(
	private val impl: CallsStatusPickerImpl,
	private val memberId: String,
) {
	suspend operator fun invoke(collector: FlowCollector<TrackPublication?>, c: CallDto) {
		val participant = impl.findMember(c, memberId)
		// If no participant matches, one null is emitted rather than nothing.
		collector.emitAll(participant?.let { with(impl) { it.getVideoTrack() } } ?: flowOf(null))
	}
}
