/*
 * Describes one named server setup with an access code and base, SSE and upload paths.
 */
package com.selvevik.data.server.config.dto

data class CustomServerConfigDto(
        val id: String,
        val name: String,
        val accessCode: String,
        val baseServerPath: String,
        val sseServerPath: String,
        val uploadServerPath: String
)
