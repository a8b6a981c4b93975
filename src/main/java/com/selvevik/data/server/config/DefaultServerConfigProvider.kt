package com.selvevik.data.server.config

import com.selvevik.data.server.config.dto.ServerConfigDto

/**
 * Supplies a ServerConfigDto without taking any server argument.
 */
internal interface DefaultServerConfigProvider {
    fun getServerConfig(): ServerConfigDto
}
