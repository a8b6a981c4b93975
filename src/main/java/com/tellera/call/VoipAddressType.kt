/*
 * Address family handed to the native call library as its raw number.
 */
package com.tellera.call

/**
 * Family of the VoIP server's IP address; raw is the value the native library takes.
 */
enum class VoipAddressType(val raw: Int) {
    ipv4(0),
    ipv6(1),
}
