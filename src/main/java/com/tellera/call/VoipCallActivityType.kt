package com.tellera.call

/**
 * An enum representing types of call activities.
 *
 * This enum defines different types of call activities that can occur during a VoIP call.
 * Each activity type is associated with a specific integer value.
 *
 * @property raw The integer value corresponding to the call activity type.
 */
enum class VoipCallActivityType(val raw: Int) {
    /**
     * Indicates that the call has been created.
     */
    created(0),

    /**
     * Indicates that the call is in the process of connecting.
     */
    connecting(1),

    /**
     * Indicates that the call is in the process of reconnecting.
     */
    reconnecting(2),

    /**
     * Indicates that a connection for the call has been established.
     */
    connectionEstablished(3),

    /**
     * Indicates that the call is active.
     */
    callActive(4),

    /**
     * Indicates that the call is in the process of closing.
     */
    closing(5),

    /**
     * Indicates that an unsupported call activity type is being used.
     */
    unsupported(11111);

    /**
     * fromInt reverses raw, so callers can turn a stored integer back into the enum without ever
     * getting null.
     */
    companion object {
        /**
         * Converts an integer to a corresponding [VoipCallActivityType].
         *
         * @param value The integer value to convert.
         * @return The corresponding [VoipCallActivityType] if found, or [VoipCallActivityType.unsupported] if the value doesn't match any known types.
         */
        fun fromInt(value: Int): VoipCallActivityType {
            // values() builds a new array on every call, and the scan keeps the first match. Any
            // unknown value falls back to unsupported, so fromInt(3) gives connectionEstablished
            // while fromInt(-1) and fromInt(11111) both give unsupported.
            return VoipCallActivityType.values().firstOrNull { it.raw == value } ?: VoipCallActivityType.unsupported
        }

    }
}
