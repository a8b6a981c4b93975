/*
 * Contract for the custom server setting: a StateFlow of the current Server, name and access code
 * lookups, and suspending set and reset calls.
 */
package com.selvevik.domain.server.config

import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.server.config.entity.SaveCustomServerResult
import kotlinx.coroutines.flow.StateFlow

interface ServerConfigRepository {

    fun getCustomServer(): StateFlow<Server>

    fun getCustomServerName(server: Server.Custom): String

    fun getCustomServerAccessCode(server: Server.Custom): String

    suspend fun setCustomServer(serverAccessCode: String): SaveCustomServerResult

    suspend fun resetCustomServer()
}
