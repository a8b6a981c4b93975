package com.tellera.call

/**
 * Data class representing parameters for addressing using an IP address.
 *
 * @property address The IP address of the server.
 * @property port The port number to connect with.
 * @property protocolType The protocol type used for communication.
 * @property addressType The type of IP address.
 * @property channelID The identifier for the channel.
 * @property senderID The identifier for the sender.
 * @property key The key associated with the connection.
 */
data class VoipIPAdressParams(
    val address: String,
    val port: Int,
    val protocolType: VoipProtocolType,
    val addressType: VoipAddressType,
    val channelID: String,
    val senderID: String,
    val key: String
)
