/*
 * Reads the host, an Int port, and address and transport kinds from JSON. The kinds stay plain
 * strings, while the nested enums name IPv4/IPv6 and TCP/UDP.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Plain socket connection base settings
 */
data class BasePlainSocketConnectionSettings(
    @Json(name = "addressType")
    val addressType: String,
    @Json(name = "transportProtocol")
    val transportProtocol: String,
    @Json(name = "host")
    val host: String,
    @Json(name = "port")
    val port: Int,
) {
    /**
     * Constant names match the JSON text exactly, including the mixed-case IPv4 and IPv6.
     */
    @JsonClass(generateAdapter = false)
    enum class AddressType(val value: String) {
        @Json(name = "IPv4")
        IPv4("IPv4"),

        @Json(name = "IPv6")
        IPv6("IPv6"),
    }

    @JsonClass(generateAdapter = false)
    enum class TransportProtocol(val value: String) {
        @Json(name = "TCP")
        TCP("TCP"),

        @Json(name = "UDP")
        UDP("UDP"),
    }
}
