/*
 * Transport protocol handed to the native call library as its raw number.
 */
package com.tellera.call

/**
 * Transport protocol of the connection to the VoIP server; raw is the value the native library takes.
 */
enum class VoipProtocolType(val raw: Int) {
    udp(0),
    tcp(1),
}
