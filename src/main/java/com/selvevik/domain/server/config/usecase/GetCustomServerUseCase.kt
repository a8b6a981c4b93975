/*
 * Returns the repository's StateFlow of the current Server; as a StateFlow it always holds a value
 * readable without collecting.
 */
package com.selvevik.domain.server.config.usecase

import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.server.config.ServerConfigRepository
import kotlinx.coroutines.flow.StateFlow
import toothpick.InjectConstructor

@InjectConstructor
class GetCustomServerUseCase(private val repository: ServerConfigRepository) {

    operator fun invoke(): StateFlow<Server> {
        return repository.getCustomServer()
    }
}
