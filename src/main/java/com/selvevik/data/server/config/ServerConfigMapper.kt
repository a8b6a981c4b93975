/*
 * Builds a custom server config DTO from loaded server resources and the access code the caller
 * passes in.
 */
package com.selvevik.data.server.config

import com.selvevik.data.server.config.dto.CustomServerConfigDto
import com.selvevik.network.api.models.PersistedServerResources

/**
 * Throws NullPointerException if any of the five resource fields it reads is null; serverOrigin
 * becomes the id.
 */
internal fun PersistedServerResources.mapToCustomServerConfig(serverAccessCode: String): CustomServerConfigDto {
    return CustomServerConfigDto(
        id = this.serverOrigin!!,
        name = this.serverName!!,
        accessCode = serverAccessCode,
        baseServerPath = this.apiDomain!!,
        sseServerPath = this.pusherDomain!!,
        uploadServerPath = this.fileuploadDomain!!,
    )
}
