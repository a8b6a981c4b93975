package com.tellera.call

/**
 * Enum class that specifies categories for output logging.
 *
 * Allows you to selectively enable or disable specific types of logging messages.
 */
enum class VoipControllerLoggingCategory(val raw: Long) {
    /**
     * Enable all log messages.
     */
    ON_ALL(0),

    /**
     * Disable all log messages.
     */
    OFF_ALL(1),

    /**
     * Enable logging for network link-related events.
     */
    TRANSPORT_SESSION(2),

    /**
     * Enable logging for socket interaction events.
     */
    SOCKET(3),

    /**
     * Enable logging for jitter buffer-related events.
     */
    JITTER(4),

    /**
     * Enable logging for echo cancellation-related events.
     */
    ECHO_CANCELLER(4),

    /**
     * Enable logging for conference-related events.
     */
    CONFERENCE(5),

    /**
     * Enable logging for audioIO-related events.
     */
    AUDIO(6),

    /**
     * Enable logging for audioplayback-related events.
     */
    AUDIO_UNIT(7),

    /**
     * Enable logging for audio mixer-related events.
     */
    AUDIO_MIXER(8),

    /**
     * Enable logging for MessageBus related events.
     */
    MESSAGE_BUS(9),

    /**
     * Enable logging for AudioController related events.
     */
    AUDIO_CONTROLLER(10),

    /**
     * Enable logging for Crypt related events.
     */
    CRYPT(11),

    /**
     * Enable logging for OpusDecoder related events.
     */
    OPUS_DECODER(12),

    /**
     * Enable logging for OpusEncoder related events.
     */
    OPUS_ENCODER(13);
}
