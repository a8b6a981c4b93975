/*
 * Holds the host, port, address kind and transport kind of a socket endpoint; the two kind fields
 * are plain strings, not the nested enum types.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class PlainSocketConnectionSettings(
    @Json(name = "addressType") val addressType: String,
    @Json(name = "transportProtocol") val transportProtocol: String,
    @Json(name = "host") val host: String,
    @Json(name = "port") val port: Int,
) {
    /**
     * Each constant's value and JSON name equal its identifier.
     */
    @JsonClass(generateAdapter = false)
    enum class AddressType(val value: String) {
        @Json(name = "IPv4") IPv4("IPv4"),
        @Json(name = "IPv6") IPv6("IPv6"),
    }

    @JsonClass(generateAdapter = false)
    enum class TransportProtocol(val value: String) {
        @Json(name = "TCP") TCP("TCP"),
        @Json(name = "UDP") UDP("UDP"),
    }
}
