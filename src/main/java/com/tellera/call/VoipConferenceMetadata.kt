package com.tellera.call

/**
 * Data class representing metadata for a VoIP conference, including details about active participants, muted participants, and call duration.
 *
 * @property duration Duration of the conference.
 * @property participants List of all participants in the conference.
 * @property muted List of participants who are currently muted.
 * @property active List of participants who are currently active.
 */
data class VoipConferenceMetadata(
    val duration: Double,
    val participants: Array<String>,
    val muted: Array<String>,
    val active: Array<String>
)
