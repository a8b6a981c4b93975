/*
 * Holds only a base server path and the SSL pins for it.
 */
package com.selvevik.data.server.config.dto

data class SupervisorServerConfigDto(
        val baseServerPath: String,
        val sslPins: Set<String>
)
