/*
 * Builds one ServerConfigDto when the provider is created and returns that same instance from
 * every getServerConfig call. If the messenger.server system property is set, it replaces all
 * three server paths.
 */
package com.selvevik.business.configuration

import com.selvevik.data.server.config.DefaultServerConfigProvider
import com.selvevik.data.server.config.dto.ServerConfigDto

import toothpick.InjectConstructor

@InjectConstructor
class DefaultServerConfigProviderImpl : DefaultServerConfigProvider {

    /**
     * The property is read once at construction, so later changes to it are not seen.
     */
    private val origin: String? = System.getProperty(SERVER_SETTING)

    private val serverConfig = ServerConfigDto(
        id = "acme",
        baseServerPath = origin ?: "https://api.acme.example",
        sseServerPath = origin?.let { "$it/sse" } ?: "https://pusher.acme.example",
        uploadServerPath = origin?.let { "$it/upload/" } ?: "https://fileupload.acme.example",
        sslPins = emptySet(),
    )

    override fun getServerConfig() = serverConfig

    companion object {
        /** The setting that points the program at another server: its origin, e.g. http://127.0.0.1:8086. */
        const val SERVER_SETTING = "messenger.server"
    }
}
