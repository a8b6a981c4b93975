/*
 * Turns stop-reason codes into a sealed hierarchy. fromInt maps 0 through 8 to singleton objects
 * and wraps every other value in Unknown, which keeps the raw code. Because the class is sealed,
 * callers can write an exhaustive when over the result.
 */
package com.tellera.call

sealed class VoipStopReasonType(open val originalCode: Int) {
    object CanNotStart : VoipStopReasonType(0)
    object OwnerStopped : VoipStopReasonType(1)
    object SystemError : VoipStopReasonType(2)
    object ServerUnavaliable : VoipStopReasonType(3)
    object UnknownServerReason : VoipStopReasonType(4)
    object ServerStop : VoipStopReasonType(5)
    object OpponentStop : VoipStopReasonType(6)
    object NoResponceFromOpponen : VoipStopReasonType(7)
    object ServerError : VoipStopReasonType(8)
    /**
     * Overriding originalCode keeps the raw value, so fromInt(-1).originalCode is -1.
     */
    data class Unknown(override val originalCode: Int) : VoipStopReasonType(originalCode)

    companion object {
        /**
         * Negative codes fall to Unknown here, unlike in VoipServerErrorType, where -2 and -1 have
         * their own objects.
         */
        fun fromInt(value: Int) = when(value) {
            0 -> CanNotStart
            1 -> OwnerStopped
            2 -> SystemError
            3 -> ServerUnavaliable
            4 -> UnknownServerReason
            5 -> ServerStop
            6 -> OpponentStop
            7 -> NoResponceFromOpponen
            8 -> ServerError
            else -> Unknown(value)
        }
    }
}
