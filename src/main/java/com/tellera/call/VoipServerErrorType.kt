/*
 * Converts integer codes from a VoIP server into a sealed hierarchy. fromInt returns a singleton
 * object for each code from -2 to 4 and wraps any other value in Unknown, so originalCode reads
 * back the integer that was passed in. Code 0 gives the Unknow object, not Unknown.
 */
package com.tellera.call

sealed class VoipServerErrorType(open val originalCode: Int) {
    object NoError : VoipServerErrorType(-2)
    object UnsupportedError : VoipServerErrorType(-1)
    object Unknow : VoipServerErrorType(0)
    object ChannelNotFound : VoipServerErrorType(1)
    object SenderNotInChannel : VoipServerErrorType(2)
    object ConnectionNotInitialized : VoipServerErrorType(3)
    object ParsingError : VoipServerErrorType(4)
    /**
     * Being a data class, two Unknown values built from the same code are equal, so fromInt(9) ==
     * fromInt(9) is true.
     */
    data class Unknown(override val originalCode: Int) : VoipServerErrorType(originalCode)

    companion object {
        fun fromInt(value: Int) = when(value) {
            -2 -> NoError
            -1 -> UnsupportedError
            0 -> Unknow
            1 -> ChannelNotFound
            2 -> SenderNotInChannel
            3 -> ConnectionNotInitialized
            4 -> ParsingError
            else -> Unknown(value)
        }
    }

}
