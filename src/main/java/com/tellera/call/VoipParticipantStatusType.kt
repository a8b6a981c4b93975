package com.tellera.call

/**
 * For additional status update of the participant inside of call / conference
 */
enum class VoipParticipantStatusType(val raw: Int) {
    /**
     * -1 is a real status meaning the server has not reported yet. It is different from
     * unsupported.
     */
    waiting_status_from_server(-1),
    inactive(0),
    active(1),
    inactive_rejected(2),
    active_on_another_device(3),

    unsupported(11111);

    companion object {
        /**
         * Unknown raw values map to unsupported instead of throwing. For example, fromInt(7)
         * returns unsupported.
         */
        fun fromInt(value: Int) = VoipParticipantStatusType.values().firstOrNull { it -> it.raw == value } ?: unsupported
    }
}
