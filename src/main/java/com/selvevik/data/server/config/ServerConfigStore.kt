/*
 * Defines storage for server configurations. It exposes the current custom server as a StateFlow,
 * gives the config, name or access code for a server, saves or resets the custom server and
 * supplies the supervisor config.
 */
package com.selvevik.data.server.config

import com.selvevik.data.server.config.dto.CustomServerConfigDto
import com.selvevik.data.server.config.dto.ServerConfigDto
import com.selvevik.data.server.config.dto.SupervisorServerConfigDto
import com.selvevik.domain.common.entity.Server
import kotlinx.coroutines.flow.StateFlow

interface ServerConfigStore {
    val customServer: StateFlow<Server>

    fun getCustomServerName(server: Server.Custom): String

    fun getCustomServerAccessCode(server: Server.Custom): String

    fun getServerConfig(server: Server): ServerConfigDto

    /**
     * Returns the Server.Custom it stored, which the repository passes back inside its result.
     */
    suspend fun saveCustomServer(config: CustomServerConfigDto): Server.Custom

    suspend fun resetCustomServer()

    fun getSupervisorServerConfig(): SupervisorServerConfigDto
}
