package com.tellera.call

/**
 * Data class representing parameters for addressing using a hostname.
 *
 * @property hostname The hostname of the server.
 * @property port The port number to connect with.
 * @property protocolType The protocol type used for communication.
 * @property channelID The identifier for the channel.
 * @property senderID The identifier for the sender.
 * @property key The key associated with the connection.
 */
data class VoipHostnameParams(
    val hostname: String,
    val port: Int,
    val protocolType: VoipProtocolType,
    val channelID: String,
    val senderID: String,
    val key: String
)
