/*
 * Reads the display name string of a given Server.Custom from ServerConfigRepository, passing the
 * parameter named sever through unchanged.
 */
package com.selvevik.domain.server.config.usecase

import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.server.config.ServerConfigRepository
import toothpick.InjectConstructor

@InjectConstructor
class GetCustomServerNameUseCase(private val repository: ServerConfigRepository) {

    operator fun invoke(sever: Server.Custom): String {
        return repository.getCustomServerName(sever)
    }
}
