/*
 * Holds a server's base, SSE and upload paths plus its set of SSL pins.
 */
package com.selvevik.data.server.config.dto

data class ServerConfigDto(
        val id: String,
        val baseServerPath: String,
        val sseServerPath: String,
        val uploadServerPath: String,
        val sslPins: Set<String>
)
