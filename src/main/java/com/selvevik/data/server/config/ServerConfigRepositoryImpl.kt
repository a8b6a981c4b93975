/*
 * Implements the server config repository by loading server resources for an access code through
 * an unauthenticated API and saving the result to ServerConfigStore. setCustomServer sends the
 * request, maps the response to a custom config, saves it and wraps the saved server in a result.
 * Known exceptions and network errors become result values instead of being thrown. The other
 * methods pass straight through to the store.
 */
package com.selvevik.data.server.config

import com.selvevik.common.exception.ApplicationUpdateRequiredException
import com.selvevik.common.exception.NotValidResourceException
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.server.config.ServerConfigRepository
import com.selvevik.domain.server.config.entity.SaveCustomServerResult
import com.selvevik.network.api.apis.ServerResourcesDispatcherNoAuthControllerApi
import com.selvevik.network.api.models.ServerResourcesRequest
import com.selvevik.network.ktx.isNetworkException
import kotlinx.coroutines.flow.StateFlow
import toothpick.InjectConstructor

@InjectConstructor
internal class ServerConfigRepositoryImpl(
    private val serverConfigStore: ServerConfigStore,
    private val serverResourcesDispatcherNoAuthControllerApi: ServerResourcesDispatcherNoAuthControllerApi,
) : ServerConfigRepository {

    override fun getCustomServer(): StateFlow<Server> = serverConfigStore.customServer

    override suspend fun setCustomServer(serverAccessCode: String): SaveCustomServerResult {
        return try {
            // The access code is sent with the COMPANY type, so it is looked up as a company code.
            val request = ServerResourcesRequest(
                type = ServerResourcesRequest.Type.COMPANY.value,
                value = serverAccessCode,
            )
            val serverResources = serverResourcesDispatcherNoAuthControllerApi.loadServerResources(request)

            val customServerConfig = serverResources.mapToCustomServerConfig(serverAccessCode)
            // The store returns the Server.Custom it saved, and Success carries that value rather
            // than the DTO.
            val savedCustomServer = serverConfigStore.saveCustomServer(customServerConfig)
            SaveCustomServerResult.Success(savedCustomServer)
        } catch (_: NotValidResourceException) {
            SaveCustomServerResult.Failure
        } catch (_: ApplicationUpdateRequiredException) {
            SaveCustomServerResult.Deprecated
        } catch (e: Throwable) {
            // Only errors that isNetworkException accepts become ConnectionProblem; any other
            // error is rethrown to the caller.
            when {
                e.isNetworkException() -> SaveCustomServerResult.ConnectionProblem
                else -> throw e
            }
        }
    }

    override suspend fun resetCustomServer() {
        serverConfigStore.resetCustomServer()
    }

    override fun getCustomServerName(server: Server.Custom): String {
        return serverConfigStore.getCustomServerName(server)
    }

    override fun getCustomServerAccessCode(server: Server.Custom): String {
        return serverConfigStore.getCustomServerAccessCode(server)
    }

}
