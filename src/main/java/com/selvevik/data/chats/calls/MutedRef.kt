/*
 * Returns a bound reference to a publication's muted property, not its current value.
 */
package com.selvevik.data.chats.calls

import io.livekit.android.room.track.TrackPublication
import kotlin.reflect.KProperty0

private fun mutedOf(publication: TrackPublication): KProperty0<Boolean> {
    return publication::muted
}
