package com.selvevik.business.configuration

import com.selvevik.data.server.config.DefaultServerConfigProvider
import com.selvevik.data.server.config.dto.ServerConfigDto

import toothpick.InjectConstructor

@InjectConstructor
class DefaultServerConfigProviderImpl : DefaultServerConfigProvider {

    /**
     * Built once per instance, unlike the getters in AppConfigImpl; since the module binds this as
     * a singleton, every reader shares one config.
     */
    private val serverConfig = ServerConfigDto(
        id = "acme",
        baseServerPath = "https://api.acme.example",
        sseServerPath = "https://pusher.acme.example",
        uploadServerPath = "https://fileupload.acme.example",
        sslPins = emptySet(),
    )

    override fun getServerConfig() = serverConfig
}
