/*
 * Declares a source that returns a default server configuration DTO.
 */
package com.selvevik.data.server.config

import com.selvevik.data.server.config.dto.ServerConfigDto

interface DefaultServerConfigProvider {
    fun getServerConfig(): ServerConfigDto
}
