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
    override val serverConfig = ServerConfigDto(
        name = "acme",
        apiHost = "https://api.acme.example",
        pusherHost = "https://pusher.acme.example",
        filesHost = "https://fileupload.acme.example",
        hosts = emptySet(),
    )
}
